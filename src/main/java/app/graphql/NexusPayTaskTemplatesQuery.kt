/*
 * Defines a GraphQL query that lists the task templates of one owner, optionally filtered by
 * active and itpHasBeenReceived, along with the typed model for its reply. The document fixes
 * first: 50 and declares no cursor variable, so every call asks for the same leading page. The
 * reply's pageInfo cursors therefore cannot be sent back through this operation. The reply is
 * parsed through adapter() into NexusPayTaskTemplatesData, then NexusPayTaskTemplates (a total,
 * the cursors, and nodes), where each node wraps a TaskTemplateFragment.
 */
package app.graphql

import app.dashboard.fragment.TaskTemplateFragment
import app.graphql.adapter.NexusPayTaskTemplatesResponseAdapter
import app.graphql.adapter.NexusPayTaskTemplatesVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * active and itpHasBeenReceived default to Optional.Absent, so NexusPayTaskTemplatesQuery("g")
 * leaves out both filters. Passing Optional.Present(false) sends an explicit filter instead.
 */
class NexusPayTaskTemplatesQuery(
  val ownerGuid: String,
  val active: Optional<Boolean?> = Optional.Absent,
  val itpHasBeenReceived: Optional<Boolean?> = Optional.Absent,
) : Query<NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    NexusPayTaskTemplatesVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NexusPayTaskTemplatesData> =
      NexusPayTaskTemplatesResponseAdapter.obj()

  override fun document(): String = NexusPayTaskTemplatesDocument.getDocument()

  override fun id(): String =
      "ea9ce79f21edafb41357712b897128c71fc1a4047ba34f962b5691cbdb2e8097"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "nexusPayTaskTemplates"

  /**
   * Filters are compared as Optional values. A query with active = Absent does not equal one with
   * active = Present(null) or Present(false), even when the owner is the same.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NexusPayTaskTemplatesQuery) return false
    if (ownerGuid != other.ownerGuid) return false
    if (active != other.active) return false
    if (itpHasBeenReceived != other.itpHasBeenReceived) return false
    return true
  }

  /**
   * For example, with ownerGuid hash h, active hash a and filter hash i, the result is 31 * (31 *
   * h + a) + i.
   */
  override fun hashCode(): Int {
    var result = ownerGuid.hashCode()
    result = 31 * result + active.hashCode()
    result = 31 * result + itpHasBeenReceived.hashCode()
    return result
  }

  override fun toString(): String =
      "NexusPayTaskTemplatesQuery(ownerGuid=$ownerGuid, active=$active, itpHasBeenReceived=$itpHasBeenReceived)"

  companion object NexusPayTaskTemplatesDocument {
    /**
     * first: 50 is a literal in the text, not a variable, so changing the page size means editing
     * this string. The fragment selects amountDetailsJson and emailRecipientsJson alongside
     * amountDetails and emailRecipients, and amountDetails is a nested selection of name and
     * amount.
     */
    fun getDocument(): String =
      "query nexusPayTaskTemplates(\$ownerGuid: ID!, \$active: Boolean, \$itpHasBeenReceived: Boolean) { nexusPayTaskTemplates(ownerGuid: \$ownerGuid, first: 50, active: \$active, itpHasBeenReceived: \$itpHasBeenReceived) { filteredTotal pageInfo { startCursor endCursor } nodes { __typename ...taskTemplateFragment } } }  fragment taskTemplateFragment on TaskTemplate { id guid borrowerTaskName amount amountDetailsJson amountDetails { name amount } description templateName merchantId achAllowed creditAllowed splitAllowed emailRecipientsJson emailRecipients verificationLanguage ownerId ownerType active isAutomated requireItp }"
  }

  /**
   * nexusPayTaskTemplates is non-null here, so unlike the other operations' roots its hash needs
   * no null fallback.
   */
  class NexusPayTaskTemplatesData(
    val nexusPayTaskTemplates: NexusPayTaskTemplates,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NexusPayTaskTemplatesData) return false
      if (nexusPayTaskTemplates != other.nexusPayTaskTemplates) return false
      return true
    }

    override fun hashCode(): Int = nexusPayTaskTemplates.hashCode()

    override fun toString(): String = "Data(nexusPayTaskTemplates=$nexusPayTaskTemplates)"
  }

  /**
   * filteredTotal is reported separately from nodes, and nodes is nullable, so a null list and an
   * empty list are different values that compare unequal. The hash folds filteredTotal, then
   * pageInfo, then nodes (0 when null) using the multiplier 31.
   */
  class NexusPayTaskTemplates(
    val filteredTotal: Int,
    val pageInfo: NexusPayPageInfo,
    val nodes: List<NexusPayTaskTemplateNode>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NexusPayTaskTemplates) return false
      if (filteredTotal != other.filteredTotal) return false
      if (pageInfo != other.pageInfo) return false
      if (nodes != other.nodes) return false
      return true
    }

    override fun hashCode(): Int {
      var result = filteredTotal.hashCode()
      result = 31 * result + pageInfo.hashCode()
      result = 31 * result + (nodes?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "NexusPayTaskTemplates(filteredTotal=$filteredTotal, pageInfo=$pageInfo, nodes=$nodes)"
  }

  /**
   * Both cursors may be null, for example on an empty page, and a null cursor contributes 0 to the
   * hash.
   */
  class NexusPayPageInfo(
    val startCursor: String?,
    val endCursor: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NexusPayPageInfo) return false
      if (startCursor != other.startCursor) return false
      if (endCursor != other.endCursor) return false
      return true
    }

    override fun hashCode(): Int {
      var result = startCursor?.hashCode() ?: 0
      result = 31 * result + (endCursor?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "PageInfo(startCursor=$startCursor, endCursor=$endCursor)"
  }

  /**
   * Each node pairs the server's __typename with the parsed template fields, and both must match
   * for two nodes to be equal.
   */
  class NexusPayTaskTemplateNode(
    val typename: String,
    val taskTemplateFragment: TaskTemplateFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NexusPayTaskTemplateNode) return false
      if (typename != other.typename) return false
      if (taskTemplateFragment != other.taskTemplateFragment) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + taskTemplateFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "Node(__typename=$typename, taskTemplateFragment=$taskTemplateFragment)"
  }
}
