/*
 * Converts a LoanDetailsDisclosuresFragment to and from JSON. fromJson finds __typename and, when
 * it is DisclosureAssignment, rewinds and reads the same object with LoanSummaryDtoAdapter. toJson
 * writes __typename and then, if present, the LoanSummaryDto fields into the caller's open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsDisclosuresFragment selection: __typename and, for a DisclosureAssignment, its fields.
 */
object LoanDetailsDisclosuresFragmentAdapter : Adapter<LoanDetailsDisclosuresFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsDisclosuresFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent __typename throws IllegalStateException.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onDisclosureAssignment: LoanSummaryDto? = null
    // Any other type name leaves onDisclosureAssignment null.
    if (___typename == "DisclosureAssignment") {
      // The rewind gives LoanSummaryDtoAdapter the object again from its start.
      reader.rewind()
      _onDisclosureAssignment = LoanSummaryDtoAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsDisclosuresFragment(__typename = ___typename, onDisclosureAssignment = _onDisclosureAssignment)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsDisclosuresFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null onDisclosureAssignment writes only __typename.
    if (value.onDisclosureAssignment != null) {
      LoanSummaryDtoAdapter.toJson(writer, customScalarAdapters, value.onDisclosureAssignment)
    }
  }
}
