/*
 * Defines a GraphQL query that asks only for the filtered total of loan applications under the
 * servicer profile, given optional search, paging, filter and order variables. The runtime reads
 * the document, name and id from the companion and writes the six variables through the variables
 * adapter. It parses the reply into the nested Data, Servicer_profile and User_loan_apps classes.
 */
package app.graphql

import lending.FilterUserLoanAppType
import app.graphql.adapter.LOTotalLoanAppsQuery_ResponseAdapter
import app.graphql.adapter.LOTotalLoanAppsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Every variable defaults to Optional.Absent, so a caller sets only what it needs. For example,
 * LOTotalLoanAppsQuery(search = Optional.Present("oak")) sends just the search term. searchFields
 * holds non-null strings to match [String!].
 */
data class LOTotalLoanAppsQuery(
    val search: Optional<String?> = Optional.Absent,
    val pageSize: Optional<Int?> = Optional.Absent,
    val after: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterUserLoanAppType?> = Optional.Absent,
    val order: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent
) : Query<LOTotalLoanAppsQuery.Data> {

    override fun document(): String =
        OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
        OPERATION_NAME

    override fun id(): String =
        OPERATION_ID

    override fun adapter(): Adapter<Data> =
        LOTotalLoanAppsQuery_ResponseAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LOTotalLoanAppsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Both nesting levels are nullable, so reading the count takes
     * servicer_profile?.user_loan_apps?.filteredTotal, and either level can end the chain with
     * null.
     */
    data class Data(
        val servicer_profile: Servicer_profile?
    ) : Query.Data

    data class Servicer_profile(
        val user_loan_apps: User_loan_apps?
    )

    data class User_loan_apps(
        val filteredTotal: Int
    )

    companion object {

        const val OPERATION_ID: String =
            "00702d4eb2296115fb6c87a057b7c8045e72bde1e7327d2d4f411a6db644f772"

        const val OPERATION_NAME: String = "LOTotalLoanApps"

        /**
         * Kotlin names differ from argument names: pageSize is sent as first and searchFields as
         * search_fields, so renaming one side needs the matching change on the other.
         */
        val OPERATION_DOCUMENT: String
            get() = "query LOTotalLoanApps(${'$'}search: String, ${'$'}pageSize: Int, ${'$'}after: String, ${'$'}filters: FilterUserLoanAppType, ${'$'}order: String, ${'$'}searchFields: [String!]) { servicer_profile { user_loan_apps(search: ${'$'}search, first: ${'$'}pageSize, after: ${'$'}after, filters: ${'$'}filters, order: ${'$'}order, search_fields: ${'$'}searchFields) { filteredTotal } } }"
    }
}
