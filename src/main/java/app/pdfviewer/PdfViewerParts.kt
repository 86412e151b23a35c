package app.pdfviewer

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppTheme
import com.ralmetia.pdf.PdfDocument

/**
 * The document's pages one under another; onZoomChange hears whether the pages are zoomed in.
 */
@Composable
fun PdfDocumentPages(
    listState: LazyListState,
    pdfDocument: PdfDocument,
    onZoomChange: (Boolean) -> Unit,
) {
    Preview(listState = listState, pdf = pdfDocument, zoomed = onZoomChange)
}

/**
 * Says the document could not be shown and offers to load it again.
 */
@Composable
fun PdfErrorView(modifier: Modifier = Modifier, reload: () -> Unit) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text(
            text = stringResource(R.string.the_file_could_not_be_displayed),
            style = AppTheme.typography.body1,
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center
        )
        TextButton(onClick = reload) {
            Text(text = stringResource(R.string.pdf_action_retry), color = AppTheme.colors.primary)
        }
    }
}

/**
 * A banner under the toolbar with the prompt; a tap runs onClick.
 */
@Composable
fun AddDocBanner(prompt: String, onClick: () -> Unit) {
    Text(
        text = prompt,
        style = AppTheme.typography.body2,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 12.dp)
    )
}

/**
 * The document's actions, one row each: download, print, share and open in another app.
 */
@Composable
fun PdfActionsSheet(
    onDownload: () -> Unit,
    onPrint: () -> Unit,
    onShare: () -> Unit,
    onOpen: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        ActionRow(stringResource(R.string.pdf_action_download), onDownload)
        ActionRow(stringResource(R.string.pdf_action_print), onPrint)
        ActionRow(stringResource(R.string.share), onShare)
        ActionRow(stringResource(R.string.pdf_action_open_with), onOpen)
    }
}

@Composable
private fun ActionRow(text: String, onClick: () -> Unit) {
    Text(
        text = text,
        style = AppTheme.typography.body1,
        color = AppTheme.colors.textPrimary,
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(horizontal = 16.dp, vertical = 14.dp)
    )
}
