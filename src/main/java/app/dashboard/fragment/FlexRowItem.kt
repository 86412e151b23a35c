/*
 * Models one flex row entry as its __typename plus a TidbitDto or a QuickLinkFragment, and
 * converts it the same way FeedCardItemAdapter converts feed entries: it reads __typename,
 * rewinds, and lets the adapter for "Tidbit" or "QuickLink" read the whole object again.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One entry of a flex row: a tidbit or a quick link.
 */
data class FlexRowItem(
    val typename: String,
    val tidbit: TidbitDto?,
    val quickLink: QuickLinkFragment?
)

/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object FlexRowItemAdapter : Adapter<FlexRowItem> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FlexRowItem {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException before any member is chosen.
    check(__typename != null) {
      "__typename was not found"
    }
    var _tidbit: TidbitDto? = null
    var _quickLink: QuickLinkFragment? = null
    // Only an exact "Tidbit" or "QuickLink" fills a slot; any other type leaves both tidbit and
    // quickLink null.
    if (__typename == "Tidbit") {
      reader.rewind()
      _tidbit = TidbitDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "QuickLink") {
      reader.rewind()
      _quickLink = QuickLinkFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    return FlexRowItem(
      typename = __typename,
      tidbit = _tidbit,
      quickLink = _quickLink
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlexRowItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes __typename, then the keys of whichever member is non-null, into an object the caller
   * has opened; with both null only __typename is written.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FlexRowItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.tidbit != null) {
      TidbitDtoAdapter.writeValue(writer, customScalarAdapters, value.tidbit)
    }
    if (value.quickLink != null) {
      QuickLinkFragmentAdapter.writeValue(writer, customScalarAdapters, value.quickLink)
    }
  }
}
