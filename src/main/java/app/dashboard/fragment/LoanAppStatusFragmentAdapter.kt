/*
 * Converts between a status object's three keys and LoanAppStatusFragment, keeping rejected and
 * started as raw strings and submitted as a JSON boolean, with no key required. fromJson reads
 * inside an object the caller has opened, and toJson writes all three keys, nulls included,
 * without opening or closing the object itself.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanAppStatusFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object LoanAppStatusFragmentAdapter : Adapter<LoanAppStatusFragment> {
  /**
   * Index 0 is rejected, 1 submitted and 2 started, matching the when branches; this order differs
   * from the other status adapters, so keep branches and list together when copying.
   */
  private val RESPONSE_NAMES: List<String> = listOf("rejected", "submitted", "started")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppStatusFragment {
    var _rejected: String? = null
    var _submitted: Boolean? = null
    var _started: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _rejected = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _started = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanAppStatusFragment(
      rejected = _rejected,
      submitted = _submitted,
      started = _started
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppStatusFragment) {
    writer.name("rejected")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rejected)
    writer.name("submitted")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    writer.name("started")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.started)
  }
}
