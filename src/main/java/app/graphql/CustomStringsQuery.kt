/*
 * Builds a GraphQL query that takes no variables and asks for a fixed set of text settings. Apollo
 * sends the text from document(), tagged with id() and name(), and decodes the answer with the
 * adapter from adapter(). That answer is a Data that nests EffectiveServicerProfileSettings and
 * then CustomString. Both nested levels may be null, so a reader walks field(), then
 * customString(), then one key accessor. The query holds no state, so equals and hashCode treat
 * every instance as the same query.
 */
package app.graphql

import app.graphql.adapter.CustomStringsQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The servicer's overrides of the app's custom strings (CustomStringKeys): one nullable text per key,
 * read by CustomStringsLoader. The accessor functions mirror the properties for its callers.
 */
class CustomStringsQuery : Query<CustomStringsQuery.Data> {
    /**
     * Returns a stored hash instead of hashing at run time. Any edit to OPERATION_DOCUMENT, even
     * to spacing, needs a new OPERATION_ID so that the id stays its SHA-256.
     */
    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = OPERATION_NAME

    // The query takes no variables, so nothing is written.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {}

    override fun adapter(): Adapter<Data> = CustomStringsQuery_ResponseAdapter.obj()

    /**
     * Every instance equals every other because there are no fields to compare; for example,
     * CustomStringsQuery() == CustomStringsQuery() is true.
     */
    override fun equals(other: Any?): Boolean = other is CustomStringsQuery

    /**
     * Hashing the class keeps hashCode in step with equals, since all instances give the same
     * value.
     */
    override fun hashCode(): Int = CustomStringsQuery::class.hashCode()

    /**
     * A null effectiveServicerProfileSettings leaves no strings at all. Callers chain
     * data.field()?.customString()?.supportEmail(), which gives null when any step is null.
     */
    data class Data(val effectiveServicerProfileSettings: EffectiveServicerProfileSettings?) : Query.Data {
        /** The settings object that carries the custom strings. */
        fun field(): EffectiveServicerProfileSettings? = effectiveServicerProfileSettings
    }

    /**
     * Wraps the custom_string selection, the one field the document asks for under
     * effective_servicer_profile_settings.
     */
    data class EffectiveServicerProfileSettings(val customString: CustomString?) {
        /**
         * Shares its name with the property without a clash, because the property's JVM getter is
         * getCustomString.
         */
        fun customString(): CustomString? = customString
    }

    /**
     * A null value means the servicer keeps the bundled text for that key.
     */
    data class CustomString(
        val continueLoanAppScreenBody: String?,
        val continueLoanAppScreenButton: String?,
        val continueLoanAppScreenTitle: String?,
        val finishedLoanAppScreenBody: String?,
        val finishedLoanAppScreenTitle: String?,
        val loanOfficerTerm: String?,
        val preApprovalTerm: String?,
        val preQualTerm: String?,
        val requestedDocsTerm: String?,
        val sendLoanAppScreenBody: String?,
        val sendLoanAppScreenButton: String?,
        val sendLoanAppScreenTitle: String?,
        val shareThisAppTerm: String?,
        val startLoanAppScreenBody: String?,
        val startLoanAppScreenButton: String?,
        val startLoanAppScreenTitle: String?,
        val supportEmail: String?,
        val supportPhone: String?,
        val visitWebsiteTerm: String?,
        val loanInfoAccessMessage: String?,
        val loanInfoAccessButton: String?,
        val creditAuthFlowConfirmation: String?,
        val scannerTakePictureButton: String?,
        val scannerSendFileButton: String?,
        val scannerDraftsAndSentButton: String?,
        val enterAuthenticationCodeMessage: String?,
        val getANewCodeButton: String?,
        val selectMethodOfAuthenticationMessage: String?,
        val sendCodeButton: String?,
        val twoFactorAuthNeededMessage: String?,
        val verifyCodeButton: String?,
        val verifyPhoneTitle: String?,
        val verifyPhoneMessage: String?,
        val verifyPhoneButton: String?,
        val cancelVerifyPhoneButton: String?,
        val newLoanAppMenuText: String?,
        val newLoanAppDialogTitle: String?,
        val newLoanAppDialogText: String?,
        val newLoanAppDialogCheckbox: String?,
        val newLoanAppDialogConfirmButton: String?,
        val inactiveLoanBannerLoanText: String?,
        val inactiveLoanBannerNewLoanText: String?
    ) {
        // Each of the 42 functions returns its property unchanged. Kotlin names the properties'
        // JVM getters getX, so a function named exactly after the key can sit beside the property.
        // The functions follow the constructor's order, which is also the order of the selections
        // in the document.
        fun continueLoanAppScreenBody(): String? = continueLoanAppScreenBody
        fun continueLoanAppScreenButton(): String? = continueLoanAppScreenButton
        fun continueLoanAppScreenTitle(): String? = continueLoanAppScreenTitle
        fun finishedLoanAppScreenBody(): String? = finishedLoanAppScreenBody
        fun finishedLoanAppScreenTitle(): String? = finishedLoanAppScreenTitle
        fun loanOfficerTerm(): String? = loanOfficerTerm
        fun preApprovalTerm(): String? = preApprovalTerm
        fun preQualTerm(): String? = preQualTerm
        fun requestedDocsTerm(): String? = requestedDocsTerm
        // The screen groups keep the document's order within each group: body, then button, then
        // title.
        fun sendLoanAppScreenBody(): String? = sendLoanAppScreenBody
        fun sendLoanAppScreenButton(): String? = sendLoanAppScreenButton
        fun sendLoanAppScreenTitle(): String? = sendLoanAppScreenTitle
        fun shareThisAppTerm(): String? = shareThisAppTerm
        fun startLoanAppScreenBody(): String? = startLoanAppScreenBody
        fun startLoanAppScreenButton(): String? = startLoanAppScreenButton
        fun startLoanAppScreenTitle(): String? = startLoanAppScreenTitle
        // supportEmail and supportPhone are plain nullable texts like the rest, and nothing here
        // checks their format.
        fun supportEmail(): String? = supportEmail
        fun supportPhone(): String? = supportPhone
        fun visitWebsiteTerm(): String? = visitWebsiteTerm
        fun loanInfoAccessMessage(): String? = loanInfoAccessMessage
        fun loanInfoAccessButton(): String? = loanInfoAccessButton
        fun creditAuthFlowConfirmation(): String? = creditAuthFlowConfirmation
        fun scannerTakePictureButton(): String? = scannerTakePictureButton
        fun scannerSendFileButton(): String? = scannerSendFileButton
        fun scannerDraftsAndSentButton(): String? = scannerDraftsAndSentButton
        // Every key pairs with a camelCase name here and a snake_case name in the document; for
        // example, enterAuthenticationCodeMessage is enter_authentication_code_message.
        fun enterAuthenticationCodeMessage(): String? = enterAuthenticationCodeMessage
        fun getANewCodeButton(): String? = getANewCodeButton
        fun selectMethodOfAuthenticationMessage(): String? = selectMethodOfAuthenticationMessage
        fun sendCodeButton(): String? = sendCodeButton
        fun twoFactorAuthNeededMessage(): String? = twoFactorAuthNeededMessage
        fun verifyCodeButton(): String? = verifyCodeButton
        fun verifyPhoneTitle(): String? = verifyPhoneTitle
        fun verifyPhoneMessage(): String? = verifyPhoneMessage
        fun verifyPhoneButton(): String? = verifyPhoneButton
        fun cancelVerifyPhoneButton(): String? = cancelVerifyPhoneButton
        // The last seven keys match the last seven selections of the document: five for the
        // new-loan-app menu and dialog, and two for the inactive-loan banner.
        fun newLoanAppMenuText(): String? = newLoanAppMenuText
        fun newLoanAppDialogTitle(): String? = newLoanAppDialogTitle
        fun newLoanAppDialogText(): String? = newLoanAppDialogText
        fun newLoanAppDialogCheckbox(): String? = newLoanAppDialogCheckbox
        fun newLoanAppDialogConfirmButton(): String? = newLoanAppDialogConfirmButton
        fun inactiveLoanBannerLoanText(): String? = inactiveLoanBannerLoanText
        fun inactiveLoanBannerNewLoanText(): String? = inactiveLoanBannerNewLoanText
    }

    /**
     * OPERATION_NAME matches the name after the query keyword in OPERATION_DOCUMENT, and name()
     * returns it.
     */
    companion object {
        const val OPERATION_NAME: String = "customStrings"

        /**
         * Selects all 42 keys under effective_servicer_profile_settings.custom_string. Adding a
         * key needs four changes: a selection here, a property and accessor in CustomString, a
         * matching change wherever the response is decoded, and a new OPERATION_ID.
         */
        val OPERATION_DOCUMENT: String
            get() = "query customStrings { effective_servicer_profile_settings { custom_string { continue_loan_app_screen_body continue_loan_app_screen_button continue_loan_app_screen_title finished_loan_app_screen_body finished_loan_app_screen_title loan_officer_term pre_approval_term pre_qual_term requested_docs_term send_loan_app_screen_body send_loan_app_screen_button send_loan_app_screen_title share_this_app_term start_loan_app_screen_body start_loan_app_screen_button start_loan_app_screen_title support_email support_phone visit_website_term loan_info_access_message loan_info_access_button credit_auth_flow_confirmation scanner_take_picture_button scanner_send_file_button scanner_drafts_and_sent_button enter_authentication_code_message get_a_new_code_button select_method_of_authentication_message send_code_button two_factor_auth_needed_message verify_code_button verify_phone_title verify_phone_message verify_phone_button cancel_verify_phone_button new_loan_app_menu_text new_loan_app_dialog_title new_loan_app_dialog_text new_loan_app_dialog_checkbox new_loan_app_dialog_confirm_button inactive_loan_banner_loan_text inactive_loan_banner_new_loan_text } } }"

        /** SHA-256 of OPERATION_DOCUMENT, as Apollo computes operation ids. */
        const val OPERATION_ID: String = "c1ece0dff4ce011526c7129d484ded74d78c804108afe590b9ec8904eba03cd8"
    }
}
