/*
 * Builds the requestCreditAuth mutation for the Apollo client. The instance holds the variables,
 * hands itself to a variables adapter when the request is written, and reads the reply into Data
 * through a data adapter. The document passes the creditBorrowerType variable as the server
 * argument borrowerTypes and selects only the success flag.
 */
package app.graphql

import lending.CreditBorrowerType
import app.graphql.adapter.RequestCreditAuthMutationDataAdapter
import app.graphql.adapter.RequestCreditAuthMutationVariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * creditBorrowerType is a list of CreditBorrowerType, as the document declares a non-null list
 * of non-null CreditBorrowerTypeEnum values. description is required,
 * and the two GUIDs are nullable.
 */
data class RequestCreditAuthMutation(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val creditBorrowerType: List<CreditBorrowerType>,
    val description: String,
) : Mutation<RequestCreditAuthMutation.Data> {
    override fun id(): String = "8c84452520c2631c0241b8168e050aaee9aa0ea65d5975917780ea61ae2a444d"

    // Returns the operation document.
    override fun document(): String = document

    /**
     * The root type is Mutation rather than Query because this operation is a mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "requestCreditAuth"

    // Writes the operation variables.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // loanGuid and loanAppGuid use Optional<String?>, so each can be absent, present with a
        // GUID, or present with an explicit null.
        RequestCreditAuthMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
    }

    // Returns the adapter that reads the response data.
    override fun adapter(): Adapter<Data> = RequestCreditAuthMutationDataAdapter.obj()

    companion object {
        // The variable named creditBorrowerType feeds the borrowerTypes argument, so renaming
        // either side needs a matching change in this string.
        @JvmField
        val document: String =
            "mutation requestCreditAuth(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}creditBorrowerType: [CreditBorrowerTypeEnum!]!, ${'$'}description: String!) { requestCreditAuthorization(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid, borrowerTypes: ${'$'}creditBorrowerType, description: ${'$'}description) { success } }"
    }

    /**
     * requestCreditAuthorization may be null, but success inside it is a non-null Boolean, so any
     * present result states true or false.
     */
    data class Data(
        val requestCreditAuthorization: RequestCreditAuthorization?,
    ) : Mutation.Data

    data class RequestCreditAuthorization(
        val success: Boolean,
    )
}
