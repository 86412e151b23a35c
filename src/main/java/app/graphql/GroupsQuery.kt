/*
 * Builds a paged GraphQL query for servicer profiles and reads its answer without generated types.
 * serializeVariables writes first and after, and id() hashes document() again on each call. The
 * inline adapter reads the whole answer as plain maps through AnyAdapter, then picks out groups,
 * pageInfo and nodes. Each node stays a JSONObject, and toJson turns those objects back into maps.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.AnyAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import org.json.JSONObject

/**
 * One page of the loan officers (servicer profiles) the signed-in user sees, first at a time after the cursor after
 * ("" for the first page). The fields are named as the loan-officer contact parser reads them, and the answer is read
 * into LoanPropertyAdapter.GroupsData for GroupPageMapper.
 */
data class GroupsQuery(
  val first: Int,
  val after: String,
) : Query<LoanPropertyAdapter.GroupsData> {
  /** The SHA-256 of the document, as Apollo's persisted-query ids are. */
  override fun id(): String = java.security.MessageDigest.getInstance("SHA-256")
    .digest(document().toByteArray()).joinToString("") { "%02x".format(it) }

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "groups"

  /**
   * Aliases rename server fields to the keys the parser expects; for example, servicer_profiles
   * arrives as groups, id as sid and presigned_profile_url as imgUrl.
   */
  override fun document(): String = "query groups(\$first: Int!, \$after: String!) { groups: servicer_profiles(first: \$first, after: \$after) { totalCount pageInfo { hasNextPage endCursor } nodes { guid sid: id servicerName: name servicerLastName: lastName servicerTitle: title servicerEmail: email servicerUnformattedPhone: unformatted_phone imgUrl: presigned_profile_url headerImgUrl: header_img_url partnersEnabled: partners_enabled } } }"

  /**
   * Both variables are non-null types in the document, so after is always written, even when it is
   * the empty string.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("first")
    IntAdapter.toJson(writer, customScalarAdapters, first)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, after)
  }

  override fun adapter(): Adapter<LoanPropertyAdapter.GroupsData> = object : Adapter<LoanPropertyAdapter.GroupsData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanPropertyAdapter.GroupsData {
      // If the answer has no groups object, the adapter returns GroupsData(null) instead of
      // failing.
      val groups = (AnyAdapter.fromJson(reader, customScalarAdapters) as? Map<*, *>)?.get("groups") as? Map<*, *>
        ?: return LoanPropertyAdapter.GroupsData(null)
      // A missing pageInfo gives a null PageInfo. totalCount is read through Number, so a count of
      // 12 becomes the Int 12 whatever numeric type the reader produced.
      val info = groups["pageInfo"] as? Map<*, *>
      // filterIsInstance drops node entries that are not JSON objects, so a nodes list of one
      // object and one null yields one node.
      return LoanPropertyAdapter.GroupsData(LoanPropertyAdapter.Groups(
        (groups["totalCount"] as? Number)?.toInt(),
        info?.let { LoanPropertyAdapter.PageInfo(it["hasNextPage"] as? Boolean, it["endCursor"] as? String) },
        (groups["nodes"] as? List<*>)?.filterIsInstance<Map<*, *>>()?.map { JSONObject(it) }
      ))
    }

    // Rebuilds the same map shape, turning each JSONObject back into a map of its keys and their
    // opt values.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanPropertyAdapter.GroupsData) {
      val groups = value.groups
      AnyAdapter.toJson(writer, customScalarAdapters, mapOf("groups" to groups?.let {
        mapOf("totalCount" to it.totalCount, "pageInfo" to it.pageInfo?.let { p -> mapOf("hasNextPage" to p.hasNextPage, "endCursor" to p.endCursor) },
          "nodes" to it.nodes?.map { node -> node.keys().asSequence().associateWith { key -> node.opt(key) } })
      }))
    }
  }
}
