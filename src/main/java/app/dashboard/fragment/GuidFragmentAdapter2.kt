/*
 * Reads and writes an object whose only field is a required guid string, producing the Guid type
 * nested in CompleteActivityDetailsFragment.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object GuidFragmentAdapter2 : Adapter<CompleteActivityDetailsFragment.Guid> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          CompleteActivityDetailsFragment.Guid {
    var _guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no guid key was matched, _guid!! throws NullPointerException here instead of building a
    // Guid without an id.
    return CompleteActivityDetailsFragment.Guid(
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: CompleteActivityDetailsFragment.Guid) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteActivityDetailsFragment.Guid,
  ) {
    // Only the key and value are written; opening and closing the surrounding object is left to
    // the caller.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
