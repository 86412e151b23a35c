/*
 * Describes the getPricingForm GraphQL query, which fetches a pricing form definition using three
 * optional guid variables. The variables adapter writes the constructor values, and adapter()
 * reads the response into Data, then Pricing, then Form, in that nesting.
 */
package app.graphql

import app.graphql.adapter.GetPricingFormQueryDataAdapter
import app.graphql.adapter.GetPricingFormQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * orgGuid feeds the outer pricing field, while loanGuid and loanAppGuid feed the nested form
 * field. An Absent Optional leaves that variable out of the request.
 */
data class GetPricingFormQuery(
  val orgGuid: Optional<String?>,
  val loanGuid: Optional<String?>,
  val loanAppGuid: Optional<String?>,
) : Query<GetPricingFormQuery.Data> {
  override fun adapter(): Adapter<Data> = GetPricingFormQueryDataAdapter.obj()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = "bf00a47f00e082726db5680cfaac690628853b777c400548b233f45cbb520754"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getPricingForm"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    GetPricingFormQueryVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
  }

  data class Data(
    val pricing: Pricing?,
  ) : Query.Data

  /**
   * form is non-null whenever pricing is present. Only pricing itself may be null.
   */
  data class Pricing(
    val form: Form,
  )

  /**
   * definition is typed Any, so the value arrives in whatever shape the data adapter reads, and
   * callers must inspect it before use.
   */
  data class Form(
    val definition: Any,
  )

  companion object {
    val OPERATION_DOCUMENT: String
      get() =
          "query getPricingForm(\$orgGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) { pricing(orgGuid: \$orgGuid) { form(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { definition } } }"
  }
}
