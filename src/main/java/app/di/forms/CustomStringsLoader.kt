/*
 * Serves display strings that the server can override, falling back to bundled resources. At
 * construction the loader resolves every resource in CustomStringKeys into default text.
 * getCustomString returns the value stored under a key, or that default when nothing is stored.
 * fetchCustomStrings queries the GraphQL API and writes each returned field into this preferences
 * store under the same keys. Later getCustomString calls then return the server's text. The stored
 * preferences are the only state shared between the two methods, and overrides appear only after a
 * subscribed fetch completes.
 */
package app.di.forms

import api.ApiClients
import app.graphql.CustomStringsQuery
import app.prefs.BasePreferences
import com.ralmetia.GlobalApplication
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import com.apollographql.apollo3.rx2.Rx2Apollo

/**
 * Stores its values through BasePreferences under its own namespace string, passed in the
 * constructor.
 */
class CustomStringsLoader(
    application: GlobalApplication,
    private val snServiceProvider: ApiClients
) : BasePreferences(application, namespace = "com.ralmetia_custom_strings") {
    /**
     * Default texts are resolved once, when the loader is constructed, so they reflect the
     * application's configuration at that moment.
     */
    private val stringsByKey = CustomStringKeys.resourceMap.mapValues { application.getString(it.value) }

    fun getCustomString(key: String): String {
        // A key absent from CustomStringKeys gets "" as its fallback, so an unknown key with
        // nothing stored yields an empty string rather than null.
        return getStringOrDefault(key, stringsByKey[key] ?: "")
    }

    /**
     * Returns a cold Completable: no request is made until it is subscribed, and the work runs on
     * the io scheduler. A query failure reaches the subscriber as an error. A null data, field or
     * customString completes without writing anything, leaving earlier stored values in place.
     */
    fun fetchCustomStrings(): Completable {
        // The Single is turned into a Maybe so that the null case below can end the chain as empty
        // instead of failing.
        return Rx2Apollo.single(snServiceProvider.apolloClient.query(CustomStringsQuery()))
            .toMaybe().flatMap { response ->
                // A null anywhere along this chain yields an empty Maybe rather than throwing.
                response.data?.field()?.customString()?.let { value -> Maybe.just(value) } ?: Maybe.empty()
            }
            .flatMapCompletable { customString ->
                CompletableSource {
                    // Writes happen one after another on the subscribing io thread. Each key
                    // string must equal its entry in CustomStringKeys, or getCustomString would
                    // read a different key than the one written here.
                    putString("continue_loan_app_screen_body", customString.continueLoanAppScreenBody())
                    putString("continue_loan_app_screen_button", customString.continueLoanAppScreenButton())
                    putString("continue_loan_app_screen_title", customString.continueLoanAppScreenTitle())
                    putString("finished_loan_app_screen_body", customString.finishedLoanAppScreenBody())
                    putString("finished_loan_app_screen_title", customString.finishedLoanAppScreenTitle())
                    putString("loan_officer_term", customString.loanOfficerTerm())
                    putString("pre_approval_term", customString.preApprovalTerm())
                    putString("pre_qual_term", customString.preQualTerm())
                    putString("requested_docs_term", customString.requestedDocsTerm())
                    putString("send_loan_app_screen_body", customString.sendLoanAppScreenBody())
                    putString("send_loan_app_screen_button", customString.sendLoanAppScreenButton())
                    putString("send_loan_app_screen_title", customString.sendLoanAppScreenTitle())
                    putString("share_this_app_term", customString.shareThisAppTerm())
                    putString("start_loan_app_screen_body", customString.startLoanAppScreenBody())
                    putString("start_loan_app_screen_button", customString.startLoanAppScreenButton())
                    putString("start_loan_app_screen_title", customString.startLoanAppScreenTitle())
                    putString("support_email", customString.supportEmail())
                    putString("support_phone", customString.supportPhone())
                    putString("visit_website_term", customString.visitWebsiteTerm())
                    putString("loan_info_access_message", customString.loanInfoAccessMessage())
                    putString("loan_info_access_button", customString.loanInfoAccessButton())
                    putString("credit_auth_flow_confirmation", customString.creditAuthFlowConfirmation())
                    putString("scanner_take_picture_button", customString.scannerTakePictureButton())
                    putString("scanner_send_file_button", customString.scannerSendFileButton())
                    putString("scanner_drafts_and_sent_button", customString.scannerDraftsAndSentButton())
                    putString("enter_authentication_code_message", customString.enterAuthenticationCodeMessage())
                    putString("get_a_new_code_button", customString.getANewCodeButton())
                    putString("select_method_of_authentication_message", customString.selectMethodOfAuthenticationMessage())
                    putString("send_code_button", customString.sendCodeButton())
                    putString("two_factor_auth_needed_message", customString.twoFactorAuthNeededMessage())
                    putString("verify_code_button", customString.verifyCodeButton())
                    putString("verify_phone_title", customString.verifyPhoneTitle())
                    putString("verify_phone_message", customString.verifyPhoneMessage())
                    putString("verify_phone_button", customString.verifyPhoneButton())
                    putString("cancel_verify_phone_button", customString.cancelVerifyPhoneButton())
                    putString("new_loan_app_menu_text", customString.newLoanAppMenuText())
                    putString("new_loan_app_dialog_title", customString.newLoanAppDialogTitle())
                    putString("new_loan_app_dialog_text", customString.newLoanAppDialogText())
                    putString("new_loan_app_dialog_checkbox", customString.newLoanAppDialogCheckbox())
                    putString("new_loan_app_dialog_confirm_button", customString.newLoanAppDialogConfirmButton())
                    putString("inactive_loan_banner_loan_text", customString.inactiveLoanBannerLoanText())
                    putString("inactive_loan_banner_new_loan_text", customString.inactiveLoanBannerNewLoanText())
                    // Signals that all writes are done; without this call the returned Completable
                    // never completes.
                    it.onComplete()
                }
            }
            .subscribeOn(Schedulers.io())
    }
}
