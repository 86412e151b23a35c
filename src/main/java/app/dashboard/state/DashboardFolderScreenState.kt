/*
 * Holds the state of a folder screen: its dashboard items, its drafts, loading and error values,
 * and the flags and callbacks for the delete and submit dialogs. Each method returns a new state
 * through copy, but updateDocumentTitle and updateSelection change fields on the item objects
 * themselves, so the old state sees those changes too. withItems fills items and drafts and clears
 * loading, while withError starts from a fresh default state and drops everything else.
 */
package app.dashboard.state

import app.dashboard.state.BorrowerDashboardItem.Document
import app.dashboard.state.BorrowerDashboardItem.Draft
import app.dashboard.state.BorrowerDashboardItem.SelectableItem
import app.documents.ScanDocument

/**
 * The delete and submit dialogs share the one onDismiss field, so setting either dialog replaces
 * the dismiss handler the other one set.
 */
data class DashboardFolderScreenState(
    val loading: Boolean = false,
    val dashboardItems: List<BorrowerDashboardItem> = emptyList(),
    val drafts: List<Draft> = mutableListOf(),
    val errorMessage: String = "",
    val fullScreenDialogShowing: Boolean = false,
    val showDeleteDialog: Boolean = false,
    val onDeleteDraft: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null,
    val itemsClickable: Boolean = true,
    val submitSuccess: Boolean = false,
    val showFilters: Boolean = false,
    val submitEnabled: Boolean = true,
    val showSubmitDialog: Boolean = false,
    val onConfirmSubmit: (() -> Unit)? = null,
) {
    companion object {
        val EMPTY = DashboardFolderScreenState()
        val LOADING = DashboardFolderScreenState(loading = true)

        /**
         * Returns the same shared EMPTY instance on every call.
         */
        fun emptyState(): DashboardFolderScreenState = EMPTY

        fun loadingState(): DashboardFolderScreenState = LOADING
    }

    /** The folder's items as the list draws them. */
    fun items(): List<DashboardItem> = dashboardItems

    /**
     * Renames the first Document item whose document id matches the draft's id, and the first
     * matching draft, in place.
     */
    fun updateDocumentTitle(draft: ScanDocument, title: String): DashboardFolderScreenState {
        val items = dashboardItems
        // Null if no dashboard item holds the draft's id; the drafts are still updated below.
        val item = items.firstOrNull {
            it is Document && it.document?.id == draft.id
        } as? Document

        // Both the item's own title and its document's title are set, so either one reads the new
        // name.
        item?.title = title
        item?.document?.title = title

        drafts.firstOrNull {
            it.document?.id == draft.id
        }?.document?.title = title

        // The lists are the same objects as before, so the previous state and this one compare
        // equal under data-class equals.
        return copy(
            dashboardItems = items,
            drafts = drafts
        )
    }

    /**
     * Sets selected on each selectable item and makes items clickable only when selecting. With
     * selected = true, a SUBMITTED Document with a non-null document still ends up false, while a
     * SUBMITTED Document whose document is null becomes true.
     */
    fun updateSelection(selected: Boolean): DashboardFolderScreenState {
        val items = dashboardItems

        items.forEach {
            // The Document branch comes first, so a Document that is also a SelectableItem follows
            // the submitted rule.
            when (it) {
                is Document -> {
                    if (it.status.state == Document.DocumentStatus.SUBMITTED && it.document != null) {
                        it.selected = false
                    } else {
                        it.selected = selected
                    }

                }
                is SelectableItem -> it.selected = selected
                else -> { // Ignore non-selectable entries
                }
            }
        }

        return copy(
            dashboardItems = items,
            itemsClickable = selected
        )
    }

    /**
     * Removes the first draft and the first Document item with the matching id from copies of both
     * lists. The delete dialog is closed even when nothing matched.
     */
    fun removeDraft(draftDocData: ScanDocument): DashboardFolderScreenState {
        val draftToDelete = drafts.firstOrNull {
            it.document?.id == draftDocData.id
        }

        val newDrafts = drafts.toMutableList().apply {
            draftToDelete?.also { remove(it) }
        }

        val newList = dashboardItems.toMutableList().apply {
            firstOrNull {
                it is Document && it.document?.id == draftDocData.id
            }?.also { remove(it) }
        }

        return copy(
            dashboardItems = newList,
            drafts = newDrafts,
            showDeleteDialog = false
        )
    }

    /**
     * Keeps the drafts in their order and only filters them. The removal works on a copy, so the
     * current state's list is left as it is.
     */
    fun sortDrafts(): DashboardFolderScreenState {
        // Drops drafts that have already been submitted
        val sortedDrafts = drafts.toMutableList().apply {
            removeAll { it.status.state == Document.DocumentStatus.SUBMITTED }
        }
        return copy(drafts = sortedDrafts)
    }

    /**
     * Error message, dialogs and other flags are kept as they are.
     */
    fun withItems(
        data: List<BorrowerDashboardItem>,
        drafts: List<Draft>
    ): DashboardFolderScreenState {
        return copy(
            loading = false,
            dashboardItems = data,
            drafts = drafts
        )
    }

    fun withSubmitSuccess(submitSuccess: Boolean): DashboardFolderScreenState {
        return copy(submitSuccess = submitSuccess)
    }

    fun withDeleteDialog(show: Boolean, onDeleteDraft: (() -> Unit)?, onDismiss: (() -> Unit)?): DashboardFolderScreenState {
        return copy(showDeleteDialog = show, onDeleteDraft = onDeleteDraft, onDismiss = onDismiss)
    }

    /**
     * Builds a new default state rather than a copy, so items, drafts, dialog callbacks and flags
     * are all reset.
     */
    fun withError(errorMessage: String = ""): DashboardFolderScreenState {
        return DashboardFolderScreenState(
            loading = false,
            errorMessage = errorMessage,
        )
    }

    /**
     * Same result as removeDraft.
     */
    fun eraseFilteredListEntry(draft: ScanDocument): DashboardFolderScreenState = removeDraft(draft)

    /**
     * Same result as updateDocumentTitle.
     */
    fun renameDraft(draft: ScanDocument, title: String): DashboardFolderScreenState = updateDocumentTitle(draft, title)

    /**
     * Overwrites the onDismiss that withDeleteDialog may have set.
     */
    fun withSubmitDialog(show: Boolean, onConfirm: (() -> Unit)?, onDismiss: (() -> Unit)?): DashboardFolderScreenState =
        copy(showSubmitDialog = show, onConfirmSubmit = onConfirm, onDismiss = onDismiss)

    fun withSubmitEnabled(enabled: Boolean): DashboardFolderScreenState = copy(submitEnabled = enabled)

    /** The result of a submitted batch: the drafts are gone and submitting is possible again. */
    fun withSubmissionResult(success: Boolean): DashboardFolderScreenState =
        withSubmitSuccess(success).copy(drafts = emptyList(), submitEnabled = true)

    /**
     * Same result as sortDrafts.
     */
    fun withoutSubmittedDrafts(): DashboardFolderScreenState = sortDrafts()
}
