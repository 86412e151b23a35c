/*
 * Declares the order-cancel mutation as an Apollo operation. The order guid is its one variable
 * and is written by OrderCancelRequestAdapters.Variables. The response is read by
 * OrderCancelRequestAdapters.Data into Data, whose voa_cancel_order carries the success flag.
 */
package app.graphql

import app.graphql.adapter.OrderCancelRequestAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Cancels the VOA order with the given guid; success is nullable, so null is handled apart from false.
 */
data class OrderCancelRequest(
    val order_guid: String
) : Mutation<OrderCancelRequest.Data> {
    override fun adapter(): Adapter<Data> = OrderCancelRequestAdapters.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        OrderCancelRequestAdapters.Variables.toJson(writer, customScalarAdapters, this)
    }

    /**
     * The $order_guid variable in this text must match the key the variables adapter writes, or
     * the server will not bind it.
     */
    override fun document(): String = queryText()

    /**
     * This is fixed text, not computed from queryText(), so editing the document leaves this id
     * unchanged.
     */
    override fun id(): String = "458666955f250dd376f9e70d6c26f90f1533a09cb8082917f9286ab05f6e2455"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Matches the operation name after "mutation" in queryText().
     */
    override fun name(): String = "cancelVoaOrder"

    companion object {
        fun queryText(): String = "mutation cancelVoaOrder(\$order_guid: ID!) { voa_cancel_order(order_guid: \$order_guid) { success } }"
    }

    data class Data(
        val voa_cancel_order: Voa_cancel_order?
    ) : Mutation.Data

    data class Voa_cancel_order(
        val success: Boolean?
    )
}
