/*
 * Converts an edge object holding one optional node to and from JSON. The node's own fields are
 * handed to the NodeAdapter nested in ChatUserDetailsAdapter, and toJson simply forwards to
 * writeValue.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.ChatUserDetails as EdgeResponse
import app.dashboard.fragment.ChatUserDetailsAdapter.NodeAdapter

public object EdgeAdapter : Adapter<EdgeResponse.Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          EdgeResponse.Edge {
    var _node: EdgeResponse.Node? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(false) reads node as a nested object without buffering it first, and nullable()
        // turns a JSON null into a null node; if the key never appears, node also stays null.
        0 -> _node = NodeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return EdgeResponse.Edge(
      node = _node
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: EdgeResponse.Edge) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: EdgeResponse.Edge,
  ) {
    // The node key is always written, with a null value when value.node is null.
    writer.name("node")
    NodeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.node)
  }
}
