/*
 * Shows a PDF one page at a time inside a host activity, with optional swipe and button paging,
 * sharing, printing, and accept, reject or delete actions chosen by fragment arguments.
 * onViewCreated reads the arguments, wires the controls, opens the document from a temporary file
 * once, and shows the starting page. showPage clamps the index, hands the page to the image view
 * and then refreshes the buttons and page text through updateNavigation. The open document and
 * currentPage are the shared state: paging methods read both, onSaveInstanceState stores the page,
 * and onDestroy closes the document. Result codes set on the host activity tell its caller what
 * the user did.
 */
package com.ralmetia.pdf

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.print.PrintManager
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.Toast
import androidx.core.view.GestureDetectorCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ralmetia.loans.client.fragments.DocHandlerFragment
import contacts.ContactItem
import databinding.PdfViewerBinding
import app.di.ComponentInjector
import app.loans.DrawableUtils
import app.pdf.PdfPrintAdapter
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import resources.ViewIds
import app.ui.util.getBooleanOrDefault
import app.ui.util.getIntOrDefault
import app.ui.util.getStringOrEmpty
import app.ui.util.makeInvisible
import app.ui.util.openLink
import app.ui.util.show
import java.io.File
import java.io.IOException

class PdfViewerFragment : DocHandlerFragment(), View.OnTouchListener, View.OnClickListener {

    private lateinit var binding: PdfViewerBinding
    /**
     * Null until onViewCreated loads it, and reset to null by releasePdf; goToNextPage and
     * updateNavigation dereference it with !!, so they must only run after a successful load.
     */
    private var pdfDocument: PdfDocument? = null
    /**
     * Index of the page on screen; -1 means no page has been shown yet, and then
     * onSaveInstanceState writes nothing.
     */
    private var currentPage = -1
    /**
     * Only created when pagination is on; otherwise onTouch gets null and returns false.
     */
    private var gestureDetector: GestureDetectorCompat? = null

    /** Errors go to the analytics tracker. */
    private fun getErrorReporter() = logUtils

    /**
     * Lets onDestroy and loadPdf report exceptions through the reporter's reportError.
     */
    private fun logging.RemoteLoggingUtils.reportException(e: Throwable) = reportError(e)

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectPdfViewerFragment(this)
    }

    fun onBuildStateChanged(isBuilt: Boolean) {
    }

    /**
     * Routes the two pagination buttons; any other view is ignored. The buttons only get this
     * listener when pagination is enabled.
     */
    override fun onClick(view: View) {
        if (view.id == ViewIds.nextPageId) {
            goToNextPage()
        }
        else if (view.id == ViewIds.previousPageId) {
            previousPageAction()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater.inflate(LayoutRes.pdfViewer, container, false)
    }

    override fun onDestroy() {
        try {
            // Closing can throw IOException; it is printed and reported so that super.onDestroy
            // still runs.
            releasePdf()
        }
        catch (e: IOException) {
            e.printStackTrace()
            getErrorReporter().reportException(e)
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // When no page was shown the key stays absent, and onViewCreated falls back to the
        // argument index or page 0.
        if (currentPage != -1) {
            outState.putInt("current_page_index", currentPage)
        }
    }

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // Touches on the page image feed the detector so that flings reach FlingListener.
        return gestureDetector?.onTouchEvent(event) ?: false
    }

    /**
     * Turns horizontal flings into page changes: a swipe to the right (positive diffX) goes back,
     * a swipe to the left goes forward.
     */
    inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            var result = false
            if (binding.pdfImageView.isZoomed()) {
                // Zoomed in; no page swipe
                return false
            }
            try {
                // When e1 is missing its coordinate counts as 0, so the difference is just e2's
                // position.
                val diffY = e2.y - (e1?.y ?: 0f)
                val diffX = e2.x - (e1?.x ?: 0f)
                // Only mostly horizontal flings page. Example: diffX -150, diffY 40 and velocityX
                // -800 pass both thresholds of 100 and call goToNextPage; diffX 80 is ignored.
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            previousPageAction()
                        }
                        else {
                            goToNextPage()
                        }
                    }
                }
                // True once the fling was examined without an exception, whether or not a page
                // changed.
                result = true

            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = PdfViewerBinding.bind(view)

        // Absent keys take the defaults given here, so pagination is on and every action is off
        // unless an argument asks for it.
        val withPagination = getBooleanOrDefault(arguments, "with_pagination", true)
        val allowShare = getBooleanOrDefault(arguments, "allow_share", false)
        val isAcceptable  =  getBooleanOrDefault(arguments, "ACCEPTABLE", false)
        val isRejectable  =  getBooleanOrDefault(arguments, "REJECTABLE", false)
        val fromActivityFeed  =  getBooleanOrDefault(arguments, "from_activity_feed", false)
        var docName = getStringOrEmpty(arguments, "DOC_NAME")
        // An empty name is replaced by a string resource; the name becomes the print job title.
        if (docName.isEmpty()) {
            docName = getString(ResourceIds.defaultDocName)
        }
        val tempPdfFilename: String = getStringOrEmpty(arguments, "temp_pdf_filename");

        if (withPagination) {
            gestureDetector = GestureDetectorCompat(view.context, FlingListener())
            binding.pdfImageView.setOnTouchListener(this)
            binding.nextPageButton.setOnClickListener(this)
            binding.previousPageButton.setOnClickListener(this)
        }
        else {
            // Without pagination the image view is disabled and the bar hidden, so only the start
            // page is ever shown.
            binding.pdfImageView.isEnabled = false
            binding.paginationBar.visibility = View.GONE
        }
        if (allowShare) {
            binding.sharePdfFab.visibility = View.VISIBLE
            // Each of the three actions closes this FAB before running.
            DrawableUtils.setupIconToggle(binding.sharePdfFab, DrawableResources.shareOpenIcon, DrawableResources.shareCloseIcon)
            binding.shareHtmlButton.setOnClickListener { v -> onShareClicked(v) }
            binding.sharePdfButton.setOnClickListener { v -> onSharePdfClicked(v) }
            binding.printButton.setOnClickListener { v -> onPrintClicked(docName, tempPdfFilename, v) }
        }
        else {
            binding.sharePdfFab.visibility = View.GONE
            // Block screenshots when sharing isn't allowed
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        if (isRejectable) {
            binding.rejectButton.visibility = View.VISIBLE
            binding.rejectButton.setOnClickListener { v -> onRejectClicked(fromActivityFeed, v) }
            // Delete is only offered when the host is PdfViewerActivity, its intent carries a
            // non-blank LOAN_DOC_GUID and the user holds the delete permission; the callback is
            // registered on the activity.
            if (activity is PdfViewerActivity) {
                val intent:Intent? = activity?.getIntent()
                val documentId = intent?.getStringExtra("LOAN_DOC_GUID");

                if (!documentId.isNullOrBlank() && userPermissions.hasPermission("allowDeleteLoanDocs")) {
                    (activity as PdfViewerActivity).setDeleteCallback { onDeleteClicked() }
                }
            }

        }
        else {
            binding.rejectButton.visibility = View.GONE
        }

        // Accept also shows the reject button but rebinds it to onDeclineClicked, replacing any
        // listener set above, so with both flags the button sets result 400 instead of
        // broadcasting.
        if (isAcceptable) {
            binding.acceptButton.visibility = View.VISIBLE
            binding.acceptButton.setOnClickListener { v -> onAcceptClicked(v) }
            binding.rejectButton.visibility = View.VISIBLE
            binding.rejectButton.setOnClickListener { v -> onDeclineClicked(v) }
        }
        else {
            // The reject button is hidden only when neither flag asked for it.
            binding.acceptButton.visibility = View.GONE;
            if (!isRejectable) {
                binding.rejectButton.visibility = View.GONE
            }
        }

        // The document is opened once per fragment instance; a re-created view reuses the open
        // one.
        if(pdfDocument == null) {
            pdfDocument = loadPdf(view.context, tempPdfFilename)
        }

        val startPageIndex = getIntOrDefault(arguments, "current_page_index", -1)
        val savedPageIndex = getIntOrDefault(savedInstanceState, "current_page_index", -1)
        // The saved index wins over the argument index, so the page last shown is kept after
        // re-creation; 0 is the fallback when both are -1.
        showPage(
            if (savedPageIndex >= 0)
                savedPageIndex
            else if (startPageIndex >= 0)
                startPageIndex
            else 0
        )
    }

    /**
     * True only when the user has the permission and the activity intent's letter_type is
     * "prequal" or "pre_approval"; shareHtml uses it to choose letter or attachment sharing.
     */
    private fun isPrequalOrPreApproval(): Boolean {
        if (userPermissions.hasPermission("allow_sending_prequal_and_preapp_through_ralmetia")) {
            if (activity?.getIntent()?.getStringExtra("letter_type") == "prequal" ||
                    activity?.getIntent()?.getStringExtra("letter_type") == "pre_approval") {
                return true
            }
            return false
        }
        return false
    }

    /**
     * On an open failure, an ORIGINAL_URL argument is opened as a link; without one the error is
     * reported and a toast shown. Either way the activity finishes and null is returned, so
     * showPage returns early.
     */
    private fun loadPdf(context: Context, filename: String?): PdfDocument? {
        return try {
            PdfDocument.open(File(filename!!))
        }
        catch (e: IOException) {
            val originalUrl = arguments?.getString("ORIGINAL_URL", "")
            if (!originalUrl.isNullOrBlank()) {
                val activity = requireActivity();
                val contact = ContactItem(url = originalUrl)
                openLink( activity, contact, true)
            }
            else {
                e.printStackTrace()
                getErrorReporter().reportException(e)
                Toast.makeText(context, getString(ResourceIds.errorLoadingPdf), Toast.LENGTH_SHORT).show()
            }
            requireActivity().finish()
            null
        }
    }

    private fun showPage(newPage: Int) {
        // Without a loaded document nothing is drawn and the navigation is left as it is.
        val pdfDocument = this.pdfDocument ?: return
        var pageIndex = newPage
        // Clamps into range: with 5 pages, 7 becomes 4 and -2 becomes 0.
        if (pageIndex >= pdfDocument.pageCount) {
            pageIndex = pdfDocument.pageCount - 1
        }
        else if (pageIndex < 0) {
            pageIndex = 0
        }
        currentPage = pageIndex

        // The callback hides the loading frame, if the layout has one, when the view reports the
        // page is ready.
        binding.pdfImageView.setPdf(pdfDocument, pageIndex) {
            binding.loadingFrame?.let { makeInvisible(it) }
        }
        updateNavigation()
    }

    /**
     * Nulling after close makes later calls see no document rather than a closed one.
     */
    private fun releasePdf() {
        pdfDocument?.close()
        pdfDocument = null
    }

    private fun onPrintClicked(docName: String, pdfFileName: String, view: View) {
        printPdf(docName, pdfFileName)
    }

    /**
     * A missing id is passed on to confirmDelete as an empty string.
     */
    private fun onDeleteClicked() {
        val docGuid: String =  activity?.getIntent()?.getStringExtra("LOAN_DOC_GUID") ?: ""
        confirmDelete(docGuid);
    }

    private fun onShareClicked(view: View) {
        shareHtml()
    }

    private fun onSharePdfClicked(view: View) {
        sharePdf()
    }

    /**
     * Outside the activity feed the result is 400 with the original intent; from the feed a local
     * "sn_activity_feed" broadcast carries the reject flag and LOAN_DOC_ID. Both paths finish the
     * activity.
     */
    private fun onRejectClicked(is_activity_feed: Boolean, view: View) {
        if (!is_activity_feed) {
            activity?.setResult(400, activity?.getIntent())
            activity?.finish()
        }
        else {
            val intent = Intent("sn_activity_feed")
            intent.putExtra("FROM", "pdfViewer")
            intent.putExtra("reject", true)
            val loanDocId = activity?.getIntent()?.getStringExtra("LOAN_DOC_ID");
            intent.putExtra("LOAN_DOC_ID", loanDocId)
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
            activity?.finish()
        }
    }

    private fun onAcceptClicked(view: View) {
        // 200 means accepted and 400 declined; PRINTED_PDF_RESULT also has the value 200.
        activity?.setResult(200)
        activity?.finish()
    }

    private fun onDeclineClicked(view: View) {
        activity?.setResult(400)
        activity?.finish()
    }

    /**
     * Queries whether any installed activity handles an HTML ACTION_SEND before delegating to the
     * host; the query intent itself is never started. Nothing happens unless the host is
     * PdfViewerActivity.
     */
    private fun shareHtml() {
        binding.sharePdfFab.close(true);
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("text/html")
                .setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val activity = this.activity as? PdfViewerActivity
        if (activity != null) {
            val resInfo =
                    activity.packageManager
                            .queryIntentActivities(intent,
                                    PackageManager.MATCH_ALL)
            if (resInfo.size > 0) {
                if (isPrequalOrPreApproval()) {
                    activity.shareHtmlAsLetter()
                }
                else {
                    activity.shareHtmlAsAttachment()
                }
            }
            else {
                activity.showNoShareAppError()
            }
        }
    }

    /**
     * Same query for application/pdf, but the host is cast without a check, so this needs
     * PdfViewerActivity.
     */
    private fun sharePdf() {
        binding.sharePdfFab.close(true);
        val intent = android.content.Intent(android.content.Intent.ACTION_SEND)
                .setType("application/pdf")
                .setFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP)

        val activity = this.activity
        if (activity != null) {
            val resInfo =
                    activity.packageManager
                            .queryIntentActivities(intent,
                                    PackageManager.MATCH_ALL)
            if (resInfo.size > 0) {
                (activity as PdfViewerActivity).sharePdfAsAttachment()
            }
            else {
                (activity as PdfViewerActivity).showNoShareAppError()
            }
        }
    }

    private fun goToNextPage() {
        // Stops at the last page: with 5 pages, nothing happens from index 4.
        if (currentPage < pdfDocument!!.pageCount - 1) {
            showPage(currentPage + 1)
        }
    }

    private fun previousPageAction() {
        // Stops at the first page.
        if (currentPage > 0) {
            showPage(currentPage - 1)
        }
    }

    private fun printPdf(docName: String, pdfFileName: String) {
        binding.sharePdfFab.close(true)
        val activity = activity
        if (activity != null) {
            val printManager = activity.getSystemService(Context.PRINT_SERVICE) as PrintManager
            // The adapter gets the temp file path, the title and the page count (0 without a
            // document); its callback marks the activity result as printed.
            val pdfPrintAdapter = PdfPrintAdapter(activity, pdfFileName, docName, pdfDocument?.pageCount ?: 0) {
                this@PdfViewerFragment.activity?.setResult(PRINTED_PDF_RESULT);
            }
            printManager.print(docName, pdfPrintAdapter, null)
        }
    }

    /**
     * Disabled buttons become INVISIBLE rather than GONE, so the bar keeps its layout.
     */
    private fun setButtonState(button: Button?, enabled: Boolean) {
        button?.isEnabled = enabled
        button?.visibility = if (enabled) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Example: index 0 of 3 hides previous, shows next and formats the text with 1 and 3; index 2
     * of 3 hides next because 3 < 3 is false.
     */
    private fun updateNavigation() {
        val page = currentPage
        val totalPages = pdfDocument!!.pageCount

        setButtonState(binding.previousPageButton, page != 0)
        setButtonState(binding.nextPageButton, page + 1 < totalPages)
        binding.pageIndicator.text = getString(ResourceIds.pageOfTotal, page + 1, totalPages)
        binding.pageIndicator.visibility = View.VISIBLE
        show(binding.loadingFrame)
    }

    companion object {
        /**
         * Both thresholds use MotionEvent units: pixels of travel and pixels per second of
         * velocity.
         */
        private const val SWIPE_THRESHOLD = 100
        private const val SWIPE_VELOCITY_THRESHOLD = 100
        private const val PRINTED_PDF_RESULT = 200
    }

}
