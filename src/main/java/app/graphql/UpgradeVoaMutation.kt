/*
 * Describes one GraphQL mutation that asks the server to upgrade an order identified by
 * order_guid; the variables adapter writes that guid, and the response adapter parses the reply
 * into Data and Voa_upgrade_order.
 */
package app.graphql

import app.graphql.adapter.UpgradeVoaMutationResponseAdapter
import app.graphql.adapter.UpgradeVoaMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * order_guid keeps the snake_case name of the GraphQL variable it fills.
 */
data class UpgradeVoaMutation(
    val order_guid: String
) : Mutation<UpgradeVoaMutation.Data> {
    override fun adapter(): Adapter<Data> = UpgradeVoaMutationResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit = UpgradeVoaMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun document(): String = """
            |${queryText()}
            """.trimMargin()

    override fun id(): String = "462118962f7988fc62e5f0cf43b551fca7ac7e9e12ff260513416735e9908a23"
    companion object {
        /**
         * Only success is selected, so the reply carries nothing beyond that flag.
         */
        fun queryText(): String = "mutation upgradeVoa(${'$'}order_guid: ID!) { voa_upgrade_order(order_guid: ${'$'}order_guid) { success } }"
    }
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "upgradeVoa"
    /**
     * Both voa_upgrade_order and its success flag are nullable, so a caller has to handle null at
     * either level as well as false.
     */
    data class Data(
        val voa_upgrade_order: Voa_upgrade_order?
    ): Mutation.Data
    data class Voa_upgrade_order(
        val success: Boolean?
    )
}
