package app.review

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.docs.DocUploadScreenState
import app.documents.ScanDocument

/**
 * The document review content under the names the assignment scan screen gives its actions: a
 * tapped document is reported by its guid, and onReload sends the drafts.
 */
@Composable
fun ReviewContent(
    modifier: Modifier = Modifier,
    docUpload: DocUploadScreenState,
    onSaveDraft: () -> Unit,
    onCancel: () -> Unit,
    onOpenScanner: () -> Unit,
    onRetake: () -> Unit,
    onResend: () -> Unit,
    onRename: (ScanDocument, String) -> Unit,
    onOpenReview: (ScanDocument) -> Unit,
    onDelete: (ScanDocument) -> Unit,
    onDocSelected: (String) -> Unit,
    onCleanup: () -> Unit,
    onReload: (() -> Unit) -> Unit,
) = app.documents.ui.ReviewContent(
    modifier = modifier,
    screenState = docUpload,
    refresh = onSaveDraft,
    onBack = onCancel,
    takePicture = onOpenScanner,
    selectFile = onRetake,
    choosePhoto = onResend,
    updateName = onRename,
    editDraft = onOpenReview,
    deleteDraft = onDelete,
    docClick = onDocSelected,
    clearError = onCleanup,
    onSubmit = onReload
)
