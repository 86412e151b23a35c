package app.dashboard.fragment

/**
 * The context of the loan details as the LoanDetailsContextFragment selection returns it.
 */
data class LoanDetailsContextFragment(
    val loanDetailsContext: LoanDetailsContext?
) {
    /**
     * Whose loan details these are and whether documents may be uploaded.
     */
    data class LoanDetailsContext(
        val appUserGuid: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val loanDocFolderGuid: String?,
        val canUploadDocs: Boolean?
    )
}
