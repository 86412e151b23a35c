/*
 * Turns the JSON result of the loan-document-definitions query into
 * ServicerLoanDocDefinitionsQuery.Data and writes it back out. Data reads servicer_profile, whose
 * adapter reads two required strings and a nullable EffectiveLoanDocDefinitions. That object in
 * turn reads a required count and a nullable list of Node. Each Node reads __typename, then
 * rewinds the reader so the paginated fragment adapter can parse the same JSON object into its own
 * value. Writing follows the same tree, and each Node's fragment fields go into the Node's own
 * object after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.PaginatedServicerLoanDocDefinitionFragment
import app.dashboard.fragment.PaginatedServicerLoanDocDefinitionFragmentAdapter
import app.graphql.ServicerLoanDocDefinitionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ServicerLoanDocDefinitionsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ServicerLoanDocDefinitionsResponseAdapter : Adapter<ServicerLoanDocDefinitionsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Data {
    var _servicer_profile: ServicerLoanDocDefinitionsQuery.Servicer_profile? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ServicerLoanDocDefinitionsQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  object Servicer_profile : Adapter<ServicerLoanDocDefinitionsQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "effectiveLoanDocDefinitions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Servicer_profile {
      var _id: String? = null
      var _guid: String? = null
      var _effectiveLoanDocDefinitions: ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions? = null

      // Indices 0 and 1 use StringAdapter, which does not accept a JSON null, so a null id or guid
      // fails during the read. Index 2 goes through obj().nullable(), so a null
      // effectiveLoanDocDefinitions is kept as null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _effectiveLoanDocDefinitions = EffectiveLoanDocDefinitions.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"id": "1", "guid": "g"} leaves _effectiveLoanDocDefinitions null and still
      // builds. Dropping guid leaves _guid null, so its !! throws.
      return ServicerLoanDocDefinitionsQuery.Servicer_profile(
        id = _id!!,
        guid = _guid!!,
        effectiveLoanDocDefinitions = _effectiveLoanDocDefinitions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Servicer_profile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("effectiveLoanDocDefinitions")
      EffectiveLoanDocDefinitions.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveLoanDocDefinitions)
    }
  }

  object EffectiveLoanDocDefinitions : Adapter<ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions {
      var _filteredTotal: Int? = null
      var _nodes: List<ServicerLoanDocDefinitionsQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each node object before Node.fromJson runs, and that buffering is
          // what lets Node rewind and read the object a second time. list() reads the JSON array
          // one element at a time. The outer nullable() lets the whole list be null, but each
          // element must be an object.
          1 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions(
        filteredTotal = _filteredTotal!!,
        nodes = _nodes
      )
    }

    /**
     * filteredTotal goes through IntAdapter and is always written. nodes is written as JSON null
     * when the list is null, mirroring how it is read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.EffectiveLoanDocDefinitions) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object Node : Adapter<ServicerLoanDocDefinitionsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanDocDefinitionsQuery.Node {
      var ___typename: String? = null

      // Only __typename is stored in this pass. The node's other keys are left for the fragment
      // adapter, which reads them after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If the node has no __typename, this throws IllegalStateException with the given message
      // before any fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind moves the reader back to the start of the current node object. This relies on the
      // node having been buffered by obj(true) in the list chain above. The fragment adapter then
      // sees every key again, including __typename.
      reader.rewind()
      val _paginatedServicerLoanDocDefinitionFragment = PaginatedServicerLoanDocDefinitionFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ServicerLoanDocDefinitionsQuery.Node(
        __typename = ___typename!!,
        paginatedServicerLoanDocDefinitionFragment = _paginatedServicerLoanDocDefinitionFragment
      )
    }

    /**
     * The fragment adapter writes its fields without a name of its own, so they land in the same
     * JSON object right after __typename. This matches how fromJson read both parts from one
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanDocDefinitionsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PaginatedServicerLoanDocDefinitionFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedServicerLoanDocDefinitionFragment)
    }
  }
}
