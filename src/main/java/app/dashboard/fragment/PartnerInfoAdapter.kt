/*
 * Converts PartnerInfo to and from JSON for Apollo with the same select-by-index loop as
 * LoanStepAdapter: fields go into nullable locals and the object is built afterwards, and neither
 * method opens or closes the JSON object itself.
 */
package app.dashboard.fragment

import app.dashboard.fragment.PartnerFragment.PartnerInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PartnerInfoAdapter : Adapter<PartnerInfo> {
  private val FIELD_NAMES: List<String> = listOf("id", "guid", "effective_company_name")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PartnerInfo {
    var id: String? = null
    var guid: String? = null
    var effectiveCompanyName: String? = null
    loop@ while (true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> effectiveCompanyName = NullableStringAdapter.fromJson(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // id and guid are required and throw through !! when absent, while effective_company_name
    // stays null if missing, so a partner without it still parses.
    return PartnerInfo(
        id = id!!,
        guid = guid!!,
        effectiveCompanyName = effectiveCompanyName
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PartnerInfo
  ) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    // The key is always written, with a JSON null when effectiveCompanyName is null.
    writer.name("effective_company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters,
        value.effectiveCompanyName)
  }
}
