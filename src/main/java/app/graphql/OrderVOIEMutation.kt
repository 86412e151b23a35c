/*
 * Describes a GraphQL mutation that orders a verification report for a loan and returns only
 * whether the order succeeded. serializeVariables writes the five constructor values as variables.
 * The reply is read through adapter() into Data and VerificationVoieOrderReport.
 */
package app.graphql

import app.graphql.adapter.OrderVoieMutationAdapter
import app.graphql.adapter.OrderVoieMutationDataAdapter
import lending.OrderVOIEInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.BorrowerTypeEnum

/**
 * The three IDs and borrowerType are required. orderForm is Optional, so a caller can leave the
 * nullable $orderForm out with Optional.Absent or pass it explicitly, null included.
 */
data class OrderVOIEMutation(
    val servicerProfileGuid: String,
    val loanGuid: String,
    val userLoanAppGuid: String,
    val borrowerType: BorrowerTypeEnum,
    val orderForm: Optional<OrderVOIEInput?>
) : Mutation<OrderVOIEMutation.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    OrderVoieMutationAdapter.toJson(writer, customScalarAdapters, this)
  }


  override fun adapter(): Adapter<Data> = OrderVoieMutationDataAdapter.obj()

  override fun document(): String = OrderVOIEMutation.document()

  override fun id(): String = "3cf0b92316594f11e3c8057169622203601796e1a8013ece467eccd2f209035e"


  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  /**
   * Must stay equal to the operation name in the document string.
   */
  override fun name(): String = "orderVOIE"


  data class VerificationVoieOrderReport(
    val success: Boolean
  )

  /**
   * verificationVoieOrderReport is nullable, so success can only be read after a null check.
   */
  data class Data(
    val verificationVoieOrderReport: VerificationVoieOrderReport?
  ) : Mutation.Data

  companion object {
    /**
     * borrowerType is sent as the orderFor argument. provideIframeLink is fixed to false in the
     * text, so callers cannot change it through variables.
     */
    fun document(): String = "mutation orderVOIE(\$servicerProfileGuid: ID!, \$loanGuid: ID!, \$userLoanAppGuid: ID!, \$borrowerType: BorrowerTypeEnum!, \$orderForm: OrderVOIEInput) { verificationVoieOrderReport(loanGuid: \$loanGuid, userLoanAppGuid: \$userLoanAppGuid, servicerProfileGuid: \$servicerProfileGuid, orderForm: \$orderForm, orderFor: \$borrowerType, provideIframeLink: false) { success } }"
  }
}
