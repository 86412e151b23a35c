package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

public object EdgeAdapter : b_2<EdgeResponse.Edge> {
  private val RESPONSE_NAMES: List<String> = listOf("node")

  override fun b(reader: f_2, customScalarAdapters: o_2):
          EdgeResponse.Edge {
    var _node: EdgeResponse.Node? = null
    // The edge is built even when node never appears, and node then stays null.
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> _node = d_2.b(d_2.c(NodeAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    return EdgeResponse.Edge(
      node = _node
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: EdgeResponse.Edge) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: EdgeResponse.Edge,
  ) {
    writer.p1("node")
    // The node key is written even when node is null.
    d_2.b(d_2.c(NodeAdapter, false)).a(writer, customScalarAdapters, value.node)
  }
}
