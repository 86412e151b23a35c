/*
 * Builds a GraphQL query for the guid of the newest verification order, found under either a loan
 * or a user loan application that share one ownerGuid. The isLoan and isLoanApp flags feed
 * @include directives, so only the flagged roots are requested. Variables are written to JSON by a
 * separate variables adapter. The response is parsed into Data through the QueryRootType object
 * adapter.
 */
package app.graphql

import app.graphql.adapter.FetchVerificationOrderGuidQueryVariablesAdapter
import app.graphql.adapter.QueryRootType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class FetchVerificationOrderGuidQuery(
        val isLoan: Boolean,
        val isLoanApp: Boolean,
        val ownerGuid: String
) : Query<FetchVerificationOrderGuidQuery.Data> {
    /**
     * Response parsing is delegated to the QueryRootType adapter, wrapped by obj() for an
     * object-typed root.
     */
    override fun adapter(): Adapter<FetchVerificationOrderGuidQuery.Data> = QueryRootType.obj()

    override fun id(): String = "63ac42d1339f35ce503cc6e1b09b3bbc36bbcb0cb95fc211fe0cd75f2c3301dc"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        FetchVerificationOrderGuidQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    companion object {
        /**
         * Both roots repeat the same verification_orders selection with limit 1 and created_at
         * DESC, so each list holds at most the newest order. If both flags are true, both roots
         * are fetched with the same guid.
         */
        val OPERATION_DOCUMENT: String
            get() = "query fetchVerificationOrderGuid(${'$'}isLoan: Boolean!, ${'$'}isLoanApp: Boolean!, ${'$'}ownerGuid: ID!) { loan(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoan) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } user_loan_app(guid: ${'$'}ownerGuid) @include(if: ${'$'}isLoanApp) { verification_orders(limit: 1, order: \"created_at DESC\") { guid } } }"
    }

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "fetchVerificationOrderGuid"

    data class Data(
      val loan: Loan?,
      val user_loan_app: User_loan_app?
    ) : Query.Data {
      
    }
    
    data class Loan(
      val verification_orders: List<Verification_order?>?
    ) {
      
    }
    
    /**
     * Its list holds Verification_order1, a separate class with the same single guid field as
     * Verification_order.
     */
    data class User_loan_app(
      val verification_orders: List<Verification_order1?>?
    ) {
      
    }
    
    data class Verification_order1(
      val guid: String
    ) {
      
    }
    
    data class Verification_order(
      val guid: String
    ) {
      
    }
    
}
