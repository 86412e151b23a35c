/*
 * Converts the GetPricingFormQuery response down to a form definition, which is held as untyped
 * JSON. pricing may be null, but a pricing object that is present must contain form, and a form
 * must contain definition. The definition is read and written through AnyAdapter, so its structure
 * is not checked here.
 */
package app.graphql.adapter

import app.graphql.GetPricingFormQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetPricingFormQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetPricingFormQueryDataAdapter : Adapter<GetPricingFormQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("pricing")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery.Data {
    var _pricing: GetPricingFormQuery.Pricing? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pricing = Pricing.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPricingFormQuery.Data(
      pricing = _pricing
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingFormQuery.Data) {
    writer.name("pricing")
    Pricing.obj().nullable().toJson(writer, customScalarAdapters, value.pricing)
  }

  object Pricing : Adapter<GetPricingFormQuery.Pricing> {
    private val RESPONSE_NAMES: List<String> = listOf("form")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery.Pricing {
      var _form: GetPricingFormQuery.Form? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here because form is required. A JSON null for form is not
          // turned into null but passed to the object adapter.
          0 -> _form = Form.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A pricing object with no form key fails here with NullPointerException.
      return GetPricingFormQuery.Pricing(
        form = _form!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingFormQuery.Pricing) {
      writer.name("form")
      Form.obj().toJson(writer, customScalarAdapters, value.form)
    }
  }

  object Form : Adapter<GetPricingFormQuery.Form> {
    private val RESPONSE_NAMES: List<String> = listOf("definition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPricingFormQuery.Form {
      var _definition: Any? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // AnyAdapter turns the JSON value into plain Kotlin values such as maps, lists, strings
          // and numbers, so a definition like {"fields":[…]} arrives as a Map.
          0 -> _definition = AnyAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A form object without a definition key fails here with NullPointerException.
      return GetPricingFormQuery.Form(
        definition = _definition!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPricingFormQuery.Form) {
      writer.name("definition")
      // AnyAdapter writes the stored value back out as JSON.
      AnyAdapter.toJson(writer, customScalarAdapters, value.definition)
    }
  }
}
