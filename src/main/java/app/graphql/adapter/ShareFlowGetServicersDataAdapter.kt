/*
 * Turns the servicers response into ShareFlowGetServicersQuery.Data and back, walking from the
 * root servicer_profiles object to its nodes list and then to each node. Each fromJson stores
 * values in locals as keys arrive and builds the object once selectName yields an index it does
 * not handle. Each toJson writes every key, even when its value is null. Node objects are
 * buffered, so Node.fromJson can read __typename, rewind, and hand the same object to
 * ShareFlowServicerProfileFragmentAdapter, which reads the fragment's fields.
 */
package app.graphql.adapter

import app.dashboard.fragment.ShareFlowServicerProfileFragment
import app.dashboard.fragment.ShareFlowServicerProfileFragmentAdapter
import app.graphql.ShareFlowGetServicersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ShareFlowGetServicersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ShareFlowGetServicersDataAdapter : Adapter<ShareFlowGetServicersQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profiles")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery.Data {
    var _servicerProfiles: ShareFlowGetServicersQuery.ServicerProfiles? = null

    while (true) {
      // selectName gives the key's position in RESPONSE_NAMES; 0 is servicer_profiles, and any
      // other result ends the loop, leaving the field null if the key never matched.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicerProfiles = ServicerProfiles.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareFlowGetServicersQuery.Data(
      servicerProfiles = _servicerProfiles
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery.Data) {
    writer.name("servicer_profiles")
    // The nullable wrapper writes JSON null when servicerProfiles is null, so the key is still
    // present in the output.
    ServicerProfiles.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfiles)
  }

  object ServicerProfiles : Adapter<ShareFlowGetServicersQuery.ServicerProfiles> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery.ServicerProfiles {
      var _nodes: List<ShareFlowGetServicersQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Reads a nullable list whose items may also be null; obj(true) buffers each node object
          // so Node.fromJson can rewind over it.
          0 -> _nodes = Node.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ShareFlowGetServicersQuery.ServicerProfiles(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery.ServicerProfiles) {
      writer.name("nodes")
      Node.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<ShareFlowGetServicersQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareFlowGetServicersQuery.Node {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A node without __typename throws IllegalStateException here, before the fragment is read.
      check(_typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the start of the buffered node, so the fragment adapter sees every
      // field again; without it the fragment would start reading at the end of the object.
      reader.rewind()
      val _shareFlowServicerProfileFragment = ShareFlowServicerProfileFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ShareFlowGetServicersQuery.Node(
        typename = _typename!!,
        shareFlowServicerProfileFragment = _shareFlowServicerProfileFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareFlowGetServicersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment writes its own fields into the same JSON object after __typename, so both end
      // up side by side.
      ShareFlowServicerProfileFragmentAdapter.toJson(writer, customScalarAdapters, value.shareFlowServicerProfileFragment)
    }
  }
}
