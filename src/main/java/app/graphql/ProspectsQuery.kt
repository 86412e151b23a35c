/*
 * Defines a GraphQL query that fetches one page of active prospects using cursor paging. The
 * caller supplies a required page size and cursor, plus an optional search and order. only_active:
 * true is fixed in the query text. The response is parsed into ProspectsData, which holds an
 * optional Prospects with pageInfo for the next cursor, filteredTotal, and a list of ProspectsNode
 * rows. Every class compares and hashes by all of its fields.
 */
package app.graphql

import app.graphql.adapter.ProspectsQueryDataAdapter
import app.graphql.adapter.ProspectsQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Page request. first and after are non-null (Int!, String!), while search and order are wrapped
 * in Optional and optional.
 */
class ProspectsQuery(
  val first: Int,
  val after: String,
  val search: Optional<String?>,
  val order: Optional<String?>
) : Query<ProspectsQuery.ProspectsData> {
  override fun document(): String = QUERY_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "prospects"

  override fun id(): String = "ad666c73913622151d15e5f5612861f931c9ef604156d7091c6af407524089ed"

  /**
   * obj() wraps the data adapter so it reads the data object into ProspectsData.
   */
  override fun adapter(): Adapter<ProspectsData> = ProspectsQueryDataAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter reads first, after, search and order from this instance; customScalarAdapters is
    // passed through for custom scalar mapping.
    ProspectsQueryVariablesAdapter.serialize(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ProspectsQuery) return false
    if (first != other.first) return false
    if (after != other.after) return false
    if (search != other.search) return false
    if (order != other.order) return false
    return true
  }

  override fun hashCode(): Int {
    // Starts from first itself rather than its hash, e.g. first = 20 and an after hash of 5 give
    // 20 * 31 + 5 = 625 before search and order are mixed in.
    var result = first
    result = result * 31 + after.hashCode()
    result = result * 31 + search.hashCode()
    result = result * 31 + order.hashCode()
    return result
  }

  override fun toString(): String =
      "ProspectsQuery(first=$first, after=$after, search=$search, order=$order)"

  /**
   * prospects is nullable, so a response without a prospects object still parses into a
   * ProspectsData.
   */
  class ProspectsData(
    val prospects: Prospects?
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProspectsData) return false
      if (prospects != other.prospects) return false
      return true
    }

    /**
     * A null prospects hashes to 0.
     */
    override fun hashCode(): Int = prospects?.hashCode() ?: 0

    override fun toString(): String = "Data(prospects=$prospects)"
  }

  /**
   * nodes may be null, and a null list is not equal to an empty one, so the two cases stay
   * distinct in equals.
   */
  class Prospects(
    val pageInfo: ProspectsPageInfo,
    val filteredTotal: Int,
    val nodes: List<ProspectsNode>?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Prospects) return false
      if (pageInfo != other.pageInfo) return false
      if (filteredTotal != other.filteredTotal) return false
      if (nodes != other.nodes) return false
      return true
    }

    override fun hashCode(): Int {
      var result = pageInfo.hashCode()
      result = result * 31 + filteredTotal.hashCode()
      // A null list contributes 0, which matches the hash of an empty list, so equal hashes do not
      // imply equal objects here.
      result = result * 31 + (nodes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Prospects(pageInfo=$pageInfo, filteredTotal=$filteredTotal, nodes=$nodes)"
  }

  /**
   * endCursor is null when the server sends no cursor, regardless of hasNextPage.
   */
  class ProspectsPageInfo(
    val hasNextPage: Boolean,
    val endCursor: String?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProspectsPageInfo) return false
      if (hasNextPage != other.hasNextPage) return false
      if (endCursor != other.endCursor) return false
      return true
    }

    override fun hashCode(): Int {
      // The flag maps to 1 or 0, e.g. true with a null cursor gives 1 * 31 + 0 = 31.
      var result = if (hasNextPage) 1 else 0
      result = result * 31 + (endCursor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PageInfo(hasNextPage=$hasNextPage, endCursor=$endCursor)"
  }

  /**
   * id and guid are always present; every other field may be null. createdAt holds a
   * java.util.Date, and because Date is mutable, equality and hashing use whatever time it holds
   * when they run.
   */
  class ProspectsNode(
    val id: String,
    val guid: String,
    val firstName: String?,
    val lastName: String?,
    val fullName: String?,
    val email: String?,
    val unformattedPhone: String?,
    val createdAt: Date?
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ProspectsNode) return false
      if (id != other.id) return false
      if (guid != other.guid) return false
      if (firstName != other.firstName) return false
      if (lastName != other.lastName) return false
      if (fullName != other.fullName) return false
      if (email != other.email) return false
      if (unformattedPhone != other.unformattedPhone) return false
      if (createdAt != other.createdAt) return false
      return true
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = result * 31 + guid.hashCode()
      result = result * 31 + (firstName?.hashCode() ?: 0)
      result = result * 31 + (lastName?.hashCode() ?: 0)
      result = result * 31 + (fullName?.hashCode() ?: 0)
      result = result * 31 + (email?.hashCode() ?: 0)
      result = result * 31 + (unformattedPhone?.hashCode() ?: 0)
      result = result * 31 + (createdAt?.hashCode() ?: 0)
      return result
    }

    /**
     * Labels fields with the snake_case names used in the query rather than the Kotlin property
     * names.
     */
    override fun toString(): String = "Node(id=$id, guid=$guid, first_name=$firstName, last_name=$lastName, full_name=$fullName, email=$email, unformatted_phone=$unformattedPhone, created_at=$createdAt)"
  }

  companion object {
    /**
     * \$ escapes Kotlin templating so the variable references reach the server literally.
     * only_active: true is fixed here, and the selection fields must line up with what the data
     * adapter reads.
     */
    val QUERY_DOCUMENT: String
      get() = "query prospects(\$first: Int!, \$after: String!, \$search: String, \$order: String) { prospects(first: \$first, after: \$after, search: \$search, order: \$order, only_active: true) { pageInfo { hasNextPage endCursor } filteredTotal nodes { id guid first_name last_name full_name email unformatted_phone created_at } } }"
  }
}
