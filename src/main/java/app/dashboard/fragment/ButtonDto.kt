package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A small button (the SmallButton fragment): its title, icon, action and action icon, with the
 * appended icon and text, whether it sits in a card, its style and card colour.
 */
data class ButtonDto(
    val __typename: String,
    val title: String,
    val icon: String?,
    val action: String,
    val actionIcon: String?,
    val appendedIcon: String?,
    val appendedIconText: String?,
    val inCard: Boolean?,
    val style: String?,
    val cardColor: String?
) {
    /** The button text. */
    val label: String get() = title
    /** The button text. */
    val text: String get() = title
    /** Where the button leads. */
    val href: String get() = action
    /** The url of the button icon. */
    val url: String? get() = icon
    /** The icon shown with the action. */
    val actionData: String? get() = actionIcon
    /** The button style. */
    val variant: String? get() = style
    /** The text appended after the icon. */
    val value: String? get() = appendedIconText
    /** A browser target is not selected by this fragment, so always null. */
    val target: String? get() = null
    /** A size is not selected by this fragment, so always null. */
    val size: String? get() = null
    /** Enabled state is not selected by this fragment, so always null (callers treat null as enabled). */
    val isEnabled: Boolean? get() = null
    /** Enabled state is not selected by this fragment, so always null (callers treat null as enabled). */
    val enabled: Boolean? get() = null
    /** Disabled state is not selected by this fragment, so always null. */
    val isDisabled: Boolean? get() = null
    /** An analytics id is not selected by this fragment, so always null. */
    val analyticsId: String? get() = null
    /** An id is not selected by this fragment, so always null. */
    val id: String? get() = null
    /** What a tap does: the button's action. */
    val key: String? get() = action
}

/** The SmallButton fragment under its GraphQL name. */
typealias SmallButtonFragment = ButtonDto

/**
 * Reads and writes ButtonDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object ButtonDtoAdapter : Adapter<ButtonDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "icon", "action", "actionIcon", "appendedIcon", "appendedIconText", "inCard", "style", "cardColor")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ButtonDto {
    var ___typename: String? = null
    var _title: String? = null
    var _icon: String? = null
    var _action: String? = null
    var _actionIcon: String? = null
    var _appendedIcon: String? = null
    var _appendedIconText: String? = null
    var _inCard: Boolean? = null
    var _style: String? = null
    var _cardColor: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _icon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _action = StringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _actionIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _appendedIcon = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _appendedIconText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _inCard = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        8 -> _style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _cardColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ButtonDto(
      __typename = ___typename!!,
      title = _title!!,
      icon = _icon,
      action = _action!!,
      actionIcon = _actionIcon,
      appendedIcon = _appendedIcon,
      appendedIconText = _appendedIconText,
      inCard = _inCard,
      style = _style,
      cardColor = _cardColor
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ButtonDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("icon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.icon)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("actionIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionIcon)
    writer.name("appendedIcon")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appendedIcon)
    writer.name("appendedIconText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appendedIconText)
    writer.name("inCard")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.inCard)
    writer.name("style")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
    writer.name("cardColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.cardColor)
  }
}
