package app.graphql

import app.dashboard.fragment.AusFinding
import app.graphql.adapter.AusFindingQueryResponseAdapter
import app.graphql.adapter.AusFindingQueryVariablesAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * As a data class, two instances with the same ausFindingGuid compare equal, so the guid alone
 * identifies the request.
 */
data class AusFindingQuery(val ausFindingGuid: String): i0_2<AusFindingQuery.Data> {

    /**
     * ausFindingRecord is nullable, so callers must handle a null result.
     */
    data class Data(val ausFindingRecord: AusFindingQuery.AusFindingRecord?): d0_2.a_2 {

    }

    data class AusFindingRecord(val __typename: String, val ausFinding: AusFinding) {

    }

    override fun a(writer: g_2, customScalarAdapters: o_2) {
      AusFindingQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<AusFindingQuery.Data> {
      return AusFindingQueryResponseAdapter.d()
    }

    override fun c(): String {
      return document()
    }

    override fun id(): String {
      return ID
    }

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      /**
       * id() returns this fixed value. It is not computed from document(), so editing the query
       * text leaves it unchanged.
       */
      const val ID: String = "e3dc2aeb970b56ead293ca3f9a7783d87f986e230b5488ed8f99e672920b1b13"

      /**
       * Must match the operation name written in document().
       */
      const val OPERATION_NAME: String = "ausFinding"

      fun document(): String {
        return "query ausFinding(\$ausFindingGuid: ID!) { ausFindingRecord(ausFindingGuid: \$ausFindingGuid) { __typename ...AusFinding } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
      }
    }
}
