package app.graphql.adapter

import app.graphql.GetChannelQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the response data of GetChannelQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChannelQueryDataAdapter : Adapter<GetChannelQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf()

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChannelQuery.Data {

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        else -> break
      }
    }

    return GetChannelQuery.Data(

    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChannelQuery.Data) {
  }
}
