package sharelink

import androidx.compose.runtime.Composable

/** The share-link dialog (app.emptystate.ShareLinkDialog) under the argument names its callers use. */
@Composable
fun ShareLinkDialog(urlToShare: String, onDismissReq: () -> Unit) {
    app.emptystate.ShareLinkDialog(linkUrl = urlToShare, exitActionCallback = onDismissReq)
}
