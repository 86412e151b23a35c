/*
 * Converts one GraphQL object to and from TidbitSubtitleFragment: fromJson collects the three
 * selected keys in any order and then builds the value, and toJson, through writeValue, writes
 * them back in a fixed order. Both work inside an object the caller has already opened, so neither
 * begins nor ends one.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Reads and writes TidbitSubtitleFragment in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object TidbitSubtitleFragmentAdapter : Adapter<TidbitSubtitleFragment> {
  /**
   * Positions matter here: selectName returns a key's index in this list, and the branches in
   * fromJson are numbered to match, so reordering the list without them would put values in the
   * wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "subtitle", "icon")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TidbitSubtitleFragment {
    var ___typename: String? = null
    var _subtitle: String? = null
    var _icon: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        // subtitle goes through the non-null adapter and is forced with !! below, so a JSON null
        // or a missing subtitle makes fromJson throw instead of returning a fragment.
        1 -> _subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TidbitSubtitleFragment(
      __typename = ___typename!!,
      subtitle = _subtitle!!,
      icon = _icon
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitSubtitleFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TidbitSubtitleFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
  }
}
