/*
 * Converts the Partner result object of ShareFlowSacSearchForPartnerQuery to and from JSON. The
 * object has a single nullable integer field, activation_code_id. fromJson collects that field by
 * name, and toJson writes it back under the same key, so each method mirrors the other.
 */
package app.graphql.adapter

import app.graphql.ShareFlowSacSearchForPartnerQuery.Partner
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ActivationCodeIdAdapter : Adapter<Partner> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "activation_code_id",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Partner {
    // Stays null when the response omits the field or sends JSON null, so no field here is
    // required and parsing never fails for a missing key.
    var activation_code_id: Int? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> activation_code_id = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Partner(
      activation_code_id = activation_code_id
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Partner,
  ) {
    writer.name("activation_code_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.activation_code_id)
  }
}
