/*
 * Parses and writes the VOA order mutation response in two layers. The top adapter handles the
 * voa_order_with_form key and passes its body to the nested VoaOrderWithForm adapter, which reads
 * the single success flag. obj() around the nested adapter reads or writes the enclosing braces,
 * and nullable() lets the whole object be JSON null. Both fields are nullable, so an empty
 * response object {} yields Data with voaOrderWithForm = null.
 */
package app.graphql.adapter

import app.graphql.OrderVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of OrderVoaMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object OrderVoaMutationAdapter : Adapter<OrderVoaMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_order_with_form")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaMutation.Data {
    var _voaOrderWithForm: OrderVoaMutation.VoaOrderWithForm? = null

    // Branch 0 fills the only variable; any other index ends the loop, and a missing key leaves
    // _voaOrderWithForm null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _voaOrderWithForm = VoaOrderWithForm.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return OrderVoaMutation.Data(
      voaOrderWithForm = _voaOrderWithForm
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation.Data) {
    writer.name("voa_order_with_form")
    // Writes null rather than omitting the key when voaOrderWithForm is null.
    VoaOrderWithForm.obj().nullable().toJson(writer, customScalarAdapters, value.voaOrderWithForm)
  }

  object VoaOrderWithForm : Adapter<OrderVoaMutation.VoaOrderWithForm> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderVoaMutation.VoaOrderWithForm {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts a JSON null, so success stays null both when the server
          // sends null and when it leaves the key out.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OrderVoaMutation.VoaOrderWithForm(
        success = _success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderVoaMutation.VoaOrderWithForm) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
