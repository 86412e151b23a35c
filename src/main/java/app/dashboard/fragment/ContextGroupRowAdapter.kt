/*
 * Decodes one context-group row in two passes. fromJson first looks only for __typename, then
 * rewinds and hands the whole object to the one fragment adapter whose type name matches. The
 * rewind needs a reader that can return to the start of the object, which the buffered obj(true)
 * wrapper in ContextGroupDtoAdapter provides. writeValue goes the other way, writing __typename
 * and then the fields of any fragment that is set into the same object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object ContextGroupRowAdapter : Adapter<ContextGroupDto.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContextGroupDto.Item {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // No fragment can be chosen without __typename, so an object lacking it throws
    // IllegalStateException.
    check(__typename != null) {
      "__typename was not found"
    }
    var _propertyCardFragment: PropertyCardDto? = null
    var _titleFragment: TitleDto? = null
    var _smallButtonFragment: ButtonDto? = null
    var _spacerFragment: NoticeDto? = null
    // The checks are exact, case-sensitive matches, so at most one fragment is filled: "Spacer"
    // fills only spacerFragment, and an unlisted name such as "Divider" yields an Item with all
    // four fragments null.
    if (__typename == "PropertyCard") {
      // Each fragment adapter starts reading from the first key of the object, so the reader goes
      // back there before each one reads.
      reader.rewind()
      _propertyCardFragment = PropertyCardDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Title") {
      reader.rewind()
      _titleFragment = TitleDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "SmallButton") {
      reader.rewind()
      _smallButtonFragment = ButtonDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Spacer") {
      reader.rewind()
      _spacerFragment = NoticeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    return ContextGroupDto.Item(
      typename = __typename,
      propertyCardFragment = _propertyCardFragment,
      titleFragment = _titleFragment,
      smallButtonFragment = _smallButtonFragment,
      spacerFragment = _spacerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextGroupDto.Item) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContextGroupDto.Item) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // Each fragment that is set writes its fields straight into this object after __typename, with
    // no nested object of its own.
    if (value.propertyCardFragment != null) {
      PropertyCardDtoAdapter.writeValue(writer, customScalarAdapters, value.propertyCardFragment)
    }
    if (value.titleFragment != null) {
      TitleDtoAdapter.writeValue(writer, customScalarAdapters, value.titleFragment)
    }
    if (value.smallButtonFragment != null) {
      ButtonDtoAdapter.writeValue(writer, customScalarAdapters, value.smallButtonFragment)
    }
    if (value.spacerFragment != null) {
      NoticeDtoAdapter.writeValue(writer, customScalarAdapters, value.spacerFragment)
    }
  }
}
