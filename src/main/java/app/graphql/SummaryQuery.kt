package app.graphql

import app.graphql.adapter.SummaryQuery_ResponseAdapter
import app.graphql.adapter.SummaryQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All open loan tasks of a servicer whose text matches filter ("" matches every task), with the
 * open-task count and icons. Unlike ActivityFeedLoanTaskHomeScreenQuery the list is not capped at
 * three, so the servicer_profile selection (and its types) is the home screen's one otherwise.
 */
data class SummaryQuery(
    val servicerGuid: String,
    val filter: String,
) : Query<SummaryQuery.Data> {
    /** The SHA-256 of the document, as Apollo's persisted-query ids are. */
    override fun id(): String = java.security.MessageDigest.getInstance("SHA-256")
        .digest(document().toByteArray()).joinToString("") { "%02x".format(it) }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "Summary"

    override fun adapter(): Adapter<Data> = SummaryQuery_ResponseAdapter.Data.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        SummaryQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = QueryDocument

    data class Data(
        val servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile?,
    ) : Query.Data

    companion object {
        /** The CompleteActivityDetails fragment is the one the home screen query sends. */
        val QueryDocument: String
            get() = "query Summary(\$servicerGuid: ID!, \$filter: String!) { servicer_profile(guid: \$servicerGuid) { unresolved_loan_tasks_count unresolved_loan_tasks_icons loan_tasks(unresolved_filter: true, search: \$filter) { edges { loan_task: node { __typename ...CompleteActivityDetails } } } } }  fragment " +
                ActivityFeedLoanTaskHomeScreenQuery.document().substringAfter("  fragment ")
    }
}
