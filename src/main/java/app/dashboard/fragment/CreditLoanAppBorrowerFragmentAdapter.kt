/*
 * Maps one JSON object with snake_case keys onto CreditLoanAppBorrowerFragment and back. All four
 * fields are nullable strings, so a missing or null key leaves that property null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the CreditLoanAppBorrowerFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object CreditLoanAppBorrowerFragmentAdapter : Adapter<CreditLoanAppBorrowerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("first_name", "last_name", "dob", "ssn")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditLoanAppBorrowerFragment {
    var _firstName: String? = null
    var _lastName: String? = null
    var _dob: String? = null
    var _ssn: String? = null

    // After reading, a key that is absent and a key set to null both give null, so the two cases
    // cannot be told apart.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreditLoanAppBorrowerFragment(
      firstName = _firstName,
      lastName = _lastName,
      dob = _dob,
      ssn = _ssn
    )
  }

  /**
   * All four keys are always written, null ones included. For example, reading
   * {"first_name":"Ann"} and writing it back gives first_name "Ann" and null for last_name, dob
   * and ssn.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditLoanAppBorrowerFragment) {
    writer.name("first_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("dob")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("ssn")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
  }
}
