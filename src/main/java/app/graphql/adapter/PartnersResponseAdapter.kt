/*
 * Maps the PartnersQuery response between JSON and Kotlin objects, going down Data →
 * servicer_profile → partners → pageInfo and nodes, with each level handled by its own nested
 * adapter. Each fromJson gathers fields into nullable locals while selectName walks the object, so
 * keys may arrive in any order, and then builds the result. Each toJson writes the same keys back
 * in list order. Node reads __typename, then rewinds so that PartnerFragmentAdapter can read the
 * same object again for the fragment fields.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PartnersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PartnersResponseAdapter : Adapter<PartnersQuery.Data> {
  /**
   * The position of each name is the number matched by the when branches below. Reordering this
   * list without reordering the branches would store values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Data {
    var _servicer_profile: PartnersQuery.Servicer_profile? = null

    // Runs until selectName returns an index that no branch below handles, which ends the loop. A
    // key that appears twice overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // servicer_profile may be JSON null or absent; in either case the Data holds null.
        0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PartnersQuery.Data(
      servicer_profile = _servicer_profile
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Data) {
    writer.name("servicer_profile")
    Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
  }

  object Servicer_profile : Adapter<PartnersQuery.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("partners")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Servicer_profile {
      var _partners: PartnersQuery.Partners? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _partners = Partners.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PartnersQuery.Servicer_profile(
        partners = _partners
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Servicer_profile) {
      writer.name("partners")
      Partners.obj().nullable().toJson(writer, customScalarAdapters, value.partners)
    }
  }

  object Partners : Adapter<PartnersQuery.Partners> {
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "filteredTotal", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Partners {
      var _pageInfo: PartnersQuery.PageInfo? = null
      var _filteredTotal: Int? = null
      var _nodes: List<PartnersQuery.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // pageInfo and filteredTotal have no nullable() wrapper. A JSON null for either makes
          // the read fail here, and an absent key fails at the !! below.
          0 -> _pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          1 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the object of each node so that Node.fromJson can rewind it. The
          // list itself may be null, but its elements may not.
          2 -> _nodes = Node.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing pageInfo or filteredTotal throws NullPointerException here, while a missing
      // nodes stays null.
      return PartnersQuery.Partners(
        pageInfo = _pageInfo!!,
        filteredTotal = _filteredTotal!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Partners) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
      writer.name("nodes")
      Node.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object PageInfo : Adapter<PartnersQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _startCursor: String? = null
      var _endCursor: String? = null
      var _hasPreviousPage: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Only the two cursors accept null; both booleans are required and are asserted when
          // PageInfo is built.
          1 -> _startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PartnersQuery.PageInfo(
        hasNextPage = _hasNextPage!!,
        startCursor = _startCursor,
        endCursor = _endCursor,
        hasPreviousPage = _hasPreviousPage!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)
    }
  }

  object Node : Adapter<PartnersQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.Node {
      var ___typename: String? = null

      // Only __typename is picked out here; the remaining keys are read by the fragment adapter
      // after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the object had no __typename, before any fragment
      // parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the reader back to the start of this node's object so that PartnerFragmentAdapter
      // reads it from its first key. This relies on the buffering that obj(true) provides where
      // the nodes list is read.
      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PartnersQuery.Node(
        __typename = ___typename!!,
        partnerFragment = _partnerFragment
      )
    }

    /**
     * Writes __typename, then lets the fragment adapter add its own keys into the same open
     * object, mirroring how fromJson shares one object between both.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
}
