package app.graphql

import adapter.UpgradeVoaMutationResponseAdapter
import adapter.UpgradeVoaMutationVariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.o_2
import l7.g_2

data class UpgradeVoaMutation(
    val order_guid: String
) : a0_2<UpgradeVoaMutation.Data> {
    /**
     * The response is read through UpgradeVoaMutationResponseAdapter, so Data must keep the shape
     * that adapter expects.
     */
    override fun b(): b_2<Data> = d_2.d(UpgradeVoaMutationResponseAdapter)

    override fun a(writer: g_2, customScalarAdapters: o_2): Unit = UpgradeVoaMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    /**
     * trimMargin strips the blank first and last lines and the "|" margin, so this returns exactly
     * queryText().
     */
    override fun c(): String = """
            |${queryText()}
            """.trimMargin()

    override fun id(): String = "462118962f7988fc62e5f0cf43b551fca7ac7e9e12ff260513416735e9908a23"
    companion object {
        /**
         * ${'$'} emits a literal dollar so Kotlin does not read $order_guid as a string template.
         */
        fun queryText(): String = "mutation upgradeVoa(${'$'}order_guid: ID!) { voa_upgrade_order(order_guid: ${'$'}order_guid) { success } }"
    }
    override fun name(): String = "upgradeVoa"
    data class Data(
        val voa_upgrade_order: Voa_upgrade_order?
    ): d0_2.a_2
    /**
     * success is nullable, so null must be handled apart from false.
     */
    data class Voa_upgrade_order(
        val success: Boolean?
    )
}
