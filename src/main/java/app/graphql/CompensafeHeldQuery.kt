package app.graphql

import app.graphql.adapter.CompensafeHeldQueryResponseAdapter
import app.graphql.adapter.CompensafeHeldQueryVariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * Dates are plain strings passed through unchanged. payCalendarId may be left absent, matching the
 * nullable Int in the document.
 */
data class CompensafeHeldQuery(
    val startDate: String,
    val endDate: String,
    val payCalendarId: f0_2<Int?>
) : i0_2<CompensafeHeldQuery.Data> {
    override fun id(): String = OPERATION_ID

    // GraphQL document of the query
    override fun c(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    // Writes the query variables
    override fun a(writer: g_2, customScalarAdapters: o_2) {
        CompensafeHeldQueryVariablesAdapter.d(writer, customScalarAdapters, this)
    }

    // Adapter that reads the response data
    override fun b(): b_2<Data> = d_2.d(CompensafeHeldQueryResponseAdapter, false)

    /**
     * Every level of the response is nullable, so callers must cope with a missing lbaWareHeld,
     * list or amount.
     */
    data class Data(
        val lbaWareHeld: LbaWareHeld?
    ) : d0_2.a_2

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
         * endDate is bound to the field's stopDate argument, so renaming either side means editing
         * this string as well.
         */
        val OPERATION_DOCUMENT: String =
                "query CompensafeHeld(${'$'}startDate: String!, ${'$'}endDate: String!, ${'$'}payCalendarId: Int) { lbaWareHeld(startDate: ${'$'}startDate, stopDate: ${'$'}endDate, payCalendarId: ${'$'}payCalendarId) { heldCurrentTransactions { adjType tranAmt } heldBalanceSummary { totalBalance previousBalance } } }"

        const val OPERATION_NAME: String = "CompensafeHeld"
    }
}
