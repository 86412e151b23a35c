/*
 * Converts one AUS order result from OrderAusMutation between JSON and typed objects: an optional
 * finding record and an optional list of untyped errors. OrderAusFindingRecord reads the record in
 * two passes. The first pass reads __typename, and after a rewind AusFindingAdapter reads the
 * whole object. The errors are left as whatever values NullableAnyAdapter produces.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusFinding
import app.dashboard.fragment.AusFindingAdapter
import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one OrderAusOrder object of OrderAusMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object OrderAusItemAdapter : Adapter<OrderAusMutation.OrderAusOrder> {
  private val RESPONSE_NAMES: List<String> = listOf("findingRecord", "errors")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAusOrder {
    var _findingRecord: OrderAusMutation.OrderAusFindingRecord? = null
    // Each element of the errors list may be any JSON value, including null, and it is not mapped
    // to a typed class.
    var _errors: List<Any?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the record so that OrderAusFindingRecord can rewind it, and nullable()
        // turns a JSON null into a null findingRecord.
        0 -> _findingRecord = OrderAusFindingRecord.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Because elements go through NullableAnyAdapter, a list such as [null, "x"] is accepted,
        // and the list itself may also be null.
        1 -> _errors = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Neither field is forced, so {} gives an order with both fields null and nothing throws.
    return OrderAusMutation.OrderAusOrder(
      findingRecord = _findingRecord,
      errors = _errors
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation.OrderAusOrder) {
    writer.name("findingRecord")
    OrderAusFindingRecord.obj(true).nullable().toJson(writer, customScalarAdapters, value.findingRecord)
    writer.name("errors")
    NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }

  object OrderAusFindingRecord : Adapter<OrderAusMutation.OrderAusFindingRecord> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAusFindingRecord {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Stops before the rewind when __typename is missing, so AusFindingAdapter never reads such
      // an object.
      check(___typename != null) {
        "__typename was not found"
      }

      // Depends on the obj(true) buffering in the parent adapter, and AusFindingAdapter then reads
      // the record from its first key.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return OrderAusMutation.OrderAusFindingRecord(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation.OrderAusFindingRecord) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // AusFinding's fields are written into the same open object after __typename.
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }
}
