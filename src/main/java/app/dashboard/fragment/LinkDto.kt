package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * An add-document pane (AddDocPane: icon, text, action) or a hero banner of the document portal
 * (HeroBanner: title, subtitle, image, full screen, in a card); the keys of both selections are read.
 */
data class LinkDto(
    val __typename: String,
    val addDocPaneIcon: String?,
    val text: String?,
    val action: String?,
    val bannerTitle: String?,
    val subtitle: String?,
    val image: String?,
    val fullScreen: Boolean?,
    val wrapInCard: Boolean?
) {
    /** The pane text, or the banner title. */
    val title: String? get() = text ?: bannerTitle
    /** The pane icon, or the banner image. */
    val icon: String? get() = addDocPaneIcon ?: image
    /** Where the pane leads. */
    val target: String? get() = action
    /** Where the pane leads. */
    val url: String? get() = action
    /** An event type is not selected by this fragment, so always null. */
    val intent: String? get() = null
    /** An id is not selected by this fragment, so always null. */
    val id: String? get() = null
}

/**
 * Reads and writes LinkDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object LinkDtoAdapter : Adapter<LinkDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "addDocPaneIcon", "text", "action", "bannerTitle", "subtitle", "image", "fullScreen", "wrapInCard")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkDto {
    var ___typename: String? = null
    var _addDocPaneIcon: String? = null
    var _text: String? = null
    var _action: String? = null
    var _bannerTitle: String? = null
    var _subtitle: String? = null
    var _image: String? = null
    var _fullScreen: Boolean? = null
    var _wrapInCard: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _addDocPaneIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _action = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _bannerTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _subtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _image = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _fullScreen = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _wrapInCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LinkDto(
      __typename = ___typename!!,
      addDocPaneIcon = _addDocPaneIcon,
      text = _text,
      action = _action,
      bannerTitle = _bannerTitle,
      subtitle = _subtitle,
      image = _image,
      fullScreen = _fullScreen,
      wrapInCard = _wrapInCard
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LinkDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("addDocPaneIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.addDocPaneIcon)
    writer.name("text")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    writer.name("action")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("bannerTitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bannerTitle)
    writer.name("subtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("image")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.image)
    writer.name("fullScreen")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.fullScreen)
    writer.name("wrapInCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.wrapInCard)
  }
}
