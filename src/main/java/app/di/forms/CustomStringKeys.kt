/*
 * Maps each custom string key to the bundled string resource that supplies its default text. The
 * map sits in a companion object, so it is read without an instance. CustomStringsLoader resolves
 * every resource in it once to build its fallback values. The keys here are the same set that
 * fetchCustomStrings writes, so every stored override also has a bundled default.
 */
package app.di.forms

import app.graphql.R

/**
 * The class has no members of its own and, being abstract, cannot be instantiated; only its
 * companion object is used.
 */
abstract class CustomStringKeys {

    companion object {
        /**
         * The getter returns the same private map on every read, typed as read-only Map so callers
         * cannot add or remove keys.
         */
        val resourceMap: Map<String, Int>
            get() = keyToResource

        /**
         * Each key is written in snake_case and matches its resource name exactly, for example
         * "support_email" maps to R.string.support_email. mapOf keeps insertion order. If a key
         * were listed twice, the later entry would silently win, so every key here appears once. A
         * key added here without a matching putString in fetchCustomStrings always shows its
         * bundled text.
         */
        private val keyToResource = mapOf(
            "continue_loan_app_screen_body" to R.string.continue_loan_app_screen_body,
            "continue_loan_app_screen_button" to R.string.continue_loan_app_screen_button,
            "continue_loan_app_screen_title" to R.string.continue_loan_app_screen_title,
            "finished_loan_app_screen_body" to R.string.finished_loan_app_screen_body,
            "finished_loan_app_screen_title" to R.string.finished_loan_app_screen_title,
            "loan_officer_term" to R.string.loan_officer_term,
            "pre_approval_term" to R.string.pre_approval_term,
            "pre_qual_term" to R.string.pre_qual_term,
            "requested_docs_term" to R.string.requested_docs_term,
            "send_loan_app_screen_body" to R.string.send_loan_app_screen_body,
            "send_loan_app_screen_button" to R.string.send_loan_app_screen_button,
            "send_loan_app_screen_title" to R.string.send_loan_app_screen_title,
            "start_loan_app_screen_body" to R.string.start_loan_app_screen_body,
            "start_loan_app_screen_button" to R.string.start_loan_app_screen_button,
            "start_loan_app_screen_title" to R.string.start_loan_app_screen_title,
            "share_this_app_term" to R.string.share_this_app_term,
            "support_email" to R.string.support_email,
            "support_phone" to R.string.support_phone,
            "visit_website_term" to R.string.visit_website_term,
            "loan_info_access_message" to R.string.loan_info_access_message,
            "loan_info_access_button" to R.string.loan_info_access_button,
            "credit_auth_flow_confirmation" to R.string.credit_auth_flow_confirmation,
            "scanner_take_picture_button" to R.string.scanner_take_picture_button,
            "scanner_send_file_button" to R.string.scanner_send_file_button,
            "scanner_drafts_and_sent_button" to R.string.scanner_drafts_and_sent_button,
            "enter_authentication_code_message" to R.string.enter_authentication_code_message,
            "get_a_new_code_button" to R.string.get_a_new_code_button,
            "select_method_of_authentication_message" to R.string.select_method_of_authentication_message,
            "send_code_button" to R.string.send_code_button,
            "two_factor_auth_needed_message" to R.string.two_factor_auth_needed_message,
            "verify_code_button" to R.string.verify_code_button,
            "verify_phone_title" to R.string.verify_phone_title,
            "verify_phone_message" to R.string.verify_phone_message,
            "verify_phone_button" to R.string.verify_phone_button,
            "cancel_verify_phone_button" to R.string.cancel_verify_phone_button,
            "new_loan_app_menu_text" to R.string.new_loan_app_menu_text,
            "new_loan_app_dialog_title" to R.string.new_loan_app_dialog_title,
            "new_loan_app_dialog_text" to R.string.new_loan_app_dialog_text,
            "new_loan_app_dialog_checkbox" to R.string.new_loan_app_dialog_checkbox,
            "new_loan_app_dialog_confirm_button" to R.string.new_loan_app_dialog_confirm_button,
            "inactive_loan_banner_loan_text" to R.string.inactive_loan_banner_loan_text,
            "inactive_loan_banner_new_loan_text" to R.string.inactive_loan_banner_new_loan_text
        )
    }
}
