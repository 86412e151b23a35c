/*
 * Turns Apollo responses of four loan detail queries into flat lists of Account entries. Each
 * public mapper follows the same path to a LoanDetailsFragment and hands it to toAccounts.
 * toAccounts walks the top-level rows and appends, for each row, the entries from rowAccounts
 * followed by those from the row's group. rowAccounts checks each fragment kind in a fixed order
 * and can add several entries for one row, while toTask takes at most one task from the first
 * fragment present. Entries without a server id get an id built from a kind prefix and the row
 * position.
 */
package app.mapper2

import app.dashboard.fragment.LoanDetailsBorrowerTasksFragment
import app.dashboard.fragment.LoanDetailsButtonFragment
import app.dashboard.fragment.LoanDetailsFragment
import app.dashboard.fragment.LoanDetailsGrantOrRevokeAccessFragment
import app.dashboard.fragment.LoanDetailsGroupFragment
import app.dashboard.fragment.LoanDetailsHeaderFragment
import app.dashboard.fragment.LoanDetailsKeyValuesFragment
import app.dashboard.fragment.LoanDetailsLoanApplicationStatusFragment
import app.dashboard.fragment.LoanDetailsLoanProgressFragment
import app.dashboard.fragment.LoanDetailsLoanTask
import app.dashboard.fragment.LoanDetailsLoanTaskFragment
import app.dashboard.fragment.LoanDetailsRequestInfoFragment
import app.graphql.LoanDetailsLoanDocFolderQuery
import app.graphql.LoanDetailsLoanDocumentsQuery
import app.graphql.LoanDetailsLoanProgressQuery
import app.graphql.LoanDetailsQuery
import app.loan.Account
import app.loan.Assignment
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import app.loan.NewLoanDetail
import app.loan.NewLoanDetail.AssignmentAction
import app.dashboard.fragment.LoanDto
import borrower.home.toLoanSummary
import com.apollographql.apollo3.api.ApolloResponse

// The my-loan list (LoanAppsViewModel) from the loan details queries: each row of the response
// becomes a task or a line of information, groups are flattened in their order, and dividers and
// upload buttons, which carry nothing to list, are left out. A response without data gives an
// empty list. A task carries the action its tap hands to NewLoanDetailHandler.

fun mapToAccountList(response: ApolloResponse<LoanDetailsQuery.LoanDetailsData>): List<Account> =
    response.data?.loanDetails?.loanDetailsFragment.toAccounts()

/**
 * This mapper and the next two differ from mapToAccountList only in the response type. Each
 * returns an empty list when data, loanDetails or the fragment is null.
 */
fun mapToLoanProgress(response: ApolloResponse<LoanDetailsLoanProgressQuery.LoanDetailsData>): List<Account> =
    response.data?.loanDetails?.loanDetailsFragment.toAccounts()

fun mapToLoanDocuments(response: ApolloResponse<LoanDetailsLoanDocumentsQuery.Data>): List<Account> =
    response.data?.loanDetails?.loanDetailsFragment.toAccounts()

fun mapToLoanDocFolder(response: ApolloResponse<LoanDetailsLoanDocFolderQuery.Data>): List<Account> =
    response.data?.loanDetails?.loanDetailsFragment.toAccounts()

/**
 * A null receiver or a null row list yields an empty list. Null rows are dropped before indexing,
 * so positions count only the rows kept: rows [a, null, b] get positions 0 and 1.
 */
private fun LoanDetailsFragment?.toAccounts(): List<Account> {
    val rows = this?.loanDetailsRowsFragment?.loanDetailsRows.orEmpty().filterNotNull()
    val out = mutableListOf<Account>()
    // A row's own entries come before its group's entries, so a row with a header and a group
    // lists the header first.
    rows.forEachIndexed { index, row ->
        out += rowAccounts(
            "$index", row.loanDetailsBorrowerTasksFragment, row.loanDetailsGrantOrRevokeAccessFragment,
            row.loanDetailsHeaderFragment, row.loanDetailsKeyValuesFragment,
            row.loanDetailsLoanApplicationStatusFragment, row.loanDetailsLoanProgressFragment,
            row.loanDetailsLoanTaskFragment, row.loanDetailsRequestInfoFragment, row.loanDetailsButtonFragment,
        )
        // The top-level index becomes the group's position prefix. For example, row 2's group
        // title gets the id group-2, and its inner rows use positions 2-0, 2-1 and so on.
        out += row.loanDetailsGroupFragment.groupAccounts("$index")
    }
    return out
}

private fun LoanDetailsGroupFragment?.groupAccounts(position: String): List<Account> {
    // A group fragment that is not a LoanDetailsGroup adds nothing.
    val group = this?.onLoanDetailsGroup ?: return emptyList()
    val out = mutableListOf<Account>()
    // A null or blank title, such as a string of spaces, adds no entry, but the inner rows are
    // still mapped.
    group.title?.takeIf { it.isNotBlank() }?.let { out += Assignment.Info("group-$position", it) }
    // Null inner rows are dropped before numbering, as at the top level. Groups inside inner rows
    // are not read, so nesting stops at one level.
    group.rows.orEmpty().filterNotNull().forEachIndexed { index, row ->
        out += rowAccounts(
            "$position-$index", row.loanDetailsBorrowerTasksFragment, row.loanDetailsGrantOrRevokeAccessFragment,
            row.loanDetailsHeaderFragment, row.loanDetailsKeyValuesFragment,
            row.loanDetailsLoanApplicationStatusFragment, row.loanDetailsLoanProgressFragment,
            row.loanDetailsLoanTaskFragment, row.loanDetailsRequestInfoFragment, row.loanDetailsButtonFragment,
        )
    }
    return out
}

/** The rows one response row gives; [position] names the rows that carry no id of their own. */
private fun rowAccounts(
    position: String,
    borrowerTasks: LoanDetailsBorrowerTasksFragment?,
    grantOrRevoke: LoanDetailsGrantOrRevokeAccessFragment?,
    header: LoanDetailsHeaderFragment?,
    keyValues: LoanDetailsKeyValuesFragment?,
    appStatus: LoanDetailsLoanApplicationStatusFragment?,
    progress: LoanDetailsLoanProgressFragment?,
    loanTask: LoanDetailsLoanTaskFragment?,
    requestInfo: LoanDetailsRequestInfoFragment?,
    button: LoanDetailsButtonFragment?,
): List<Account> {
    // Entries are added in a fixed order: header, key values, status, milestone, access, request,
    // button, borrower task, loan task. The order of the fragments in the response does not
    // matter.
    val out = mutableListOf<Account>()
    header?.onLoanDetailsHeader?.let {
        out += Assignment.Info("header-$position", it.title.orEmpty())
    }
    // Each non-null pair becomes its own entry. The index counts after nulls are dropped, so pairs
    // at [0] and [2] around a null get the ids value-P-0 and value-P-1.
    keyValues?.onLoanDetailsKeyValues?.keyValues.orEmpty().filterNotNull().forEachIndexed { i, kv ->
        out += Assignment.Info("value-$position-$i", kv.key.orEmpty(), kv.value.orEmpty())
    }
    appStatus?.onLoanDetailsLoanApplicationStatus?.let {
        // Title and description are passed on as received, without empty-string defaults.
        out += Assignment.Info("status-$position", it.title, it.description)
    }
    progress?.onLoanDetailsLoanProgress?.let {
        val milestone = it.milestone
        // The subtitle is the milestone status when present, otherwise the definition's
        // description. With no milestone at all, both title and subtitle are empty strings.
        out += Assignment.Info(
            "milestone-$position",
            milestone?.loanMilestoneDefinition?.name.orEmpty(),
            milestone?.status ?: milestone?.loanMilestoneDefinition?.description.orEmpty(),
        )
    }
    grantOrRevoke?.onLoanDetailsGrantOrRevokeAccess?.let {
        // Access counts as granted only when partnerHasAccess is exactly true, so null gives
        // false. A missing loan guid becomes an empty string.
        out += Assignment.Task(
            "access-$position", it.title.orEmpty(), it.actionText.orEmpty(), Assignment.Task.Kind.ASSIGNMENT, false,
            action = NewLoanDetail.Progress(it.grantOrRevokeLoanGuid.orEmpty(), it.partnerHasAccess == true),
        )
    }
    requestInfo?.onLoanDetailsRequestInfo?.let {
        // The request guid is passed to RequestAccess as received, with no default.
        out += Assignment.Task(
            "request-$position", it.title.orEmpty(), it.buttonText.orEmpty(), Assignment.Task.Kind.ASSIGNMENT, false,
            action = NewLoanDetail.RequestAccess(it.requestInfoLoanGuid),
        )
    }
    button?.onLoanDetailsButton?.let {
        out += Assignment.Info("button-$position", it.title.orEmpty())
    }
    // Only an evidence-of-insurance task is read, so a borrower task of any other kind adds
    // nothing. Its guid is used as the id when present, otherwise borrower-task-P. It counts as
    // completed only when completed is exactly true.
    borrowerTasks?.onLoanDetailsBorrowerTask?.task?.evidenceOfInsuranceTaskFragment?.onEvidenceOfInsuranceTask?.let {
        out += Assignment.Task(
            it.guid ?: "borrower-task-$position", "", "",
            Assignment.Task.Kind.BORROWER_TASK, it.completed == true,
            action = NewLoanDetail.BorrowerTask(it.activationRoute),
        )
    }
    // At most one task is added, taken from the first fragment toTask matches. A null result adds
    // no entry.
    loanTask?.onLoanDetailsLoanTask?.task?.toTask(position)?.let { out += it }
    return out
}

/**
 * Returns true only when LoanDocStatus.fromValue gives COMPLETE. Any other result, including null,
 * counts as not done.
 */
private fun isDone(status: String?): Boolean = LoanDocStatus.fromValue(status) == LoanDocStatus.COMPLETE

/**
 * Checks the fragment kinds in a fixed order and returns on the first one present. A task that
 * carries both a doc and a folder therefore becomes a LOAN_DOC task.
 */
private fun LoanDetailsLoanTask.toTask(position: String): Assignment.Task? {
    // The id prefers the doc guid, then the doc id, then doc-P. The LoanDoc uses empty-string
    // defaults and falls back to UNDEFINED when fromValue gives null.
    loanDetailsLoanDocFragment?.onLoanDoc?.let {
        return Assignment.Task(
            it.loanDocGuid ?: it.loanDocId ?: "doc-$position", it.loanDocName.orEmpty(),
            it.status.orEmpty(), Assignment.Task.Kind.LOAN_DOC, isDone(it.status),
            action = AssignmentAction(AssignmentAction.Type.LOAN_DOC, loanDoc = LoanDoc(
                id = it.loanDocId.orEmpty(), name = it.loanDocName.orEmpty(), imageUrl = it.imageUrl,
                title = it.loanDocName.orEmpty(), guid = it.loanDocGuid.orEmpty(),
                status = LoanDocStatus.fromValue(it.status) ?: LoanDocStatus.UNDEFINED, notes = it.notes.orEmpty(), canView = it.canView == true,
            )),
        )
    }
    // The subtitle prefers statusMessage over the raw folder status. Done is judged from
    // folderStatus alone, so a folder that has a message still shows as done when its status is
    // complete.
    loanDetailsLoanDocFolderFragment?.onLoanDocFolder?.let {
        return Assignment.Task(
            it.folderGuid ?: "folder-$position", it.folderName.orEmpty(),
            it.statusMessage ?: it.folderStatus.orEmpty(), Assignment.Task.Kind.LOAN_DOC_FOLDER,
            isDone(it.folderStatus),
            action = AssignmentAction(
                AssignmentAction.Type.LOAN_DOC_FOLDER, loanId = it.owningLoanGuid,
                loanAppId = it.owningUserLoanAppGuid, folderGuid = it.folderGuid,
            ),
        )
    }
    // The assignment summary is built from the whole disclosures fragment through LoanDto.Summary
    // and toLoanSummary, together with the fragment's __typename.
    loanDetailsDisclosuresFragment?.onDisclosureAssignment?.let {
        return Assignment.Task(
            it.disclosuresGuid ?: "disclosures-$position", it.disclosuresName.orEmpty(),
            it.disclosuresSublabel.orEmpty(), Assignment.Task.Kind.DISCLOSURE, it.disclosuresCompleted == true,
            action = AssignmentAction(
                AssignmentAction.Type.DISCLOSURE_ASSIGNMENT, loanId = it.disclosuresPackage?.disclosurePackageLoanGuid,
                assignment = loanDetailsDisclosuresFragment.let { f -> LoanDto.Summary(f.__typename, f).toLoanSummary() },
            ),
        )
    }
    // The form guid serves both as the id and as requestGuid. isSubmitted and done both require
    // formRequestIsCompleted to be exactly true.
    loanDetailsCustomFormRequestFragment?.onCustomFormRequest?.let {
        return Assignment.Task(
            it.formRequestGuid ?: "form-$position", it.formRequestName.orEmpty(), "",
            Assignment.Task.Kind.CUSTOM_FORM, it.formRequestIsCompleted == true,
            action = AssignmentAction(
                AssignmentAction.Type.CUSTOM_FORM_REQUEST, requestGuid = it.formRequestGuid,
                isSubmitted = it.formRequestIsCompleted == true, title = it.formRequestName,
            ),
        )
    }
    // This task is never marked done. The guid serves as both id and loanAppId, with loan-app-P as
    // the fallback id.
    loanDetailsContinueLoanAppFragment?.onLoanDetailsContinueLoanApp?.let {
        return Assignment.Task(
            it.guid ?: "loan-app-$position", it.title.orEmpty(), it.description.orEmpty(),
            Assignment.Task.Kind.CONTINUE_LOAN_APP, false,
            action = AssignmentAction(AssignmentAction.Type.CONTINUE_LOAN_APP, loanAppId = it.guid),
        )
    }
    // Always gets the positional id add-task-P. borrowerId is passed on as requirementId.
    loanDetailsAddLoanTaskFragment?.onLoanDetailsAddLoanTask?.let {
        return Assignment.Task(
            "add-task-$position", it.title.orEmpty(), "", Assignment.Task.Kind.ADD_TASK, false,
            action = AssignmentAction(
                AssignmentAction.Type.ADD_TASK, loanId = it.loanGuid, loanAppId = it.loanAppGuid,
                requirementId = it.borrowerId,
            ),
        )
    }
    // Reached only when none of the six fragment kinds above is present.
    return null
}
