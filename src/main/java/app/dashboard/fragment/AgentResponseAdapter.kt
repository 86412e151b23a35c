/*
 * Converts one loan partner object between JSON and AgentResponse, mapping snake_case keys such as
 * company_name to the camelCase properties. fromJson gathers each recognised key into a local
 * variable and builds the data class once the object's keys run out. toJson writes all fifteen
 * keys back in list order. Every field is optional, so no key is required and a missing one stays
 * null. The nested partner object goes through NodeFragmentAdapter in both directions.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanPartnerFragment fields of one loan partner.
 */
object AgentResponseAdapter : Adapter<AgentResponse> {
  /**
   * Position in this list is the branch number in fromJson, so adding or moving a key means
   * renumbering the when branches to match; for example, partner sits at index 14.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "company_name", "street", "city", "state", "zip", "company_license", "name", "partner_type", "phone", "email", "fax", "cell_phone", "agent_license", "partner")

  /**
   * Keys may arrive in any order: for {"zip": "z", "id": "a"} selectName returns 5 then 0, filling
   * _zip and then _id; a key seen twice keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AgentResponse {
    var _id: String? = null
    var _companyName: String? = null
    var _street: String? = null
    var _city: String? = null
    var _state: String? = null
    var _zip: String? = null
    var _companyLicense: String? = null
    var _name: String? = null
    var _partnerType: String? = null
    var _phone: String? = null
    var _email: String? = null
    var _fax: String? = null
    var _cellPhone: String? = null
    var _agentLicense: String? = null
    var _partner: AgentResponse.Node? = null

    // The loop runs until selectName returns an index outside 0..14, which is what ends the
    // object; the else branch is the only exit.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _companyLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _partnerType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _fax = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _agentLicense = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) reads partner as a nested, buffered object, and nullable() lets a JSON null
        // through as a null Node rather than handing it to NodeFragmentAdapter.
        14 -> _partner = NodeFragmentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AgentResponse(
      id = _id,
      companyName = _companyName,
      street = _street,
      city = _city,
      state = _state,
      zip = _zip,
      companyLicense = _companyLicense,
      name = _name,
      partnerType = _partnerType,
      phone = _phone,
      email = _email,
      fax = _fax,
      cellPhone = _cellPhone,
      agentLicense = _agentLicense,
      partner = _partner
    )
  }

  /**
   * Writes only name and value pairs, never the braces, so the caller must open and close the
   * enclosing object; null fields are written as JSON null, so the output always has all fifteen
   * keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AgentResponse) {
    writer.name("id")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
    writer.name("street")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("company_license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyLicense)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("partner_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerType)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("fax")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.fax)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("agent_license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.agentLicense)
    writer.name("partner")
    NodeFragmentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
  }
}
