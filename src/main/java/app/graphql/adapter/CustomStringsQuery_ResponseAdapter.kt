/*
 * Converts the custom-strings query's response JSON to Kotlin objects and back in three nested
 * levels: Data holds effective_servicer_profile_settings, which holds custom_string, which holds
 * 42 optional string fields. JSON keys are snake_case while the Kotlin properties are camelCase,
 * so each adapter pairs a key list with index-numbered branches and a matching toJson. Children
 * are read with obj().nullable(), and no field is forced with !!, so missing or null keys at any
 * level give null. The name list, the fromJson branch number and the toJson literal spell each key
 * separately and must be kept in step.
 */
package app.graphql.adapter

import app.graphql.CustomStringsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CustomStringsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CustomStringsQuery_ResponseAdapter : Adapter<CustomStringsQuery.Data> {
  /**
   * The single key is effective_servicer_profile_settings, stored in the camelCase property
   * effectiveServicerProfileSettings. selectName matches the JSON name, not the property name.
   */
  private val RESPONSE_NAMES: List<String> = listOf("effective_servicer_profile_settings")

  /**
   * The only local defaults to null, so the Data built below needs no !!.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomStringsQuery.Data {
    var _effectiveServicerProfileSettings: CustomStringsQuery.EffectiveServicerProfileSettings? = null

    // The loop leaves on the -1 that selectName returns when no listed key remains. Keys not in
    // the list match no branch.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _effectiveServicerProfileSettings = EffectiveServicerProfileSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing effective_servicer_profile_settings key yields Data with a null field, not an
    // error.
    return CustomStringsQuery.Data(
      effectiveServicerProfileSettings = _effectiveServicerProfileSettings
    )
  }

  /**
   * This writes the snake_case key, so a round trip through fromJson finds it again at index 0.
   * The caller supplies the enclosing braces.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomStringsQuery.Data) {
    writer.name("effective_servicer_profile_settings")
    EffectiveServicerProfileSettings.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
  }

  /**
   * This middle level only carries the custom_string child, passing it through obj().nullable().
   */
  object EffectiveServicerProfileSettings : Adapter<CustomStringsQuery.EffectiveServicerProfileSettings> {
    /**
     * Like the parent, this list has a single snake_case key, whose index 0 maps to the camelCase
     * customString property.
     */
    private val RESPONSE_NAMES: List<String> = listOf("custom_string")

    /**
     * obj() in the parent has already consumed this object's opening brace, so reading starts at
     * its first key.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomStringsQuery.EffectiveServicerProfileSettings {
      var _customString: CustomStringsQuery.CustomString? = null

      // Only index 0 is matched, so selectName passes over any other key in this object and the
      // loop ends at -1.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _customString = CustomString.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This level is built even if custom_string was absent, holding null.
      return CustomStringsQuery.EffectiveServicerProfileSettings(
        customString = _customString
      )
    }

    /**
     * A null customString is written as a JSON null by the nullable() wrapper rather than being
     * skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomStringsQuery.EffectiveServicerProfileSettings) {
      writer.name("custom_string")
      CustomString.obj().nullable().toJson(writer, customScalarAdapters, value.customString)
    }
  }

  /**
   * All 42 string fields are read with NullableStringAdapter, so any subset of keys, including
   * none, yields a complete object with the rest null.
   */
  object CustomString : Adapter<CustomStringsQuery.CustomString> {
    /**
     * Positions 0 through 41 in this list are the branch numbers in fromJson. For example,
     * support_email is at 16 and support_phone at 17, so inserting a key in the middle shifts
     * every later index and forces renumbering of the branches after it.
     */
    private val RESPONSE_NAMES: List<String> = listOf("continue_loan_app_screen_body", "continue_loan_app_screen_button", "continue_loan_app_screen_title", "finished_loan_app_screen_body", "finished_loan_app_screen_title", "loan_officer_term", "pre_approval_term", "pre_qual_term", "requested_docs_term", "send_loan_app_screen_body", "send_loan_app_screen_button", "send_loan_app_screen_title", "share_this_app_term", "start_loan_app_screen_body", "start_loan_app_screen_button", "start_loan_app_screen_title", "support_email", "support_phone", "visit_website_term", "loan_info_access_message", "loan_info_access_button", "credit_auth_flow_confirmation", "scanner_take_picture_button", "scanner_send_file_button", "scanner_drafts_and_sent_button", "enter_authentication_code_message", "get_a_new_code_button", "select_method_of_authentication_message", "send_code_button", "two_factor_auth_needed_message", "verify_code_button", "verify_phone_title", "verify_phone_message", "verify_phone_button", "cancel_verify_phone_button", "new_loan_app_menu_text", "new_loan_app_dialog_title", "new_loan_app_dialog_text", "new_loan_app_dialog_checkbox", "new_loan_app_dialog_confirm_button", "inactive_loan_banner_loan_text", "inactive_loan_banner_new_loan_text")

    /**
     * This runs inside braces opened by obj() in the parent and reads keys in whatever order they
     * arrive.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomStringsQuery.CustomString {
      // Each local starts null and is set only if its key is read, so an absent key leaves it
      // null.
      var _continueLoanAppScreenBody: String? = null
      var _continueLoanAppScreenButton: String? = null
      var _continueLoanAppScreenTitle: String? = null
      var _finishedLoanAppScreenBody: String? = null
      var _finishedLoanAppScreenTitle: String? = null
      var _loanOfficerTerm: String? = null
      var _preApprovalTerm: String? = null
      var _preQualTerm: String? = null
      var _requestedDocsTerm: String? = null
      var _sendLoanAppScreenBody: String? = null
      var _sendLoanAppScreenButton: String? = null
      var _sendLoanAppScreenTitle: String? = null
      var _shareThisAppTerm: String? = null
      var _startLoanAppScreenBody: String? = null
      var _startLoanAppScreenButton: String? = null
      var _startLoanAppScreenTitle: String? = null
      var _supportEmail: String? = null
      var _supportPhone: String? = null
      var _visitWebsiteTerm: String? = null
      var _loanInfoAccessMessage: String? = null
      var _loanInfoAccessButton: String? = null
      var _creditAuthFlowConfirmation: String? = null
      var _scannerTakePictureButton: String? = null
      var _scannerSendFileButton: String? = null
      var _scannerDraftsAndSentButton: String? = null
      var _enterAuthenticationCodeMessage: String? = null
      var _getANewCodeButton: String? = null
      var _selectMethodOfAuthenticationMessage: String? = null
      var _sendCodeButton: String? = null
      var _twoFactorAuthNeededMessage: String? = null
      var _verifyCodeButton: String? = null
      var _verifyPhoneTitle: String? = null
      var _verifyPhoneMessage: String? = null
      var _verifyPhoneButton: String? = null
      var _cancelVerifyPhoneButton: String? = null
      var _newLoanAppMenuText: String? = null
      var _newLoanAppDialogTitle: String? = null
      var _newLoanAppDialogText: String? = null
      var _newLoanAppDialogCheckbox: String? = null
      var _newLoanAppDialogConfirmButton: String? = null
      var _inactiveLoanBannerLoanText: String? = null
      var _inactiveLoanBannerNewLoanText: String? = null

      // Each pass handles one key. The loop ends when selectName returns -1, and a key that
      // appears twice ends with its last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Branches 0 to 4 cover the continue_loan_app and finished_loan_app screen keys, each
          // stored under its camelCase name.
          0 -> _continueLoanAppScreenBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _continueLoanAppScreenButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _continueLoanAppScreenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _finishedLoanAppScreenBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _finishedLoanAppScreenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 5 through 8 are the four _term keys, from loan_officer_term to
          // requested_docs_term.
          5 -> _loanOfficerTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _preApprovalTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _preQualTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _requestedDocsTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 9 to 11 read the send_loan_app screen keys, and 12 reads share_this_app_term.
          9 -> _sendLoanAppScreenBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _sendLoanAppScreenButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _sendLoanAppScreenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _shareThisAppTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 13 to 15 are the start_loan_app screen keys. A JSON null for any of them sets
          // the local to null, just as an absent key would.
          13 -> _startLoanAppScreenBody = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _startLoanAppScreenButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _startLoanAppScreenTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 16 and 17 are support_email and support_phone, read as plain strings with no
          // format check.
          16 -> _supportEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          17 -> _supportPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 18 to 21 cover visit_website_term, the two loan_info_access keys and
          // credit_auth_flow_confirmation.
          18 -> _visitWebsiteTerm = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _loanInfoAccessMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _loanInfoAccessButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          21 -> _creditAuthFlowConfirmation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 22 to 24 are the three scanner_ button keys.
          22 -> _scannerTakePictureButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          23 -> _scannerSendFileButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          24 -> _scannerDraftsAndSentButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 25 to 30 are the authentication-code keys, from
          // enter_authentication_code_message to verify_code_button.
          25 -> _enterAuthenticationCodeMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          26 -> _getANewCodeButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          27 -> _selectMethodOfAuthenticationMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          28 -> _sendCodeButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          29 -> _twoFactorAuthNeededMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          30 -> _verifyCodeButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 31 to 34 are the verify_phone keys, ending with cancel_verify_phone_button.
          31 -> _verifyPhoneTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          32 -> _verifyPhoneMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          33 -> _verifyPhoneButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          34 -> _cancelVerifyPhoneButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 35 to 39 are the new_loan_app menu and dialog keys.
          35 -> _newLoanAppMenuText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          36 -> _newLoanAppDialogTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          37 -> _newLoanAppDialogText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          38 -> _newLoanAppDialogCheckbox = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          39 -> _newLoanAppDialogConfirmButton = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Indexes 40 and 41 are the inactive_loan_banner keys. 41 is the last index, so a key
          // appended to the list would become 42 and need its own branch.
          40 -> _inactiveLoanBannerLoanText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          41 -> _inactiveLoanBannerNewLoanText = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every argument is passed as read, with no !!, so building CustomString never throws for a
      // missing key. An empty custom_string object gives an instance whose 42 fields are all null.
      return CustomStringsQuery.CustomString(
        continueLoanAppScreenBody = _continueLoanAppScreenBody,
        continueLoanAppScreenButton = _continueLoanAppScreenButton,
        continueLoanAppScreenTitle = _continueLoanAppScreenTitle,
        finishedLoanAppScreenBody = _finishedLoanAppScreenBody,
        finishedLoanAppScreenTitle = _finishedLoanAppScreenTitle,
        loanOfficerTerm = _loanOfficerTerm,
        preApprovalTerm = _preApprovalTerm,
        preQualTerm = _preQualTerm,
        requestedDocsTerm = _requestedDocsTerm,
        sendLoanAppScreenBody = _sendLoanAppScreenBody,
        sendLoanAppScreenButton = _sendLoanAppScreenButton,
        sendLoanAppScreenTitle = _sendLoanAppScreenTitle,
        shareThisAppTerm = _shareThisAppTerm,
        startLoanAppScreenBody = _startLoanAppScreenBody,
        startLoanAppScreenButton = _startLoanAppScreenButton,
        startLoanAppScreenTitle = _startLoanAppScreenTitle,
        supportEmail = _supportEmail,
        supportPhone = _supportPhone,
        visitWebsiteTerm = _visitWebsiteTerm,
        loanInfoAccessMessage = _loanInfoAccessMessage,
        loanInfoAccessButton = _loanInfoAccessButton,
        creditAuthFlowConfirmation = _creditAuthFlowConfirmation,
        scannerTakePictureButton = _scannerTakePictureButton,
        scannerSendFileButton = _scannerSendFileButton,
        scannerDraftsAndSentButton = _scannerDraftsAndSentButton,
        enterAuthenticationCodeMessage = _enterAuthenticationCodeMessage,
        getANewCodeButton = _getANewCodeButton,
        selectMethodOfAuthenticationMessage = _selectMethodOfAuthenticationMessage,
        sendCodeButton = _sendCodeButton,
        twoFactorAuthNeededMessage = _twoFactorAuthNeededMessage,
        verifyCodeButton = _verifyCodeButton,
        verifyPhoneTitle = _verifyPhoneTitle,
        verifyPhoneMessage = _verifyPhoneMessage,
        verifyPhoneButton = _verifyPhoneButton,
        cancelVerifyPhoneButton = _cancelVerifyPhoneButton,
        newLoanAppMenuText = _newLoanAppMenuText,
        newLoanAppDialogTitle = _newLoanAppDialogTitle,
        newLoanAppDialogText = _newLoanAppDialogText,
        newLoanAppDialogCheckbox = _newLoanAppDialogCheckbox,
        newLoanAppDialogConfirmButton = _newLoanAppDialogConfirmButton,
        inactiveLoanBannerLoanText = _inactiveLoanBannerLoanText,
        inactiveLoanBannerNewLoanText = _inactiveLoanBannerNewLoanText
      )
    }

    /**
     * This writes all 42 keys in list order, nulls included, so the output always has the full key
     * set and reads back through the same indexes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomStringsQuery.CustomString) {
      // Each literal here must equal the list entry at the same position. A misspelt literal
      // writes a key that fromJson then fails to match, and that field reads back null.
      writer.name("continue_loan_app_screen_body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.continueLoanAppScreenBody)
      writer.name("continue_loan_app_screen_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.continueLoanAppScreenButton)
      writer.name("continue_loan_app_screen_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.continueLoanAppScreenTitle)
      // These are the finished_loan_app screen keys, indexes 3 and 4.
      writer.name("finished_loan_app_screen_body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.finishedLoanAppScreenBody)
      writer.name("finished_loan_app_screen_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.finishedLoanAppScreenTitle)
      // These are the four _term keys, indexes 5 to 8.
      writer.name("loan_officer_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanOfficerTerm)
      writer.name("pre_approval_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preApprovalTerm)
      writer.name("pre_qual_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preQualTerm)
      writer.name("requested_docs_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.requestedDocsTerm)
      // These are the send_loan_app screen keys at indexes 9 to 11, followed by
      // share_this_app_term at 12.
      writer.name("send_loan_app_screen_body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendLoanAppScreenBody)
      writer.name("send_loan_app_screen_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendLoanAppScreenButton)
      writer.name("send_loan_app_screen_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendLoanAppScreenTitle)
      writer.name("share_this_app_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shareThisAppTerm)
      // These are the start_loan_app screen keys, indexes 13 to 15.
      writer.name("start_loan_app_screen_body")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startLoanAppScreenBody)
      writer.name("start_loan_app_screen_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startLoanAppScreenButton)
      writer.name("start_loan_app_screen_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startLoanAppScreenTitle)
      // support_email and support_phone are written unchanged, as whatever string or null the
      // object holds.
      writer.name("support_email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supportEmail)
      writer.name("support_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.supportPhone)
      writer.name("visit_website_term")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.visitWebsiteTerm)
      writer.name("loan_info_access_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanInfoAccessMessage)
      writer.name("loan_info_access_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanInfoAccessButton)
      writer.name("credit_auth_flow_confirmation")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.creditAuthFlowConfirmation)
      // These are the scanner keys, indexes 22 to 24.
      writer.name("scanner_take_picture_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scannerTakePictureButton)
      writer.name("scanner_send_file_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scannerSendFileButton)
      writer.name("scanner_drafts_and_sent_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.scannerDraftsAndSentButton)
      // The authentication-code keys come next, in the same order as branches 25 to 30.
      writer.name("enter_authentication_code_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.enterAuthenticationCodeMessage)
      writer.name("get_a_new_code_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.getANewCodeButton)
      writer.name("select_method_of_authentication_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.selectMethodOfAuthenticationMessage)
      writer.name("send_code_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sendCodeButton)
      writer.name("two_factor_auth_needed_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.twoFactorAuthNeededMessage)
      writer.name("verify_code_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifyCodeButton)
      // These are the verify_phone keys, indexes 31 to 34.
      writer.name("verify_phone_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifyPhoneTitle)
      writer.name("verify_phone_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifyPhoneMessage)
      writer.name("verify_phone_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.verifyPhoneButton)
      writer.name("cancel_verify_phone_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cancelVerifyPhoneButton)
      // These are the new_loan_app keys, positions 35 to 39 in the list.
      writer.name("new_loan_app_menu_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newLoanAppMenuText)
      writer.name("new_loan_app_dialog_title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newLoanAppDialogTitle)
      writer.name("new_loan_app_dialog_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newLoanAppDialogText)
      writer.name("new_loan_app_dialog_checkbox")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newLoanAppDialogCheckbox)
      writer.name("new_loan_app_dialog_confirm_button")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.newLoanAppDialogConfirmButton)
      writer.name("inactive_loan_banner_loan_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.inactiveLoanBannerLoanText)
      // The last key written matches index 41, the last entry of RESPONSE_NAMES.
      writer.name("inactive_loan_banner_new_loan_text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.inactiveLoanBannerNewLoanText)
    }
  }
}
