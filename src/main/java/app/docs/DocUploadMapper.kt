package app.docs

import app.graphql.MobileLoanDocUploadScreenDataQuery
import app.loan.LoanDoc
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Turns the upload screen query's answer into the screen state; a response without data gives
 * an empty, loaded state carrying the error message.
 */
object DocUploadMapper {

    fun toDocUploadState(
        response: ApolloResponse<MobileLoanDocUploadScreenDataQuery.Data>,
        title: String,
        loanGuid: String?,
        loanAppGuid: String?,
    ): DocUploadScreenState {
        val screen = response.data?.mobile_loan_doc_upload_screen
        return DocUploadScreenState(
            name = screen?.name?.ifBlank { null } ?: title,
            description = screen?.description.orEmpty(),
            status = screen?.status.orEmpty(),
            completedAt = screen?.completed_at,
            docs = screen?.loan_docs.orEmpty().map { LoanDoc.rowMapper(it.loanDocFragment) },
            canUpload = screen?.can_upload ?: false,
            canSubmit = screen?.can_upload ?: false,
            error = response.errors?.firstOrNull()?.message,
            loanGuid = loanGuid,
            loanAppGuid = loanAppGuid,
        )
    }
}
