/*
 * Holds one dashboard feed card from a GraphQL response and converts it to and from JSON.
 * GroupDtoAdapter.fromJson matches each key against RESPONSE_NAMES. It decodes each value with a
 * scalar adapter, or with the FeedCardItem list adapter for content, and builds a GroupDto. toJson
 * writes the same keys back in list order through writeValue. The derived properties of GroupDto
 * only give its fields other names, except id and isOpen, which always return null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A feed card of the dashboard (DashboardFeedCard): title, subtitle, divider, illustration, mobile
 * footer text and action, and its entries.
 */
data class GroupDto(
    val __typename: String,
    val title: String?,
    val cardSubtitle: String?,
    val titleDivider: Boolean?,
    val illustration: String?,
    val mobileFooterText: String?,
    val mobileFooterAction: String?,
    val content: List<FeedCardItem>?
) {
    /** The entries of the card. */
    val items: List<FeedCardItem>? get() = content
    /** The card title. */
    val label: String? get() = title
    /** The card subtitle. */
    val description: String? get() = cardSubtitle
    /** The card illustration. */
    val iconName: String? get() = illustration
    /** The footer text. */
    val tag: String? get() = mobileFooterText
    /** An id is not selected by this fragment, so always null. */
    val id: String? get() = null
    /** An expanded state is not selected by this fragment, so always null. */
    val isOpen: Boolean? get() = null
}

/**
 * Reads and writes GroupDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object GroupDtoAdapter : Adapter<GroupDto> {
  /**
   * The position of a name in this list is the branch fromJson takes for it, so any reordering or
   * insertion here must be matched in the when branches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "cardSubtitle", "titleDivider", "illustration", "mobileFooterText", "mobileFooterAction", "content")

  /**
   * Keys may arrive in any order; each match overwrites its local, and a key absent from the
   * response leaves its local null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GroupDto {
    var ___typename: String? = null
    var _title: String? = null
    var _cardSubtitle: String? = null
    var _titleDivider: Boolean? = null
    var _illustration: String? = null
    var _mobileFooterText: String? = null
    var _mobileFooterAction: String? = null
    var _content: List<FeedCardItem>? = null

    // The loop runs until selectName returns a value other than 0 to 7, and then the collected
    // locals become a GroupDto.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _cardSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _titleDivider = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _mobileFooterText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _mobileFooterAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers each entry object so its own adapter can rewind and read it again;
        // list() reads a JSON array of such objects, and nullable() turns a JSON null into a null
        // list.
        7 -> _content = FeedCardItemAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is the only required key: if it never arrived, !! throws a NullPointerException
    // and no card is built.
    return GroupDto(
      __typename = ___typename!!,
      title = _title,
      cardSubtitle = _cardSubtitle,
      titleDivider = _titleDivider,
      illustration = _illustration,
      mobileFooterText = _mobileFooterText,
      mobileFooterAction = _mobileFooterAction,
      content = _content
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes only names and values, not the braces, so a caller that has already opened an object
   * can add these fields to it; null fields are written as JSON null rather than left out.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GroupDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("cardSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardSubtitle)
    writer.name("titleDivider")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.titleDivider)
    writer.name("illustration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("mobileFooterText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterText)
    writer.name("mobileFooterAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.mobileFooterAction)
    writer.name("content")
    FeedCardItemAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.content)
  }
}
