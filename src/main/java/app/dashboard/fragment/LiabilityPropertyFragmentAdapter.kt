/*
 * Converts between a JSON object and LiabilityPropertyFragment, a single address record with its
 * status and subject flag. fromJson gathers the keys it knows into locals and builds the data
 * class once selectName finds no more keys. toJson writes the ten keys back in list order. Neither
 * method opens or closes an object, which lets LiabilityFragmentAdapter run it over an object
 * whose __typename it has already read.
 */
package app.dashboard.fragment

import app.adapters.PropertyStatusAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PropertyStatus
import com.apollographql.apollo3.api.nullable

/**
 * Reads and writes the LiabilityPropertyFragment fields of one object, id required.
 * Properties are the camelCase of the response keys.
 */
object LiabilityPropertyFragmentAdapter : Adapter<LiabilityPropertyFragment> {
  /**
   * A key's position in this list is its branch index in fromJson. Adding a key means adding it
   * here and a matching branch at the same index.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "creditReportId", "street1", "street2", "city", "state", "zip", "propertyStatus", "subjectProperty", "address")

  /**
   * Keys not in the list are skipped and ignored; this includes __typename when the adapter runs
   * after a rewind.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertyFragment {
    var _id: String? = null
    var _creditReportId: String? = null
    var _street1: String? = null
    var _street2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _zip: String? = null
    var _propertyStatus: PropertyStatus? = null
    var _subjectProperty: Boolean? = null
    var _address: String? = null

    // The loop stops when selectName reports no further known key, which leaves the reader past
    // the object's last member.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _creditReportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // propertyStatus is an enum read through PropertyStatusAdapter. nullable() turns a JSON
        // null into null without calling that adapter.
        7 -> _propertyStatus = PropertyStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        8 -> _subjectProperty = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        9 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id is required. If the object had no id key, !! throws NullPointerException; every
    // other field may stay null.
    return LiabilityPropertyFragment(
      id = _id!!,
      creditReportId = _creditReportId,
      street1 = _street1,
      street2 = _street2,
      city = _city,
      state = _state,
      zip = _zip,
      propertyStatus = _propertyStatus,
      subjectProperty = _subjectProperty,
      address = _address
    )
  }

  /**
   * Writes names and values only, nulls included, so the caller's open object receives all ten
   * keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertyFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("creditReportId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditReportId)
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
    writer.name("propertyStatus")
    PropertyStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.propertyStatus)
    writer.name("subjectProperty")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.subjectProperty)
    writer.name("address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
  }
}
