/*
 * Converts the GetWsUrlQuery response between JSON and Kotlin. The outer adapter reads an optional
 * ws_server object, and the nested Ws_server adapter reads its single connection_url string. No
 * fragments are involved, so neither level buffers or rewinds the reader.
 */
package app.graphql.adapter

import app.graphql.GetWsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetWsUrlQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetWsUrlDataAdapter : Adapter<GetWsUrlQuery.Data> {
  /**
   * selectName returns 0 for ws_server; any other result ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("ws_server")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWsUrlQuery.Data {
    var _ws_server: GetWsUrlQuery.Ws_server? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and an absent ws_server key both leave ws_server null, and no !! follows, so
        // neither case throws.
        0 -> _ws_server = Ws_server.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetWsUrlQuery.Data(
      ws_server = _ws_server
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWsUrlQuery.Data) {
    writer.name("ws_server")
    // Writes JSON null under ws_server when the value is null.
    Ws_server.obj().nullable().toJson(writer, customScalarAdapters, value.ws_server)
  }

  object Ws_server : Adapter<GetWsUrlQuery.Ws_server> {
    private val RESPONSE_NAMES: List<String> = listOf("connection_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetWsUrlQuery.Ws_server {
      var _connection_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connection_url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // connection_url is required whenever ws_server is present; if the key is missing, the !!
      // throws NullPointerException.
      return GetWsUrlQuery.Ws_server(
        connection_url = _connection_url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetWsUrlQuery.Ws_server) {
      writer.name("connection_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.connection_url)
    }
  }
}
