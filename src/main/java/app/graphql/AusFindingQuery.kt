/*
 * Fetches one AUS finding record by GUID through Apollo. The constructor property is the
 * operation's only variable, and serializeVariables hands the whole instance to the variables
 * adapter. adapter() supplies the parser that turns the response into Data, which holds a nullable
 * record pairing the returned __typename with the parsed AusFinding fragment. The query text, id
 * and operation name come from the companion object through document(), id() and name().
 */
package app.graphql

import app.dashboard.fragment.AusFinding
import app.graphql.adapter.AusFindingQueryResponseAdapter
import app.graphql.adapter.AusFindingQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class AusFindingQuery(val ausFindingGuid: String): Query<AusFindingQuery.Data> {

    /**
     * Null when the response carries null for ausFindingRecord, for example when no record matches
     * the GUID.
     */
    data class Data(val ausFindingRecord: AusFindingQuery.AusFindingRecord?): Query.Data {

    }

    data class AusFindingRecord(val __typename: String, val ausFinding: AusFinding) {

    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      AusFindingQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<AusFindingQuery.Data> {
      // obj() wraps the response adapter so that it reads and writes a whole JSON object around
      // the Data fields.
      return AusFindingQueryResponseAdapter.obj()
    }

    override fun document(): String {
      return Companion.document()
    }

    override fun id(): String {
      return ID
    }

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      const val ID: String = "e3dc2aeb970b56ead293ca3f9a7783d87f986e230b5488ed8f99e672920b1b13"

      const val OPERATION_NAME: String = "ausFinding"

      fun document(): String {
        // Every fragment spread here, including AusRecommendation and AusDocument nested inside
        // AusFinding, is defined after the operation, because GraphQL rejects a document that
        // spreads an undefined fragment. The dollar signs are escaped so Kotlin does not read them
        // as string templates.
        return "query ausFinding(\$ausFindingGuid: ID!) { ausFindingRecord(ausFindingGuid: \$ausFindingGuid) { __typename ...AusFinding } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
      }
    }
}
