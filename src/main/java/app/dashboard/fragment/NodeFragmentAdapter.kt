/*
 * Parses an agent node by taking its __typename, rewinding, and always passing the same object to
 * PartnerFragmentAdapter. Writing puts __typename first and then the partner fragment's fields
 * into the same open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NodeFragmentAdapter : Adapter<AgentResponse.Node> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          AgentResponse.Node {
    var _typename: String? = null
    var _partnerFragment: PartnerFragment? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // This returns 0 only for __typename; the first other key stops the loop.
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.rewind()
    // The fragment is parsed whatever the typename is, and _typename!! below throws
    // NullPointerException if no __typename key was seen.
    _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)
    return AgentResponse.Node(
      typename = _typename!!,
      partnerFragment = _partnerFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AgentResponse.Node) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: AgentResponse.Node,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    PartnerFragmentAdapter.writeValue(writer, customScalarAdapters, value.partnerFragment)
  }
}
