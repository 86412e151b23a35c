/*
 * Models one feed card entry as a __typename plus five nullable slots, one per possible member
 * type, and converts it. fromJson reads __typename first, then rewinds the same object and hands
 * it to the adapter for the matching type: Divider to FlagDtoAdapter, Subtitle to
 * TidbitSubtitleFragmentAdapter, ExpansionPanel to ExpansionCardsDtoAdapter, FlexRow to
 * ContainerDtoAdapter, Spacer to NoticeDtoAdapter. writeValue writes __typename and then the
 * fields of each non-null slot into the same open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One entry of a feed card: a divider, a subtitle, an expansion panel, a flex row or a spacer.
 */
data class FeedCardItem(
    val typename: String,
    val flag: FlagDto?,
    val subtitle: TidbitSubtitleFragment?,
    val expansionPanel: ExpansionCardsDto?,
    val container: ContainerDto?,
    val notice: NoticeDto?
)

/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object FeedCardItemAdapter : Adapter<FeedCardItem> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FeedCardItem {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no member can be chosen, so its absence throws IllegalStateException
    // here.
    check(__typename != null) {
      "__typename was not found"
    }
    var _flag: FlagDto? = null
    var _subtitle: TidbitSubtitleFragment? = null
    var _expansionPanel: ExpansionCardsDto? = null
    var _container: ContainerDto? = null
    var _notice: NoticeDto? = null
    // The five tests compare one string against distinct literals, so at most one branch runs; an
    // unlisted type such as "Image" leaves all five slots null and keeps only typename.
    if (__typename == "Divider") {
      // Every branch rewinds before reading, because the first loop may have passed over member
      // keys that came before __typename.
      reader.rewind()
      _flag = FlagDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Subtitle") {
      reader.rewind()
      _subtitle = TidbitSubtitleFragmentAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "ExpansionPanel") {
      reader.rewind()
      _expansionPanel = ExpansionCardsDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "FlexRow") {
      reader.rewind()
      _container = ContainerDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Spacer") {
      reader.rewind()
      _notice = NoticeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    return FeedCardItem(
      typename = __typename,
      flag = _flag,
      subtitle = _subtitle,
      expansionPanel = _expansionPanel,
      container = _container,
      notice = _notice
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedCardItem) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Public so a parent adapter can write an item's keys into an object it already has open, the
   * same way this method calls the members' writeValue below.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FeedCardItem) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.flag != null) {
      FlagDtoAdapter.writeValue(writer, customScalarAdapters, value.flag)
    }
    if (value.subtitle != null) {
      TidbitSubtitleFragmentAdapter.writeValue(writer, customScalarAdapters, value.subtitle)
    }
    if (value.expansionPanel != null) {
      ExpansionCardsDtoAdapter.writeValue(writer, customScalarAdapters, value.expansionPanel)
    }
    if (value.container != null) {
      ContainerDtoAdapter.writeValue(writer, customScalarAdapters, value.container)
    }
    if (value.notice != null) {
      NoticeDtoAdapter.writeValue(writer, customScalarAdapters, value.notice)
    }
  }
}
