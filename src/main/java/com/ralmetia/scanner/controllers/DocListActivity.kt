/*
 * Shows the user's scanned documents as a vertical list of cards and routes each card's actions to
 * the send, review, add-page or delete flows. Which documents load depends on the user's
 * permissions and, when allowed, on the loan context stored in the database. The inner adapter
 * owns the document list. For each card, it fetches folders before binding and tracks one folder
 * lookup per holder so a rebind cancels the stale one. Rx subscriptions are handed to
 * addDisposable, and the toolbar title shows the document count after each load or delete.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.DocListBinding
import app.ui.util.SpacingItemDecoration as SpacingDecoration
import app.di.ComponentInjector
import app.documents.DocumentPage
import app.documents.ScanDocument
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.borrower.AppDatabase
import app.borrower.BorrowerContext.LoanContextType
import res.R
import app.ui.util.show

class DocListActivity : SNAppCompatActivity() {

    @Inject lateinit var scannerUtils: ScannerUtils
    private lateinit var binding: DocListBinding
    /**
     * Created with the activity, before onCreate, so it already exists when loadDocs and its
     * callbacks call update.
     */
    private val adapter = DocAdapter()

    /**
     * Fills the injected scannerUtils field, which loadDocs and every card action depend on.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDocListActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        binding = DocListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Placeholder title; updateDocCount replaces it with the count string once documents load.
        binding.toolbar.title.setText(R.string.scanned_documents_title)
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked)
        binding.toolbar.backButton.show()

        binding.recyclerView.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(RecyclerView.VERTICAL)

        binding.recyclerView.addItemDecoration(SpacingDecoration(20))
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter

        // Runs after the adapter is attached, so update's notifications reach an attached
        // RecyclerView.
        loadDocs()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is used only by the DocSendActivity path in onFirstOption; a RESULT_OK
        // from it closes this list, and all other results go to the superclass.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    private fun loadDocs() {
        // Both checks must pass to use the loan context; otherwise the default document set loads
        // directly.
        if (userPermissions.hasFeature("loan_context") && userPermissions.isAuthenticated) {
            lifecycleScope.launch {
                // first() reads only the current context value and stops collecting, so later
                // context changes do not reload the list.
                val context = AppDatabase.getInstance(application).contextFlow().first()
                // LOAN_APP and LOAN each query by the context id; any other context type falls
                // back to the default documents.
                when (context.contextType) {
                    LoanContextType.LOAN_APP -> {
                        addDisposable(scannerUtils.getLoanAppDocs(context.id)
                            .subscribe(
                                { adapter.update(it) }
                            ) { logException(it) }
                        )
                    }
                    LoanContextType.LOAN -> {
                        addDisposable(scannerUtils.getLoanDocs(context.id)
                            .subscribe(
                                { adapter.update(it) }
                            ) { logException(it) }
                        )
                    }
                    else -> {
                        addDisposable(scannerUtils.getDefaultDocs()
                            .subscribe(
                                { adapter.update(it) }
                            ) { logException(it) }
                        )
                    }
                }
            }
        } else {
            addDisposable(
                scannerUtils.getDefaultDocs()
                    .subscribe(
                        {
                            adapter.update(it)
                        }
                    ) { logException(it) }
            )
        }
    }

    /**
     * Every subscription error in this activity goes both to the console and to logUtils.
     */
    private fun logException(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
    }

    /**
     * Called from update and after each delete, so the title tracks the current list size.
     */
    private fun updateDocCount(count: Int) {
        binding.toolbar.title.text = getString(R.string.scanned_documents_count, count)
    }

    companion object {}

    /**
     * Card list backed by docs; positions in docs are the adapter positions, and each item's
     * stable id is the document id.
     */
    inner class DocAdapter : RecyclerView.Adapter<DocumentCardHolder>() {

        private val docs = arrayListOf<ScanDocument>()

        /**
         * Maps a holder to its pending folder lookup so the next bind of the same holder can
         * dispose it first.
         */
        private val folderLookups = HashMap<DocumentCardHolder, Disposable>()

        private val itemListener = object : DocumentCardHolder.ActionListener {
            // Saved or pending documents are resent; any other document opens for review.
            override fun onFirstOption(v: DocumentCardHolder) {
                val doc = getDocModel(v)
                val lastPage = v.lastPage
                if (doc.isSaved || doc.isPending) {
                    logUtils.logEvent("SCAN_doc_resend")
                    // With all three permissions the document is queued and the dashboard opens on
                    // its folder; without them, DocSendActivity opens for result code 1, which
                    // onActivityResult handles.
                    if (userPermissions.isAuthenticated &&
                        userPermissions.hasFeature("borrower_dashboard") &&
                        userPermissions.hasFeature("borrower_multi_doc_upload_enabled")
                        ) {
                        scannerUtils.queueDocForUpload(doc)
                        val activityIntent = Intent(this@DocListActivity, BorrowerDashboardActivity::class.java)
                        activityIntent.putExtra("folder_guid", doc.folderGuid)
                        activityIntent.putExtra("folder_name", doc.folderName)

                        startActivity(activityIntent)
                    } else {
                        val intent = Intent(this@DocListActivity, DocSendActivity::class.java)
                        // A null lastPage writes no page extra; only the document goes into the
                        // intent.
                        lastPage?.writeToIntent(intent)
                        doc.writeToIntent(intent)
                        startActivityForResult(intent, 1)
                    }
                } else {
                    val intent = Intent(this@DocListActivity, DocReviewActivity::class.java)
                    lastPage?.writeToIntent(intent)
                    doc.writeToIntent(intent)
                    startActivity(intent)
                    // The review path closes the list, while the send path keeps it open to wait
                    // for its result.
                    finish()
                }
            }

            override fun onSecondOption(v: DocumentCardHolder) {
                // add page
                logUtils.logEvent("SCAN_add_page")
                val doc = getDocModel(v)
                val lastPage = v.lastPage
                val intent = Intent(
                    this@DocListActivity,
                    AbstractScannerActivity.activityClass
                )
                // Passes the page after the last one so the scanner appends rather than
                // overwrites; with no last page, no page extra is written.
                lastPage?.nextPage()?.writeToIntent(intent)
                doc.writeToIntent(intent)
                startActivity(intent)
                finish()
            }

            override fun onThirdOption(v: DocumentCardHolder) {
                // delete
                logUtils.logEvent("SCAN_doc_delete")
                val doc = getDocModel(v)
                addDisposable(scannerUtils.deleteDoc(doc)
                    .subscribe(
                        {
                            // Looks the document up by id instead of reusing the holder position,
                            // since the list may have changed while the delete ran; if it is gone
                            // (index -1), only the count refreshes.
                            val position = docs.indexOfFirst { it.id == doc.id }
                            if (position >= 0) {
                                removeItem(position)
                            }
                            updateDocCount(docs.size)
                        }
                    ) { logException(it) }
                )
            }
        }

        /**
         * Shared by all holders; each bitmap request becomes a scannerUtils.loadBitmap
         * subscription that delivers to the holder's consumer.
         */
        private var scanCallback = object : DocumentCardHolder.BitmapProvider {
            override fun loadBitmap(
                scanData: DocumentPage,
                subscriber: Consumer<Bitmap>
            ) {
                addDisposable(scannerUtils.loadBitmap(scanData)
                    .subscribe(subscriber) { logException(it) })
            }
        }

        init {
            // Stable ids come from getItemId, so document ids must be unique within the list.
            setHasStableIds(true)
        }

        private fun getDocModel(holder: DocumentCardHolder): ScanDocument {
            // Uses the holder's current adapter position, so the lookup follows items that have
            // shifted since the holder was bound.
            return docs[holder.bindingAdapterPosition]
        }

        override fun onBindViewHolder(holder: DocumentCardHolder, position: Int) {
            val doc = docs[position]
            // Each bind cancels the holder's previous folder lookup and starts its own. The holder
            // is bound to the document captured at bind time once the folders arrive.
            folderLookups.remove(holder)?.dispose()
            // Folders are fetched per document id; holder.bind waits until they arrive.
            val lookup = scannerUtils.getFolders(doc.id)
                .subscribe(
                    {
                        holder.bind(doc, it)
                    }
                ) { logException(it) }
            folderLookups[holder] = lookup
            // Also registered with the activity, alongside the per-holder entry.
            addDisposable(lookup)
        }

        private fun removeItem(position: Int) {
            // Removal and its notifications happen together under the adapter's lock. The range
            // change then refreshes the cards from the removed position onward.
            synchronized(this) {
                docs.removeAt(position)
                notifyItemRemoved(position)
                notifyItemRangeChanged(position, docs.size)
            }
        }

        fun update(newDocs: List<ScanDocument>) {
            // Replaces the whole list and refreshes every item; no diffing is done.
            docs.clear()
            docs.addAll(newDocs)
            notifyDataSetChanged()
            updateDocCount(newDocs.size)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DocumentCardHolder {
            val view = LayoutInflater.from(this@DocListActivity)
                .inflate(
                    R.layout.list_item_doc,
                    parent,
                    false
                )
            // Every holder shares the same action listener and bitmap provider, which resolve the
            // document from the holder at call time.
            return DocumentCardHolder(
                view,
                itemListener,
                scanCallback
            )
        }

        override fun getItemCount(): Int {
            return docs.size
        }

        override fun getItemId(position: Int): Long {
            return docs[position].id
        }
    }
}
