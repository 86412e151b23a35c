/*
 * Describes the rate-lock mutation for a loan. The constructor properties are the operation
 * variables: Apollo writes them to JSON through the variables adapter while sending DOCUMENT, then
 * parses the reply through ObLockRateAdapter into Data. The reply reports success and lock
 * details, or an error object whose message, label and type come from the obError fragment.
 * Because this is a data class, two instances with the same variables are equal.
 */
package app.graphql

import app.dashboard.fragment.ObActionableErrorFragment
import app.graphql.adapter.ObLockRateAdapter
import app.graphql.adapter.ObLockRateMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.ObLockedStatusEnum
import java.util.Date

data class ObLockRateMutation(
    val search_id: String,
    val product_id: String,
    val loan_guid: String,
    val rate: Double,
    val price: Double,
    val lock_period: Int,
    val pull_loan: Optional<Boolean>,
) : Mutation<ObLockRateMutation.Data> {
    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = ObLockRateAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Passes this instance so that the adapter can read each constructor property. pull_loan
        // is an Optional, so the adapter can tell an absent value from one that was given.
        ObLockRateMutationVariablesAdapter.serializeVariables(
            writer,
            customScalarAdapters,
            this,
        )
    }

    override fun id(): String =
        "7d76d480c8084a1b1e20669e0ecc71099a54960049cebede31d1df17399afaf2"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "obLockRate"

    data class Data(
        val ob_lock_rate: Ob_lock_rate?,
    ) : Mutation.Data

    /**
     * Only success is required in the reply. lock_period, lock_status, lock_expiration_date and
     * error may each be null, so callers check them before using a lock result.
     */
    data class Ob_lock_rate(
        val success: Boolean,
        val lock_period: Int?,
        val lock_status: ObLockedStatusEnum?,
        val lock_expiration_date: Date?,
        val error: Error?,
    )

    data class Error(
        val __typename: String,
        // @fragment
        val obError: ObActionableErrorFragment,
    )

    companion object {
        /**
         * Every variable except pull_loan goes into the single priceLockParams input object, while
         * pull_loan is sent as the separate pullLoan argument and may be omitted because it is a
         * nullable Boolean.
         */
        val DOCUMENT: String
            get() = "mutation obLockRate(\$search_id: ID!, \$product_id: ID!, \$loan_guid: ID!, \$rate: Float!, \$price: Float!, \$lock_period: Int!, \$pull_loan: Boolean) { ob_lock_rate(priceLockParams: { searchId: \$search_id productId: \$product_id loanGuid: \$loan_guid rate: \$rate price: \$price lockPeriod: \$lock_period } , pullLoan: \$pull_loan) { success lock_period lock_status lock_expiration_date error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
    }
}
