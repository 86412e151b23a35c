/*
 * Converts one allowed custom form request between JSON and FormResponse, mapping the snake_case
 * keys form_type and button_label to formType and buttonLabel; the form type goes through
 * CustomFormTypeAdapter from app.adapters.
 */
package app.dashboard.fragment

import app.adapters.CustomFormTypeAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.CustomFormType

/**
 * Reads and writes the AllowableCustomFormRequestsFragment fields. form_type and button_label are required.
 */
object FormResponseAdapter : Adapter<FormResponse> {
  private val RESPONSE_NAMES: List<String> = listOf("form_type", "button_label")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FormResponse {
    var _formType: CustomFormType? = null
    var _buttonLabel: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _formType = CustomFormTypeAdapter.fromJson(reader, customScalarAdapters)
        1 -> _buttonLabel = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both values start null and only selectName matches set them, so a response missing either
    // key throws NullPointerException here rather than building a partial FormResponse.
    return FormResponse(
      formType = _formType!!,
      buttonLabel = _buttonLabel!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FormResponse) {
    // These key names must match RESPONSE_NAMES exactly so that written output reads back through
    // fromJson.
    writer.name("form_type")
    CustomFormTypeAdapter.toJson(writer, customScalarAdapters, value.formType)
    writer.name("button_label")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonLabel)
  }
}
