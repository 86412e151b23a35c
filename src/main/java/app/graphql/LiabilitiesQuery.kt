/*
 * Describes a GraphQL query that fetches every liability of one credit report, with the report ID
 * as its only variable. The client sends name, id and document, calls serializeVariables to write
 * creditReportId into the JSON variables, and decodes the reply through adapter into Data. Each
 * element of Data's list is one Liability, whose fields are grouped in LiabilityFragment.
 */
package app.graphql

import app.dashboard.fragment.LiabilityFragment
import app.graphql.adapter.LiabilitiesQueryAdapter
import app.graphql.adapter.LiabilitiesQuerySerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Query for all liabilities for a credit report
 *
 * @property creditReportId The ID of the credit report
 */
data class LiabilitiesQuery(
    val creditReportId: String
) : Query<LiabilitiesQuery.Data> {
    /**
     * Returns the same fixed identifier on every call, whatever creditReportId holds.
     */
    override fun id(): String = "0f032008bdc8818c6d55c10b947041fcacb9d973e01f82dc019f1d968ac47a38"

    /**
     * Builds a new root field on each call, named data and typed as the Query object.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "liabilities"

    /**
     * Hands this instance to the serializer, so the variables written come from this object's
     * creditReportId.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = LiabilitiesQuerySerializer.serializeVariables(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = LiabilitiesQueryAdapter.obj()

    override fun document(): String = DOCUMENT

    /**
     * Description of an individual liability
     *
     * @property __typename Type name
     * @property liabilityFragment Information about the liability
     */
    data class Liability(
        val __typename: String,
        val liabilityFragment: LiabilityFragment
    )

    /**
     * Response type of liabilities
     *
     * @property liabilities List of liabilities
     */
    data class Data(
        val liabilities: List<Liability>
    ) : Query.Data

    companion object {
        /**
         * The getter returns the same literal each time. Besides the query, it carries both
         * fragment definitions: the query spreads LiabilityFragment, which in turn spreads
         * LiabilityPropertyFragment, and GraphQL validation rejects a spread whose fragment is not
         * defined.
         */
        val DOCUMENT: String
            get() = "query liabilities(\$creditReportId: ID!) { liabilities(creditReportId: \$creditReportId) { __typename ...LiabilityFragment } }  fragment LiabilityPropertyFragment on LiabilityProperty { id creditReportId street1 street2 city state zip propertyStatus subjectProperty address }  fragment LiabilityFragment on Liability { id liabilityProperty { __typename ...LiabilityPropertyFragment } creditReportId accountIdentifier accountOwnershipType accountStatusDate accountStatusType accountType highCreditAmount monthlyPaymentAmount pastDueAmount unpaidBalanceAmount creditorName lienPosition taxesIncluded paidBeforeClosing omit }"
    }
}
