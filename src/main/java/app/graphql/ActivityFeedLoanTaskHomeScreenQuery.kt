/*
 * Defines a GraphQL query that fetches a servicer profile's unresolved loan task count and icons
 * plus a short list of unresolved loan tasks, each with full activity details. The instance holds
 * the servicerGuid variable, which serializeVariables writes out. Apollo's runtime identifies the
 * operation by name(), document() and id(), and reads the response through adapter() into the
 * nested Data, ServicerProfile, LoanTasks, Edge and LoanTask classes. Every level of the result is
 * nullable except the typename and fragment inside LoanTask.
 */
package app.graphql

import app.dashboard.fragment.CompleteActivityDetailsFragment
import app.graphql.adapter.ActivityFeedLoanTaskHomeScreenDataAdapter
import app.graphql.adapter.QuoteAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedLoanTaskHomeScreenQuery(
    val servicerGuid: String
) : Query<ActivityFeedLoanTaskHomeScreenQuery.Data> {
    /**
     * obj() wraps the generated data adapter as an object adapter, which Apollo uses to turn the
     * response's data object into Data.
     */
    override fun adapter(): Adapter<Data> = ActivityFeedLoanTaskHomeScreenDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The whole query instance is passed, so the adapter reads servicerGuid from it; the
        // document declares the variable as ID!, matching the non-null String.
        QuoteAdapter.writeValue(writer, customScalarAdapters, this@ActivityFeedLoanTaskHomeScreenQuery)
    }

    override fun document(): String = Document.document()

    /**
     * Fixed operation identifier that Apollo can send instead of the full text when persisted
     * queries are used, so it has to stay paired with the text returned by document().
     */
    override fun id(): String = "98d700fe3a5b06732ffb8c83a04f7346eedb3c06a3103436958169b8376d55be"

    /**
     * Marks the response root as the field data typed Query; Apollo starts from this compiled
     * field when it walks the response, for example to normalize it into a cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Must equal the operation name written inside document(), because a GraphQL server picks the
     * operation to run by this name.
     */
    override fun name(): String = "ActivityFeedLoanTaskHomeScreen"

    /**
     * Data class that represents the result of the GraphQL operation.
     */
    data class Data(
        val servicerProfile: ServicerProfile?
    ) : Query.Data {
        /**
         * Prints the snake_case field names used in the GraphQL document rather than the Kotlin
         * property names; the toString overrides below do the same.
         */
        override fun toString(): String = "Data(servicer_profile=$servicerProfile)"
    }

    /**
     * Data class that represents the servicer_profile field of the query.
     */
    data class ServicerProfile(
        val unresolvedLoanTasksCount: Int?,
        val unresolvedLoanTasksIcons: List<String?>?,
        val loanTasks: LoanTasks?
    ) {
        override fun toString(): String =
            "Servicer_profile(unresolved_loan_tasks_count=$unresolvedLoanTasksCount, unresolved_loan_tasks_icons=$unresolvedLoanTasksIcons, loan_tasks=$loanTasks)"
    }

    /**
     * Data class that represents the loan_tasks field of the query.
     */
    data class LoanTasks(
        val edges: List<Edge?>?
    ) {
        override fun toString(): String = "Loan_tasks(edges=$edges)"
    }

    /**
     * Data class that represents the edges field of the query.
     */
    data class Edge(
        val loanTask: LoanTask?
    ) {
        override fun toString(): String = "Edge(loan_task=$loanTask)"
    }

    /**
     * Data class that represents the loan_task field of the query.
     */
    data class LoanTask(
        val typename: String,
        val completeActivityDetails: CompleteActivityDetailsFragment
    ) {
        /**
         * typename is non-null because the document always selects __typename on the task, and the
         * fragment data is non-null, so the parser must fill both.
         */
        override fun toString(): String =
            "Loan_task(__typename=$typename, completeActivityDetails=$completeActivityDetails)"
    }

    companion object Document {
        /**
         * Asks only for unresolved tasks, at most three of them, and aliases node as loan_task,
         * which is why Edge exposes loanTask. The CompleteActivityDetails fragment text follows
         * the operation so that the spread can resolve. ${'$'} puts a literal dollar sign into the
         * Kotlin string.
         */
        fun document(): String =
            "query ActivityFeedLoanTaskHomeScreen(${'$'}servicerGuid: ID!) { servicer_profile(guid: ${'$'}servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons loan_tasks(unresolved_filter: true, maximum_allowed: 3) { edges { loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment CompleteActivityDetails on ActivityInterface { __typename eventId eventName verb activityActor { class_name guid } activityObject { class_name guid } title subtitle actions { action action_name text icon argument { __typename className ... on UserLoanApp { guid } ... on Loan { guid } ... on RemoteLoan { guid } ... on ActionArgumentText { text } ... on LoanDoc { id status name guid title notes image_url borrower_completed_at can_view } ... on AppUser { id guid unformatted_phone allow_loan_app_access servicer_profile { guid } partner { id guid } user { email full_name } } ... on VerificationOrder { guid } ... on DisclosureAssignment { guid disclosure_package { loan_guid loan_type } } ... on Appraisal { guid appraisal_histories(first: 10, after: \"\") { pageInfo { hasNextPage endCursor } edges { node { appraisal_history_guid servicer_read event_ts status status_description viewable image_url } } } } ... on CreditReport { guid } } } icon ... on LoanTask { guid created_at viewed_at completed_at } }"
    }
}
