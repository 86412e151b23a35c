/*
 * Requests one page of a servicer's resolved loan tasks and holds the reply. The instance carries
 * the two variables that serializeVariables writes, document() supplies the text from the
 * companion, and adapter() reads the JSON reply into Data. Each page asks for at most 15 tasks,
 * latest completed_at first, as Edge entries plus a PageInfo that leads to the next page.
 */
package app.graphql

import app.dashboard.fragment.CompleteActivityDetailsFragment
import app.graphql.adapter.ActivityFeedPagedResolvedLoanTasksQueryAdapter
import app.graphql.adapter.ActivityFeedPagedResolvedLoanTasksQueryResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * after matches the non-null String! variable, so every request, the first page included, must
 * pass some cursor string.
 */
data class ActivityFeedPagedResolvedLoanTasksQuery(
  val servicerGuid: String,
  val after: String,
) : Query<ActivityFeedPagedResolvedLoanTasksQuery.Data> {

  override fun adapter(): Adapter<Data> = ActivityFeedPagedResolvedLoanTasksQueryResponseAdapter.obj()

  override fun document(): String =
    ActivityFeedPagedResolvedLoanTasksQuery.query()

  override fun id(): String = "b2f9d8930a54e419010ceed130de307a8ab1256e76dc055cd1b795f97ae3f85e"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Must equal the operation name written in query().
   */
  override fun name(): String = "activityFeedPagedResolvedLoanTasks"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters)
      = ActivityFeedPagedResolvedLoanTasksQueryAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * servicer_profile, the edges list, each edge and each loan_task may all be null, so readers
   * check every level; pageInfo and hasNextPage are never null.
   */
  data class Data(
    val servicer_profile: Servicer_profile?
  ) : Query.Data

  /**
   * Names follow the query's aliases: resolved_loan_tasks is loan_tasks with resolved_filter set
   * to true, and Edge.loan_task is the node.
   */
  data class Servicer_profile(
    val resolved_loan_tasks_count: Int?,
    val resolved_loan_tasks: Resolved_loan_tasks?
  )

  data class Resolved_loan_tasks(
    val pageInfo: PageInfo,
    val edges: List<Edge?>?
  )

  /**
   * A further page is fetched by passing endCursor back as after while hasNextPage is true.
   */
  data class PageInfo(
    val endCursor: String?,
    val hasNextPage: Boolean,
    val startCursor: String?
  )

  data class Edge(
    val cursor: String,
    val loan_task: Loan_task?
  )

  /**
   * __typename names the concrete ActivityInterface type; the fragment's guid, created_at,
   * viewed_at and completed_at fields are selected only when that type is LoanTask.
   */
  data class Loan_task(
    val __typename: String,
    val completeActivityDetails: CompleteActivityDetailsFragment
  )

  companion object {
    /**
     * Each \$ escapes Kotlin string templating so the variables reach the server as written; the
     * fragment definition has to stay in this string because the query spreads it.
     */
    fun query(): String = "query activityFeedPagedResolvedLoanTasks(\$servicerGuid: ID!, \$after: String!) { servicer_profile(guid: \$servicerGuid) { resolved_loan_tasks_count resolved_loan_tasks: loan_tasks(resolved_filter: true, order: \"completed_at DESC\", first: 15, after: \$after) { pageInfo { endCursor hasNextPage startCursor } edges { cursor loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
  }
}
