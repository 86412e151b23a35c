package app.graphql

import app.graphql.adapter.RequestCreditAuthMutationDataAdapter
import app.graphql.adapter.RequestCreditAuthMutationVariablesAdapter

/**
 * creditBorrowerType is typed List<*>, so the compiler accepts any element type. The document
 * declares it a non-null list of non-null CreditBorrowerTypeEnum values. description is required,
 * and the two GUIDs are nullable.
 */
data class RequestCreditAuthMutation(
    val loanGuid: h7.f0_2<String>,
    val loanAppGuid: h7.f0_2<String>,
    val creditBorrowerType: List<*>,
    val description: String,
) : h7.a0_2<RequestCreditAuthMutation.Data> {
    override fun id(): String = "8c84452520c2631c0241b8168e050aaee9aa0ea65d5975917780ea61ae2a444d"

    // Returns the operation document.
    override fun c(): String = document

    override fun name(): String = "requestCreditAuth"

    // Writes the operation variables.
    override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2) {
        RequestCreditAuthMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    // Returns the adapter that reads the response data.
    override fun b(): h7.b_2<Data> = h7.d_2.d(
        RequestCreditAuthMutationDataAdapter,
        false,
    )

    companion object {
        // The creditBorrowerType variable is passed as the borrowerTypes argument.
        @JvmField
        val document: String =
            "mutation requestCreditAuth(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}creditBorrowerType: [CreditBorrowerTypeEnum!]!, ${'$'}description: String!) { requestCreditAuthorization(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerTypes: ${'$'}creditBorrowerType, description: ${'$'}description) { success } }"
    }

    /**
     * success is non-null, but the whole requestCreditAuthorization object may be null.
     */
    data class Data(
        val requestCreditAuthorization: RequestCreditAuthorization?,
    ) : h7.d0_2.a_2

    data class RequestCreditAuthorization(
        val success: Boolean,
    )
}
