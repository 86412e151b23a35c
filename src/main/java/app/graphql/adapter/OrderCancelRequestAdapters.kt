/*
 * Holds three adapters for the cancel-order operation: Data and Result read and write the
 * response, and Variables writes the single order_guid variable. Data reads the voa_cancel_order
 * key and passes its object to Result through obj().nullable(). That wrapper handles the braces
 * and a JSON null, so Result only ever sees the fields inside. Every response field is nullable,
 * so a missing key leaves null rather than throwing.
 */
package app.graphql.adapter

import app.graphql.OrderCancelRequest
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The response adapters and the variables adapter of OrderCancelRequest.
 */
object OrderCancelRequestAdapters {
  object Data : Adapter<OrderCancelRequest.Data> {
    /**
     * selectName returns a position in this list, so branch 0 in fromJson stands for
     * voa_cancel_order; reordering the list means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("voa_cancel_order")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelRequest.Data {
      var _result: OrderCancelRequest.Voa_cancel_order? = null
      // Loops until selectName gives an index the when does not handle, which breaks out; if the
      // key never appears, _result stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _result = Result.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderCancelRequest.Data(voa_cancel_order = _result)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelRequest.Data) {
      writer.name("voa_cancel_order")
      // A null voa_cancel_order is written as JSON null, not left out.
      Result.obj().nullable().toJson(writer, customScalarAdapters, value.voa_cancel_order)
    }
  }

  object Result : Adapter<OrderCancelRequest.Voa_cancel_order> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelRequest.Voa_cancel_order {
      var _success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null and a missing success key both end as success = null.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return OrderCancelRequest.Voa_cancel_order(success = _success)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelRequest.Voa_cancel_order) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }

  /** Writes the variables; the operation is input only here, so reading one throws. */
  object Variables : Adapter<OrderCancelRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderCancelRequest {
      throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderCancelRequest) {
    // order_guid is always written, and StringAdapter takes a non-null String, so there is no null
    // case; the caller must already be inside an object.
    writer.name("order_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.order_guid)
    }
  }
}
