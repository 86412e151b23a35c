/*
 * Holds a dashboard call-to-action card and converts it to and from JSON. IconDtoAdapter.fromJson
 * collects the eight keys of one object in any order and requires only __typename. toJson writes
 * the keys back in the order of RESPONSE_NAMES through writeValue. The derived properties of
 * IconDto only forward its fields under other names: id is the action url, fallbackName is the
 * call to action text, and style always returns null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A call-to-action card (DashboardCallToActionCard): title, subtitle, illustration, description, call to
 * action text, action type and url.
 */
data class IconDto(
    val __typename: String,
    val title: String?,
    val callToActionSubtitle: String?,
    val illustration: String?,
    val description: String?,
    val callToActionText: String?,
    val actionType: String?,
    val actionUrl: String?
) {
    /** The card title. */
    val name: String? get() = title
    /** The call to action text, used when there is no title. */
    val fallbackName: String? get() = callToActionText
    /** The card illustration. */
    val iconName: String? get() = illustration
    /** The card description. */
    val alt: String? get() = description
    /** The kind of action. */
    val flavor: String? get() = actionType
    /** The action url, which identifies the card. */
    val id: String? get() = actionUrl
    /** A style is not selected by this fragment, so always null. */
    val style: String? get() = null
}

/**
 * Reads and writes IconDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object IconDtoAdapter : Adapter<IconDto> {
  /**
   * Indices 0 to 7 in this list match the when branches in fromJson, so the two must change
   * together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "callToActionSubtitle", "illustration", "description", "callToActionText", "actionType", "actionUrl")

  /**
   * Every key except __typename is optional: a missing key or a JSON null leaves that field null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): IconDto {
    var ___typename: String? = null
    var _title: String? = null
    var _callToActionSubtitle: String? = null
    var _illustration: String? = null
    var _description: String? = null
    var _callToActionText: String? = null
    var _actionType: String? = null
    var _actionUrl: String? = null

    // The loop stops once selectName returns a value outside 0 to 7.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _callToActionSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _illustration = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _callToActionText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _actionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // __typename is required; without it, !! throws a NullPointerException and no card is built.
    return IconDto(
      __typename = ___typename!!,
      title = _title,
      callToActionSubtitle = _callToActionSubtitle,
      illustration = _illustration,
      description = _description,
      callToActionText = _callToActionText,
      actionType = _actionType,
      actionUrl = _actionUrl
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * toJson delegates here so a parent adapter can write these fields into an object it has already
   * opened; nulls are written as JSON null, so all eight keys always appear.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: IconDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("callToActionSubtitle")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionSubtitle)
    writer.name("illustration")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.illustration)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("callToActionText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.callToActionText)
    writer.name("actionType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionType)
    writer.name("actionUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
  }
}
