/*
 * Defines a paged GraphQL query that fetches a loan's activity log entries, newest first, through
 * Apollo's Query contract. serializeVariables writes the five variables. adapter() reads the
 * response into Data. document() returns the fixed text from the companion. The entries arrive
 * through LoanActivityEntryFragment, whose pageInfo carries hasNextPage and endCursor. Passing
 * endCursor back as after requests the following page.
 */
package app.graphql

import app.graphql.adapter.LoanActivityEntriesQueryDocument
import app.graphql.adapter.LoanActivityEntriesQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import app.dashboard.fragment.LoanActivityEntryFragment

/**
 * Each variable is Optional, so an omitted variable stays distinct from an explicit null. pageSize
 * is sent as the connection's first argument, and the query text binds it to that argument.
 */
data class LoanActivityEntriesQuery (
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>,
    val after: Optional<String?>,
    val pageSize: Optional<Int?>,
    val search: Optional<String?>)
  : Query<LoanActivityEntriesQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    LoanActivityEntriesQueryResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanActivityEntriesQueryDocument.obj()

  override fun document(): String = queryDocument()

  /**
   * A fixed identifier for this operation that sits alongside the text from queryDocument(). Keep
   * the two in step when either changes.
   */
  override fun id(): String = "b402550ae91f5b84759258cf0aaada9ddab30c523f801f174f13f0d710ab959c"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "loanActivityEntries"

  /**
   * Pairs the connection's __typename with the fields chosen by LoanActivityEntryFragment.
   */
  data class LoanActivityLogAuditLogEntries(
    val __typename: kotlin.String,
    val loanActivityEntryFragment: LoanActivityEntryFragment
  )

  data class Data(
    val loanActivityLogAuditLogEntries: LoanActivityLogAuditLogEntries?
  ) : Query.Data

  companion object {
    /**
     * The order is fixed at event_timestamp DESC inside the text, so no variable can change it.
     */
    fun queryDocument(): String = "query loanActivityEntries(\$loanGuid: ID, \$loanAppGuid: ID, \$after: String, \$pageSize: Int, \$search: String) { loanActivityLogAuditLogEntries(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid, after: \$after, first: \$pageSize, search: \$search, order: \"event_timestamp DESC\") { __typename ...LoanActivityEntryFragment } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment LoanActivityEntryFragment on LoanActivityEntryConnection { nodes { id actorUserName actorUserEmail actionMsg eventTimestamp iconType } pageInfo { __typename ...PageInfoDetails } }"
  }
}
