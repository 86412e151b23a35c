/*
 * Converts the officer's company between JSON and LoanOfficer.Company by reading the names of one
 * object into locals and building the result at the end. Every field is nullable, so an object
 * with none of the names gives Company(null, null, null). toJson writes the three names in a fixed
 * order.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the officer's company: its name, guid and state licenses.
 */
object CompanyAdapter : Adapter<LoanOfficer.Company> {
  private val RESPONSE_NAMES: List<String> = listOf("name", "guid", "state_lics")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer.Company {
    var _name: String? = null
    var _guid: String? = null
    var _stateLics: List<LoanOfficer.StateLic>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The JSON name "state_lics" fills stateLics. Each license is read through a buffered
        // object adapter, obj(true). The list holds non-null entries, and only the list itself may
        // be null.
        2 -> _stateLics = StateLicAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanOfficer.Company(
      name = _name,
      guid = _guid,
      stateLics = _stateLics
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer.Company) {
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("state_lics")
    StateLicAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
  }
}
