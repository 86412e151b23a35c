/*
 * Fetches one loan with a large nested selection covering milestones, document folders, property,
 * rate lock data, agents, loan details and borrowers, all held in one FullLoanFragment.
 * FullLoanSerializer writes the optional guid, and FullLoanSelections parses the reply into Data,
 * whose loan carries both its __typename and the parsed fragment. The document text is the query
 * followed by every fragment it reaches, either directly or through other fragments.
 */
package app.graphql

import app.dashboard.fragment.FullLoanFragment
import app.graphql.adapter.FullLoanSelections
import app.graphql.adapter.FullLoanSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * guid is Optional, so a caller can leave the variable out or send a value, including an explicit
 * null; the document declares $guid as a nullable ID, so GraphQL accepts either case.
 */
data class FullLoanQuery(val guid: Optional<String?>) : Query<FullLoanQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = FullLoanSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = FullLoanSelections.obj()

  override fun document(): String = document

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "FullLoan"

  /**
   * The fixed id is returned as-is and is not computed from the document, so editing the text does
   * not change it.
   */
  override fun id(): String = "22531097af14f01c8ad415c7aa93245798527cb7a378d19fcf9acbcdfe3e7a2c"

  /**
   * loan is nullable, so callers must handle Data whose loan is null.
   */
  data class Data(
    val loan: Loan?
  ) : Query.Data

  /**
   * __typename is read next to the fragment because the document asks for it beside every fragment
   * spread.
   */
  data class Loan(
    val __typename: String,
    val fullLoanFragment: FullLoanFragment
  )
  companion object {
    /**
     * GraphQL requires every spread fragment to be defined in the same document. For that reason
     * the query is followed by the whole chain of fragments: FullLoanFragment spreads
     * LoanMilestoneFragment, LoanBorrowerFragment and others, LoanBorrowerFragment spreads
     * LoanAppUserFragment, and LoanPartnerFragment spreads PartnerFragment. LoanBorrowerFragment
     * is used three times but defined once, because fragment names must be unique. The
     * PartnerFragment text here is a separate copy of the one in GetPartnerQuery's document, so
     * editing one copy leaves the other unchanged.
     */
    val document: String
      get() = "query FullLoan(\$guid: ID) { loan(guid: \$guid) { __typename ...FullLoanFragment } }  fragment LoanMilestoneFragment on LoanMilestone { completed isCurrentMilestone notes status status_time loan_milestone_definition { step name description client_msg partner_msg originator_msg } }  fragment LoanDocFragment on LoanDoc { id guid borrower_completed_at image_url name status notes can_view }  fragment LoanDocFolderFragment on LoanDocFolder { guid name status status_message borrower_complete_count borrower_marked_completed_at loan_docs { __typename ...LoanDocFragment } }  fragment LoanPropertyFragment on LoanProperty { street city state zip }  fragment OBLoanFragment on ObLoan { guid id rate rate_lock_apr rate_lock_expiration_date rate_lock_p_and_i_pmt rate_lock_period rate_lock_price rate_lock_request_date status }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }  fragment LoanPartnerFragment on LoanPartner { id company_name street city state zip company_license name partner_type phone email fax cell_phone agent_license partner { __typename ...PartnerFragment } }  fragment LoanDetailLoanSectionFragment on LoanDetailLoanSection { guid type alert_count }  fragment LoanDetailSectionFragment on LoanDetailSection { key value value_type }  fragment LoanDetailFragment on LoanDetail { section_identifier section_label section_loan { __typename ...LoanDetailLoanSectionFragment } section_type section_value { __typename ...LoanDetailSectionFragment } }  fragment AllowableCustomFormRequestsFragment on AllowableCustomFormRequest { form_type button_label }  fragment LoanAppUserFragment on AppUser { id guid first_name last_name unformatted_phone allow_loan_app_access last_activity_at default_loan_guid user_loan_apps { guid loan_id submitted submitted_at created_at created_at_index updated_at total_phases phases_complete } servicer_profile { guid } loans { guid created_at updated_at loan_milestones { __typename ...LoanMilestoneFragment } loan_property { __typename ...LoanPropertyFragment } loan_amount active loan_number } loan_borrower { id home_phone cell_phone work_phone } partner { id guid } user { email } }  fragment LoanBorrowerFragment on LoanBorrower { first_name last_name id main_phone home_phone cell_phone work_phone email econsent_status app_user { __typename ...LoanAppUserFragment } guid }  fragment BorrowerPairFragment on BorrowerPair { pair_index pair_id borrower { __typename ...LoanBorrowerFragment } co_borrower { __typename ...LoanBorrowerFragment } }  fragment FullLoanFragment on Loan { id loan_guid loan_app_guid updated_at created_at loan_number loan_program loan_purpose loan_amount active loan_term loan_type amortization_type allow_credit_order has_credit_reports has_loan_docs allow_loan_app_access prequal_letter_sent allow_pre_approval allow_voa_order allow_prequal allow_ob_search partner_can_view_doc_status_section partner_can_view_milestones dynamic_letters_enabled partner_loan_task_count { complete total } loan_milestones { __typename ...LoanMilestoneFragment } loan_folder loan_doc_folders { __typename ...LoanDocFolderFragment } loan_property { __typename ...LoanPropertyFragment } rate_lock_enabled rate_locked rate_lock_color rate_expiration_time ob_loan { __typename ...OBLoanFragment } can_view_du_findings can_request_du_findings has_custom_form_requests has_disclosure_packages disclosure_alert_count buyer_agent { __typename ...LoanPartnerFragment } seller_agent { __typename ...LoanPartnerFragment } allow_request_loan_info_access is_last_completed_milestone_visible loan_details { __typename ...LoanDetailFragment } has_voa_order pending_voa_orders needing_report_approval_voa_orders allowable_custom_form_requests { __typename ...AllowableCustomFormRequestsFragment } borrower_pairs { __typename ...BorrowerPairFragment } borrower { __typename ...LoanBorrowerFragment } servicer_profile { id guid name last_name } }"
  }
}
