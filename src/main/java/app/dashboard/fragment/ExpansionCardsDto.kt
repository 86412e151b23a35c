/*
 * Holds one expansion panel and the adapter that converts it. The adapter reads __typename, style,
 * panelTitle and cards from an object the caller has opened, handing the nested title object and
 * each card object to TitleDtoAdapter and CardDtoAdapter; writeValue emits the same four keys in
 * the same order. The card array arrives under "cards" but is kept in cardList, while titleHolder
 * is built once when the object is made and cards wraps cardList anew on each read.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * An expansion panel (the ExpansionPanel fragment): style, title and cards.
 */
data class ExpansionCardsDto(
    val __typename: String,
    val style: String?,
    val panelTitle: TitleDto?,
    val cardList: List<CardDto>?
) {
    /** The panel heading. */
    val titleHolder: TitleHolder? = panelTitle?.let { TitleHolder(it) }
    /** The cards of the panel. */
    val cards: List<CardHolder>? get() = cardList?.map { CardHolder(it) }

    /**
     * The heading of the panel.
     */
    data class TitleHolder(
        val title: TitleDto
    )

    /**
     * One card of the panel.
     */
    data class CardHolder(
        val card: CardDto
    )
}

/**
 * Reads and writes ExpansionCardsDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object ExpansionCardsDtoAdapter : Adapter<ExpansionCardsDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "style", "panelTitle", "cards")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExpansionCardsDto {
    var ___typename: String? = null
    var _style: String? = null
    var _panelTitle: TitleDto? = null
    var _cardList: List<CardDto>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _style = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens and closes the nested title object around TitleDtoAdapter, and nullable()
        // lets a JSON null stand for no title.
        2 -> _panelTitle = TitleDtoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Read from the inside out: each array element is an object read by CardDtoAdapter, list()
        // collects them into a List, and nullable() turns a JSON null array into a null cardList.
        3 -> _cardList = CardDtoAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // !! throws NullPointerException when the object had no __typename key; every other field may
    // stay null.
    return ExpansionCardsDto(
      __typename = ___typename!!,
      style = _style,
      panelTitle = _panelTitle,
      cardList = _cardList
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardsDto) {
    // No beginObject or endObject is written here, so the caller must have an object open;
    // writeValue is public so FeedCardItemAdapter can write a panel's keys inline into its own
    // object.
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExpansionCardsDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("style")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.style)
    writer.name("panelTitle")
    TitleDtoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.panelTitle)
    writer.name("cards")
    CardDtoAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.cardList)
  }
}
