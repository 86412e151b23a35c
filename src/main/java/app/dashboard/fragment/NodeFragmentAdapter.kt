package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Node has only __typename as a direct field. The PartnerFragment fields are read from the same
 * object.
 */
public object NodeFragmentAdapter : b_2<AgentResponse.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
          AgentResponse.Node {
    var _typename: String? = null
    var _partnerFragment: PartnerFragment? = null
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> _typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.S()
    // PartnerFragment is always read, with no typename check. A missing __typename throws at the
    // !! below.
    _partnerFragment = PartnerFragmentAdapter.b(reader, customScalarAdapters)
    return AgentResponse.Node(
      typename = _typename!!,
      partnerFragment = _partnerFragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: AgentResponse.Node) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: AgentResponse.Node,
  ) {
    writer.p1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    PartnerFragmentAdapter.writeValue(writer, customScalarAdapters, value.partnerFragment)
  }
}
