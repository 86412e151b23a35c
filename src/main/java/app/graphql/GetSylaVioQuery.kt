/*
 * Describes a GraphQL query that loads one loan by guid, selecting its __typename and everything
 * in the SylaVio fragment. serializeVariables writes loanGuid through GetSylaVioResponseAdapter,
 * and the reply is read into Data through adapter(). The fragment fields are held in
 * app.dashboard.fragment.SylaVio rather than in classes nested here.
 */
package app.graphql

import app.graphql.adapter.GetSylaVioDataAdapter
import app.graphql.adapter.GetSylaVioResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * loanGuid is sent as $loanGuid, declared ID! in DOCUMENT, so it is required and needs no
 * Optional.
 */
data class GetSylaVioQuery(
  val loanGuid: String,
) : Query<GetSylaVioQuery.Data> {
  /**
   * The same fixed string comes back for every instance, whatever loanGuid holds.
   */
  override fun id(): String = "5a03d30fdf88105b353dc4e2b0de5ef457b62e065f0a0b0a9932bdb1f057a12f"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Matches the operation name getSylaVio in DOCUMENT.
   */
  override fun name(): String = "getSylaVio"

  // Adapter that reads the response data.
  override fun adapter(): Adapter<Data> = GetSylaVioDataAdapter.obj()

  // Writes the query variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The whole query instance is handed over, so loanGuid is read from it by the adapter.
    GetSylaVioResponseAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * loan is nullable, so a null loan in the reply is held as null.
   */
  data class Data(val loan: Loan?) : Query.Data

  /**
   * __typename is selected beside the SylaVio spread, whose fields are read into
   * sylaVio.
   */
  data class Loan(val __typename: String, val sylaVio: app.dashboard.fragment.SylaVio)

  // Query document.
  override fun document(): String = DOCUMENT

  /**
   * Each \$ in the text keeps Kotlin from reading $loanGuid as a string template, and the getter
   * rebuilds the string on every access.
   */
  companion object {
    /**
     * SylaVio spreads BorrowerOverview, LoanAppOverview and SylaVioPartnerFragment, so
     * all four fragment definitions must stay in this text; dropping one leaves a spread with no
     * definition.
     */
    val DOCUMENT: String
      get() = "query getSylaVio(\$loanGuid: ID!) { loan(guid: \$loanGuid) { __typename ...SylaVio } }  fragment BorrowerOverview on LoanBorrower { app_user { name id guid } full_name co_borrower }  fragment LoanAppOverview on UserLoanApp { submitted_at allow_credit_order allow_pre_approval allow_prequal guid phases_complete total_phases status_message status { started rejected submitted } }  fragment SylaVioPartnerFragment on Partner { name last_name profile_img_url }  fragment SylaVio on Loan { id guid allow_credit_order allow_prequal allow_pre_approval allow_voa_order has_voa_order pending_voa_orders latest_loan_doc_upload loan_milestones { isCurrentMilestone loan_milestone_definition { name } } borrower { __typename ...BorrowerOverview } co_borrower { __typename ...BorrowerOverview } loan_amount loan_type loan_program loan_purpose prequal_sent_date preapp_sent_date user_loan_app { __typename ...LoanAppOverview } buyer_agent { partner { __typename ...SylaVioPartnerFragment } } seller_agent { partner { __typename ...SylaVioPartnerFragment } } partners { __typename ...SylaVioPartnerFragment } }"
  }
}
