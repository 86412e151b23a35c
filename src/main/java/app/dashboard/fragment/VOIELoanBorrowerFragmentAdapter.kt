/*
 * Maps one borrower object between JSON and VOIELoanBorrowerFragment, using the same six
 * snake_case keys and the same logic as VOIELoanAppBorrowerFragmentAdapter; only the target type
 * differs. fromJson gathers optional strings in whatever order the keys appear and builds the
 * value once none remain. toJson emits all six names in a fixed order, inside an object the caller
 * opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the VOIELoanBorrowerFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object VOIELoanBorrowerFragmentAdapter : Adapter<VOIELoanBorrowerFragment> {
  /**
   * The when branches in fromJson depend on this order: home_phone is index 3, so moving it would
   * store phone numbers in the wrong property.
   */
  private val RESPONSE_NAMES: List<String> = listOf("first_name", "last_name", "email", "home_phone", "cell_phone", "work_phone")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIELoanBorrowerFragment {
    var _firstName: String? = null
    var _lastName: String? = null
    var _email: String? = null
    var _homePhone: String? = null
    var _cellPhone: String? = null
    var _workPhone: String? = null

    // Unknown keys do not stop the loop; only running out of keys does, and any field not seen by
    // then stays null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _homePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _cellPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _workPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VOIELoanBorrowerFragment(
      firstName = _firstName,
      lastName = _lastName,
      email = _email,
      homePhone = _homePhone,
      cellPhone = _cellPhone,
      workPhone = _workPhone
    )
  }

  /**
   * Every name is written, with null for absent fields, so each output object carries all six
   * keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIELoanBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("home_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.homePhone)
    writer.name("cell_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cellPhone)
    writer.name("work_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.workPhone)
  }
}
