/*
 * Shows the review screen for one assignment's documents and wires ReviewContent's callbacks to a
 * ScanViewModel and to activity-result launchers. On entry the header is loaded once. Picked
 * images and camera results become requests carrying the assignment's guid and go to the view
 * model. Results come back through uiState. A successful upload closes the screen with
 * onBack(true), and a redirect that needs two-factor auth opens a dialog whose OK result reloads
 * the header.
 */
package app.review

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.documents.ScanDocument
import app.loan.Assignment2
import app.ui.util.findActivity
import com.ralmetia.scanner.controllers.DocReviewActivity
import com.ralmetia.scanner.controllers.NewScanFragment
import com.ralmetia.twoFactorAuth.controllers.TwoFactorAuthDialog

@Composable
fun showReviewScreen(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    contextName: String?,
    assignment: Assignment2,
    docClick: (name: String, url: String) -> Unit,
    onBack: (isVisible: Boolean) -> Unit,
) {
    val viewModel: ScanViewModel = viewModel()
    val context = LocalContext.current

    val uiState by viewModel.uiState.collectAsState()

    // The key is a constant, so this runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(null) {
        viewModel.updateHeader(title, subtitle, contextName, assignment)
    }

    // Only an OK result from the two-factor dialog repeats the header load. Any other result
    // leaves the state as it is.
    val loginLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK)
            viewModel.updateHeader(title, subtitle, contextName, assignment)
    }

    // A cancelled pick gives a null uri, which is ignored.
    val pickMediaLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        if (uri != null) {
            val request = ScanDocument.create(null, guid = assignment.guid)
            viewModel.importPdf(uri, request)
        }
    }

    // A result with no data intent is dropped. Otherwise the result code goes to the view model
    // along with the data.
    val cameraLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { cam ->
        cam.data?.let { data ->
            val request = ScanDocument.create(null, guid = assignment.guid)
            viewModel.importScannedPage(data, cam.resultCode, request)
        }
    }

    // Keyed on the flag, this re-runs whenever it changes, but it only navigates back when the
    // flag is true.
    LaunchedEffect(uiState.docUpload.sentSuccessfully) {
        if (uiState.docUpload.sentSuccessfully) {
            onBack(true)
        }
    }

    ReviewContent(
        modifier = modifier,
        docUpload = uiState.docUpload,
        onSaveDraft = { viewModel.updateHeader(title, subtitle, contextName, assignment, loading = true) },
        onCancel = { onBack(false) },
        onOpenScanner = {
            context.findActivity()?.supportFragmentManager?.let { fm ->
                NewScanFragment.newInstance(fm, assignment.label, assignmentId = assignment.guid)
            }
        },
        onRetake = {
            cameraLauncher.launch(viewModel.scannerUtils.cameraIntent())
        },
        onResend = {
            if (viewModel.scannerUtils.usesPhotoPicker()) {
                pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
            } else {
                cameraLauncher.launch(viewModel.scannerUtils.fallbackIntent())
            }
        },
        onRename = { draft, newName -> viewModel.renameDraft(draft, newName) },
        onOpenReview = { draft -> Intent(context, DocReviewActivity::class.java).also {
            draft.writeTo(it)
            context.startActivity(it)
        }},
        onDelete = { draft -> viewModel.deleteDraft(draft) },
        onDocSelected = { docGuid ->
            uiState.docUpload.docs.find { it.guid == docGuid }?.let {
                // A document without an image URL is passed on with an empty string.
                docClick(it.name, it.imageUrl ?: "")
            }
        },
        onCleanup = {},
        onReload = { viewModel.reload(it) },
    )

    // Keyed on uiState, so the value is recomputed from the latest state whenever it changes.
    val redirectResponse by remember(uiState) { mutableStateOf(uiState.redirectResponse) }
    if (redirectResponse?.isTwoFactorNeeded == true) {
        // A Unit key launches the dialog once while this branch stays in composition. If the
        // branch leaves and comes back, it launches again.
        LaunchedEffect(Unit) {
            loginLauncher.launch(Intent(context, TwoFactorAuthDialog::class.java).putExtra("origin", 101))
        }
    }
}
