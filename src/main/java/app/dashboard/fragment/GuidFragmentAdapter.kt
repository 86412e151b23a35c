/*
 * Converts CompleteActivityDetailsFragment.GuidFragment to and from JSON through Apollo's Adapter
 * interface. fromJson stores the string read for "guid" in a local and builds the fragment after
 * the loop; toJson writes the same key back.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes only the "guid" key. Any other index from reader.selectName ends the loop.
 */
object GuidFragmentAdapter : Adapter<CompleteActivityDetailsFragment.GuidFragment> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): CompleteActivityDetailsFragment.GuidFragment {
    var guid: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // If no "guid" key was read before the loop ended, guid is still null and the !! throws a
    // NullPointerException.
    return CompleteActivityDetailsFragment.GuidFragment(
      guid = guid!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CompleteActivityDetailsFragment.GuidFragment,
  ) {
    // There is no beginObject() call here, so the writer must already be inside an open object.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "guid"
  )
}
