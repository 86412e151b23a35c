/*
 * Defines string key constants in one singleton and two functions that return fixed, ordered
 * groupings of them. userDataKeys returns the nineteen keys declared in the first block, and
 * featureFlags returns a much longer set of flag keys drawn from across the object. Both groupings
 * are written out by hand, so a constant belongs to a list only if it is named inside that
 * function; declaring a new constant adds it to neither. Several constants, such as USER_ID,
 * LOAN_CONTEXT and the PROFILE_HAS_ keys, appear in neither list. The object holds no mutable
 * state.
 */
package com.ralmetia.auth.models

/**
 * As an object it needs no instance: keys are read as SessionFields.EMAIL and so on, and each
 * const val is inlined at compile time wherever it is used.
 */
object SessionFields {
    /**
     * Every constant from here through TEAM_MEMBER_ROLE_TYPE_FORMATTED is returned by
     * userDataKeys, and the trailing man_object marks match that list one for one.
     */
    const val ACCOUNT_TYPE = "account_type" // man_object
    const val ACTIVATION_CODE = "default_activation_code" // man_object
    const val CONTACT_GUID = "contact_guid" // man_object
    const val CONTACT_ID = "contact_id" // man_object
    const val CONTACT_TYPE = "contact_type" // man_object
    const val CRM_INTEGRATION = "crm_integration" // man_object
    /**
     * The identifier and the key text differ here and in several other places: EMAIL maps to
     * "user_email", NAME to "first_name" and TOKEN_ID to "token". Anything that reads or writes
     * these keys must use the values, not the identifiers.
     */
    const val EMAIL = "user_email" // man_object
    const val GUID = "guid" // man_object
    const val LAST_NAME = "last_name" // man_object
    const val LAST_UPDATED = "session_last_updated" // man_object
    const val NAME = "first_name" // man_object
    const val OB_BUSINESS_CHANNELS = "ob_business_channels" // man_object
    const val PARENT_TYPE = "parent_account_type" // man_object
    const val PENDO_ANALYTICS_ID = "pendo_analytics_id" // man_object
    const val PHONE = "user_phone" // man_object
    const val PROFILE_IMAGE_URL = "profile_image_url" // man_object
    const val PUSH_TOKEN = "push_token" // man_object
    const val TOKEN_ID = "token" // man_object
    const val TEAM_MEMBER_ROLE_TYPE_FORMATTED = "team_member_role_type_formatted" // man_object

    /**
     * ACTIVE is in neither userDataKeys nor featureFlags, so code that walks those lists never
     * sees it.
     */
    const val ACTIVE = "active"

    /**
     * Key text mixes camelCase, as in "allowCreatePartner", with snake_case, as in
     * "allow_partner_cobranding". Values must match exactly, case included.
     */
    const val ALLOW_ADD_PARTNER = "allowCreatePartner"
    const val ALLOW_CREATE_PARTNER_LINKS = "allowCreatePartnerLinks"
    const val ALLOW_DELETE_PARTNER = "allowDeletePartner"
    const val ALLOW_EDIT_PARTNER = "allowEditPartner"
    const val ALLOW_PARTNER_COBRANDING = "allow_partner_cobranding"
    const val ALLOW_UNASSOCIATED_PREQUAL = "user_has_unassociated_prequal"
    const val ALLOW_SENDING_ATTACHMENTS = "allow_sending_attachments"
    const val ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA = "allow_sending_prequal_and_preapp_through_ralmetia"
    const val AUS_ENABLED = "aus_enabled" // gated feature
    const val BORROWER_1003_V2_ENABLED = "borrower_1003_v2_enabled" // gated feature
    const val DUAL_AUS_UI_ENABLED = "dual_aus_ui_enabled" // gated feature
    const val ENABLE_CREDIT_LIABILITIES = "enable_credit_liabilities" // gated feature
    const val GENERIC_DOC_UPLOADS_ENABLED = "generic_doc_uploads_enabled" // gated feature
    const val LPA_ENABLED = "lpa_enabled" // gated feature
    const val REMOVE_MANUAL_CREDIT_AUTHORIZATION = "remove_manual_credit_authorization" // gated feature
    /**
     * The value "loan_officer_loan_access" shares no words with the identifier, so a search by key
     * text will not find NEXUS_TEAMS_LOAN_ACCESS.
     */
    const val NEXUS_TEAMS_LOAN_ACCESS = "loan_officer_loan_access" // gated feature
    const val ENABLE_NEW_PARTNER_LOAN_EXPERIENCE = "enable_new_partner_loan_experience" // gated feature
    /**
     * The value drops the OB_ prefix that the identifier carries. OB_RATE_LOCKING_ENABLED at the
     * end of the object does the same with "rate_locking_enabled".
     */
    const val OB_PUSH_UPDATES_TO_LOS_ENABLED = "push_updates_to_los_enabled" // gated feature
    /**
     * Although it has no gated feature mark, VOIE_ENABLED is still returned by featureFlags, where
     * it is the last entry.
     */
    const val VOIE_ENABLED = "voie_enabled"
    const val SHOW_LOA_ON_BORROWER_DASHBOARD = "show_loa_on_borrower_dashboard" // gated feature

    /**
     * ALLOW_CUSTOM_PAYMENT_REQUESTS ("allowCustomPaymentRequests") and
     * REQUIRE_ITP_FOR_CUSTOM_NEXUS_PAY_REQUESTS ("allow_custom_payment_requests") are two distinct
     * keys that differ only in casing style, and featureFlags returns both. Using one in place of
     * the other reads a different entry.
     */
    const val ALLOW_CUSTOM_PAYMENT_REQUESTS = "allowCustomPaymentRequests" //nexus pay flag - should we allow contacts to create custom Nexus Pay tasks (requests) to Borrowers
    const val COMPLETE_NEXUS_PAY_PAYMENT_ON_BEHALF_OF_BORROWER = "complete_nexus_pay_payment_on_behalf_of_borrower" //nexus pay flag - allows users to view the payment page and complete payment on behalf of the borrower
    const val NEXUS_PAY_MOBILE =
        "nexus_pay_mobile" //Nexus Pay mobile release flag -- check this flag to determine if Nexus Pay requests should be shown on mobile. If set to false, just hide them
    const val NEXUS_PAY_TASK_ENABLED =
        "nexus_pay_task_enabled" //Nexus pay flag - does the company allow the billing (nexus pay request to borrower) during the loan. if true, the block is shown
    const val NEXUS_PAY_SPLIT_PAYMENT_OPTION =
        "nexus_pay_split_payment_option" //Nexus pay flag - if the value is false, we should not show the split option to the contact

    // feature flag used to show the refreshed contact page
    const val SHOW_SNUI_CONTACT_PAGE = "show_snui_contact_page_mobile"

    /**
     * Most HAS_ values carry a "user_has_" prefix, but HAS_LOAN_FILTERING and HAS_LOAN_OBJECT use
     * plain "has_". Every key in this block and the two CAN_AUTO_CALCULATE_ keys below is returned
     * by featureFlags.
     */
    const val BORROWER_DASHBOARD = "borrower_dashboard"
    const val CHAT_ALLOWED = "chatAllowed"
    const val CHAT_ENABLED = "chatEnabled"
    const val HAS_1003 = "user_has_1003"
    const val HAS_APP_USERS = "user_has_app_users"
    const val HAS_CALCULATOR = "user_has_calculator"
    const val HAS_DISCLOSURES = "user_has_disclosures"
    const val HAS_EDUCATION = "user_has_education"
    const val HAS_LOAN_APP_ACCESS = "user_has_loan_app_access"
    const val HAS_LOAN_APP_CREATE = "user_has_loan_app_create"
    const val HAS_LOAN_FILTERING = "has_loan_filtering"
    const val HAS_LOAN_OBJECT = "has_loan_object"
    const val HAS_MMG = "user_has_mmg"
    const val HAS_MULTI_LOAN_AND_MULTI_DOC = "user_has_multi_loan_and_multi_doc"
    const val HAS_MY_LOAN = "user_has_myloan"
    const val HAS_OB_SEARCH = "user_has_ob_search"
    const val HAS_PRE_APPROVAL = "user_has_pre_approval"
    const val HAS_PREQUAL = "user_has_prequal"
    const val HAS_SCANNER = "user_has_scanner"

    const val CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREQUAL = "can_auto_calculate_loan_amount_prequal"
    const val CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREAPPROVAL = "can_auto_calculate_loan_amount_preapproval"

    /**
     * These parallel HAS_CALCULATOR, HAS_EDUCATION and the others, using a "profile_has_" prefix
     * instead of "user_has_". Neither function returns them, so code that needs them must name
     * each constant directly.
     */
    const val PROFILE_HAS_CALCULATOR = "profile_has_calculator"
    const val PROFILE_HAS_EDUCATION = "profile_has_education"
    const val PROFILE_HAS_MULTI_LOAN_AND_MULTI_DOC = "profile_has_multi_loan_and_multi_doc"
    const val PROFILE_HAS_MY_LOAN = "profile_has_myloan"
    const val PROFILE_HAS_SCANNER = "profile_has_scanner"
    /**
     * LOAN_CONTEXT sits among the profile keys and, like them, is in neither list.
     */
    const val LOAN_CONTEXT = "loan_context" // boolean, determines if we're in a loan context

    const val REQUIRE_ITP_FOR_CUSTOM_NEXUS_PAY_REQUESTS = "allow_custom_payment_requests"
    /**
     * REQUIRE_PASSCODE maps to "company_requires_authentication", wording unrelated to the
     * identifier. featureFlags returns it.
     */
    const val REQUIRE_PASSCODE = "company_requires_authentication"
    const val SHOW_ACCOUNT = "show_account"
    const val SN_WATERMARK_ENABLED = "sn_watermark_enabled"
    const val CAN_VIEW_DOCS_PRIOR_TO_LOAN = "canViewLoanDocsPriorToLoan" // boolean value to show/hide loan docs prior to converting
    const val ALLOW_VIEW_MOBILE_LOAN_DOCS = "allowViewMobileLoanDocs"
    const val ALLOW_DELETE_LOAN_DOCS = "allowDeleteLoanDocs"
    const val HAS_ACTIVITY_FEED = "hasActivityFeed"
    const val ALLOW_DELETE_COMPLETED_TASKS = "allowDeleteCompletedTasks"
    const val BORROWER_DOCUMENT_PORTAL_ENABLED = "borrower_document_portal_enabled"
    const val HAS_FORM_REQUESTS = "hasFormRequests"
    const val COLLECT_NPS_ON_MOBILE = "collectNpsOnMobile"
    const val CONTEXTUAL_CHAT_NEW_UI_MOBILE = "contextual_chat_new_ui_mobile"
    const val HAS_VIEWED_CHAT_DISCLAIMER = "hasViewedChatDisclaimer"
    const val UPDATE_MOBILE_CREDIT_VIEW = "update_mobile_credit_view"
    const val LOG_ANALYTICS_TO_PENDO = "log_analytics_to_pendo"
    const val HAS_REFRESHED_CONTACT_UI = "hasRefreshedContactUI"
    const val HAS_VOA = "hasVoa" // based on if feature flag for voa is on
    /**
     * USER_CREATED_AT and USER_ID sit among flag keys but are outside both lists. DU_ENABLED,
     * PARTNERS_ENABLED and HERMES_ENABLED around them are returned by featureFlags.
     */
    const val USER_CREATED_AT = "user_created_at"
    const val DU_ENABLED = "du_enabled"
    const val USER_ID = "user_id"
    const val PARTNERS_ENABLED = "partners_enabled"
    const val HERMES_ENABLED = "hermes_enabled"
    const val LOAN_DETAILS_ACTIVITY_LOG = "loan_details_activity_log"
    const val VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN = "view_dynamic_letters_from_mobile_loan"
    const val EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE = "edit_loan_related_contacts_on_mobile"
    const val SHARE_FLOW_ENABLED = "shareFlowEnabled"
    const val VIEW_DU_FINDINGS_ENABLED = "view_du_findings_enabled"
    const val MOBILE_LO_1003_ENABLED = "has_mobile_lo_1003_enabled"
    const val LOAN_OVERVIEW_TAB_ENABLED = "loan_overview_tab_enabled"
    const val BORROWER_HOME_PAGE_REFRESH = "borrower_home_page_refresh"
    const val LOAN_SELECTION_V2_ENABLED = "loan_selection_v2_enabled"
    const val UNIFIED_SHARE_FLOW = "unified_share_flow_enabled"
    const val MOBILE_FINICITY_CHASE_OATH_UPDATE = "mobile_finicity_chase_oath_update"
    const val VOA_REFINE_REFRESHED_REPORTS_ENABLED = "refine_refreshed_reports_enabled"
    const val VOA_REFRESH_ENABLED = "voa_refresh_enabled"
    const val BORROWER_MULTI_DOC_UPLOAD = "borrower_multi_doc_upload_enabled"
    const val BORROWER_TASK_UI_REFRESH_ENABLED = "borrower_task_refresh_enabled"
    /**
     * ACCOUNT_LOCKED uses the camelCase value "accountLocked" and is in neither list, while the
     * constant after it is returned by featureFlags.
     */
    const val ACCOUNT_LOCKED = "accountLocked"
    const val COMPENSAFE_LO_COMP_SNAPSHOT = "compensafe_lo_comp_snapshot"

    /**
     * Builds a new List on each call, so callers never share one instance. Entries run in
     * alphabetical order of identifier except TOKEN_ID, which comes last after
     * TEAM_MEMBER_ROLE_TYPE_FORMATTED even though it is declared before it. Any code that depends
     * on positions must follow this order, not declaration order.
     */
    fun userDataKeys(): List<String> {
        return listOf(
            ACCOUNT_TYPE,
            ACTIVATION_CODE,
            CONTACT_GUID,
            CONTACT_ID,
            CONTACT_TYPE,
            CRM_INTEGRATION,
            EMAIL,
            GUID,
            LAST_NAME,
            LAST_UPDATED,
            NAME,
            OB_BUSINESS_CHANNELS,
            PARENT_TYPE,
            PENDO_ANALYTICS_ID,
            PHONE,
            PROFILE_IMAGE_URL,
            PUSH_TOKEN,
            TEAM_MEMBER_ROLE_TYPE_FORMATTED,
            TOKEN_ID
        )
    }

    /**
     * Builds a new List on each call from flag constants listed by hand. A newly declared flag
     * reaches callers of this function only once it is added here. VOA_REFRESH_ENABLED, for
     * example, is not listed, while VOA_REFINE_REFRESHED_REPORTS_ENABLED is. Entries follow
     * identifier order only loosely: the NEXUS_PAY_ keys come before
     * MOBILE_FINICITY_CHASE_OATH_UPDATE.
     */
    fun featureFlags(): List<String> {
        return listOf(
            ALLOW_ADD_PARTNER,
            ALLOW_CREATE_PARTNER_LINKS,
            ALLOW_CUSTOM_PAYMENT_REQUESTS,
            ALLOW_DELETE_COMPLETED_TASKS,
            ALLOW_DELETE_LOAN_DOCS,
            ALLOW_DELETE_PARTNER,
            ALLOW_EDIT_PARTNER,
            ALLOW_PARTNER_COBRANDING,
            ALLOW_SENDING_PREQUAL_AND_PREAPP_THROUGH_RALMETIA,
            ALLOW_UNASSOCIATED_PREQUAL,
            ALLOW_VIEW_MOBILE_LOAN_DOCS,
            AUS_ENABLED,
            BORROWER_DASHBOARD,
            BORROWER_DOCUMENT_PORTAL_ENABLED,
            BORROWER_HOME_PAGE_REFRESH,
            BORROWER_MULTI_DOC_UPLOAD,
            BORROWER_TASK_UI_REFRESH_ENABLED,
            BORROWER_1003_V2_ENABLED,
            CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREAPPROVAL,
            CAN_AUTO_CALCULATE_LOAN_AMOUNT_PREQUAL,
            CAN_VIEW_DOCS_PRIOR_TO_LOAN,
            CHAT_ALLOWED,
            CHAT_ENABLED,
            COLLECT_NPS_ON_MOBILE,
            COMPENSAFE_LO_COMP_SNAPSHOT,
            COMPLETE_NEXUS_PAY_PAYMENT_ON_BEHALF_OF_BORROWER,
            CONTEXTUAL_CHAT_NEW_UI_MOBILE,
            DU_ENABLED,
            DUAL_AUS_UI_ENABLED,
            EDIT_LOAN_RELATED_CONTACTS_ON_MOBILE,
            ENABLE_CREDIT_LIABILITIES,
            ENABLE_NEW_PARTNER_LOAN_EXPERIENCE,
            GENERIC_DOC_UPLOADS_ENABLED,
            HAS_ACTIVITY_FEED,
            HAS_APP_USERS,
            HAS_CALCULATOR,
            HAS_DISCLOSURES,
            HAS_EDUCATION,
            HAS_FORM_REQUESTS,
            HAS_LOAN_APP_ACCESS,
            HAS_LOAN_APP_CREATE,
            HAS_LOAN_FILTERING,
            HAS_LOAN_OBJECT,
            HAS_MMG,
            HAS_MULTI_LOAN_AND_MULTI_DOC,
            HAS_MY_LOAN,
            HAS_OB_SEARCH,
            HAS_PRE_APPROVAL,
            HAS_PREQUAL,
            HAS_REFRESHED_CONTACT_UI,
            HAS_SCANNER,
            HAS_VOA,
            HAS_1003,
            HERMES_ENABLED,
            NEXUS_PAY_MOBILE,
            NEXUS_PAY_SPLIT_PAYMENT_OPTION,
            NEXUS_PAY_TASK_ENABLED,
            MOBILE_FINICITY_CHASE_OATH_UPDATE,
            MOBILE_LO_1003_ENABLED,
            LOAN_DETAILS_ACTIVITY_LOG,
            LOAN_OVERVIEW_TAB_ENABLED,
            LOAN_SELECTION_V2_ENABLED,
            LOG_ANALYTICS_TO_PENDO,
            LPA_ENABLED,
            NEXUS_TEAMS_LOAN_ACCESS,
            OB_RATE_LOCKING_ENABLED,
            OB_PUSH_UPDATES_TO_LOS_ENABLED,
            ORDER_CREDIT_ENABLED_FOR_LOAN,
            ORDER_CREDIT_ENABLED_FOR_LOAN_APP,
            PARTNER_PROFILE_EDIT_ENABLED,
            PARTNERS_ENABLED,
            REMOVE_MANUAL_CREDIT_AUTHORIZATION,
            REQUIRE_ITP_FOR_CUSTOM_NEXUS_PAY_REQUESTS,
            REQUIRE_PASSCODE,
            SHARE_FLOW_ENABLED,
            SHOW_ACCOUNT,
            SHOW_LOA_ON_BORROWER_DASHBOARD,
            SHOW_SNUI_CONTACT_PAGE,
            SHOW_SNUI_V1_MOBILE_CONTACT_PAGES,
            SN_WATERMARK_ENABLED,
            UNIFIED_SHARE_FLOW,
            UPDATE_MOBILE_CREDIT_VIEW,
            VIEW_DU_FINDINGS_ENABLED,
            VIEW_DYNAMIC_LETTERS_FROM_MOBILE_LOAN,
            VOA_REFINE_REFRESHED_REPORTS_ENABLED,
            VOIE_ENABLED
        )
    }

    /**
     * This key and the three below are declared after featureFlags yet used inside it. Because
     * const vals are compile-time constants inlined at each use, the order of declaration has no
     * effect on what the list contains.
     */
    const val SHOW_SNUI_V1_MOBILE_CONTACT_PAGES = "show_snui_v1_mobile_contact_pages"

    const val PARTNER_PROFILE_EDIT_ENABLED = "partner_profile_edit_enabled"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN = "order_credit_enabled_for_loan"
    const val ORDER_CREDIT_ENABLED_FOR_LOAN_APP = "order_credit_enabled_for_loan_app"
    /**
     * All four constants in this tail block are returned by featureFlags. Their values are read
     * the same way as those declared before the function.
     */
    const val OB_RATE_LOCKING_ENABLED = "rate_locking_enabled"
}
