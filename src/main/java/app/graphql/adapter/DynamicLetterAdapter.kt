package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one DynamicLetter object of DynamicLettersForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object DynamicLetterAdapter : Adapter<DynamicLettersForLoanQuery.DynamicLetter> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetter {
    var _guid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DynamicLettersForLoanQuery.DynamicLetter(
      guid = _guid!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetter) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
