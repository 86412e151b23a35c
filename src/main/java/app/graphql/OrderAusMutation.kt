/*
 * Sends the orderAus mutation with two optional loan identifiers and a required AusProvider, and
 * reads back a finding record and an errors list. serializeVariables hands the instance to
 * OrderAusVariablesAdapter. adapter() parses the reply into OrderAusData, then OrderAusOrder, then
 * OrderAusFindingRecord, which pairs the AusFinding fragment with its __typename. The document
 * text carries AusFinding together with AusRecommendation and AusDocument, which AusFinding
 * spreads, so every fragment it references is defined in the same request.
 */
package app.graphql

import app.dashboard.fragment.AusFinding
import app.graphql.adapter.OrderAusAdapter
import app.graphql.adapter.OrderAusVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.AusProvider

class OrderAusMutation(
  val loanAppGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
  val provider: AusProvider,
) : Mutation<OrderAusMutation.OrderAusData> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderAusVariablesAdapter.writeValue(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<OrderAusData> = OrderAusAdapter.obj()

  override fun document(): String = OrderAusMutation.document()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrderAusMutation) return false
    if (loanAppGuid != other.loanAppGuid) return false
    if (loanGuid != other.loanGuid) return false
    if (provider != other.provider) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash is 31 * (31 * h(loanAppGuid) + h(loanGuid)) + h(provider), built from the same
    // three properties equals compares, so equal mutations hash alike.
    var result = loanAppGuid.hashCode()
    result = 31 * result + loanGuid.hashCode()
    result = 31 * result + provider.hashCode()
    return result
  }

  override fun id(): String = "da43c7edc16a32efe371ef238038000ee6dd2b810a07a296894caf3fa3226dd6"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "orderAus"

  override fun toString(): String {
    return "OrderAusMutation(loanAppGuid=$loanAppGuid, loanGuid=$loanGuid, provider=$provider)"
  }

  companion object {
    /**
     * Fragment definitions follow the operation, separated by spaces. Dropping one that is still
     * spread, such as AusDocument inside AusFinding, would leave the document referring to an
     * undefined fragment.
     */
    fun document(): String = "mutation orderAus(\$loanAppGuid: ID, \$loanGuid: ID, \$provider: ProviderEnum!) { orderAus(loanAppGuid: \$loanAppGuid, loanGuid: \$loanGuid, provider: \$provider) { findingRecord { __typename ...AusFinding } errors } }  fragment AusRecommendation on AusRecommendation { message }  fragment AusDocument on AusDocument { fileUrl guid name }  fragment AusFinding on AusFindingRecord { guid riskAssessment loanType purchasePrice loanAmount loanToValueRatio combinedLoanToValueRatio highTotalLoanToValueRatio paymentInterestTaxInsurance liabilities frontendDebtToIncomeRatio backendDebtToIncomeRatio assetsRequired assetsVerified propertyWaiver status submissionAt recommendations { __typename ...AusRecommendation } documents { __typename ...AusDocument } }"
  }

  class OrderAusData(
    val orderAus: OrderAusOrder?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderAusData) return false
      if (orderAus != other.orderAus) return false

      return true
    }

    override fun hashCode(): Int = orderAus?.hashCode() ?: 0

    override fun toString(): String = "Data(orderAus=$orderAus)"
  }

  class OrderAusFindingRecord(
    val __typename: String,
    val ausFinding: AusFinding,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderAusFindingRecord) return false
      if (__typename != other.__typename) return false
      if (ausFinding != other.ausFinding) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + ausFinding.hashCode()
      return result
    }

    override fun toString(): String = "FindingRecord(__typename=$__typename, ausFinding=$ausFinding)"
  }

  class OrderAusOrder(
    val findingRecord: OrderAusFindingRecord?,
    val errors: List<Any?>?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is OrderAusOrder) return false
      if (findingRecord != other.findingRecord) return false
      if (errors != other.errors) return false

      return true
    }

    override fun hashCode(): Int {
      // A null findingRecord or errors counts as 0, so an order with both null hashes to 0.
      var result = findingRecord?.hashCode() ?: 0
      result = 31 * result + (errors?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OrderAus(findingRecord=$findingRecord, errors=$errors)"
  }
}
