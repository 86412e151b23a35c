/*
 * Describes a GraphQL query, keyed by a loan application or loan, that asks for the latest
 * finding, the latest finding for provider DU, the latest for provider LPA, and the integration
 * flags hasDu and hasLpa. The Apollo runtime sends it using id(), name() and document(), and
 * writes the two variables through serializeVariables(). It parses the reply with adapter() into
 * Data, whose three finding wrappers each hold the shared AusFinding fragment.
 */
package app.graphql

import app.dashboard.fragment.AusFinding
import app.graphql.adapter.BrameTorStateDataAdapter
import app.graphql.adapter.BrameTorStateQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both variables are required constructor arguments. Optional.Absent leaves a variable out of the
 * request, while Optional.Present(null) sends an explicit null.
 */
data class BrameTorStateQuery(
  val loanAppGuid: Optional<String?>,
  val loanGuid: Optional<String?>
) : Query<BrameTorStateQuery.Data> {
  override fun id(): String = ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = NAME

  override fun document(): String = BrameTorStateDocument.queryText()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    BrameTorStateQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      BrameTorStateDataAdapter.obj()

  /**
   * Every field is nullable, so callers must handle each part of the reply being absent.
   */
  data class Data(
    val latestFinding: LatestFinding?,
    val du: Du?,
    val lpa: Lpa?,
    val checkAusIntegrationStatus: CheckAusIntegrationStatus?
  ) : Query.Data

  data class LatestFinding(
    val __typename: String,
    val ausFinding: AusFinding
  )

  /**
   * Du and Lpa come from the aliased du: and lpa: selections of the same latestFinding field,
   * which is why they have the same shape as LatestFinding.
   */
  data class Du(
    val __typename: String,
    val ausFinding: AusFinding
  )

  data class Lpa(
    val __typename: String,
    val ausFinding: AusFinding
  )

  data class CheckAusIntegrationStatus(
    val hasDu: Boolean?,
    val hasLpa: Boolean?
  )

  companion object BrameTorStateDocument {
    const val ID: String = "b0d4dd399e1ec7c2ce7540c4dcde5ff1fd0c90b88e4a1e56e7d956389d3e421b"

    const val NAME: String = "brameTorState"

    /**
     * ${'$'} emits a literal dollar sign, since a bare $ would start a Kotlin template, while
     * $NAME is interpolated so the operation is named brameTorState. The du and lpa aliases are
     * needed because latestFinding is selected three times with different arguments, and GraphQL
     * rejects same-named fields whose arguments differ.
     */
    fun queryText(): String =
        "query $NAME(${'$'}loanAppGuid: ID, ${'$'}loanGuid: ID) { " +
        "latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid) { __typename ...AusFinding } " +
        "du: latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: DU) { " +
        "__typename " +
        "...AusFinding " +
        "} " +
        "lpa: latestFinding(loanAppGuid: ${'$'}loanAppGuid, loanGuid: ${'$'}loanGuid, provider: LPA) { " +
        "__typename " +
        "...AusFinding " +
        "} " +
        "checkAusIntegrationStatus(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { hasDu hasLpa } " +
        "}  " +
        "fragment AusRecommendation on AusRecommendation { message }  " +
        "fragment AusDocument on AusDocument { fileUrl guid name }" +
        "  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { " +
        "__typename " +
        "...AusRecommendation" +
        " } documents { " +
        "__typename " +
        "...AusDocument" +
        " } }"
  }
}
