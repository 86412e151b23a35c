/*
 * Maps the chat websocket URL response between JSON and GetChatWsUrlQuery.Data. The top level
 * holds an optional ws_server object, and its adapter reads the single connection_url string.
 * fromJson walks keys with selectName and builds each object once no more listed keys remain.
 * toJson writes the same keys back in the same order.
 */
package app.graphql.adapter

import app.graphql.GetChatWsUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetChatWsUrlQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetChatWsUrlQueryDataAdapter : Adapter<GetChatWsUrlQuery.Data> {
  /**
   * Index 0 here matches the single branch in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("ws_server")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatWsUrlQuery.Data {
    var _ws_server: GetChatWsUrlQuery.Ws_server? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null ws_server, and an absent key also leaves it null.
        0 -> _ws_server = Ws_server.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetChatWsUrlQuery.Data(
      ws_server = _ws_server
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatWsUrlQuery.Data) {
    writer.name("ws_server")
    // A null ws_server is written as "ws_server": null rather than being omitted.
    Ws_server.obj().nullable().toJson(writer, customScalarAdapters, value.ws_server)
  }

  object Ws_server : Adapter<GetChatWsUrlQuery.Ws_server> {
    private val RESPONSE_NAMES: List<String> = listOf("connection_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetChatWsUrlQuery.Ws_server {
      var _connection_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _connection_url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // connection_url is required: if its key never appeared, !! throws NullPointerException when
      // Ws_server is built.
      return GetChatWsUrlQuery.Ws_server(
        connection_url = _connection_url!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetChatWsUrlQuery.Ws_server) {
      writer.name("connection_url")
      StringAdapter.toJson(writer, customScalarAdapters, value.connection_url)
    }
  }
}
