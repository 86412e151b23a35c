package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanDocFolderFragment selection on LoanDocFolder: the folder's guid, name and
 * status, how many documents the borrower completed and when, and the folder's documents.
 */
data class LoanDocFolderFragment(
    val guid: String,
    val name: String?,
    val status: String?,
    val statusMessage: String?,
    val borrowerCompleteCount: Int?,
    val borrowerMarkedCompletedAt: Date?,
    val loanDocs: List<LoanDoc?>?
)
