package com.ralmetia.loans.client.fragments

import androidx.lifecycle.LiveData
import app.loan.Assignment2
import app.loan.FlowRequest
import app.loan.LoanKey
import app.loan.LoanRequestViewModel

/*
 * The request list screens name the members of the activity's LoanRequestViewModel in their own
 * words; these are those names.
 */

/** Loads the requests again; [refresh] true skips the cache. */
internal fun LoanRequestViewModel.reload(refresh: Boolean = loading) = loadRequests(refresh)

/** Shows the requests of the loan or loan app [key]. */
internal fun LoanRequestViewModel.selectLoan(key: LoanKey) {
    selectedLoanRequest = key
}

/** The loan or loan app whose requests are shown; null for the current user's. */
internal val LoanRequestViewModel.loanRequestSelected: LoanKey?
    get() = selectedLoanRequest

/** The rows of the list: form, assignment and document requests and the footer. */
@Suppress("UNCHECKED_CAST")
internal val LoanRequestViewModel.loanRequests: LiveData<List<FlowRequest>>
    get() = assignmentList as LiveData<List<FlowRequest>>

/** "n of m completed", or the loading text until the first load ends. */
internal val LoanRequestViewModel.headerSubtitle: LiveData<String>
    get() = statusMessage

internal fun LoanRequestViewModel.selectAssignment(assignment: Assignment2) {
    selectedAssignment = assignment
}

/**
 * Whether the list is the signed-in user's own. The view model loads the selected loan's requests,
 * or the user's own when no loan is selected, so a loan key given with the flag stays selected.
 */
@Suppress("UNUSED_PARAMETER")
internal fun LoanRequestViewModel.setForCurrentUser(forCurrentUser: Boolean) = Unit

/** True makes the next default load skip the cache. */
internal fun LoanRequestViewModel.setForceLoanReload(force: Boolean) {
    loading = force
}

/** The folder a new document goes into. */
internal fun LoanRequestViewModel.setSelectedFolderId(folderId: String?) {
    selectedDocGuid = folderId
}

internal fun LoanRequestViewModel.setSelectedFolderName(folderName: String?) {
    selectedDocName = folderName
}
