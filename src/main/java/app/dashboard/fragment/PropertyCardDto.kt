/*
 * Holds a property card and converts it to and from JSON whose keys match the property names
 * exactly, with no case conversion. PropertyCardDtoAdapter.fromJson gathers the twelve keys into
 * locals in any order and builds the card once the object's keys run out. writeValue writes them
 * back in list order without opening or closing an object. PropertyCardFragment is only another
 * name for the same class, so either name works with this adapter.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A property card of the context picker (the PropertyCard fragment).
 */
data class PropertyCardDto(
    val title: String,
    val subtitle: String,
    val description: String,
    val alertCount: Int,
    val accentColor: String?,
    val guid: String,
    val guidType: String,
    val sac: String,
    val primaryAvatar: String?,
    val primaryInitials: String?,
    val secondaryAvatar: String?,
    val secondaryInitials: String?
)

/** The PropertyCard fragment under its GraphQL name. */
typealias PropertyCardFragment = PropertyCardDto

/**
 * Reads and writes PropertyCardDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object PropertyCardDtoAdapter : Adapter<PropertyCardDto> {
  /**
   * Seven of these keys are required (title, subtitle, description, alertCount, guid, guidType,
   * sac) and five may be null. The index of each key selects its branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("title", "subtitle", "description", "alertCount", "accentColor", "guid", "guidType", "sac", "primaryAvatar", "primaryInitials", "secondaryAvatar", "secondaryInitials")

  /**
   * Consumes keys from an object the caller has already begun; a repeated key overwrites the
   * earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PropertyCardDto {
    var _title: String? = null
    var _subtitle: String? = null
    var _description: String? = null
    var _alertCount: Int? = null
    var _accentColor: String? = null
    var _guid: String? = null
    var _guidType: String? = null
    var _sac: String? = null
    var _primaryAvatar: String? = null
    var _primaryInitials: String? = null
    var _secondaryAvatar: String? = null
    var _secondaryInitials: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _subtitle = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
        // alertCount goes through IntAdapter, so it is read as a JSON number into a non-null Int.
        3 -> _alertCount = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> _accentColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _guidType = StringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _sac = StringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _primaryAvatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _primaryInitials = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _secondaryAvatar = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _secondaryInitials = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each required key that never arrived makes its !! throw a NullPointerException. For example,
    // card JSON holding every key but sac fails here instead of producing a card.
    return PropertyCardDto(
      title = _title!!,
      subtitle = _subtitle!!,
      description = _description!!,
      alertCount = _alertCount!!,
      accentColor = _accentColor,
      guid = _guid!!,
      guidType = _guidType!!,
      sac = _sac!!,
      primaryAvatar = _primaryAvatar,
      primaryInitials = _primaryInitials,
      secondaryAvatar = _secondaryAvatar,
      secondaryInitials = _secondaryInitials
    )
  }

  /**
   * Delegates to writeValue and adds no braces of its own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertyCardDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes the twelve keys in RESPONSE_NAMES order. The five nullable ones are written as JSON
   * null when unset, so the output always carries all twelve keys, and fromJson can read it back.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PropertyCardDto) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("subtitle")
    StringAdapter.toJson(writer, customScalarAdapters, value.subtitle)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("alertCount")
    IntAdapter.toJson(writer, customScalarAdapters, value.alertCount)
    writer.name("accentColor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.accentColor)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("guidType")
    StringAdapter.toJson(writer, customScalarAdapters, value.guidType)
    writer.name("sac")
    StringAdapter.toJson(writer, customScalarAdapters, value.sac)
    writer.name("primaryAvatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryAvatar)
    writer.name("primaryInitials")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryInitials)
    writer.name("secondaryAvatar")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryAvatar)
    writer.name("secondaryInitials")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.secondaryInitials)
  }
}
