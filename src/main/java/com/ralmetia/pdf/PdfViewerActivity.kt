/*
 * Shows a PDF either from a local file path or from a URL, first downloading the URL to a local
 * file and gating display behind the passcode screen when needed. onCreate reads intent extras and
 * saved state, then does one of three things: shows the file at once, fetches document metadata
 * before calling loadDocument, or calls loadDocument directly when the URL is already known.
 * loadDocument obtains a local file and subscribes to its download, and on completion the file
 * goes into an embedded PdfViewerFragment. A successful passcode result re-enters loadDocument.
 * Public share and e-mail methods send the local file through a system chooser, or ask the server
 * to e-mail the document, with the reply handled by EmailSendResultHandler and
 * EmailSendErrorHandler.
 */
package com.ralmetia.pdf

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import app.R
import app.auth2.AuthUtils
import com.ralmetia.auth.controllers.PasscodeActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ActivityPdfViewerBinding
import app.di.ComponentInjector
import lending.EmailType
import app.loan.LoanKey
import app.loan.LoanType
import app.pdf.PdfMetaData
import app.ui3.LoadingDialog
import app.ui3.SnackbarStyler
import app.ui.util.getAppName
import app.ui.util.htmlToPlainText
import app.ui.util.orFalse
import app.ui.util.show
import app.ui.util.showLongToastRes
import app.ui.util.showShortToastRes
import java.io.File
import java.io.InterruptedIOException
import javax.inject.Inject

class PdfViewerActivity : SNAppCompatActivity() {

    /**
     * isAccessGranted uses this to learn whether the user has set a passcode at all.
     */
    @Inject
    lateinit var authUtils: AuthUtils

    /**
     * Supplies document metadata, the local target file, the download progress stream and the
     * server-side e-mail request.
     */
    @Inject
    lateinit var pdfUtils: PdfDownloader

    private lateinit var binding: ActivityPdfViewerBinding

    /**
     * URL of the PDF to download. When it is blank in onCreate, metadata is fetched first to fill
     * it. It is kept across recreation.
     */
    private var originalUrl = ""
    /**
     * Set when the passcode screen is launched. Several paths call requestPasscode (subscribe,
     * download completion, loadDocument), and this flag keeps them from stacking more than one
     * screen. It is saved in instance state.
     */
    private var passcodeRequested = false

    // 0: in-app viewer, 1: share, 2: external viewer
    private var mode = 0

    /**
     * Starts true, so a URL document stays gated until URL_DIRECT or the fetched metadata says
     * otherwise. It is cleared after a successful passcode result.
     */
    private var requiresPasscode = true
    private var allowExternal = false
    private var allowShare = false
    /**
     * This flag and rejectExtra are forwarded to the fragment as ACCEPTABLE and REJECTABLE.
     */
    private var acceptExtra = false
    private var rejectExtra = false
    private var fromActivityFeed = false
    /**
     * Local copy of the document. Every share and e-mail method does nothing while it is null, and
     * onDestroy deletes it.
     */
    private var pdfFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        binding = ActivityPdfViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.progressBar.isIndeterminate = true

        val backBtn = binding.toolbar.backButton
        backBtn.show()
        backBtn.setOnClickListener { onBackPressed() }

        // The extra is removed after its snackbar is shown, so recreating the activity from the
        // same intent does not show it again.
        getIntent().getStringExtra("show_context_changed")?.takeIf { it.isNotBlank() }?.let {
            val snackbar = SnackbarStyler.makeStyled(
                binding.pdfViewerContainer,
                getIntent().getStringExtra("show_context_changed") ?: ""
            )
            snackbar.setAction("X") { snackbar.dismiss() }
                .setDuration(5000)
                .show()
            getIntent().removeExtra("show_context_changed")
        }

        mode = 0
        val url = intent.getStringExtra("URL_EXTRA") ?: ""

        // A direct URL skips the metadata fetch, needs no passcode and may be opened externally.
        if (intent.getBooleanExtra("URL_DIRECT", false)) {
            originalUrl = url
            requiresPasscode = false
            allowExternal = true
        }

        val filePath = intent.getStringExtra("FILE_PATH_EXTRA")

        acceptExtra = intent.getBooleanExtra("ACCEPT_EXTRA", false)
        rejectExtra = intent.getBooleanExtra("REJECT_EXTRA", false)
        allowShare = intent.getBooleanExtra("ALLOW_SHARE", false)
        fromActivityFeed = intent.getBooleanExtra("from_activity_feed", false)

        // Falls back to the default title when the extra is missing or empty.
        intent.getStringExtra("TITLE_EXTRA")?.takeIf { it.isNotEmpty() }?.let {
            binding.toolbar.title.text = it
        } ?: run {
            binding.toolbar.title.setText(R.string.title_activity_pdf_viewer)
        }

        // Restored values override those just read from the intent. If a key is absent,
        // allowExternal, acceptExtra and rejectExtra default to true and the other flags default
        // to false.
        if (savedInstanceState != null) {
            originalUrl = savedInstanceState.getString("PDF_URL", "")
            requiresPasscode = savedInstanceState.getBoolean("REQUIRES_PASSCODE", false)
            allowExternal = savedInstanceState.getBoolean("ALLOW_EXTERNAL_VIEWER", true)
            acceptExtra = savedInstanceState.getBoolean("ACCEPT_EXTRA", true)
            rejectExtra = savedInstanceState.getBoolean("REJECT_EXTRA", true)
            passcodeRequested = savedInstanceState.getBoolean("PASSCODE_REQUESTED", false)
            fromActivityFeed = savedInstanceState.getBoolean("from_activity_feed", false)
        }

        // A local file path takes precedence over any URL, and the file is shown at once with no
        // download or passcode check. mode was set to 0 above, so the in-app branch runs.
        if (!filePath.isNullOrEmpty()) {
            pdfFile = File(filePath)
            when (mode) {
                0 -> {
                    binding.loadingOverlay.visibility = View.GONE
                    loadPdfFragment(pdfFile!!)
                }
                1 -> shareExternally()
                2 -> openWithViewer(filePath)
            }
            binding.loadingOverlay.visibility = View.GONE
        } else if (originalUrl.isBlank()) {
            addDisposable(
                pdfUtils.fetchDocument(url).subscribe(
                    { meta: PdfMetaData ->
                        requiresPasscode = meta.requiresPasscode
                        allowExternal = meta.allowExternal
                        originalUrl = meta.pdfUrl
                        allowShare = meta.allowShare
                        loadDocument()
                    },
                    { throwable ->
                        logUtils.reportError(throwable)
                        throwable.printStackTrace()
                        Toast.makeText(this, getString(R.string.the_file_could_not_be_displayed), Toast.LENGTH_SHORT).show()
                        finish()
                    },
                    {
                        Toast.makeText(this, getString(R.string.the_file_could_not_be_displayed), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                )
            )
        } else {
            // The URL is already known, either from URL_DIRECT or from restored state.
            loadDocument()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the local file through a configuration change, so the recreated activity can still
        // show it.
        if (!isChangingConfigurations) {
            pdfFile?.delete()
        }
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
    }

    /**
     * These keys must match the ones read back in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("PDF_URL", originalUrl)
        outState.putBoolean("PASSCODE_REQUESTED", passcodeRequested)
        outState.putBoolean("REQUIRES_PASSCODE", requiresPasscode)
        outState.putBoolean("ALLOW_EXTERNAL_VIEWER", allowExternal)
        outState.putBoolean("ACCEPT_EXTRA", acceptExtra)
        outState.putBoolean("REJECT_EXTRA", rejectExtra)
        outState.putBoolean("from_activity_feed", fromActivityFeed)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is used by the external viewer and share choosers, and 2 by the passcode
        // screen started in requestPasscode.
        when (requestCode) {
            1 -> if (mode == 1 || mode == 2) {
                finish()
            }
            // On success the passcode gate is cleared and loading restarts. Otherwise
            // the activity closes.
            2 -> if (resultCode == RESULT_OK) {
                requiresPasscode = false
                loadDocument()
            } else {
                finish()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * If mode is not 0 and external viewing is not allowed, the activity stops with a toast. Modes
     * 0 and 1 download to a local file, and other modes open the URL in a browser after the access
     * check. If getLocalFile returns null, nothing further runs and the loading overlay stays
     * visible.
     */
    private fun loadDocument() {
        if (!allowExternal && mode != 0) {
            Toast.makeText(this, getString(R.string.activity_not_found), Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        when (mode) {
            0, 1 -> {
                pdfFile = pdfUtils.getLocalFile(originalUrl, allowExternal)
                if (pdfFile != null) {
                    try {
                        subscribeToDownload(pdfFile!!)
                    } catch (e: InterruptedIOException) {
                        logUtils.reportError(e)
                        e.printStackTrace()
                        Toast.makeText(this, getString(R.string.the_file_could_not_be_displayed), Toast.LENGTH_SHORT).show()
                        finish()
                    }
                }
            }
            else -> {
                if (isAccessGranted()) {
                    openInBrowser()
                } else {
                    requestPasscode()
                }
            }
        }
    }

    /**
     * This is a no-op once the screen has been requested, so the single request-code-2 result
     * drives what happens next.
     */
    private fun requestPasscode() {
        if (!passcodeRequested) {
            passcodeRequested = true
            startActivityForResult(
                Intent(this, PasscodeActivity::class.java).apply {
                    putExtra(
                        "initialAuthenticationState",
                        PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name
                    )
                    putExtra("authenticationResolve", 2)
                },
                2
            )
        }
    }

    /**
     * Example: if requiresPasscode is true and the user has no passcode, access is granted. If
     * both are true, it is refused. If requiresPasscode is false, it is always granted.
     */
    private fun isAccessGranted(): Boolean =
        !requiresPasscode || !authUtils.hasPasscode()

    private fun loadPdfFragment(pdfFile: File) {
        try {
            // A fragment with this tag survives recreation through retainInstance, so this check
            // stops a duplicate from being added.
            if ((supportFragmentManager.findFragmentByTag("fragment_pdf_viewer") as PdfViewerFragment?) == null) {
                val fragment: Fragment = PdfViewerFragment().apply {
                    Bundle().apply {
                        putString("temp_pdf_filename", pdfFile.absolutePath)
                        putString("ORIGINAL_URL", originalUrl)
                        putBoolean("with_pagination", true)
                        putBoolean("allow_share", allowShare)
                        putBoolean("ACCEPTABLE", acceptExtra)
                        putBoolean("REJECTABLE", rejectExtra)
                        putBoolean("from_activity_feed", fromActivityFeed)
                    }.also { arguments = it }
                }
                fragment.retainInstance = true
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, "fragment_pdf_viewer")
                    .commitAllowingStateLoss()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            logUtils.reportError(ex)
        }
    }

    private fun openWithViewer(filePath: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(filePath))
        intent.setDataAndType(Uri.parse("file:///$filePath"), "application/pdf")
        startActivityForResult(intent, 1)
    }

    /**
     * The progress bar switches from indeterminate to determinate on the first progress value. The
     * passcode is asked for right after subscribing, so the user can authenticate while the
     * download runs.
     */
    private fun subscribeToDownload(file: File) {
        val disposable = pdfUtils.observeDownload(originalUrl, file).subscribe(
            { setProgress: Int ->
                binding.progressBar.isIndeterminate = false
                binding.progressBar.progress = setProgress
            },
            { throwable ->
                logUtils.reportError(throwable)
                throwable.printStackTrace()
                Toast.makeText(this, getString(R.string.the_file_could_not_be_displayed), Toast.LENGTH_SHORT).show()
                finish()
            },
            { onDownloadComplete(file) }
        )
        addDisposable(disposable)
        if (!isAccessGranted()) {
            requestPasscode()
        }
    }

    /**
     * If access is still not granted, requestPasscode is a no-op when a request is already
     * pending. After a successful passcode, loadDocument restarts the download and this method
     * runs again.
     */
    private fun onDownloadComplete(file: File) {
        if (isAccessGranted()) {
            if (mode == 0) {
                loadPdfFragment(file)
            } else {
                openPdfExternally()
            }
            binding.loadingOverlay.visibility = View.GONE
        } else {
            requestPasscode()
        }
    }

    /**
     * Shows the toolbar overflow button, and a tap opens a menu whose delete item runs the
     * callback.
     */
    fun bindOverflowButton(callbackFunction: () -> Unit) {
        binding.toolbar.overflowButton.show()
        binding.toolbar.overflowButton.setOnClickListener { onOverflowClicked(it, callbackFunction) }
    }

    fun onOverflowClicked(v: View, callbackFunction: () -> Unit) {
        val popup = PopupMenu(this, v)
        popup.menu.add(
            Menu.NONE, 13, Menu.NONE, getString(R.string.bundle_delete_pdf)
        )
        popup.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == 13) {
                callbackFunction.invoke()
            }
            true
        }
        popup.show()
    }

    /** Offers deleting the document from the overflow menu; choosing it runs callback. */
    fun setDeleteCallback(callback: () -> Unit) = bindOverflowButton(callback)

    /** A prequal or pre-approval letter is emailed by the server. */
    fun shareHtmlAsLetter() = sendEmailFromServer()

    /** Any other letter goes out as an email attachment. */
    fun shareHtmlAsAttachment() = shareByEmail()

    /**
     * Shares the local PDF file through the system chooser.
     */
    fun sharePdfAsAttachment() = shareExternally()

    /** No installed app can take the share. */
    fun showNoShareAppError() = showShortToastRes(this, R.string.share_no_app_found)

    /**
     * Hands the URL to whatever app handles it, then closes the viewer.
     */
    fun openInBrowser() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(originalUrl)))
        finish()
    }

    private fun openPdfExternally() {
        if (pdfFile != null) {
            // FileProvider needs an authority that matches a declared provider, and getAppName
            // supplies it here. The read-grant flag lets the receiving app open the file.
            val uri = FileProvider.getUriForFile(this, getAppName(this), pdfFile!!)
            val intent = Intent(Intent.ACTION_VIEW)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .setData(uri)
            startActivityForResult(intent, 1)
            // Closes the viewer as soon as the file has been handed to the other app.
            finish()
        }
    }

    /**
     * Recipients, subject and CC are forwarded from this activity's intent. The HTML body is
     * converted to plain text, and the file is attached as a stream.
     */
    fun shareByEmail() {
        if (pdfFile != null) {
            val uri = FileProvider.getUriForFile(this, getAppName(this), pdfFile!!)
            val displayIntent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:"))
                .setType("text/html")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))
                .putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT).htmlToPlainText())
            startActivityForResult(
                Intent.createChooser(displayIntent, getString(R.string.send_email)),
                1
            )
        }
    }

    /**
     * Same as shareByEmail, but typed as application/pdf, so any app that accepts a PDF is offered
     * instead of only mail apps.
     */
    fun shareExternally() {
        if (pdfFile != null) {
            val sender = FileProvider.getUriForFile(this, getAppName(this), pdfFile!!)
            val displayIntent = Intent(Intent.ACTION_SEND)
                .setType("application/pdf")
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                .putExtra(Intent.EXTRA_STREAM, sender)
                .putExtra(Intent.EXTRA_EMAIL, intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
                .putExtra(Intent.EXTRA_SUBJECT, intent.getStringExtra(Intent.EXTRA_SUBJECT))
                .putExtra(Intent.EXTRA_CC, intent.getStringArrayExtra(Intent.EXTRA_CC))
                .putExtra(Intent.EXTRA_TEXT, intent.getStringExtra(Intent.EXTRA_TEXT).htmlToPlainText())
            startActivityForResult(
                Intent.createChooser(displayIntent, getString(R.string.ok_sync)),
                1
            )
        }
    }

    /**
     * Asks the server to email the document, addressed by the loan (or loan app) in the intent
     * or by the first e-mail address in the intent extras.
     */
    fun sendEmailFromServer() {
        val docGuid = intent.getStringExtra("LOAN_DOC_GUID")
        val letterType = intent.getStringExtra("letter_type")
        // Only these two letter types can be e-mailed by the server, and any other value leads to
        // the error branch below.
        val emailType = when (letterType) {
            "prequal" -> EmailType.PRE_QUALIFICATION
            "pre_approval" -> EmailType.PRE_APPROVAL
            else -> null
        }
        val loanId = intent.getParcelableExtra<LoanKey>("abstract_loan_id")
        // Only the first address is used, and a blank one counts as missing. For example, ["",
        // "b@x"] gives null, because the second entry is never checked.
        var emails = intent.getStringArrayExtra(Intent.EXTRA_EMAIL)?.firstOrNull()
        if (emails?.isBlank().orFalse()) {
            emails = null
        }

        // Both the document GUID and a known letter type are required. Otherwise the values are
        // reported and a generic error is shown.
        if (docGuid == null || emailType == null) {
            logUtils.reportError(Exception("Acme (PdfViewerActivity#sendEmailFromServer): \n\tDoc GUID: $docGuid, \n\tEmail Type: $emailType, \n\tLoan/Loan App GUID: ${loanId?.guid}, \n\tEmail: $emails"))
            showShortToastRes(this, R.string.default_error_message)
        } else {
            if (loanId != null || !emails.isNullOrEmpty()) {
                // The loan type picks which GUID slot to fill. LOAN fills the loan GUID, LOAN_APP
                // fills the loan-app GUID, and no loan key sends the e-mail address only. Any
                // other loan type sends nothing.
                when (loanId?.loanType) {
                    null -> sendDocEmail(docGuid, emailType, null, null, emails)
                    LoanType.LOAN -> sendDocEmail(docGuid, emailType, loanId?.guid, null, emails)
                    LoanType.LOAN_APP -> sendDocEmail(docGuid, emailType, null, loanId?.guid, emails)
                    else -> {}
                }
            } else {
                logUtils.reportError(Exception("Acme (PdfViewerActivity#sendEmailFromServer): no GUID or Email"))
                showLongToastRes(this, R.string.pdf_viewer_loan_app_guid_and_email_retrieval_fail)
            }
        }
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Both the result handler and the error
     * handler dismiss it themselves.
     */
    private fun sendDocEmail(
        docGuid: String,
        emailType: EmailType,
        loanGuid: String?,
        loanAppGuid: String?,
        email: String?
    ) {
        val dialog =
            LoadingDialog.createWithMessage(this, getString(R.string.loading_dialog_processing_document))
        dialog.setCanceledOnTouchOutside(false)
        val disposable = pdfUtils.sendLoanDocEmail(
            docGuid, emailType, loanGuid, loanAppGuid,
            email
        ).subscribe(
            EmailSendResultHandler(dialog, this),
            EmailSendErrorHandler(dialog, this)
        )
        addDisposable(disposable)
    }

    /**
     * Fills the injected authUtils and pdfUtils fields, which must be set before onCreate's fetch
     * or load uses them.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectPdfViewerActivity(this)
    }

    companion object
}
