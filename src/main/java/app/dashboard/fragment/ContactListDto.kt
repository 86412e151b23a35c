package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * A card of quick links (the QuickLinkCard fragment).
 */
data class ContactListDto(
    val __typename: String,
    val quickLinks: List<QuickLinkFragment>
) {
    /** One entry per quick link. */
    val items: List<Entry> get() = quickLinks.map { Entry(it) }

    /**
     * One quick link of the card.
     */
    data class Entry(
        val quickLink: QuickLinkFragment
    )
}

/**
 * Reads and writes ContactListDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object ContactListDtoAdapter : Adapter<ContactListDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "quickLinks")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactListDto {
    var ___typename: String? = null
    var _quickLinks: List<QuickLinkFragment>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _quickLinks = QuickLinkFragmentAdapter.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ContactListDto(
      __typename = ___typename!!,
      quickLinks = _quickLinks!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactListDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactListDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("quickLinks")
    QuickLinkFragmentAdapter.obj().list().toJson(writer, customScalarAdapters, value.quickLinks)
  }
}
