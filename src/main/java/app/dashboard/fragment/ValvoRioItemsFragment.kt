/*
 * Decodes and encodes one portal item whose shape depends on its __typename. The adapter first
 * scans the object for __typename, then rewinds and lets the one member adapter whose type matches
 * read that same object, leaving the other five members null. Writing reverses this: it emits
 * __typename and then the fields of every non-null member into the object the writer is already
 * in.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * One entry of the document portal: a small button, a title, a spacer, a card slider of folders, a
 * hero banner or a document button.
 */
data class ValvoRioItemsFragment(
    val typename: String,
    val action: ButtonDto?,
    val title: TitleDto?,
    val notice: NoticeDto?,
    val documentSet: DocumentSetDto?,
    val link: LinkDto?,
    val document: DocumentDto?
)

/**
 * Finds __typename first, then reads the member whose type condition it names from the same
 * object.
 */
object ValvoRioItemsFragmentAdapter : Adapter<ValvoRioItemsFragment> {
  /**
   * Only __typename is looked for in the first pass, and index 0 in the when below refers to it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ValvoRioItemsFragment {
    var __typename: String? = null
    // Any result other than 0 ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename, check throws IllegalStateException with this message, so no item is
    // built.
    check(__typename != null) {
      "__typename was not found"
    }
    var _action: ButtonDto? = null
    var _title: TitleDto? = null
    var _notice: NoticeDto? = null
    var _documentSet: DocumentSetDto? = null
    var _link: LinkDto? = null
    var _document: DocumentDto? = null
    // The six tests compare against distinct strings, so at most one member is filled. For
    // example, "Title" fills only title, while a typename outside the six leaves all six null and
    // keeps only typename.
    if (__typename == "SmallButton") {
      // rewind moves the reader back to the start of the current object, because the first pass
      // has already consumed __typename and the member adapter must see all the fields.
      reader.rewind()
      _action = ButtonDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Title") {
      reader.rewind()
      _title = TitleDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "Spacer") {
      reader.rewind()
      _notice = NoticeDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "CardSlider") {
      reader.rewind()
      _documentSet = DocumentSetDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "HeroBanner") {
      reader.rewind()
      _link = LinkDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (__typename == "DocumentCardButton") {
      reader.rewind()
      _document = DocumentDtoAdapter.fromJson(reader, customScalarAdapters)
    }
    return ValvoRioItemsFragment(
      typename = __typename,
      action = _action,
      title = _title,
      notice = _notice,
      documentSet = _documentSet,
      link = _link,
      document = _document
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioItemsFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Writes names without opening an object, so the writer must already be inside one; a value with
   * several non-null members writes all their fields into that same object.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ValvoRioItemsFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.action != null) {
      ButtonDtoAdapter.writeValue(writer, customScalarAdapters, value.action)
    }
    if (value.title != null) {
      TitleDtoAdapter.writeValue(writer, customScalarAdapters, value.title)
    }
    if (value.notice != null) {
      NoticeDtoAdapter.writeValue(writer, customScalarAdapters, value.notice)
    }
    if (value.documentSet != null) {
      DocumentSetDtoAdapter.writeValue(writer, customScalarAdapters, value.documentSet)
    }
    if (value.link != null) {
      LinkDtoAdapter.writeValue(writer, customScalarAdapters, value.link)
    }
    if (value.document != null) {
      DocumentDtoAdapter.writeValue(writer, customScalarAdapters, value.document)
    }
  }
}
