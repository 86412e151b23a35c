/*
 * Displays a loan document from the fragment arguments as a vertical list of PDF pages.
 * onViewCreated reads the document and, when it has no imageUrl, fetches one with a GraphQL query.
 * It then calls showDocument, which wires the click listeners and subscribes to the download:
 * progress updates binding.i, and completion calls onPdfReady, which opens the file and installs
 * PageAdapter. One main-looper handler runs the delayed auto-hide and reveal runnables; onStart
 * reschedules them and onStop cancels them. The first error clears the view and re-fetches the
 * record to start again, and later errors go to the base class.
 */
package com.ralmetia.pdf

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiClients
import app.graphql.LoanDocUrlQuery
import app.R
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import databinding.PdfPageBinding
import databinding.PdfViewerBinding
import app.di.ComponentInjector
import app.loans.LoanDetailsLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import app.ui.util.hide
import app.ui.util.makeInvisible
import app.ui.util.show
import java.io.File
import java.io.IOException

class PdfViewerFragmentNew : DocHandlerFragment() {

    companion object {
        /** The companion under the name the viewer activity uses for it. */
        val factory: Companion get() = this

        /**
         * Delegates to newInstance, so both entry points build the same arguments bundle.
         */
        fun create(doc: LoanDoc): PdfViewerFragmentNew = newInstance(doc)

        /**
         * The document is stored under the "loan_doc" key that onViewCreated reads back, so a
         * fragment recreated from its arguments shows the same document.
         */
        fun newInstance(doc: LoanDoc): PdfViewerFragmentNew {
            val fragment = PdfViewerFragmentNew()
            val arguments = Bundle()
            arguments.putParcelable("loan_doc", doc)
            fragment.arguments = arguments
            return fragment
        }
    }

    @Inject
    lateinit var pdfUtils: PdfDownloader

    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var loanRequestUtils: LoanDetailsLoader

    /**
     * Bound to the main looper so the delayed runnables touch views on the UI thread; onStop
     * removes both runnables from it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Stays false until showError first runs, and decides whether an error triggers one re-fetch
     * or goes to the base class.
     */
    private var errorReported = false
    private var loanDoc: LoanDoc? = null
    /**
     * Opened in onPdfReady and closed in onDestroy; while it is null the adapter reports zero
     * pages.
     */
    private var pdfRenderer: PdfDocument? = null
    private lateinit var binding: PdfViewerBinding

    inner class PageAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private lateinit var itemBinding: PdfPageBinding

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                layoutInflater.inflate(R.layout.pdf_page, parent, false)
            itemBinding = PdfPageBinding.bind(view)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun getItemCount(): Int = pdfRenderer?.pageCount ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binds from the holder's own view because rows are recycled, so a binding kept from
            // creation could belong to a different row.
            val itemBinding = PdfPageBinding.bind(holder.itemView)
            val pdfPage = itemBinding.c
            pdfPage.setPdf(pdfRenderer, position, true)
            pdfPage.setOnDoubleTapListener(object: GestureDetector.OnDoubleTapListener {
                // Hiding binding.e cancels its pending auto-hide, and showing it starts a new
                // 3-second timer. For rejected documents binding.b toggles too: when hidden it is
                // made invisible, and scheduleRevealActions brings it back 500 ms later. Returning
                // false leaves the tap unconsumed.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    val banner = binding.e
                    if (banner.visibility == View.VISIBLE) {
                        handler.removeCallbacks(hideInfoRunnable)
                        hide(banner)
                    } else {
                        show(banner)
                        scheduleAutoHide()
                    }
                    if (loanDoc?.status == LoanDocStatus.REJECTED) {
                        val actions = binding.b
                        if (actions.visibility == View.VISIBLE) {
                            makeInvisible(actions)
                            scheduleRevealActions()
                        } else {
                            show(actions)
                        }
                    }
                    return false
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return false
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return false
                }

            })
            // Only the last row shows itemBinding.b; for 5 pages only position 4 is VISIBLE. Every
            // other row sets GONE explicitly so a recycled last-page view does not keep it.
            if (position == itemCount - 1) {
                itemBinding.b.visibility = View.VISIBLE
            } else {
                itemBinding.b.visibility = View.GONE
            }
        }
    }

    private fun showDocument(doc: LoanDoc?) {
        loanDoc = doc
        binding.h.text = loanDoc?.name
        if (loanDoc?.notes.isNullOrEmpty()) {
            hide(binding.g)
        } else {
            binding.g.text = loanDoc?.notes
        }

        binding.c.setOnClickListener(this::onContinueClicked)
        binding.e.setOnClickListener(this::onNoOpClick)
        binding.l.setOnClickListener(this::onTakePictureClick)
        binding.k.setOnClickListener(this::onSendFileClick)

        // Only an explicit false skips the download and shows binding.d; a null document or a null
        // canView falls through to the download path.
        if (loanDoc?.canView == false) {
            showPdfContent()
            show(binding.d)
            return
        }

        // With no imageUrl the let yields null and no download starts. Progress switches binding.i
        // out of indeterminate mode and sets the percentage, errors go to showError, and
        // completion passes the same file to onPdfReady.
        trackDisposable(
            loanDoc?.imageUrl?.let { url ->
                val pdfFile = pdfUtils.getPdfFile(url, false)
                pdfUtils.observeDownload(url, pdfFile)
                    .subscribe(
                        { percent ->
                            binding.i.isIndeterminate = false
                            binding.i.progress = percent
                        },
                        this::showError,
                        { onPdfReady(pdfFile) }
                    )
            }
        )
    }

    /**
     * Kept as a single instance so removeCallbacks can match and cancel the exact runnable that
     * was posted.
     */
    private val hideInfoRunnable = Runnable(this::autoHideInfo)

    /**
     * Documents that can't be viewed keep binding.e on screen. postDelayed does not replace an
     * earlier post, so callers that need a fresh 3-second window remove the runnable first.
     */
    fun scheduleAutoHide() {
        if (loanDoc?.canView == false) return
        handler.postDelayed(hideInfoRunnable, 3000)
    }

    /**
     * The content area is shown before the file is opened, so the surrounding views appear even if
     * opening fails. An IOException goes to showError, which may retry the whole fetch once.
     */
    private fun onPdfReady(pdfFile: File) {
        showPdfContent()
        try {
            pdfRenderer = PdfDocument.open(pdfFile)
            binding.f.layoutManager =
                LinearLayoutManager(activity)
            binding.f.adapter = PageAdapter()

        } catch (e: IOException) {
            showError(e)
        }
    }

    /**
     * Swaps binding.c for binding.m and restarts the auto-hide timer from zero.
     */
    private fun onContinueClicked(view: View) {
        hide(binding.c)
        show(binding.m)
        handler.removeCallbacks(hideInfoRunnable)
        scheduleAutoHide()
    }

    private fun onNoOpClick(view: View) {}

    /**
     * The same event name is logged and passed to scanDoc; if loanDoc is null, a null summary is
     * passed.
     */
    private fun onTakePictureClick(view: View) {
        analytics.logEvent("DOCS_rejected_take_picture")
        scanDoc(
            loanDoc?.toSummary(),
            "DOCS_rejected_take_picture"
        )
    }

    private fun onSendFileClick(view: View) {
        analytics.logEvent("DOCS_rejected_send_file")
        uploadDoc(
            loanDoc?.toSummary(),
            "DOCS_rejected_send_file"
        )
    }

    private fun revealActions() {
        // The lifecycle check keeps a runnable that fires after the fragment stops from touching
        // its views.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            show(binding.b)
        }
    }

    private val showActionsRunnable = Runnable(this::revealActions)

    /**
     * Returns the postDelayed result, which is true when the runnable was queued.
     */
    fun scheduleRevealActions(): Boolean = handler.postDelayed(showActionsRunnable, 500)

    /**
     * Hides binding.j, shows binding.e and starts its auto-hide; rejected documents also get
     * binding.b shown at once.
     */
    private fun showPdfContent() {
        hide(binding.j)
        show(binding.e)
        scheduleAutoHide()
        if (loanDoc?.status == LoanDocStatus.REJECTED) {
            show(binding.b)
        }
    }

    private fun navigateBack() {
        activity?.onBackPressed()
    }

    private fun autoHideInfo() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            hide(binding.e)
            if (loanDoc?.status == LoanDocStatus.REJECTED) {
                // Made invisible rather than gone, which is the state onStart checks to restart
                // the 500 ms reveal.
                makeInvisible(binding.b)
                scheduleRevealActions()
            }
        }
    }

    override fun onDestroy() {
        pdfRenderer?.close()
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.pdf_viewer, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PdfViewerBinding.bind(view)
        val doc = arguments?.getParcelable<LoanDoc>("loan_doc")
        // A present URL is shown at once; otherwise a lifecycleScope coroutine runs the query
        // first. A null doc still goes to showDocument so the title and listeners are set.
        if (doc?.imageUrl == null) {
            // The document URL is missing, so it is fetched before showing the document
            lifecycleScope.launch {
                if (doc == null) {
                    showDocument(doc)
                    return@launch
                }
                // A null guid or null response fields fall back to empty strings, so the query and
                // the assignment always receive non-null values.
                val guid = doc.guid ?: ""
                val response = snServiceProvider.getApolloClient().query(LoanDocUrlQuery(guid)).execute()
                val url = response.data?.loan_doc?.image_url ?: ""
                doc.imageUrl = url
                showDocument(doc)
            }
        } else {
            showDocument(doc)
        }
    }

    override fun onResume() {
        super.onResume()
        // When the shared view model asks to leave, back is pressed after 100 ms on a separate
        // handler, which onStop does not cancel.
        if (loanViewModel.shouldNavigateBack) {
            Handler(Looper.getMainLooper()).postDelayed(this::navigateBack, 100)
        }
    }

    override fun onStart() {
        super.onStart()
        // FLAG_SECURE blocks screenshots and non-secure displays only while the fragment is
        // started, because onStop clears it.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Restarts the timers that onStop cancelled, but only for views left in the state each
        // runnable expects.
        if (binding.e.visibility == View.VISIBLE) {
            scheduleAutoHide()
        }
        if (loanDoc?.status == LoanDocStatus.REJECTED && binding.b.visibility == View.INVISIBLE) {
            scheduleRevealActions()
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        handler.removeCallbacks(hideInfoRunnable)
        handler.removeCallbacks(showActionsRunnable)
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectPdfViewerFragmentNew(this)
    }

    override fun onLoadingChanged(loading: Boolean) {
        loanViewModel.isLoading = loading
    }

    /**
     * The first error shows binding.i at 0, hides binding.e and binding.b, and re-fetches the
     * record. The result goes back into showDocument, so the download starts over. Any error after
     * that, including one from the retry, goes to the base implementation.
     */
    override fun showError(e: Throwable?) {
        if (errorReported) {
            super.showError(e)
        } else {
            // This flag marks if it's the first or second time an error occurs.
            errorReported = true

            postToHandler {
                show(binding.i)
                binding.i.progress = 0
                hide(binding.e)
                hide(binding.b)
                addViewModelDisposable(
                    loanRequestUtils.fetchRecord(loanDoc?.guid)
                        .subscribe(this::showDocument, this::showError)
                )
            }
        }
    }
}
