/*
 * Shows a scanned document's pages as a horizontal thumbnail strip and lets the user open one page
 * in a zoomed preview to rotate, crop, retake, delete or re-filter it before sending or finishing.
 * Intent extras supply the session and the starting page, and loadPages fills the inner
 * PageAdapter, whose binding renders each thumbnail asynchronously through ScannerUtils. Tapping a
 * thumbnail sets selectedPage, syncs the filter controls to it and animates the preview out of the
 * thumbnail's bounds. Later filter edits re-render selectedPage and push the bitmap to both the
 * thumbnail and the preview. Closing runs the reverse animation from the saved rectangle and
 * scale, and each Rx subscription goes to addDisposable.
 */
package com.ralmetia.scanner.controllers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.SeekBar
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.clans.fab.FloatingActionButton
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils

import databinding.ActivityDocReviewBinding

import app.ui.util.SpacingItemDecoration as SpaceItemDecoration

import app.di.ComponentInjector

import app.ui3.LoadingDialog

import app.ui.util.EnumUtils
import app.ui.util.hide
import extensions.isTrue
import extensions.toInt

import io.reactivex.Single
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.sqrt

import app.documents.DocumentPage
import app.documents.ScanDocument

import resources.R

import app.loans.DrawableUtils

/**
 * Activity for reviewing/modifying a scanned document.
 */
class DocReviewActivity : SNAppCompatActivity() {

    companion object {}

    @Inject
    lateinit var scannerUtils: ScannerUtils

    private lateinit var binding: ActivityDocReviewBinding
    private val pageAdapter = PageAdapter()
    /**
     * Page named by the intent extras; it picks the initial scroll position, is the fallback for
     * adding and sending, and its counters are adjusted when pages are removed.
     */
    private var initialPage: DocumentPage? = null
    /**
     * Page shown in the zoomed preview, or null when the preview is closed; every filter, rotate,
     * crop and retake control acts on it.
     */
    private var selectedPage: DocumentPage? = null
    private lateinit var progressDialog: LoadingDialog
    private var session: ScanDocument? = null
    private var fromScanner = false
    /**
     * Running zoom-in or zoom-out animation, kept so a new zoom or a reset can cancel it first.
     */
    private var zoomAnimator: Animator? = null
    private var animationDuration: Int = 0
    /**
     * Thumbnail bounds and starting scale saved by the zoom-in, so animateReturnToRect can shrink
     * the preview back to the same place.
     */
    private var lastRect: Rect? = null
    private var lastScale: Float = 0f

    /**
     * Set when arriving from the scanner, so the initial page's preview opens by itself once its
     * thumbnail renders; opening any preview clears it.
     */
    private var awaitingScanResult = false


    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDocReviewActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the slide-from-top transition for this activity's entrance.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top)
        binding = ActivityDocReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The loading dialog stays up until loadPages gets its first result and dismisses it.
        progressDialog = LoadingDialog.show(this, R.string.rendering)
        binding.progressBar.visibility = View.VISIBLE

        binding.addPageButton.setOnClickListener { onAddPageClicked() }
        binding.backButton.setOnClickListener { onDoneClicked() }

        // The send button opens the borrower dashboard only when permissions have loaded and both
        // flags are on; in every other case it opens the send screen.
        if (userPermissions.isLoaded() && userPermissions.isEnabled("borrower_dashboard") &&
            userPermissions.isEnabled("borrower_multi_doc_upload_enabled")
        ) {
            binding.sendButton.text = getString(R.string.scanner_done_dashboard)
            binding.sendButton.setOnClickListener { onDashboardClicked() }
        } else {
            binding.sendButton.setOnClickListener { onSendClicked() }
        }
        with(binding.pageList) {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(this@DocReviewActivity)
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            addItemDecoration(SpaceItemDecoration(30))
            setLayoutManager(layoutManager)
            adapter = pageAdapter
        }

        // The platform short animation time is used for both the zoom-in and zoom-out animations.
        animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        binding.saveButton.setOnClickListener { onSaveClicked() }
        DrawableUtils.setupIconToggle(binding.zoomMenuLayout.zoomMenuButton,
            R.drawable.scanner_flash_off, R.drawable.scanner_flash_on)
        with(binding.zoomMenuLayout.zoomMenuButton) {
            findViewById<FloatingActionButton>(R.id.rotate_image_fab).setOnClickListener { onRotateClicked() }
            findViewById<FloatingActionButton>(R.id.scanner_adjust_color).setOnClickListener { onColorAdjustClicked() }
            findViewById<FloatingActionButton>(R.id.scanner_crop).setOnClickListener { onCropClicked() }
            findViewById<FloatingActionButton>(R.id.scanner_retake).setOnClickListener { onRetakeClicked() }
        }
        // listen for user changes to image filtering
        with(binding.filterSeekBar) {
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                // Throttles rendering during a drag: while a render started from the seek bar is
                // running, further non-forced progress changes are skipped, and the flag is
                // cleared when that render ends or fails, or when no page is selected.
                private var eventLogged = false
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    applySeekProgress(seekBar.progress)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    binding.zoomMenuLayout.zoomMenuButton.setVisibility(View.INVISIBLE)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    binding.zoomMenuLayout.zoomMenuButton.setVisibility(View.VISIBLE)
                    // Forced so the final position on release is always rendered, even if a render
                    // is still in flight.
                    applySeekProgress(seekBar.progress, true)
                }


                private fun applySeekProgress(progress: Int, force: Boolean = false) {
                    // Squares the distance from the midpoint to turn the bar into a filter factor,
                    // so moves near the middle change little. Example: progress 80 gives factor
                    // 30, 900/50 = 18, value 68; progress 20 gives 32; progress 50 gives 50.
                    // Integer division loses precision, so 81 gives 19, value 69.
                    val factor = progress - 50
                    var value = factor * factor / 50
                    value = if (factor > 0) 50 + value else 50 - value
                    if (force || !eventLogged) {
                        eventLogged = true
                        // A null page makes logPageChange call failExecute, which clears the flag
                        // so the next change can try again. No event name is passed, so nothing is
                        // logged from here.
                        logPageChange(selectedPage, value, failExecute = fun() {
                            eventLogged = false
                        })
                        selectedPage?.let {
                            it.setFilterFactor(value)
                            // The page keeps the new factor before rendering, so the render uses
                            // it; the callback clears the throttle flag on success and on error.
                            addDisposable(scannerUtils.renderPage(it)
                                .subscribePageWithCallback(it) { eventLogged = false })
                        }
                    }
                }
            })
        }
        // listen for spinner changes to the image filter
        with(binding.filterSpinner) {
            val adapter = ArrayAdapter.createFromResource(this@DocReviewActivity,
                R.array.scanner_filter_options, R.layout.spinner_scanner_item)
            adapter.setDropDownViewResource(R.layout.spinner_scanner_dropdown_item)
            this.adapter = adapter
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(adapterView: AdapterView<*>, view: View?,
                                            position: Int, id: Long) {
                    // The spinner position becomes a filter type through spinnerToFilter; it also
                    // fires when showColorAdjust or showScannedPage set the selection, which
                    // re-renders the page with its current type.
                    val value = spinnerToFilter(position)
                    logPageChange(selectedPage, value, "SCAN_filter_changed")
                    selectedPage?.let {
                        it.setFilterType(value)
                        addDisposable(scannerUtils.renderPage(it).subscribePageWithCallback(it))
                    }
                }

                override fun onNothingSelected(adapterView: AdapterView<*>) {

                }
            }
        }
        binding.cleanBordersSwitch.setOnCheckedChangeListener { button, checked -> onCleanBordersToggled(button, checked) }

        // Reading the extras last means the page list, buttons and listeners already exist when
        // loadPages fills the adapter.
        readIntentExtras()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs the same close-preview path as saving, so a pending animation is cancelled and the
        // preview is reset.
        animateOutAndReset()
    }

    /**
     * A new intent replaces the old one, and all state tied to the extras (session, initial page,
     * scanner flag, page list) is rebuilt from it.
     */
    override fun onNewIntent(intent: Intent) {
        setIntent(intent)
        readIntentExtras()
    }

    /**
     * Stores the switch as 1 or 0 on the selected page, reloads the source image chosen by that
     * flag, keeps it as the page's processedMat, and renders the page from it. File path index 4
     * is used when the flag is one, index 3 otherwise.
     */
    private fun onCleanBordersToggled(button: CompoundButton, checked: Boolean) {
        logPageChange(selectedPage, checked, "SCAN_clean_borders_changed")
        selectedPage?.let {
            it.filterCleanCrop = checked.toInt()
            Single.just(
                when (EnumUtils.isOne(it.filterCleanCrop)) {
                    true -> it.getFilePath(4)
                    else -> it.getFilePath(3)
                }
            )
                .flatMap { path -> scannerUtils.loadMat(path) }
                .map { mat -> it.processedMat = mat }
                .flatMap { _ -> scannerUtils.renderPage(it) }
                .subscribePageWithCallback(it)
                .let(::addDisposable)
        }
    }

    private fun onDoneClicked() {
        // From the scanner, the dialog gets the last stored page for the initial page's dbId, or
        // initialPage when that lookup yields null; -1 is passed when there is no initial page.
        // Otherwise the screen just closes.
        if (fromScanner) {
            scannerUtils.loadLastPage(initialPage?.dbId ?: -1L)
                .subscribe({
                    ScannerBackFragment.newInstance(it ?: initialPage, session)
                        .show(supportFragmentManager, "dialog")
                }, {
                    handleError(it)
                })
                .let(::addDisposable)
        } else {
            finish()
        }
    }

    /**
     * Deletes the page in storage first and updates the adapter and page count only after that
     * succeeds. The send button is hidden once no pages remain. A null page throws.
     */
    fun deletePage(page: DocumentPage?) {
        logUtils.logEvent("SCAN_page_delete")
        scannerUtils.deletePage(page!!)
            .subscribe({
                pageAdapter.removePage(page)
                val pageCount = pageAdapter.itemCount
                updatePageCount(pageCount.toLong())
                if (pageCount == 0) {
                    binding.sendButton.setVisibility(View.INVISIBLE)
                }
            }, {
                handleError(it)
            })
            .let(::addDisposable)
    }

    /**
     * Does nothing without a session. The dashboard is opened for the session's assignment when
     * its guid is not blank, otherwise for its folder guid and name. CLEAR_TOP plus RESULT_OK and
     * finish end this flow.
     */
    private fun onDashboardClicked() {
        val session = session ?: return
        scannerUtils.completeDocument(session)
            .let {
                val intent = Intent(this, BorrowerDashboardActivity::class.java)
                when {
                    !session.assignmentGuid.isNullOrBlank() -> intent.putExtra("assignment_guid", session.assignmentGuid)
                    else -> {
                        intent.putExtra("folder_guid", session.folderGuid)
                        intent.putExtra("folder_name", session.folderName)
                    }
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                setResult(RESULT_OK)
                finish()
            }


    }

    /**
     * Request code 1 matches the check in onActivityResult, where a successful send closes this
     * screen too. Both initialPage and session must be non-null.
     */
    private fun onSendClicked() {
        Intent(this, DocSendActivity::class.java)
            .apply {
                initialPage!!.writeToIntent(this)
                session!!.writeToIntent(this)
            }
            .let { startActivityForResult(it, 1) }
    }

    private fun readIntentExtras() {
        // The flag defaults to false when the extra is absent.
        fromScanner = when {
            intent.hasExtra("FROM_SCANNER") -> intent.getBooleanExtra("FROM_SCANNER", false)
            else -> false
        }
        initialPage = DocumentPage.fromBundle(intent.extras)
        session = ScanDocument.fromBundle(intent.extras)
        logUtils.logEvent("SCAN_doc_review")
        binding.colorAdjustPanel.visibility = View.GONE
        loadPages()
        binding.previewLayout.visibility = View.INVISIBLE
        // Passing false shows the list header and hides the preview header, since no page is open
        // yet.
        setLoadingState(false)
        // The list header is hidden when coming from the scanner, because the initial page's
        // preview is about to open on its own.
        if (fromScanner) {
            awaitingScanResult = true
            binding.listHeader.hide()
        }

    }

    /**
     * Does nothing without a session. On success the dialog is dismissed, the adapter is filled,
     * and the list scrolls to the initial page's index or else to the last page, with a 20-pixel
     * offset. The send button is shown only when at least one page exists.
     */
    private fun loadPages() {
        val session = session ?: return
        scannerUtils.loadPages(session.dbId)
            .subscribe({
                LoadingDialog.dismiss(progressDialog)
                pageAdapter.setPages(it)
                (binding.pageList.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    pageAdapter.indexOfPage(initialPage).takeIf { it >= 0 } ?: it.size - 1,
                    20
                )
                binding.sendButton.visibility = if (it.isEmpty()) View.INVISIBLE else View.VISIBLE
            }, {
                handleError(it)
            }).let(::addDisposable)
    }

    /**
     * Saves the selected page if there is one, then closes the preview with the zoom-out
     * animation.
     */
    private fun onSaveClicked() {
        selectedPage?.let {
            scannerUtils.savePage(it)
        }
        animateOutAndReset()
    }

    /**
     * Closes the action menu, then opens CropActivity with the page and session written into the
     * intent; both must be non-null.
     */
    fun recropPage(page: DocumentPage?) {
        binding.zoomMenuLayout.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_re_crop")
        Intent(this, CropActivity::class.java)
            .apply {
                page!!.writeToIntent(this)
                session!!.writeToIntent(this)
            }
            .let { startActivity(it) }
    }

    /**
     * Resets the filter factor to 50 before retaking; 50 is the midpoint, where the seek mapping
     * gives progress 50 and factor 50. The scanner activity class comes from
     * AbstractScannerActivity.activityClass().
     */
    fun retakePage(page: DocumentPage?) {
        binding.zoomMenuLayout.zoomMenuButton.close(true)
        logUtils.logEvent("SCAN_image_retake")
        page!!.setFilterFactor(50)
        Intent(this, AbstractScannerActivity.activityClass())
            .apply {
                page.writeToIntent(this)
                session!!.writeToIntent(this)
            }
            .let { startActivity(it) }
    }

    private fun onRotateClicked() {
        rotatePage(selectedPage)
    }

    /**
     * Shows the progress bar until setPageBitmap hides it on success or handleError hides it on
     * failure. A null page throws.
     */
    fun rotatePage(page: DocumentPage?) {
        logUtils.logEvent("SCAN_image_rotate")
        binding.progressBar.visibility = View.VISIBLE
        scannerUtils.rotatePage(page!!)
            .subscribe({
                setPageBitmap(page, it)
                binding.zoomMenuLayout.zoomMenuButton.setVisibility(View.VISIBLE)
            }, {
                handleError(it)
            })
            .let(::addDisposable)
    }

    /**
     * The new page follows the last page in the list, or initialPage when the list is empty, in
     * which case its pageNum is forced to 1. The session is written only if present.
     */
    private fun onAddPageClicked() {
        logUtils.logEvent("SCAN_add_page")
        val intent = Intent(this, AbstractScannerActivity.activityClass())
        val newPage = (pageAdapter.currentPage ?: initialPage!!).nextPage()
        if (pageAdapter.getItemCount() == 0) {
            newPage.pageNum = 1L
        }
        newPage.writeToIntent(intent)
        session?.writeToIntent(intent)
        startActivity(intent)
    }

    /**
     * Pushes the rendered bitmap through setPageBitmap and calls onDone on both success and error,
     * so callers such as the seek-bar throttle are always released.
     */
    fun Single<Bitmap>.subscribePageWithCallback(
        page: DocumentPage, onDone: (() -> Unit)? = null): Disposable {
        return subscribe({
            setPageBitmap(page, it)
            onDone?.invoke()
        }, {
            handleError(it)
            onDone?.invoke()
        })
    }

    /**
     * Only a thumbnail that currently has a bound view holder is updated; off-screen pages get no
     * holder here. Whenever any page is selected, the preview image also takes the bitmap. The
     * progress bar is hidden and the action menu shown in every non-null case.
     */
    fun setPageBitmap(page: DocumentPage?, bm: Bitmap) {
        if (page == null)
            return
        (binding.pageList.findViewHolderForAdapterPosition(pageAdapter.indexOfPage(page)) as? PageViewHolder)
            ?.apply {
                bitmap = bm
                selectedPage?.let {
                    binding.previewImage.setImageBitmap(bm)
                }
            }
        binding.zoomMenuLayout.zoomMenuButton.setVisibility(View.VISIBLE)
        binding.progressBar.visibility = View.GONE

    }

    /**
     * A result of RESULT_OK for request 1 finishes this screen. Any other result copies the
     * external id from this activity's current intent extras onto the session, when that id is not
     * blank and differs from the session's.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            finish()
        } else {
            val document = ScanDocument.fromBundle(intent.extras)
            if (!document?.getExternalId().isNullOrBlank() && document?.getExternalId() != session?.getExternalId()) {
                session?.setExternalId(document?.getExternalId() ?: "")
            }
        }
    }

    /**
     * Holds the page list for the thumbnail strip. Positions follow list order, and item ids are
     * page dbIds, so stable ids need dbIds to be unique.
     */
    inner class PageAdapter : RecyclerView.Adapter<PageViewHolder>() {

        val pages = ArrayList<DocumentPage>()
        /**
         * Last page in the list, used as the base for adding a page; null when the list is empty.
         */
        val currentPage get() = pages.lastOrNull()

        init {
            setHasStableIds(true)
        }

        /**
         * Matches pages by dbId rather than identity, so a different DocumentPage instance for the
         * same stored page is still found; returns -1 for null or no match.
         */
        fun indexOfPage(p: DocumentPage?): Int {
            if (p == null)
                return -1
            pages.forEachIndexed { i, it ->
                if (it.dbId == p.dbId) {
                    return i
                }
            }
            return -1
        }

        /**
         * Uses the holder's current adapter position, so it gives the right page even after
         * removals have shifted items.
         */
        fun pageForView(v: PageViewHolder): DocumentPage = pages[v.bindingAdapterPosition]

        override fun getItemId(position: Int): Long {
            return pages[position].dbId
        }

        /**
         * Each callback turns the holder into its page through pageForView and forwards it to one
         * of the activity's page actions.
         */
        private val itemListener = object : PageViewHolder.PageListener {
            override fun onRotate(v: PageViewHolder) {
                showColorAdjust(pageForView(v))
                showScannedPage(v)
            }

            override fun onPageClick(v: PageViewHolder) {
                showScannedPage(v)
            }

            override fun onMove(v: PageViewHolder) {
                deletePage(pageForView(v))
            }

            override fun onDelete(v: PageViewHolder) {
                retakePage(pageForView(v))
            }

            override fun onPreview(v: PageViewHolder) {
                rotatePage(pageForView(v))
            }

            override fun onCrop(v: PageViewHolder) {
                recropPage(pageForView(v))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
            return PageViewHolder(
                LayoutInflater.from(this@DocReviewActivity)
                    .inflate(R.layout.item_scanner_image, parent, false),
                binding.thumbnailFrame.width, binding.thumbnailFrame.height,
                itemListener)
        }

        /**
         * Clears the recycled holder's bitmap so an old page's image is not shown while the new
         * render runs.
         */
        override fun onBindViewHolder(scannedPage: PageViewHolder, i: Int) {
            scannedPage.bitmap = null
            binding.progressBar.visibility = View.VISIBLE
            val page = pages[i]
            scannerUtils.renderPage(page)
                .subscribe({
                    scannedPage.bitmap = it
                    binding.progressBar.visibility = View.GONE
                    // When arriving from the scanner, the initial page's preview opens once its
                    // thumbnail has a bitmap. Posting waits for the view to be laid out, so its
                    // visible rect can be measured.
                    if (awaitingScanResult && initialPage == page) {
                        scannedPage.postOnView { showScannedPage(scannedPage) }
                    }
                }, { err: Throwable ->
                    binding.progressBar.visibility = View.GONE
                    // A page with no file at path index 3 is deleted; any other failure shows a
                    // toast and is logged.
                    if (page.getFilePath(3).isEmpty()) {
                        deletePage(page)
                    } else {
                        Toast.makeText(this@DocReviewActivity, getString(R.string.error_something_wrong), Toast.LENGTH_SHORT)
                            .show()
                        err.printStackTrace()
                        logUtils.logError(err)
                    }
                })
                .let(::addDisposable)
        }

        override fun getItemCount(): Int {
            return pages.size
        }

        /**
         * Renumbers the pages after the removed one, lowers initialPage's counters and every
         * page's total, then removes the item. Example: deleting index 1 of four pages numbered 1
         * to 4 leaves pages numbered 1, 2, 3, each with a total of 3.
         */
        fun removePage(p: DocumentPage?) {
            val itemPosition = indexOfPage(p)
            for (itemIndex in (itemPosition + 1) until pages.size) {
                val it = pages[itemIndex]
                it.pageNum = it.pageNum - 1
            }
            initialPage!!.apply {
                totalPages = totalPages - 1
                pageNum = pageNum - 1
            }
            pages.forEach {
                it.totalPages = it.totalPages - 1
            }
            synchronized(this) {
                pages.removeAt(itemPosition)
                notifyItemRemoved(itemPosition)
                // Rebinds the items that shifted, so their thumbnails render again and showing the
                // new numbers.
                notifyItemRangeChanged(itemPosition, pages.size)
            }
        }

        /**
         * Replaces the whole list and refreshes the count label and all items.
         */
        fun setPages(newPages: List<DocumentPage>) {
            pages.clear()
            pages.addAll(newPages)
            updatePageCount(pages.size.toLong())
            notifyDataSetChanged()
        }
    }

    // Maps a filter spinner position to the page's filter type
    private fun spinnerToFilter(spinnerPosition: Int): Int =
        when (spinnerPosition) {
            0 -> 3
            1 -> 1
            2 -> 2
            else -> 1
        }


    // Maps a page's filter type to the filter spinner position
    private fun filterToSpinner(filter: Int): Int =
        when (filter) {
            1 -> 1
            2 -> 2
            else -> 0
        }

    /**
     * The JVM name keeps this private method apart from any handleError in the superclass at the
     * bytecode level.
     */
    @JvmName("handleReviewError")
    private fun handleError(e: Throwable) {
        e.printStackTrace()
        logUtils.logError(e)
        binding.progressBar.visibility = View.GONE
    }

    private fun updatePageCount(count: Long) {
        binding.pageCountText.text = getString(R.string.scanner_num_pages, count)
    }

    private fun onColorAdjustClicked() {
        showColorAdjust(selectedPage)
    }

    private fun onCropClicked() {
        recropPage(selectedPage)
    }

    private fun onRetakeClicked() {
        retakePage(selectedPage)
    }

    fun showColorAdjust(page: DocumentPage?) {
        if (page != null) {
            binding.zoomMenuLayout.zoomMenuButton.close(true)
            logUtils.logEvent("SCAN_image_adjust_color")
            binding.filterSpinner.setSelection(filterToSpinner(page.filterType))
            binding.cleanBordersSwitch.isChecked = EnumUtils.isOne(page.filterCleanCrop)
            binding.colorAdjustPanel.visibility = View.VISIBLE
        }
    }


    /**
     * Called when the zoom-in ends or is cancelled. It drops the animator reference and switches
     * the headers to the preview state.
     */
    fun onAnimationFinished() {
        zoomAnimator = null
        setLoadingState(true)
    }

    private fun setLoadingState(isLoaded: Boolean) {
        binding.listHeader.visibility = if (isLoaded) View.INVISIBLE else View.VISIBLE
        binding.previewHeader.visibility = if (isLoaded) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Restores the list, hides the preview and the color panel, and clears the selection. A 1x1
     * bitmap replaces the preview image so the last page's large bitmap is no longer shown.
     */
    fun resetPreview() {
        binding.pageList.alpha = 1f
        binding.previewLayout.visibility = View.INVISIBLE
        binding.colorAdjustPanel.visibility = View.GONE
        selectedPage = null
        binding.previewImage.setImageBitmap(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        zoomAnimator = null
    }

    /**
     * Common setup before any page edit: with no page it only runs failExecute; otherwise it hides
     * the action menu and shows the progress bar until the render's callback hides it. The event
     * is logged only when a name is given, and only Int or Boolean values go into its bundle.
     */
    fun logPageChange(page: DocumentPage?, changeValue: Any?, logEvent: String? = null, failExecute: (() -> Unit)? = null) {
        if (page == null) {
            failExecute?.invoke()
            return
        }
        binding.zoomMenuLayout.zoomMenuButton.close(false)
        binding.zoomMenuLayout.zoomMenuButton.setVisibility(View.INVISIBLE)
        binding.progressBar.visibility = View.VISIBLE
        logEvent?.let {
            Bundle().apply {
                when (changeValue) {
                    is Int -> putInt("value", changeValue)
                    is Boolean -> putBoolean("value", changeValue)
                }

            }.let { bundle ->
                logUtils.logEvent(it, bundle)
            }
        }
    }

    /**
     * Uses the thumbnail's visible area as the start of the zoom, and does nothing until the
     * holder has a bitmap.
     */
    fun showScannedPage(scannedPage: PageViewHolder) {
        val startBounds = Rect()
        scannedPage.getVisibleRect(startBounds)
        scannedPage.bitmap?.let {
            showScannedPage(pageAdapter.pageForView(scannedPage), it, startBounds)
        }
    }

    private fun showScannedPage(page: DocumentPage, bmp: Bitmap, startBounds: Rect?) {
        awaitingScanResult = false

        selectedPage = page
        zoomAnimator?.cancel()

        // Calculate the starting and ending bounds for the zoomed-in image.
        val finalBounds = Rect()
        val globalOffset = Point()

        // The final bounds are the global visible rectangle of the container view. Both
        // bounds are offset to the container view's origin, since that's the origin for
        // the positioning animation properties (X, Y).
        val inverseFactor = (selectedPage?.filterFactor ?: 0) - 50
        val factor = sqrt(abs(inverseFactor * 50).toDouble()).toInt()
        val progress = if (inverseFactor < 0) 50 - factor else 50 + factor
        binding.filterSeekBar.progress = progress
        binding.filterSpinner.setSelection(filterToSpinner(selectedPage?.filterType ?: 0))
        binding.cleanBordersSwitch.isChecked = selectedPage?.filterCleanCrop.isTrue()
        updateCountLabel(selectedPage?.pageNum ?: 0L)
        binding.previewImage.setImageBitmap(bmp)
        startBounds?.let {
            binding.previewContainer.getGlobalVisibleRect(finalBounds, globalOffset)
            startBounds.offset(-globalOffset.x, -globalOffset.y)
            finalBounds.offset(-globalOffset.x, -globalOffset.y)

            // Widens or heightens the start rect to the final rect's aspect ratio, so scaling
            // keeps the image's shape. Example: final 1000x2000 and start 100x100, so 0.5 is not
            // above 1; startScale = 100/1000 = 0.1, startHeight = 200, and the top and bottom each
            // move out by 50, giving 100x200.
            var startScale: Float
            if (finalBounds.width().toFloat() / finalBounds.height()
                > startBounds.width().toFloat() / startBounds.height()) {
                // Extend start bounds horizontally
                startScale = startBounds.height().toFloat() / finalBounds.height()
                val startWidth: Float = startScale * finalBounds.width()
                val deltaWidth: Float = (startWidth - startBounds.width()) / 2
                startBounds.left -= deltaWidth.toInt()
                startBounds.right += deltaWidth.toInt()
            } else {
                // Extend start bounds vertically
                startScale = startBounds.width().toFloat() / finalBounds.width()
                val startHeight: Float = startScale * finalBounds.height()
                val deltaHeight: Float = (startHeight - startBounds.height()) / 2
                startBounds.top -= deltaHeight.toInt()
                startBounds.bottom += deltaHeight.toInt()
            }
            // Hide the page list and show the zoomed-in view. When the animation
            // begins, it will position the zoomed-in view in the place of the
            // thumbnail.

            binding.pageList.alpha = 0f
            binding.previewLayout.visibility = View.VISIBLE

            // Set the pivot point for SCALE_X and SCALE_Y transformations
            // to the top-left corner of the zoomed-in view (the default
            // is the center of the view).
            binding.previewImage.pivotX = 0f
            binding.previewImage.pivotY = 0f

            // Construct and run the parallel animation of the four translation and
            // scale properties (X, Y, SCALE_X, and SCALE_Y).
            zoomAnimator = AnimatorSet().apply {
                play(ObjectAnimator.ofFloat(binding.previewImage, View.X, startBounds.left.toFloat(),
                    finalBounds.left.toFloat()))
                    .with(ObjectAnimator.ofFloat(binding.previewImage, View.Y, startBounds.top.toFloat(),
                        finalBounds.top.toFloat()))
                    .with(ObjectAnimator.ofFloat(binding.previewImage, View.SCALE_X, startScale, 1f))
                    .with(ObjectAnimator.ofFloat(binding.previewImage, View.SCALE_Y, startScale, 1f))
                duration = animationDuration.toLong()
                interpolator = DecelerateInterpolator()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        onAnimationFinished()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationFinished()
                    }
                })
                start()
            }
            // Saved so animateOutAndReset can run the same motion in reverse.
            lastScale = startScale
            lastRect = startBounds
        } ?: run {
            binding.previewLayout.visibility = View.VISIBLE
            onAnimationFinished()
        }
    }

    /**
     * Shows the selected page's number while the preview is open; updatePageCount puts back the
     * total count on close.
     */
    private fun updateCountLabel(count: Long) {
        binding.pageCountText.text = getString(R.string.scanner_image_page_count, count)
    }

    /**
     * Each animator has only an end value, so it starts from the preview's current position and
     * scale and moves to the saved thumbnail rect and scale. Both end and cancel reset the
     * preview.
     */
    private fun animateReturnToRect(startBounds: Rect) {
        // Animate the four positioning/sizing properties in parallel,
        // back to their original values.
        zoomAnimator = AnimatorSet().apply {
            play(ObjectAnimator.ofFloat(binding.previewImage, View.X, startBounds.left.toFloat())).apply {
                with(ObjectAnimator.ofFloat(binding.previewImage, View.Y, startBounds.top.toFloat()))
                with(ObjectAnimator.ofFloat(binding.previewImage, View.SCALE_X, lastScale))
                with(ObjectAnimator.ofFloat(binding.previewImage, View.SCALE_Y, lastScale))
            }
            duration = animationDuration.toLong()
            interpolator = DecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    resetPreview()
                }

                override fun onAnimationEnd(animation: Animator) {
                    resetPreview()
                }
            })
            start()
        }
    }

    /**
     * Restores the count label and the list header, undoes any user zoom, closes the menu, and
     * cancels a running animation before starting the return. The return is posted so it starts
     * after the current layout pass; without a saved rect the preview is reset at once.
     */
    private fun animateOutAndReset() {
        updatePageCount(pageAdapter.pages.size.toLong())
        setLoadingState(false)
        binding.previewImage.resetZoom()
        if (binding.zoomMenuLayout.zoomMenuButton.isOpened) {
            binding.zoomMenuLayout.zoomMenuButton.close(false)
        }
        zoomAnimator?.cancel()
        val backT = lastRect
        if (backT != null) {
            binding.previewImage.post { animateReturnToRect(backT) }
        } else {
            resetPreview()
        }
    }

}
