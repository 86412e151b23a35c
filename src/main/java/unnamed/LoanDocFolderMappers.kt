package unnamed

import app.dashboard.fragment.LoanDocFolderFragment
import app.graphql.LoanDocFoldersForAppUserQuery
import app.graphql.LoanDocFoldersForLoanAppQuery
import app.graphql.LoanDocFoldersForLoanQuery
import app.graphql.LoanDocQuery
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanDocStatus
import com.apollographql.apollo3.api.ApolloResponse

/**
 * A document folder as the server's LoanDocFolderFragment gives it, with its documents; documents
 * the server left out are dropped and an unknown status reads UNDEFINED.
 */
internal fun LoanDocFolderFragment.toLoanDocFolder(): LoanDocFolder {
    val status = LoanDocStatus.fromValue(status) ?: LoanDocStatus.UNDEFINED
    return LoanDocFolder(
        id = guid,
        borrower_complete_count = borrowerCompleteCount ?: 0,
        borrower_marked_completed_at = borrowerMarkedCompletedAt,
        guid = guid,
        loanDocs = loanDocs.orEmpty().filterNotNull().map { LoanDoc.rowMapper(it.loanDocFragment) },
        name = name ?: "",
        status = status,
        status_string = this.status ?: "",
        status_message = statusMessage ?: ""
    )
}

/** The document folders of a loan. */
object FolderMapper {
    fun map(response: ApolloResponse<LoanDocFoldersForLoanQuery.Data>): List<LoanDocFolder> =
        response.data?.loan?.loan_doc_folders.orEmpty().map { it.loanDocFolderFragment.toLoanDocFolder() }
}

/** The document folders of a loan application. */
object SectionMapper {
    fun map(response: ApolloResponse<LoanDocFoldersForLoanAppQuery.Data>): List<LoanDocFolder> =
        response.data?.user_loan_app?.loan_doc_folders.orEmpty().filterNotNull()
            .map { it.loanDocFolderFragment.toLoanDocFolder() }
}

/** The document folders of an app user. */
object DocumentMapper {
    fun map(response: ApolloResponse<LoanDocFoldersForAppUserQuery.Data>): List<LoanDocFolder> =
        response.data?.app_user?.loan_doc_folders.orEmpty().map { it.loanDocFolderFragment.toLoanDocFolder() }
}

/** One document; the query's answer must hold it. */
object LoanDocMapper {
    fun map(response: ApolloResponse<LoanDocQuery.Data>): LoanDoc =
        LoanDoc.rowMapper(checkNotNull(response.data?.document) { "No document in the answer" }.loanDocFragment)
}
