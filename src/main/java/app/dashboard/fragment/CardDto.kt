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
 * An expansion card (the ExpansionCard fragment): title, entries, footer action and text.
 */
data class CardDto(
    val __typename: String,
    val cardTitle: TitleDto?,
    val itemList: List<ItemVariantDto>?,
    val footerAction: String?,
    val footerText: String?
) {
    /** The entries of the card. */
    val items: List<Entry>? get() = itemList?.map { Entry(it) }
    /** The card heading. */
    val titleHolder: TitleHolder? = cardTitle?.let { TitleHolder(it) }
    /** The footer text. */
    val label: String? get() = footerText
    /** What the footer button does. */
    val action: String? get() = footerAction
    /** An id is not selected by this fragment, so always null. */
    val id: String? get() = null

    /**
     * One entry of the card.
     */
    data class Entry(
        val variant: ItemVariantDto
    )

    /**
     * The heading of the card.
     */
    data class TitleHolder(
        val title: TitleDto
    )
}

/**
 * Reads and writes CardDto in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object CardDtoAdapter : Adapter<CardDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "cardTitle", "items", "footerAction", "footerText")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CardDto {
    var ___typename: String? = null
    var _cardTitle: TitleDto? = null
    var _itemList: List<ItemVariantDto>? = null
    var _footerAction: String? = null
    var _footerText: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _cardTitle = TitleDtoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _itemList = ItemVariantDtoAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        3 -> _footerAction = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _footerText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CardDto(
      __typename = ___typename!!,
      cardTitle = _cardTitle,
      itemList = _itemList,
      footerAction = _footerAction,
      footerText = _footerText
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CardDto) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("cardTitle")
    TitleDtoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.cardTitle)
    writer.name("items")
    ItemVariantDtoAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.itemList)
    writer.name("footerAction")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerAction)
    writer.name("footerText")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.footerText)
  }
}
