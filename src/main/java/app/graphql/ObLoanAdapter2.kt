/*
 * Defines an Apollo GraphQL query that takes no variables and fetches the user's servicer profile
 * flags plus a tree of effective servicer profile settings. Apollo gets the query text from
 * document(), its id from id() and the response parser from adapter(). The adapter turns the
 * response JSON into the nested data classes below, starting from Data. Class names, property
 * names and nesting mirror the selection set in OPERATION_QUERY, so a field added or removed in
 * one place must be matched in the query text, the data classes and the adapter.
 */
package app.graphql

import app.graphql.adapter.SettingsDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.CRMContactVendor

/**
 * Holds no state, so every instance stands for the same request; equals and hashCode below rely on
 * this.
 */
class ObLoanAdapter2 : Query<ObLoanAdapter2.Data> {
    /**
     * Describes the operation root as a field named data of type Query, with no arguments or
     * sub-selections attached here; the selection exists only in the document string.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Operation name; matches the name after the query keyword in OPERATION_QUERY.
     */
    override fun name(): String = "settings"

    /**
     * obj() wraps SettingsDataAdapter so the wrapper opens and closes the surrounding JSON object
     * and SettingsDataAdapter reads the fields that build Data.
     */
    override fun adapter(): Adapter<Data> = SettingsDataAdapter.obj()

    override fun document(): String = OPERATION_QUERY

    /**
     * Fixed operation id that Apollo can send to identify the operation, as with persisted
     * queries; it is a literal, so editing OPERATION_QUERY does not change it.
     */
    override fun id(): String = "43e17de27874bdabc697d1f59d918a23c2a983f4f8cb20806eae8957d9fc1902"

    /**
     * Equality is by exact runtime class only: with no variables, any two instances produce the
     * same request, but a subclass instance never equals a plain ObLoanAdapter2.
     */
    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == this.javaClass

    /**
     * Hashes the class, so equal instances, which share a class, also share a hash, keeping the
     * equals contract.
     */
    override fun hashCode(): Int = this::class.hashCode()

    // The query takes no variables, so nothing is written.
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {}

    /**
     * Root of the parsed response. Both top-level fields are nullable, so callers must handle a
     * missing user or a missing settings block, while every setting inside the settings block is
     * non-null.
     */
    data class Data(val user: User?, val effective_servicer_profile_settings: Effective_servicer_profile_settings?) : Query.Data

    data class User(val servicer_profile: Servicer_profile?)

    /**
     * Both flags are nullable, unlike the Boolean flags under Effective_servicer_profile_settings,
     * so a null here is distinct from false.
     */
    data class Servicer_profile(val allow_completed_tasks_delete: Boolean?, val allow_loan_doc_delete: Boolean?)

    /**
     * Each property matches one sub-selection under effective_servicer_profile_settings in
     * OPERATION_QUERY, in the same order; all are non-null, so the types leave no room for a
     * missing block.
     */
    data class Effective_servicer_profile_settings(
        val feature_setting: Feature_setting,
        val lba_ware_setting: Lba_ware_setting,
        val ob_setting: Ob_setting,
        val aus_setting: Aus_setting,
        val hermes_setting: Hermes_setting,
        val voa_setting: Voa_setting,
        val chat_setting: Chat_setting,
        val analytics_setting: Analytics_setting,
        val nexus_teams_setting: Nexus_teams_setting,
        val borrower_task_setting: Borrower_task_setting,
    )

    /**
     * Holds one non-null Boolean per flag in the feature_setting selection, listed in the same
     * order as the query text.
     */
    data class Feature_setting(
        val allow_sending_prequal_and_preapp_through_ralmetia: Boolean,
        val show_snui_contact_page_mobile: Boolean,
        val unified_share_flow_enabled: Boolean,
        val view_dynamic_letters_from_mobile_loan: Boolean,
        val edit_loan_related_contacts_on_mobile: Boolean,
        val use_loan_context_for_borrower: Boolean,
        val borrower_dashboard_v2_enabled: Boolean,
        val borrower_multiple_doc_upload_enabled: Boolean,
        val borrower_document_portal_enabled: Boolean,
        val enable_new_partner_loan_experience: Boolean,
        val sn_watermark_enabled: Boolean,
        val update_mobile_credit_view: Boolean,
        val order_credit_enabled_for_loan: Boolean,
        val order_credit_enabled_for_loan_app: Boolean,
        val borrower_1003_v2_enabled: Boolean,
        val show_loa_on_borrower_dashboard: Boolean,
        val partner_profile_edit_enabled: Boolean,
        val has_mobile_lo_1003_enabled: Boolean,
        val partners_enabled: Boolean,
        val allow_partner_cobranding: Boolean,
        val show_snui_v1_mobile_contact_pages: Boolean,
        val borrower_home_page_refresh: Boolean,
        val generic_doc_uploads_enabled: Boolean,
        val can_auto_calculate_loan_amount_preapproval: Boolean,
        val can_auto_calculate_loan_amount_prequal: Boolean,
        val loan_overview_tab_enabled: Boolean,
        val borrower_task_ui_refresh_enabled: Boolean,
        val enable_credit_liabilities: Boolean,
        val loan_selection_v2_enabled: Boolean,
        val dual_aus_ui_enabled: Boolean,
        val mobile_finicity_chase_oauth_update: Boolean,
        val remove_manual_credit_authorization: Boolean
    )

    data class Lba_ware_setting(
        val compensafe_lo_comp_snapshot_for_mobile: Boolean,
    )

    data class Ob_setting(
        val rate_locking_enabled: Boolean,
        val push_updates_to_los_enabled: Boolean,
    )

    data class Aus_setting(
        val aus_enabled: Boolean,
        val lpa_enabled: Boolean,
        val du_enabled: Boolean,
        val view_du_findings_enabled: Boolean,
    )

    /**
     * hermes_selected_crm_partner is typed as CRMContactVendor rather than String, so the adapter
     * must turn its JSON value into that type instead of keeping it as text.
     */
    data class Hermes_setting(
        val hermes_enabled: Boolean,
        val hermes_selected_crm_partner: CRMContactVendor,
    )

    data class Voa_setting(
        val refine_refreshed_reports_enabled: Boolean,
        val voie_enabled: Boolean,
        val refresh_enabled: Boolean,
    )

    data class Chat_setting(
        val allow_sending_attachments: Boolean,
        val contextual_chat_new_ui_mobile: Boolean,
        val contextual_chat_new_ui_android: Boolean,
    )

    /**
     * The id is a non-null String next to its Boolean switch, so it is present in the type even
     * when that flag is false.
     */
    data class Analytics_setting(
        val log_analytics_to_pendo: Boolean,
        val pendo_analytics_id: String,
    )

    data class Nexus_teams_setting(
        val loan_officer_loan_access: Boolean,
        val loan_details_activity_log: Boolean,
    )

    /**
     * Six non-null flags, matching the borrower_task_setting selection one for one.
     */
    data class Borrower_task_setting(
        val allow_custom_payment_requests: Boolean,
        val nexus_pay_mobile: Boolean,
        val nexus_pay_task_enabled: Boolean,
        val require_itp_for_custom_nexus_pay_requests: Boolean,
        val complete_nexus_pay_payment_on_behalf_of_borrower: Boolean,
        val nexus_pay_split_payment_option: Boolean,
    )

    companion object {
        // A getter that returns one literal; document() returns it as the full query text, so any
        // selection change here must agree with the data classes and the adapter.
        val OPERATION_QUERY: String
            get() = "query settings { user { servicer_profile { allow_completed_tasks_delete allow_loan_doc_delete } } effective_servicer_profile_settings { feature_setting { allow_sending_prequal_and_preapp_through_ralmetia show_snui_contact_page_mobile unified_share_flow_enabled view_dynamic_letters_from_mobile_loan edit_loan_related_contacts_on_mobile use_loan_context_for_borrower borrower_dashboard_v2_enabled borrower_multiple_doc_upload_enabled borrower_document_portal_enabled enable_new_partner_loan_experience sn_watermark_enabled update_mobile_credit_view order_credit_enabled_for_loan order_credit_enabled_for_loan_app borrower_1003_v2_enabled show_loa_on_borrower_dashboard partner_profile_edit_enabled has_mobile_lo_1003_enabled partners_enabled allow_partner_cobranding show_snui_v1_mobile_contact_pages borrower_home_page_refresh generic_doc_uploads_enabled can_auto_calculate_loan_amount_preapproval can_auto_calculate_loan_amount_prequal loan_overview_tab_enabled borrower_task_ui_refresh_enabled enable_credit_liabilities loan_selection_v2_enabled dual_aus_ui_enabled mobile_finicity_chase_oauth_update remove_manual_credit_authorization } lba_ware_setting { compensafe_lo_comp_snapshot_for_mobile } ob_setting { rate_locking_enabled push_updates_to_los_enabled } aus_setting { aus_enabled lpa_enabled du_enabled view_du_findings_enabled } hermes_setting { hermes_enabled hermes_selected_crm_partner } voa_setting { refine_refreshed_reports_enabled voie_enabled refresh_enabled } chat_setting { allow_sending_attachments contextual_chat_new_ui_mobile contextual_chat_new_ui_android } analytics_setting { log_analytics_to_pendo pendo_analytics_id } nexus_teams_setting { loan_officer_loan_access loan_details_activity_log } borrower_task_setting { allow_custom_payment_requests nexus_pay_mobile nexus_pay_task_enabled require_itp_for_custom_nexus_pay_requests complete_nexus_pay_payment_on_behalf_of_borrower nexus_pay_split_payment_option } } }"
    }
}
