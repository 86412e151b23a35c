/*
 * Describes a GraphQL query that fetches held transactions and a held balance summary for a date
 * range, as an Apollo Query. An instance holds the three variables. serializeVariables passes the
 * whole instance to the variables adapter. adapter() wraps the response adapter with obj(), so one
 * response becomes the nested Data, LbaWareHeld, HeldCurrentTransaction and HeldBalanceSummary
 * values. The id, document and name overrides return the companion constants.
 */
package app.graphql

import app.graphql.adapter.CompensafeHeldQueryResponseAdapter
import app.graphql.adapter.CompensafeHeldQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * startDate and endDate match the non-null String! variables. payCalendarId is Optional, so it can
 * be left out of the variables as Optional.Absent instead of being sent as null.
 */
data class CompensafeHeldQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: Optional<Int?>
) : Query<CompensafeHeldQuery.Data> {
    override fun id(): String = OPERATION_ID

    // GraphQL document of the query
    override fun document(): String = OPERATION_DOCUMENT

    /**
     * The root field is "data" on type Query and has no selections listed here, because the
     * response adapter does the parsing.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    // Writes the query variables
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CompensafeHeldQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun adapter(): Adapter<Data> = CompensafeHeldQueryResponseAdapter.obj()

    /**
     * Every level is nullable, so the server may omit any part of the result.
     */
    data class Data(
        val lbaWareHeld: LbaWareHeld?
    ) : Query.Data

    data class LbaWareHeld(
        val heldCurrentTransactions: List<HeldCurrentTransaction>?,
        val heldBalanceSummary: HeldBalanceSummary?
    )

    data class HeldCurrentTransaction(
        val adjType: String?,
        val tranAmt: Double?
    )

    data class HeldBalanceSummary(
        val totalBalance: Double?,
        val previousBalance: Double?
    )

    companion object {
        const val OPERATION_ID: String =
                "1f00efa9c31fef426011119094055a08e2db0b4cb72e77589c61bc0b3e3b90a9"

        /**
         * ${'$'} gives a literal dollar sign in a Kotlin string, so the text reads $startDate.
         * Note that endDate feeds the server argument named stopDate.
         */
        val OPERATION_DOCUMENT: String =
                "query CompensafeHeld(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareHeld(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { heldCurrentTransactions { adjType tranAmt } heldBalanceSummary { totalBalance previousBalance } } }"

        const val OPERATION_NAME: String = "CompensafeHeld"
    }
}
