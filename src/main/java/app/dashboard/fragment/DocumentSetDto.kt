package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * A card slider of the portal (CardSlider: its title and its folder cards).
 */
data class DocumentSetDto(
    val __typename: String,
    val sliderTitle: TitleDto?,
    val cards: List<FolderRefDto>?
) {
    /** The slider heading. */
    val header: Header? get() = sliderTitle?.let { Header(it) }
    /** One entry per folder card. */
    val entries: List<Entry>? get() = cards?.map { Entry(Folder(it)) }

    /**
     * The heading of the slider.
     */
    data class Header(
        val title: TitleDto?
    )

    /**
     * One card of the slider.
     */
    data class Entry(
        val folder: Folder
    )

    /**
     * The folder a card points at.
     */
    data class Folder(
        val folderRef: FolderRefDto?
    )
}

/**
 * Reads and writes DocumentSetDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object DocumentSetDtoAdapter : Adapter<DocumentSetDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "sliderTitle", "cards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DocumentSetDto {
    var ___typename: String? = null
    var _sliderTitle: TitleDto? = null
    var _cards: List<FolderRefDto>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _sliderTitle = TitleDtoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _cards = FolderRefDtoAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DocumentSetDto(
      __typename = ___typename!!,
      sliderTitle = _sliderTitle,
      cards = _cards
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentSetDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DocumentSetDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("sliderTitle")
    TitleDtoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sliderTitle)
    writer.name("cards")
    FolderRefDtoAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.cards)
  }
}
