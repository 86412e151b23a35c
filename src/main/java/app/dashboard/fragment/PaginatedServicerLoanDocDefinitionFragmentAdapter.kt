/*
 * Converts one JSON object to a PaginatedServicerLoanDocDefinitionFragment and back, mapping the
 * keys id, name and description one to one onto its properties. fromJson collects each matched key
 * into a local and builds the object once the keys run out, so the keys may come in any order.
 * toJson writes the three keys in the same order and does not open or close an object, so the
 * caller must already be inside one.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the PaginatedServicerLoanDocDefinitionFragment fields of one object, id required.
 * Properties are the camelCase of the response keys.
 */
object PaginatedServicerLoanDocDefinitionFragmentAdapter : Adapter<PaginatedServicerLoanDocDefinitionFragment> {
  /**
   * A key's position in this list selects its branch in fromJson: 0 is id, 1 is name and 2 is
   * description.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "name", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedServicerLoanDocDefinitionFragment {
    var _id: String? = null
    var _name: String? = null
    var _description: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id leaves _id null, so the !! throws a NullPointerException; name and description
    // stay null when absent.
    return PaginatedServicerLoanDocDefinitionFragment(
      id = _id!!,
      name = _name,
      description = _description
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedServicerLoanDocDefinitionFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
