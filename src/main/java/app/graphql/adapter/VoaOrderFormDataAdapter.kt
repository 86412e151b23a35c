/*
 * Reads and writes the data of OrderVoaFormQuery, whose single nullable voa_order_form field is
 * passed to VoaOrderFormAdapter, wrapped to handle the nested object and null.
 */
package app.graphql.adapter

import app.graphql.OrderVoaFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaOrderFormDataAdapter : Adapter<OrderVoaFormQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaFormQuery.Data {
    var _voaOrderForm: OrderVoaFormQuery.Voa_order_form? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() returns null for a JSON null before VoaOrderFormAdapter is called, and obj()
        // reads the nested object's braces around that adapter's fields.
        0 -> _voaOrderForm = VoaOrderFormAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The field is nullable. If the key is missing or null, voa_order_form stays null rather than
    // throwing.
    return OrderVoaFormQuery.Data(
      voa_order_form = _voaOrderForm
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaFormQuery.Data) {
    writer.name("voa_order_form")
    // A null form is written as "voa_order_form":null, so the key is always present in the output.
    VoaOrderFormAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voa_order_form)
  }

  /**
   * fromJson recognizes only this one key, and any other key in the data object is skipped.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "voa_order_form"
  )
}
