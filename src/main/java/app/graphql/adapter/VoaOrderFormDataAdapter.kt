package app.graphql.adapter

import app.graphql.LoanDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object VoaOrderFormDataAdapter : Adapter<LoanDetailsQuery.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsQuery.Data {
    var _voaOrderForm: LoanDetailsQuery.VoaOrderForm? = null

    while (true) {
      // Index 0 is voa_order_form, so the RESPONSE_NAMES order must stay in step with the when
      // branches.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _voaOrderForm = VoaOrderFormAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The field is nullable. If the key is missing or null, voaOrderForm stays null rather than
    // throwing.
    return LoanDetailsQuery.Data(
      voaOrderForm = _voaOrderForm
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsQuery.Data) {
    // The key is the snake_case response name, matching RESPONSE_NAMES. A null value is written as
    // an explicit null.
    writer.name("voa_order_form")
    VoaOrderFormAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.voaOrderForm)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "voa_order_form"
  )
}
