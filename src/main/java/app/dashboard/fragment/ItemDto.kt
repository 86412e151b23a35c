/*
 * Reads and writes one task entry whose shape depends on its GraphQL type. ItemDtoAdapter.fromJson
 * first scans the object for __typename. It then rewinds the reader and lets the adapter whose
 * type condition matches read the whole object again into the matching member of ItemDto. Members
 * for the other types stay null, and an unknown type leaves all five null. writeValue writes the
 * typename and then the fields of each non-null member into the same object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One task of a task group: a spacer, a title, a task card, a zero-state card or a small button.
 */
data class ItemDto(
    val typename: String,
    val notice: NoticeDto?,
    val title: TitleDto?,
    val loan: LoanDto?,
    val illustration: IllustrationDto?,
    val button: ButtonDto?
)

/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object ItemDtoAdapter : Adapter<ItemDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Reading twice relies on reader.rewind(), which needs a buffered reader such as the one
   * obj(true) provides for each object.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ItemDto {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no member can be chosen, so the parse stops with an
    // IllegalStateException.
    check(__typename != null) {
      "__typename was not found"
    }
    var _notice: NoticeDto? = null
    var _title: TitleDto? = null
    var _loan: LoanDto? = null
    var _illustration: IllustrationDto? = null
    var _button: ButtonDto? = null
    // Type names are compared exactly. For example, __typename "ZeroStateCard" fails the first
    // three checks, rewinds and fills only illustration, leaving notice, title, loan and button
    // null.
    if (__typename == "Spacer") {
      // Rewinding returns the reader to the start of the object, so the member adapter sees every
      // key, __typename included.
      reader.rewind()
      _notice = NoticeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Title") {
      reader.rewind()
      _title = TitleDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "TaskCard") {
      reader.rewind()
      _loan = LoanDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "ZeroStateCard") {
      reader.rewind()
      _illustration = IllustrationDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "SmallButton") {
      reader.rewind()
      _button = ButtonDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    return ItemDto(
      typename = __typename,
      notice = _notice,
      title = _title,
      loan = _loan,
      illustration = _illustration,
      button = _button
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes into an object the caller has already opened; each non-null member's writeValue adds
   * its own keys after __typename.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ItemDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.notice != null) {
      NoticeDtoAdapter.writeValue(writer, customScalarAdapters, value.notice)
    }
    if (value.title != null) {
      TitleDtoAdapter.writeValue(writer, customScalarAdapters, value.title)
    }
    if (value.loan != null) {
      LoanDtoAdapter.writeValue(writer, customScalarAdapters, value.loan)
    }
    if (value.illustration != null) {
      IllustrationDtoAdapter.writeValue(writer, customScalarAdapters, value.illustration)
    }
    if (value.button != null) {
      ButtonDtoAdapter.writeValue(writer, customScalarAdapters, value.button)
    }
  }
}
