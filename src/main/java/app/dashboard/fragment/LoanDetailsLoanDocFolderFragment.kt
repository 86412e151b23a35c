package app.dashboard.fragment

/**
 * A loan task as the LoanDetailsLoanDocFolderFragment selection returns it: a document folder.
 */
data class LoanDetailsLoanDocFolderFragment(
    val __typename: String,
    val onLoanDocFolder: OnLoanDocFolder?
) {
    /**
     * The LoanDocFolder fields.
     */
    data class OnLoanDocFolder(
        val folderGuid: String?,
        val folderName: String?,
        val folderStatus: String?,
        val statusMessage: String?,
        val owningLoanGuid: String?,
        val owningUserLoanAppGuid: String?,
        val owningAppUserGuid: String?
    )
}
