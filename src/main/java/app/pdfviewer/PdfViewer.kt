package app.pdfviewer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The loan document with guid [fileName] in the viewer. A rejected document shows its rejection
 * notes in a banner that opens [content] (the ways to send a replacement) in the bottom sheet.
 */
@Composable
fun PdfViewer(
    modifier: Modifier = Modifier,
    fileName: String,
    onBackClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    val viewModel: PdfViewModel = viewModel()

    // Keyed on the guid, so another document reloads the viewer.
    LaunchedEffect(fileName) {
        viewModel.loadLoan(fileName)
    }

    val viewerState by viewModel.pdfState.collectAsState()
    val loadedDocument by viewModel.pdfDocument.collectAsState()

    PdfViewerSheet(
        modifier = modifier,
        pdfViewerState = viewerState,
        pdfProvider = { loadedDocument },
        reload = { viewModel.loadLoan(fileName) },
        onExit = {
            viewModel.clear()
            onBackClick()
        },
        addDocBottomSheetContent = content,
    )
}

/**
 * The PDF at [url] in the viewer. [showDownload] offers download and print, [showShare] gathers
 * the actions (share included) in one menu, and [showClose] shows the close button, which clears
 * the viewer and calls [onClose].
 */
@Composable
fun PdfScreen(
    modifier: Modifier = Modifier,
    title: String,
    url: String,
    showDownload: Boolean = true,
    showShare: Boolean = false,
    showClose: Boolean = true,
    onClose: () -> Unit,
) {
    val viewModel: PdfViewModel = viewModel()

    // An empty url loads nothing and leaves the current state as it is.
    LaunchedEffect(url) {
        if (url.isNotEmpty()) {
            viewModel.loadPdf(title, url, showShare, showDownload, showDownload) {}
        }
    }

    val viewerState by viewModel.pdfState.collectAsState()
    val loadedDocument by viewModel.pdfDocument.collectAsState()

    PdfViewerSheet(
        modifier = modifier,
        pdfViewerState = viewerState,
        pdfProvider = { loadedDocument },
        reload = { viewModel.loadPdf(title, url, showShare, showDownload, showDownload) {} },
        onExit = {
            viewModel.clear()
            onClose()
        },
        showClose = showClose,
    )
}
