/*
 * Converts one form-data object between JSON and VOIEOrderFormDataFragment: eleven optional
 * strings, namely dob, email, first and last name, phone, ssn and a street1/street2/city/state/zip
 * address. fromJson assigns each field as its key arrives, in any order, and builds the value once
 * the object's keys are exhausted. toJson writes all eleven keys back in the order of
 * RESPONSE_NAMES. Unlike the borrower adapters, the keys here are already camelCase and need no
 * renaming.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the VOIEOrderFormDataFragment fields of one object.
 * Properties are the response keys.
 */
object VOIEOrderFormDataFragmentAdapter : Adapter<VOIEOrderFormDataFragment> {
  /**
   * The eleven names map to branches 0 through 10, with zip at index 10. Inserting a key anywhere
   * shifts every later index, so the when in fromJson must be renumbered along with it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("dob", "email", "firstName", "lastName", "phone", "ssn", "street1", "street2", "city", "state", "zip")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEOrderFormDataFragment {
    var _dob: String? = null
    var _email: String? = null
    var _firstName: String? = null
    var _lastName: String? = null
    var _phone: String? = null
    var _ssn: String? = null
    var _street1: String? = null
    var _street2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _zip: String? = null

    // No field is required, so an empty object ends the loop at once and yields a fragment with
    // all eleven properties null. A key sent twice keeps its last value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _dob = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _ssn = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! here: every constructor argument accepts null, so a missing key never makes
    // fromJson fail.
    return VOIEOrderFormDataFragment(
      dob = _dob,
      email = _email,
      firstName = _firstName,
      lastName = _lastName,
      phone = _phone,
      ssn = _ssn,
      street1 = _street1,
      street2 = _street2,
      city = _city,
      state = _state,
      zip = _zip
    )
  }

  /**
   * Null fields are still written as named nulls, so the output always has all eleven keys,
   * street2 included.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEOrderFormDataFragment) {
    writer.name("dob")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.dob)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("firstName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("ssn")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ssn)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
  }
}
