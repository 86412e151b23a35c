/*
 * Converts the paginated loan-application query's data between JSON and model objects through a
 * chain of nested adapters. Data reads a nullable team_member, TeamMember reads a nullable
 * user_loan_apps, and UserLoanApps reads a required pageInfo and a nullable list of nullable
 * nodes. PageInfo and Node each read __typename, rewind, and parse the same object again through
 * the shared page-info and loan-app fragment adapters. Writing follows the same chain with keys in
 * a fixed order.
 */
package app.graphql.adapter

import app.dashboard.fragment.PageInfoDetails
import app.dashboard.fragment.PageInfoDetailsAdapter
import app.dashboard.fragment.PaginatedLoanAppFragmentAdapter
import app.graphql.TMPaginatedLoanAppsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of TMPaginatedLoanAppsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object TMPaginatedLoanAppsQueryAdapter : Adapter<TMPaginatedLoanAppsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("team_member")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.Data {
    var _teamMember: TMPaginatedLoanAppsQuery.TeamMember? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both a JSON null and a missing team_member leave the field null, and neither is an error
        // at this level.
        0 -> _teamMember = TeamMember.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TMPaginatedLoanAppsQuery.Data(
      teamMember = _teamMember
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.Data) {
    writer.name("team_member")
    TeamMember.obj().nullable().toJson(writer, customScalarAdapters, value.teamMember)
  }

  object TeamMember : Adapter<TMPaginatedLoanAppsQuery.TeamMember> {
    private val RESPONSE_NAMES: List<String> = listOf("user_loan_apps")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.TeamMember {
      var _userLoanApps: TMPaginatedLoanAppsQuery.UserLoanApps? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // As with team_member, user_loan_apps may be null or absent.
          0 -> _userLoanApps = UserLoanApps.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TMPaginatedLoanAppsQuery.TeamMember(
        userLoanApps = _userLoanApps
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.TeamMember) {
      writer.name("user_loan_apps")
      UserLoanApps.obj().nullable().toJson(writer, customScalarAdapters, value.userLoanApps)
    }
  }

  object UserLoanApps : Adapter<TMPaginatedLoanAppsQuery.UserLoanApps> {
    /**
     * pageInfo is index 0 and nodes is index 1, and these numbers drive the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("pageInfo", "nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.UserLoanApps {
      var _pageInfo: TMPaginatedLoanAppsQuery.PageInfo? = null
      var _nodes: List<TMPaginatedLoanAppsQuery.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // There is no nullable() here, so pageInfo must be a JSON object. obj(true) buffers it
          // so that PageInfo can rewind.
          0 -> _pageInfo = PageInfo.obj(true).fromJson(reader, customScalarAdapters)
          // Read this from the inside out: each node is buffered and may be null, the list holds
          // those nodes, and the whole list may itself be null. For example, [null, {...}] gives a
          // two-element list whose first entry is null.
          1 -> _nodes = Node.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A response missing pageInfo throws NullPointerException at the !!, even though nodes is
      // optional.
      return TMPaginatedLoanAppsQuery.UserLoanApps(
        pageInfo = _pageInfo!!,
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.UserLoanApps) {
      writer.name("pageInfo")
      PageInfo.obj(true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("nodes")
      Node.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  object PageInfo : Adapter<TMPaginatedLoanAppsQuery.PageInfo> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.PageInfo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A page-info object without __typename fails here, before the fragment is parsed.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered page-info object so that PageInfoDetailsAdapter reads
      // all of its fields, including those the scan above skipped.
      reader.rewind()
      val _pageInfoDetails = PageInfoDetailsAdapter.fromJson(reader, customScalarAdapters)

      return TMPaginatedLoanAppsQuery.PageInfo(
        __typename = ___typename!!,
        pageInfoDetails = _pageInfoDetails
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.PageInfo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the page-info object after __typename, with no wrapping key.
      PageInfoDetailsAdapter.toJson(writer, customScalarAdapters, value.pageInfoDetails)
    }
  }

  object Node : Adapter<TMPaginatedLoanAppsQuery.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TMPaginatedLoanAppsQuery.Node {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A null entry in nodes never reaches this point because nullable() handles it, so this
      // check applies only to node objects that are present.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds the buffered node so that PaginatedLoanAppFragmentAdapter parses it from the
      // start.
      reader.rewind()
      val _paginatedLoanAppFragment = PaginatedLoanAppFragmentAdapter.fromJson(reader, customScalarAdapters)

      return TMPaginatedLoanAppsQuery.Node(
        __typename = ___typename!!,
        paginatedLoanAppFragment = _paginatedLoanAppFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TMPaginatedLoanAppsQuery.Node) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are merged into the node object right after __typename.
      PaginatedLoanAppFragmentAdapter.toJson(writer, customScalarAdapters, value.paginatedLoanAppFragment)
    }
  }
}
