/*
 * Describes the shareFlowSearchProspects query: one optional search string goes in, and prospect
 * records come back with a filteredTotal count. serializeVariables writes the search through
 * SearchInputAdapter. The data adapter builds Data, Prospects and a list of Node records. The
 * companion holds the query text and a VERSION constant. Data and Prospects also expose their
 * fields under a second name that returns the same objects, and instances compare and hash by the
 * search Optional.
 */
package app.graphql

import app.graphql.adapter.SearchInputAdapter
import app.graphql.adapter.ShareFlowSearchProspectsQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

public class ShareFlowSearchProspectsQuery(
  public val search: Optional<String?>,
) : Query<ShareFlowSearchProspectsQuery.Data> {
  override fun id(): String = "ff659a75c1b5e6091f05e4a3923fc397a43e2f0b9340746b694d1e220709738e"

  override fun document(): String = Document.document()

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "shareFlowSearchProspects"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // SearchInputAdapter receives this whole query object and writes its variables.
    SearchInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = ShareFlowSearchProspectsQueryDataAdapter.obj()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShareFlowSearchProspectsQuery) return false
    // Optional.Absent and Optional.Present(null) are different values, so queries built with each
    // are not equal.
    return search == other.search
  }

  override fun hashCode(): Int {
    var result = search.hashCode()
    return result
  }

  override fun toString(): String {
    return "ShareFlowSearchProspectsQuery(search=$search)"
  }

  public companion object Document {
    public const val VERSION: Int = 8

    /**
     * first: 4 is written into the text, so every request asks for at most four nodes whatever the
     * search, and changing that size means editing this string.
     */
    public fun document(): String = "query shareFlowSearchProspects(\$search: String) { prospects(first: 4, search: \$search) { filteredTotal nodes { id first_name last_name full_name email unformatted_phone created_at } } }"
  }

  public class Data(
    val prospects: Prospects?,
  ) : Query.Data {
    /** The prospects found, as the share flow reads them. */
    val searchProspects: Prospects? get() = prospects

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return prospects == other.prospects
    }

    override fun hashCode(): Int {
      var result = prospects?.hashCode() ?: 0
      return result
    }

    override fun toString(): String {
      return "Data(prospects=$prospects)"
    }
  }

  /**
   * filteredTotal is non-null while nodes may be null, so a result can carry a count with no list.
   */
  public class Prospects(
    public val filteredTotal: Int,
    public val nodes: List<Node>?,
  ) {
    /** The prospects of this page. */
    val contacts: List<Node>? get() = nodes

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Prospects) return false
      return filteredTotal == other.filteredTotal && nodes == other.nodes
    }

    override fun hashCode(): Int {
      // Int.hashCode is the value itself, so filteredTotal 3 with null nodes hashes to 3*31 + 0 =
      // 93.
      var result = filteredTotal.hashCode()
      result = result * 31 + (nodes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      return "Prospects(filteredTotal=$filteredTotal, nodes=$nodes)"
    }
  }

  /**
   * Only id is non-null; names, email, phone and createdAt may each be absent, and createdAt is
   * held as a java.util.Date read from created_at.
   */
  public class Node(
    public val id: String,
    public val firstName: String?,
    public val lastName: String?,
    public val fullName: String?,
    public val email: String?,
    public val unformattedPhone: String?,
    public val createdAt: Date?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Node) return false
      // Date equality compares the instant, so two nodes differing only by one millisecond in
      // createdAt are unequal.
      return id == other.id && firstName == other.firstName && lastName == other.lastName &&
          fullName == other.fullName && email == other.email && unformattedPhone ==
          other.unformattedPhone && createdAt == other.createdAt
    }

    override fun hashCode(): Int {
      var result = id.hashCode()
      result = result * 31 + (firstName?.hashCode() ?: 0)
      result = result * 31 + (lastName?.hashCode() ?: 0)
      result = result * 31 + (fullName?.hashCode() ?: 0)
      result = result * 31 + (email?.hashCode() ?: 0)
      result = result * 31 + (unformattedPhone?.hashCode() ?: 0)
      result = result * 31 + (createdAt?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String {
      // Labels follow the document's snake_case field names, not the Kotlin properties.
      return "Node(id=$id, first_name=$firstName, last_name=$lastName, full_name=$fullName, email=$email, unformatted_phone=$unformattedPhone, created_at=$createdAt)"
    }
  }
}
