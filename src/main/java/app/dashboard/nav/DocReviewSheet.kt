/*
 * Shows the review sheet for one scanned draft, picked by the back stack entry's "timestamp"
 * argument, and wires its actions to the view model and navigation. The draft is found by
 * comparing that argument with each draft document's id as a string; if none matches, a
 * placeholder is shown and the sheet's entry is popped. Sending submits the draft and pops the
 * sheet, deleting runs inside a dashboard update, and editing opens the document review activity
 * with the document written into the intent.
 */
package app.dashboard.nav

import androidx.navigation.NavController
import android.content.Intent
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavBackStackEntry
import app.dashboard.DashboardViewModel
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardItem
import app.documents.ScanDocument
import app.ui.components.SheetPlaceholder
import app.ui.util.findActivity
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.scanner.controllers.DocReviewActivity

class DocReviewSheet(
    private val viewModel: DashboardViewModel,
    private val navActions: NavController,
    private val activity: BorrowerDashboardActivity
) {
    @Composable
    fun showReviewSheet(bottomSheet: ColumnScope, entry: NavBackStackEntry) {
        // If the argument is missing this is null, and it then matches a draft whose document is
        // null; either way scanDocument below is null and the placeholder branch runs.
        val timestamp = entry.arguments?.getString("timestamp")
        val selectedDocument =
            viewModel.draftsState.drafts.firstOrNull { it.document?.id?.toString() == timestamp }
        val scanDocument: ScanDocument? = selectedDocument?.document
        if (scanDocument != null) {
            // Deleting runs as the success step of a dashboard update with the progress indicator
            // shown, so the draft is deleted and the sheet popped only on success, and a second
            // plain update runs from onFinally afterwards.
            DocReviewContent(
                document = scanDocument,
                onTitleChange = { newTitle ->
                    viewModel.editDraftTitle(scanDocument, newTitle)
                },
                onOpenDocReview = {
                    val intent = Intent(activity, DocReviewActivity::class.java)
                    scanDocument.toIntent(intent)
                    activity.findActivity()?.startActivity(intent)
                },
                onSelectMatchingItem = {
                    viewModel.submitDrafts(
                        listOf(
                            viewModel.draftsState.drafts.firstOrNull {
                                // The item is looked up again in the current state, which may have
                                // changed since the sheet was composed. If it is gone, a draft of
                                // the sheet's document is submitted instead.
                                it.document?.id == scanDocument.id
                            } ?: BorrowerDashboardItem.Draft(scanDocument)
                        ),
                        false
                    )
                    navActions.popBackStack()
                },
                onDelete = {
                    viewModel.updateDashboard(
                        showProgressIndicator = true,
                        onSuccess = {
                            viewModel.deleteDraft(scanDocument)
                            navActions.popBackStack()
                        },
                        onFinally = {
                            viewModel.updateDashboard()
                        }
                    )
                }
            )
        } else {
            // The document is no longer in the dashboard; show a placeholder and close the sheet
            SheetPlaceholder {}
            // Keyed on the entry, so the pop runs once for this entry rather than on every
            // recomposition; popping inclusive of its destination removes the sheet itself.
            LaunchedEffect(entry) {
                navActions.popBackStack(entry.destination.id, true)
            }
        }
    }
}

/** The review sheet of a draft: its name field and the review, send and delete actions. */
@Composable
fun DocReviewContent(
    document: ScanDocument,
    onTitleChange: (String) -> Unit,
    onOpenDocReview: () -> Unit,
    onSelectMatchingItem: () -> Unit,
    onDelete: () -> Unit,
) = DocumentNameScreen(
    draft = document,
    updateName = onTitleChange,
    edit = onOpenDocReview,
    send = onSelectMatchingItem,
    delete = onDelete,
)
