/*
 * Wraps the getVOIEOrders GraphQL query so an Apollo client can send it and parse the reply into
 * Kotlin objects. The three constructor fields are the query variables. serializeVariables passes
 * the whole instance to GetVOIEOrdersQuerySerializer, which writes those variables as JSON.
 * adapter() supplies GetVOIEOrdersQueryAdapter to read the response into Data. id(), document()
 * and name() all return companion constants, so they are the same for every instance.
 */
package app.graphql

import fragment.OrderFragment
import app.graphql.adapter.GetVOIEOrdersQueryAdapter
import app.graphql.adapter.GetVOIEOrdersQuerySerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.BorrowerTypeEnum

/**
 * Optional lets a caller tell a variable left unset apart from one set to null. borrowerType is a
 * plain value because the document declares it non-null (BorrowerTypeEnum!). loanAppGuid is sent
 * as the userLoanAppGuid argument.
 */
data class GetVOIEOrdersQuery(
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
  val borrowerType: BorrowerTypeEnum,
) : Query<GetVOIEOrdersQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetVOIEOrdersQuerySerializer.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetVOIEOrdersQueryAdapter.obj()

  /**
   * The list type is non-nullable, so a null list cannot be held here, though the list may be
   * empty.
   */
  data class Data(
    val voieOrders: List<VoieOrder>,
  ) : Query.Data

  /**
   * Each order keeps its __typename next to the fields of the spread VOIEOrderFragment, which are
   * held in OrderFragment.
   */
  data class VoieOrder(
    val __typename: String,
    val vOIEOrderFragment: OrderFragment,
  )

  companion object {
    const val OPERATION_ID: String =
        "3097dbf006d64fff9d631e5eca587baebb5c05f9f38a30ace171e6b5ddbaaf96"

    /**
     * The three fragments nest: each order selects its report, and each report selects its
     * employers with confidence, name and gross monthly income.
     */
    const val OPERATION_DOCUMENT: String =
        "query getVOIEOrders(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID, ${'$'}borrowerType: BorrowerTypeEnum!) { voieOrders(loanGuid: ${'$'}loanGuid, userLoanAppGuid: ${'$'}loanAppGuid, borrowerType: ${'$'}borrowerType) { __typename ...VOIEOrderFragment } }  fragment VOIEEmployerFragment on VOIEEmployerType { confidence employerName grossMonthlyIncome }  fragment VOIEReportFragment on VOIEReportType { reportId employers { __typename ...VOIEEmployerFragment } }  fragment VOIEOrderFragment on VOIEOrderType { guid loanDocGuid isRefreshing orderType report { __typename ...VOIEReportFragment } reportApproved reportReady reportReadyAt reportRefreshedAt updatedAt }"

    const val OPERATION_NAME: String = "getVOIEOrders"
  }
}
