package app.graphql

import app.graphql.adapter.AusStateQuery_ResponseAdapter
import app.graphql.adapter.AusStateQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.AusProvider

/**
 * Both guids default to Absent and either may be left out. provider is always required because the
 * document declares it as ProviderEnum!. The same three values feed both root fields.
 */
data class AusStateQuery(
    val loanAppGuid: Optional<String> = Optional.Absent,
    val loanGuid: Optional<String> = Optional.Absent,
    val provider: AusProvider
) : com.apollographql.apollo3.api.Query<AusStateQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AusStateQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = AusStateQuery_ResponseAdapter.obj()

    /**
     * latestFinding may be null. getListQuery itself is never null, but its entries can be.
     */
    data class Data(
        val latestFinding: LatestFinding?,
        val getListQuery: List<GetListQuery?>
    ) : Query.Data

    data class LatestFinding(
        val __typename: String,
        val ausFinding: app.dashboard.fragment.AusFinding
    )

    data class GetListQuery(
        val guid: String
    )

    companion object {
        /**
         * This id belongs to the exact document text, so it has to change whenever
         * OPERATION_DOCUMENT changes.
         */
        const val OPERATION_ID = "e65aa383f84547b6852e5a2c86468d3f85cfb5d78bec8112f766449c338d29b2"

        /**
         * The AusFinding fragment spreads AusRecommendation and AusDocument, so all three fragment
         * definitions must stay in this string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query ausState(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { latestFinding(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { __typename ...AusFinding } getListQuery(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { guid } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"

        const val OPERATION_NAME: String = "ausState"
    }
}
