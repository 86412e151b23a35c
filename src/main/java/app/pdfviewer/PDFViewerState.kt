package app.pdfviewer

import java.io.File

data class PDFViewerState(
    val loading: Boolean = false,
    val title: String,
    val documentURL: String,
    val file: File?,
    val pageCount: Int,
    val shareable: Boolean = false,
    val downloadable: Boolean = false,
    val printable: Boolean = false,
    val loadFailure: Boolean = false,
    val rejectedMessage: String? = null,
    val passcodeRequired: Boolean = false,
    val authToken: String? = null
) {
    /** The documents shown here are PDFs. */
    val contentType: String
        get() = "application/pdf"

    // The same state under the names the viewer screen reads.
    val isLoading: Boolean get() = loading
    val hasError: Boolean get() = loadFailure
    val canDownload: Boolean get() = downloadable
    val canPrint: Boolean get() = printable

    /** A shareable document gathers all its actions in one menu. */
    val showActionsMenu: Boolean get() = shareable

    /** The rejection message, shown as a prompt to add the document again. */
    val addDocPrompt: String? = rejectedMessage

    /** Where the document can be downloaded from, or null before one is loaded. */
    val downloadSource: String?
        get() = documentURL.ifBlank { null }

    /**
     * Only shareable is cleared here; downloadable, printable, file, pageCount and title keep
     * their previous values.
     */
    fun withLoadFailure() = copy(
        loading = false,
        shareable = false,
        loadFailure = true
    )

    /**
     * rejectedMessage is not touched, so a message set earlier by loadLoan survives a successful
     * load.
     */
    fun withDocument(
        title: String,
        documentURL: String,
        shareable: Boolean,
        downloadable: Boolean,
        printable: Boolean,
        file: File,
        pageCount: Int,
        passcodeRequired: Boolean,
        authToken: String?,
    ) = copy(
        loading = false,
        title = title,
        documentURL = documentURL,
        file = file,
        pageCount = pageCount,
        shareable = shareable,
        downloadable = downloadable,
        printable = printable,
        loadFailure = false,
        passcodeRequired = passcodeRequired,
        authToken = authToken
    )

    companion object {
        // Starts in the loading state; clear() returns to it.
        val empty = PDFViewerState(
            loading = true,
            title = "",
            documentURL = "",
            file = null,
            pageCount = 0
        )
    }
}
