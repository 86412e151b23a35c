/*
 * Describes the settings operation, which takes no variables. It returns the signed-in user's
 * servicer-profile delete permissions and the effective servicer profile settings, grouped by
 * area. Apollo calls the overrides for the fixed name, id and document, then decodes the answer
 * through the response adapter into Data and its nested groups. The class holds no state, so
 * equality and hashing go by class and any two instances count as the same query. Inside
 * EffectiveServicerProfileSettings every group and flag is non-nullable, while the user path and
 * the top-level settings object may be null.
 */
package app.graphql

import app.graphql.adapter.SettingsQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.CRMContactVendor

/**
 * The settings query with Kotlin names for its fields (the response keys stay as the document has
 * them): what SettingsSync and FeatureFlagsAdapter read.
 */
class SettingsQuery : Query<SettingsQuery.Data> {
    /**
     * Builds a new root field named data of type Query on each call; nothing is cached.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Matches the operation name in OPERATION_QUERY.
     */
    override fun name(): String = "settings"

    /**
     * Decodes the whole answer through SettingsQuery_ResponseAdapter, wrapped by obj() into an
     * object adapter.
     */
    override fun adapter(): Adapter<Data> = SettingsQuery_ResponseAdapter.obj()

    override fun document(): String = OPERATION_QUERY

    /**
     * A literal, not derived from OPERATION_QUERY, so editing the document leaves this id
     * unchanged.
     */
    override fun id(): String = "43e17de27874bdabc697d1f59d918a23c2a983f4f8cb20806eae8957d9fc1902"

    /**
     * With no fields to compare, any two SettingsQuery objects are equal; Kotlin classes are final
     * unless marked open, so comparing javaClass works as an exact type check.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == this.javaClass

    /**
     * Every instance returns its class's hash, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = this::class.hashCode()

    // The query takes no variables, so nothing is written.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {}

    /**
     * Both parts may be null, so readers must handle a missing user and missing effective settings
     * separately.
     */
    data class Data(val user: User?, val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?) : Query.Data

    data class User(val servicerProfile: ServicerProfile?)

    /**
     * Both permissions are nullable, so each caller must decide what a missing value means.
     */
    data class ServicerProfile(val allowCompletedTasksDelete: Boolean?, val allowLoanDocDelete: Boolean?)

    /**
     * Every group is non-nullable, so an instance can exist only with all ten groups filled.
     */
    data class EffectiveServicerProfileSettings(
        val featureSetting: FeatureSetting,
        val lbaWareSetting: LbaWareSetting,
        val obSetting: ObSetting,
        val ausSetting: AusSetting,
        val hermesSetting: HermesSetting,
        val voaSetting: VoaSetting,
        val chatSetting: ChatSetting,
        val analyticsSetting: AnalyticsSetting,
        val nexusTeamsSetting: NexusTeamsSetting,
        val borrowerTaskSetting: BorrowerTaskSetting,
    )

    /**
     * Holds 32 non-nullable flags, as many as the feature_setting selection in OPERATION_QUERY
     * requests.
     */
    data class FeatureSetting(
        val allowSendingPrequalAndPreappThroughRalmetia: Boolean,
        val showSnuiContactPageMobile: Boolean,
        val unifiedShareFlowEnabled: Boolean,
        val viewDynamicLettersFromMobileLoan: Boolean,
        val editLoanRelatedContactsOnMobile: Boolean,
        val useLoanContextForBorrower: Boolean,
        val borrowerDashboardV2Enabled: Boolean,
        val borrowerMultipleDocUploadEnabled: Boolean,
        val borrowerValvoRioEnabled: Boolean,
        val enableNewPartnerLoanExperience: Boolean,
        val snWatermarkEnabled: Boolean,
        val updateMobileCreditView: Boolean,
        val orderCreditEnabledForLoan: Boolean,
        val orderCreditEnabledForLoanApp: Boolean,
        val borrower1003V2Enabled: Boolean,
        val showLoaOnBorrowerDashboard: Boolean,
        val partnerProfileEditEnabled: Boolean,
        val hasMobileLo1003Enabled: Boolean,
        val partnersEnabled: Boolean,
        val allowPartnerCobranding: Boolean,
        val showSnuiV1MobileContactPages: Boolean,
        val borrowerHomePageRefresh: Boolean,
        val genericDocUploadsEnabled: Boolean,
        val canAutoCalculateLoanAmountPreapproval: Boolean,
        val canAutoCalculateLoanAmountPrequal: Boolean,
        val sylaVioTabEnabled: Boolean,
        val borrowerTaskUiRefreshEnabled: Boolean,
        val enableCreditLiabilities: Boolean,
        val loanSelectionV2Enabled: Boolean,
        val brameTorUiEnabled: Boolean,
        val mobileFinicityChaseOauthUpdate: Boolean,
        val removeManualCreditAuthorization: Boolean
    )

    data class LbaWareSetting(
        val compensafeLoCompSnapshotForMobile: Boolean,
    )

    data class ObSetting(
        val rateLockingEnabled: Boolean,
        val pushUpdatesToLosEnabled: Boolean,
    )

    data class AusSetting(
        val ausEnabled: Boolean,
        val lpaEnabled: Boolean,
        val duEnabled: Boolean,
        val viewDuFindingsEnabled: Boolean,
    )

    /**
     * Pairs the on/off flag with the selected CRM partner, which is typed as CRMContactVendor
     * rather than as a String.
     */
    data class HermesSetting(
        val hermesEnabled: Boolean,
        val hermesSelectedCrmPartner: CRMContactVendor,
    )

    data class VoaSetting(
        val refineRefreshedReportsEnabled: Boolean,
        val voieEnabled: Boolean,
        val refreshEnabled: Boolean,
    )

    data class ChatSetting(
        val allowSendingAttachments: Boolean,
        val contextualChatNewUiMobile: Boolean,
        val contextualChatNewUiAndroid: Boolean,
    )

    /**
     * The analytics id is the only String among the settings groups.
     */
    data class AnalyticsSetting(
        val logAnalyticsToPendo: Boolean,
        val pendoAnalyticsId: String,
    )

    data class NexusTeamsSetting(
        val loanOfficerLoanAccess: Boolean,
        val loanDetailsActivityLog: Boolean,
    )

    /**
     * Six non-nullable flags for borrower tasks and payments, requested by the
     * borrower_task_setting selection.
     */
    data class BorrowerTaskSetting(
        val allowCustomPaymentRequests: Boolean,
        val nexusPayMobile: Boolean,
        val nexusPayTaskEnabled: Boolean,
        val requireItpForCustomNexusPayRequests: Boolean,
        val completeNexusPayPaymentOnBehalfOfBorrower: Boolean,
        val nexusPaySplitPaymentOption: Boolean,
    )

    companion object {
        // Returns the same literal on each get. Its selection nests user.servicer_profile and the
        // ten groups under effective_servicer_profile_settings, which is the shape Data mirrors.
        val OPERATION_QUERY: String
            get() = "query settings { user { servicer_profile { allow_completed_tasks_delete allow_loan_doc_delete } } effective_servicer_profile_settings { feature_setting { allow_sending_prequal_and_preapp_through_ralmetia show_snui_contact_page_mobile unified_share_flow_enabled view_dynamic_letters_from_mobile_loan edit_loan_related_contacts_on_mobile use_loan_context_for_borrower borrower_dashboard_v2_enabled borrower_multiple_doc_upload_enabled borrower_document_portal_enabled enable_new_partner_loan_experience sn_watermark_enabled update_mobile_credit_view order_credit_enabled_for_loan order_credit_enabled_for_loan_app borrower_1003_v2_enabled show_loa_on_borrower_dashboard partner_profile_edit_enabled has_mobile_lo_1003_enabled partners_enabled allow_partner_cobranding show_snui_v1_mobile_contact_pages borrower_home_page_refresh generic_doc_uploads_enabled can_auto_calculate_loan_amount_preapproval can_auto_calculate_loan_amount_prequal loan_overview_tab_enabled borrower_task_ui_refresh_enabled enable_credit_liabilities loan_selection_v2_enabled dual_aus_ui_enabled mobile_finicity_chase_oauth_update remove_manual_credit_authorization } lba_ware_setting { compensafe_lo_comp_snapshot_for_mobile } ob_setting { rate_locking_enabled push_updates_to_los_enabled } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled } hermes_setting { hermes_enabled hermes_selected_crm_partner } voa_setting { refine_refreshed_reports_enabled voie_enabled refresh_enabled } chat_setting { allow_sending_attachments contextual_chat_new_ui_mobile contextual_chat_new_ui_android } analytics_setting { log_analytics_to_pendo pendo_analytics_id } nexus_teams_setting { loan_officer_loan_access loan_details_activity_log } borrower_task_setting { allow_custom_payment_requests nexus_pay_mobile nexus_pay_task_enabled require_itp_for_custom_nexus_pay_requests complete_nexus_pay_payment_on_behalf_of_borrower nexus_pay_split_payment_option } } }"
    }
}
