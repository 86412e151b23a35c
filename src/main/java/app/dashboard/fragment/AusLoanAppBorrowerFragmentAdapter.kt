/*
 * Reads one borrower name object and writes it back; both keys are optional, so {} gives firstName
 * and lastName as null, and a repeated key keeps its last value.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the AusLoanAppBorrowerFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object AusLoanAppBorrowerFragmentAdapter : Adapter<AusLoanAppBorrowerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("first_name", "last_name")

  /**
   * selectName returns 0 for first_name and 1 for last_name in either order; any other index ends
   * the loop.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusLoanAppBorrowerFragment {
    var _firstName: String? = null
    var _lastName: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusLoanAppBorrowerFragment(
      firstName = _firstName,
      lastName = _lastName
    )
  }

  /**
   * Both keys are always written, as JSON null when unset, and without surrounding braces, so the
   * caller opens and closes the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusLoanAppBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
  }
}
