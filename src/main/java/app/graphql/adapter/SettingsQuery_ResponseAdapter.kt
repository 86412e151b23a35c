/*
 * Converts the JSON data of a settings query to and from SettingsQuery model objects, one adapter
 * per object level. Reading starts at the top adapter, which takes the optional user and effective
 * servicer profile settings; each of those hands its nested objects to the matching child adapter
 * through obj(), which opens and closes the braces around it. Every fromJson loops over
 * reader.selectName against its own RESPONSE_NAMES, stores each value in a nullable local and
 * builds the model only after the object ends. Every toJson writes the same keys in list order.
 * Apart from the shared reader or writer, the adapters hold no state.
 */
package app.graphql.adapter

import app.graphql.SettingsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.CRMContactVendor

/**
 * Reads and writes the response data of SettingsQuery, one nested adapter per selected object;
 * the chat group is read by FeatureFlagsAdapter.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SettingsQuery_ResponseAdapter : Adapter<SettingsQuery.Data> {
  /**
   * Position in this list is the branch number in fromJson: index 0 is "user" and index 1 is
   * "effective_servicer_profile_settings". Reordering the list without renumbering the branches
   * would store values in the wrong field.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user", "effective_servicer_profile_settings")

  /**
   * The reader must already be inside the data object, because this adapter is not wrapped in
   * obj() and never calls beginObject itself. Both top-level fields are nullable, so an empty data
   * object yields Data(null, null) and no error.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.Data {
    // Each local starts as null, so a key that never appears leaves its field null. A later
    // duplicate of the same key overwrites the earlier value.
    var _user: SettingsQuery.User? = null
    var _effectiveServicerProfileSettings: SettingsQuery.EffectiveServicerProfileSettings? = null

    // selectName matches the next key by name, so keys may arrive in any order. Any result outside
    // the listed branches reaches else and ends the loop, which happens once no more listed keys
    // remain in the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a Kotlin null. obj() wraps the User adapter so that
        // the braces of the nested object are consumed around its field loop.
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        // The wrapper is nullable at this level only. Inside EffectiveServicerProfileSettings
        // every group and most flags are required, so a present but incomplete settings object
        // still fails.
        1 -> _effectiveServicerProfileSettings = EffectiveServicerProfileSettings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No non-null assertion is made here, so this step cannot fail on missing keys. Any failure
    // comes from the nested adapters.
    return SettingsQuery.Data(
      user = _user,
      effectiveServicerProfileSettings = _effectiveServicerProfileSettings
    )
  }

  /**
   * Only names and values are written. The caller must open and close the enclosing JSON object,
   * matching fromJson, which expects to already be inside it.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.Data) {
    // Both keys are always written, even when their values are null, so the output always has
    // exactly the two keys in list order.
    writer.name("user")
    // With nullable(), a null user is written as a JSON null rather than being skipped or raising
    // an error.
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("effective_servicer_profile_settings")
    EffectiveServicerProfileSettings.obj().nullable().toJson(writer, customScalarAdapters, value.effectiveServicerProfileSettings)
  }

  /**
   * Reads the user level, which carries only an optional servicer_profile object.
   */
  object User : Adapter<SettingsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    /**
     * Returns User(servicerProfile = null) both when the key is absent and when it is JSON null,
     * so callers cannot tell the two cases apart.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.User {
      var _servicerProfile: SettingsQuery.ServicerProfile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicerProfile = ServicerProfile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SettingsQuery.User(
        servicerProfile = _servicerProfile
      )
    }

    /**
     * Always writes the servicer_profile key, using JSON null when the profile is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.User) {
      writer.name("servicer_profile")
      ServicerProfile.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }
  }

  /**
   * Reads the ten required setting groups. None of its fields may be null, unlike the two levels
   * above it.
   */
  object EffectiveServicerProfileSettings : Adapter<SettingsQuery.EffectiveServicerProfileSettings> {
    /**
     * Ten keys map to branches 0 through 9. For example, "chat_setting" sits at index 6 and is
     * handled by branch 6.
     */
    private val RESPONSE_NAMES: List<String> = listOf("feature_setting", "lba_ware_setting", "ob_setting", "aus_setting", "hermes_setting", "voa_setting", "chat_setting", "analytics_setting", "nexus_teams_setting", "borrower_task_setting")

    /**
     * Each group is parsed as soon as its key is matched. A missing group is detected only after
     * the whole object has been read, when the constructor below asserts non-null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.EffectiveServicerProfileSettings {
      var _featureSetting: SettingsQuery.FeatureSetting? = null
      var _lbaWareSetting: SettingsQuery.LbaWareSetting? = null
      var _obSetting: SettingsQuery.ObSetting? = null
      var _ausSetting: SettingsQuery.AusSetting? = null
      var _hermesSetting: SettingsQuery.HermesSetting? = null
      var _voaSetting: SettingsQuery.VoaSetting? = null
      var _chatSetting: SettingsQuery.ChatSetting? = null
      var _analyticsSetting: SettingsQuery.AnalyticsSetting? = null
      var _nexusTeamsSetting: SettingsQuery.NexusTeamsSetting? = null
      var _borrowerTaskSetting: SettingsQuery.BorrowerTaskSetting? = null

      // Repeating a group key overwrites the earlier parsed group, because each branch simply
      // reassigns its local.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Unlike the top level, these calls have no nullable() wrapper, so each group value is
          // read as an object and is never turned into null.
          0 -> _featureSetting = FeatureSetting.obj().fromJson(reader, customScalarAdapters)
          1 -> _lbaWareSetting = LbaWareSetting.obj().fromJson(reader, customScalarAdapters)
          2 -> _obSetting = ObSetting.obj().fromJson(reader, customScalarAdapters)
          3 -> _ausSetting = AusSetting.obj().fromJson(reader, customScalarAdapters)
          4 -> _hermesSetting = HermesSetting.obj().fromJson(reader, customScalarAdapters)
          5 -> _voaSetting = VoaSetting.obj().fromJson(reader, customScalarAdapters)
          // The chat group is read with FeatureFlagsAdapter rather than a nested adapter of this
          // object. Its result is assigned to a SettingsQuery.ChatSetting local, so that adapter
          // has to produce that type for this line to compile.
          6 -> _chatSetting = FeatureFlagsAdapter.obj().fromJson(reader, customScalarAdapters)
          7 -> _analyticsSetting = AnalyticsSetting.obj().fromJson(reader, customScalarAdapters)
          8 -> _nexusTeamsSetting = NexusTeamsSetting.obj().fromJson(reader, customScalarAdapters)
          9 -> _borrowerTaskSetting = BorrowerTaskSetting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each `!!` throws a NullPointerException if its group was never read. The nullable()
      // wrapper at the top level only handles JSON null, so it does not catch this, and one
      // missing group fails the whole response.
      return SettingsQuery.EffectiveServicerProfileSettings(
        featureSetting = _featureSetting!!,
        lbaWareSetting = _lbaWareSetting!!,
        obSetting = _obSetting!!,
        ausSetting = _ausSetting!!,
        hermesSetting = _hermesSetting!!,
        voaSetting = _voaSetting!!,
        chatSetting = _chatSetting!!,
        analyticsSetting = _analyticsSetting!!,
        nexusTeamsSetting = _nexusTeamsSetting!!,
        borrowerTaskSetting = _borrowerTaskSetting!!
      )
    }

    /**
     * Writes the ten groups in RESPONSE_NAMES order. Any key added to the list needs a matching
     * name and value pair here, or round trips will drop it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.EffectiveServicerProfileSettings) {
      writer.name("feature_setting")
      FeatureSetting.obj().toJson(writer, customScalarAdapters, value.featureSetting)
      writer.name("lba_ware_setting")
      LbaWareSetting.obj().toJson(writer, customScalarAdapters, value.lbaWareSetting)
      writer.name("ob_setting")
      ObSetting.obj().toJson(writer, customScalarAdapters, value.obSetting)
      writer.name("aus_setting")
      AusSetting.obj().toJson(writer, customScalarAdapters, value.ausSetting)
      writer.name("hermes_setting")
      HermesSetting.obj().toJson(writer, customScalarAdapters, value.hermesSetting)
      writer.name("voa_setting")
      VoaSetting.obj().toJson(writer, customScalarAdapters, value.voaSetting)
      writer.name("chat_setting")
      // The chat group is written with the same FeatureFlagsAdapter used for reading, which keeps
      // its read and write format matched.
      FeatureFlagsAdapter.obj().toJson(writer, customScalarAdapters, value.chatSetting)
      writer.name("analytics_setting")
      AnalyticsSetting.obj().toJson(writer, customScalarAdapters, value.analyticsSetting)
      writer.name("nexus_teams_setting")
      NexusTeamsSetting.obj().toJson(writer, customScalarAdapters, value.nexusTeamsSetting)
      writer.name("borrower_task_setting")
      BorrowerTaskSetting.obj().toJson(writer, customScalarAdapters, value.borrowerTaskSetting)
    }
  }

  /**
   * This is the only group in the file whose flags are optional. It uses NullableBooleanAdapter,
   * so both flags may be absent or null.
   */
  object ServicerProfile : Adapter<SettingsQuery.ServicerProfile> {
    /**
     * Index 0 is "allow_completed_tasks_delete" and index 1 is "allow_loan_doc_delete", matching
     * branches 0 and 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("allow_completed_tasks_delete", "allow_loan_doc_delete")

    /**
     * Accepts an empty object and returns ServicerProfile(null, null). Nothing here throws for
     * missing keys.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.ServicerProfile {
      var _allowCompletedTasksDelete: Boolean? = null
      var _allowLoanDocDelete: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null becomes a Kotlin null here, just as an absent key does, so a null flag and
          // a missing flag produce the same model.
          0 -> _allowCompletedTasksDelete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _allowLoanDocDelete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No `!!` is used, because both constructor parameters are nullable.
      return SettingsQuery.ServicerProfile(
        allowCompletedTasksDelete = _allowCompletedTasksDelete,
        allowLoanDocDelete = _allowLoanDocDelete
      )
    }

    /**
     * A null flag is written as an explicit JSON null. An absent key on input therefore comes back
     * as a present key with a null value after a round trip.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.ServicerProfile) {
      writer.name("allow_completed_tasks_delete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCompletedTasksDelete)
      writer.name("allow_loan_doc_delete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanDocDelete)
    }
  }

  /**
   * Reads the 32 required feature flags. Each is a non-null Boolean read with BooleanAdapter, and
   * all must be present for the object to build.
   */
  object FeatureSetting : Adapter<SettingsQuery.FeatureSetting> {
    /**
     * The key at position i goes to branch i. Several local names differ from their key: index 8
     * "borrower_document_portal_enabled" feeds _borrowerValvoRioEnabled, index 25
     * "loan_overview_tab_enabled" feeds _sylaVioTabEnabled, and index 29 "dual_aus_ui_enabled"
     * feeds _brameTorUiEnabled. The mapping therefore goes by position, not by spelling.
     */
    private val RESPONSE_NAMES: List<String> = listOf("allow_sending_prequal_and_preapp_through_ralmetia", "show_snui_contact_page_mobile", "unified_share_flow_enabled", "view_dynamic_letters_from_mobile_loan", "edit_loan_related_contacts_on_mobile", "use_loan_context_for_borrower", "borrower_dashboard_v2_enabled", "borrower_multiple_doc_upload_enabled", "borrower_document_portal_enabled", "enable_new_partner_loan_experience", "sn_watermark_enabled", "update_mobile_credit_view", "order_credit_enabled_for_loan", "order_credit_enabled_for_loan_app", "borrower_1003_v2_enabled", "show_loa_on_borrower_dashboard", "partner_profile_edit_enabled", "has_mobile_lo_1003_enabled", "partners_enabled", "allow_partner_cobranding", "show_snui_v1_mobile_contact_pages", "borrower_home_page_refresh", "generic_doc_uploads_enabled", "can_auto_calculate_loan_amount_preapproval", "can_auto_calculate_loan_amount_prequal", "loan_overview_tab_enabled", "borrower_task_ui_refresh_enabled", "enable_credit_liabilities", "loan_selection_v2_enabled", "dual_aus_ui_enabled", "mobile_finicity_chase_oauth_update", "remove_manual_credit_authorization")

    /**
     * Each local is nullable only to record whether its key was seen. The real fields are
     * non-null, and the check happens in the constructor call after the loop.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.FeatureSetting {
      var _allowSendingPrequalAndPreappThroughRalmetia: Boolean? = null
      var _showSnuiContactPageMobile: Boolean? = null
      var _unifiedShareFlowEnabled: Boolean? = null
      var _viewDynamicLettersFromMobileLoan: Boolean? = null
      var _editLoanRelatedContactsOnMobile: Boolean? = null
      var _useLoanContextForBorrower: Boolean? = null
      var _borrowerDashboardV2Enabled: Boolean? = null
      var _borrowerMultipleDocUploadEnabled: Boolean? = null
      // This local holds the value read under "borrower_document_portal_enabled", at index 8.
      var _borrowerValvoRioEnabled: Boolean? = null
      var _enableNewPartnerLoanExperience: Boolean? = null
      var _snWatermarkEnabled: Boolean? = null
      var _updateMobileCreditView: Boolean? = null
      var _orderCreditEnabledForLoan: Boolean? = null
      var _orderCreditEnabledForLoanApp: Boolean? = null
      var _borrower1003V2Enabled: Boolean? = null
      var _showLoaOnBorrowerDashboard: Boolean? = null
      var _partnerProfileEditEnabled: Boolean? = null
      var _hasMobileLo1003Enabled: Boolean? = null
      var _partnersEnabled: Boolean? = null
      var _allowPartnerCobranding: Boolean? = null
      var _showSnuiV1MobileContactPages: Boolean? = null
      var _borrowerHomePageRefresh: Boolean? = null
      var _genericDocUploadsEnabled: Boolean? = null
      var _canAutoCalculateLoanAmountPreapproval: Boolean? = null
      var _canAutoCalculateLoanAmountPrequal: Boolean? = null
      // This local holds the value read under "loan_overview_tab_enabled", at index 25.
      var _sylaVioTabEnabled: Boolean? = null
      var _borrowerTaskUiRefreshEnabled: Boolean? = null
      var _enableCreditLiabilities: Boolean? = null
      var _loanSelectionV2Enabled: Boolean? = null
      // This local holds the value read under "dual_aus_ui_enabled", at index 29.
      var _brameTorUiEnabled: Boolean? = null
      var _mobileFinicityChaseOauthUpdate: Boolean? = null
      var _removeManualCreditAuthorization: Boolean? = null

      // For input such as {"partners_enabled":true}, selectName returns 18, branch 18 stores true,
      // and the next call ends the loop. The other 31 locals then stay null and the constructor
      // below throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allowSendingPrequalAndPreappThroughRalmetia = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _showSnuiContactPageMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unifiedShareFlowEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _viewDynamicLettersFromMobileLoan = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _editLoanRelatedContactsOnMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _useLoanContextForBorrower = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _borrowerDashboardV2Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _borrowerMultipleDocUploadEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Branch 8 is reached when the key is "borrower_document_portal_enabled".
          8 -> _borrowerValvoRioEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _enableNewPartnerLoanExperience = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _snWatermarkEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _updateMobileCreditView = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _orderCreditEnabledForLoan = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _orderCreditEnabledForLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _borrower1003V2Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _showLoaOnBorrowerDashboard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> _partnerProfileEditEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _hasMobileLo1003Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> _partnersEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> _allowPartnerCobranding = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _showSnuiV1MobileContactPages = BooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> _borrowerHomePageRefresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _genericDocUploadsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _canAutoCalculateLoanAmountPreapproval = BooleanAdapter.fromJson(reader, customScalarAdapters)
          24 -> _canAutoCalculateLoanAmountPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Branch 25 is reached when the key is "loan_overview_tab_enabled".
          25 -> _sylaVioTabEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> _borrowerTaskUiRefreshEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          27 -> _enableCreditLiabilities = BooleanAdapter.fromJson(reader, customScalarAdapters)
          28 -> _loanSelectionV2Enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Branch 29 is reached when the key is "dual_aus_ui_enabled".
          29 -> _brameTorUiEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          30 -> _mobileFinicityChaseOauthUpdate = BooleanAdapter.fromJson(reader, customScalarAdapters)
          31 -> _removeManualCreditAuthorization = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All 32 values are asserted with `!!`, so the first missing flag in argument order raises
      // the NullPointerException.
      return SettingsQuery.FeatureSetting(
        allowSendingPrequalAndPreappThroughRalmetia = _allowSendingPrequalAndPreappThroughRalmetia!!,
        showSnuiContactPageMobile = _showSnuiContactPageMobile!!,
        unifiedShareFlowEnabled = _unifiedShareFlowEnabled!!,
        viewDynamicLettersFromMobileLoan = _viewDynamicLettersFromMobileLoan!!,
        editLoanRelatedContactsOnMobile = _editLoanRelatedContactsOnMobile!!,
        useLoanContextForBorrower = _useLoanContextForBorrower!!,
        borrowerDashboardV2Enabled = _borrowerDashboardV2Enabled!!,
        borrowerMultipleDocUploadEnabled = _borrowerMultipleDocUploadEnabled!!,
        borrowerValvoRioEnabled = _borrowerValvoRioEnabled!!,
        enableNewPartnerLoanExperience = _enableNewPartnerLoanExperience!!,
        snWatermarkEnabled = _snWatermarkEnabled!!,
        updateMobileCreditView = _updateMobileCreditView!!,
        orderCreditEnabledForLoan = _orderCreditEnabledForLoan!!,
        orderCreditEnabledForLoanApp = _orderCreditEnabledForLoanApp!!,
        borrower1003V2Enabled = _borrower1003V2Enabled!!,
        showLoaOnBorrowerDashboard = _showLoaOnBorrowerDashboard!!,
        partnerProfileEditEnabled = _partnerProfileEditEnabled!!,
        hasMobileLo1003Enabled = _hasMobileLo1003Enabled!!,
        partnersEnabled = _partnersEnabled!!,
        allowPartnerCobranding = _allowPartnerCobranding!!,
        showSnuiV1MobileContactPages = _showSnuiV1MobileContactPages!!,
        borrowerHomePageRefresh = _borrowerHomePageRefresh!!,
        genericDocUploadsEnabled = _genericDocUploadsEnabled!!,
        canAutoCalculateLoanAmountPreapproval = _canAutoCalculateLoanAmountPreapproval!!,
        canAutoCalculateLoanAmountPrequal = _canAutoCalculateLoanAmountPrequal!!,
        sylaVioTabEnabled = _sylaVioTabEnabled!!,
        borrowerTaskUiRefreshEnabled = _borrowerTaskUiRefreshEnabled!!,
        enableCreditLiabilities = _enableCreditLiabilities!!,
        loanSelectionV2Enabled = _loanSelectionV2Enabled!!,
        brameTorUiEnabled = _brameTorUiEnabled!!,
        mobileFinicityChaseOauthUpdate = _mobileFinicityChaseOauthUpdate!!,
        removeManualCreditAuthorization = _removeManualCreditAuthorization!!
      )
    }

    /**
     * Writes all 32 flags in RESPONSE_NAMES order. The key strings here must stay in step with the
     * list, because fromJson matches them by name.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.FeatureSetting) {
      writer.name("allow_sending_prequal_and_preapp_through_ralmetia")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowSendingPrequalAndPreappThroughRalmetia)
      writer.name("show_snui_contact_page_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showSnuiContactPageMobile)
      writer.name("unified_share_flow_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unifiedShareFlowEnabled)
      writer.name("view_dynamic_letters_from_mobile_loan")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.viewDynamicLettersFromMobileLoan)
      writer.name("edit_loan_related_contacts_on_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.editLoanRelatedContactsOnMobile)
      writer.name("use_loan_context_for_borrower")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.useLoanContextForBorrower)
      writer.name("borrower_dashboard_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerDashboardV2Enabled)
      writer.name("borrower_multiple_doc_upload_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerMultipleDocUploadEnabled)
      // Writes the borrowerValvoRioEnabled property under "borrower_document_portal_enabled",
      // mirroring read branch 8.
      writer.name("borrower_document_portal_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerValvoRioEnabled)
      writer.name("enable_new_partner_loan_experience")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableNewPartnerLoanExperience)
      writer.name("sn_watermark_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.snWatermarkEnabled)
      writer.name("update_mobile_credit_view")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.updateMobileCreditView)
      writer.name("order_credit_enabled_for_loan")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoan)
      writer.name("order_credit_enabled_for_loan_app")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.orderCreditEnabledForLoanApp)
      writer.name("borrower_1003_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower1003V2Enabled)
      writer.name("show_loa_on_borrower_dashboard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showLoaOnBorrowerDashboard)
      writer.name("partner_profile_edit_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partnerProfileEditEnabled)
      writer.name("has_mobile_lo_1003_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasMobileLo1003Enabled)
      writer.name("partners_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partnersEnabled)
      writer.name("allow_partner_cobranding")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPartnerCobranding)
      writer.name("show_snui_v1_mobile_contact_pages")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showSnuiV1MobileContactPages)
      writer.name("borrower_home_page_refresh")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerHomePageRefresh)
      writer.name("generic_doc_uploads_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.genericDocUploadsEnabled)
      writer.name("can_auto_calculate_loan_amount_preapproval")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAutoCalculateLoanAmountPreapproval)
      writer.name("can_auto_calculate_loan_amount_prequal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canAutoCalculateLoanAmountPrequal)
      // Writes the sylaVioTabEnabled property under "loan_overview_tab_enabled", mirroring read
      // branch 25.
      writer.name("loan_overview_tab_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sylaVioTabEnabled)
      writer.name("borrower_task_ui_refresh_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrowerTaskUiRefreshEnabled)
      writer.name("enable_credit_liabilities")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enableCreditLiabilities)
      writer.name("loan_selection_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loanSelectionV2Enabled)
      // Writes the brameTorUiEnabled property under "dual_aus_ui_enabled", mirroring read branch
      // 29.
      writer.name("dual_aus_ui_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.brameTorUiEnabled)
      writer.name("mobile_finicity_chase_oauth_update")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.mobileFinicityChaseOauthUpdate)
      writer.name("remove_manual_credit_authorization")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.removeManualCreditAuthorization)
    }
  }

  /**
   * Reads a group holding a single required flag, "compensafe_lo_comp_snapshot_for_mobile".
   */
  object LbaWareSetting : Adapter<SettingsQuery.LbaWareSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("compensafe_lo_comp_snapshot_for_mobile")

    /**
     * An empty group object passes the loop with nothing stored and then fails at the `!!` below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.LbaWareSetting {
      var _compensafeLoCompSnapshotForMobile: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _compensafeLoCompSnapshotForMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The `!!` throws unless the single flag was read.
      return SettingsQuery.LbaWareSetting(
        compensafeLoCompSnapshotForMobile = _compensafeLoCompSnapshotForMobile!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.LbaWareSetting) {
      writer.name("compensafe_lo_comp_snapshot_for_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.compensafeLoCompSnapshotForMobile)
    }
  }

  /**
   * Reads two required flags: "rate_locking_enabled" at index 0 and "push_updates_to_los_enabled"
   * at index 1.
   */
  object ObSetting : Adapter<SettingsQuery.ObSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("rate_locking_enabled", "push_updates_to_los_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.ObSetting {
      var _rateLockingEnabled: Boolean? = null
      var _pushUpdatesToLosEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rateLockingEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pushUpdatesToLosEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both flags are required. Input holding only "rate_locking_enabled" throws at the second
      // `!!`.
      return SettingsQuery.ObSetting(
        rateLockingEnabled = _rateLockingEnabled!!,
        pushUpdatesToLosEnabled = _pushUpdatesToLosEnabled!!
      )
    }

    /**
     * Writes both flags in list order, matching the reading indexes 0 and 1.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.ObSetting) {
      writer.name("rate_locking_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockingEnabled)
      writer.name("push_updates_to_los_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.pushUpdatesToLosEnabled)
    }
  }

  /**
   * Reads four required flags at indexes 0 to 3.
   */
  object AusSetting : Adapter<SettingsQuery.AusSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("aus_enabled", "lpa_enabled", "du_enabled", "view_du_findings_enabled")

    /**
     * For example,
     * {"du_enabled":true,"aus_enabled":false,"lpa_enabled":true,"view_du_findings_enabled":false}
     * makes selectName return 2, 0, 1, 3 and then end the loop. The result is ausEnabled=false,
     * lpaEnabled=true, duEnabled=true and viewDuFindingsEnabled=false.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.AusSetting {
      var _ausEnabled: Boolean? = null
      var _lpaEnabled: Boolean? = null
      var _duEnabled: Boolean? = null
      var _viewDuFindingsEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ausEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lpaEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _duEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _viewDuFindingsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All four values must have been read. Any missing one throws here, whatever order the
      // present ones arrived in.
      return SettingsQuery.AusSetting(
        ausEnabled = _ausEnabled!!,
        lpaEnabled = _lpaEnabled!!,
        duEnabled = _duEnabled!!,
        viewDuFindingsEnabled = _viewDuFindingsEnabled!!
      )
    }

    /**
     * Output order is fixed by this method, not by the input order: aus, lpa, du, then
     * view_du_findings.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.AusSetting) {
      writer.name("aus_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.ausEnabled)
      writer.name("lpa_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.lpaEnabled)
      writer.name("du_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.duEnabled)
      writer.name("view_du_findings_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.viewDuFindingsEnabled)
    }
  }

  /**
   * Reads a group that mixes a required Boolean with a required enum value.
   */
  object HermesSetting : Adapter<SettingsQuery.HermesSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("hermes_enabled", "hermes_selected_crm_partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.HermesSetting {
      var _hermesEnabled: Boolean? = null
      var _hermesSelectedCrmPartner: CRMContactVendor? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hermesEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The enum is read as a JSON string through CRMContactVendorAdapter, defined at the end
          // of this object, rather than through obj().
          1 -> _hermesSelectedCrmPartner = CRMContactVendorAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both the flag and the vendor are required. A missing vendor key throws here even when
      // hermes_enabled is false.
      return SettingsQuery.HermesSetting(
        hermesEnabled = _hermesEnabled!!,
        hermesSelectedCrmPartner = _hermesSelectedCrmPartner!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.HermesSetting) {
      writer.name("hermes_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hermesEnabled)
      writer.name("hermes_selected_crm_partner")
      // The vendor is written back through the same adapter, as a plain string.
      CRMContactVendorAdapter.toJson(writer, customScalarAdapters, value.hermesSelectedCrmPartner)
    }
  }

  /**
   * Reads three required flags: "refine_refreshed_reports_enabled" at index 0, "voie_enabled" at
   * index 1 and "refresh_enabled" at index 2.
   */
  object VoaSetting : Adapter<SettingsQuery.VoaSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("refine_refreshed_reports_enabled", "voie_enabled", "refresh_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.VoaSetting {
      var _refineRefreshedReportsEnabled: Boolean? = null
      var _voieEnabled: Boolean? = null
      var _refreshEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _refineRefreshedReportsEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _voieEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _refreshEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All three must have been read. Any one missing throws a NullPointerException.
      return SettingsQuery.VoaSetting(
        refineRefreshedReportsEnabled = _refineRefreshedReportsEnabled!!,
        voieEnabled = _voieEnabled!!,
        refreshEnabled = _refreshEnabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.VoaSetting) {
      writer.name("refine_refreshed_reports_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.refineRefreshedReportsEnabled)
      writer.name("voie_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.voieEnabled)
      writer.name("refresh_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.refreshEnabled)
    }
  }

  /**
   * Reads a required flag and a required string id.
   */
  object AnalyticsSetting : Adapter<SettingsQuery.AnalyticsSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("log_analytics_to_pendo", "pendo_analytics_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.AnalyticsSetting {
      var _logAnalyticsToPendo: Boolean? = null
      var _pendoAnalyticsId: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _logAnalyticsToPendo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter reads the id as a JSON string. It is stored unchanged and is never
          // checked for format or emptiness.
          1 -> _pendoAnalyticsId = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The id is asserted non-null, so a response without "pendo_analytics_id" fails even when
      // the logging flag is false.
      return SettingsQuery.AnalyticsSetting(
        logAnalyticsToPendo = _logAnalyticsToPendo!!,
        pendoAnalyticsId = _pendoAnalyticsId!!
      )
    }

    /**
     * Writes the flag first and then the id as a JSON string, in list order.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.AnalyticsSetting) {
      writer.name("log_analytics_to_pendo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.logAnalyticsToPendo)
      writer.name("pendo_analytics_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.pendoAnalyticsId)
    }
  }

  /**
   * Reads two required flags: "loan_officer_loan_access" at index 0 and
   * "loan_details_activity_log" at index 1.
   */
  object NexusTeamsSetting : Adapter<SettingsQuery.NexusTeamsSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_officer_loan_access", "loan_details_activity_log")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.NexusTeamsSetting {
      var _loanOfficerLoanAccess: Boolean? = null
      var _loanDetailsActivityLog: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loanOfficerLoanAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanDetailsActivityLog = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both flags must have been read, or the matching `!!` throws.
      return SettingsQuery.NexusTeamsSetting(
        loanOfficerLoanAccess = _loanOfficerLoanAccess!!,
        loanDetailsActivityLog = _loanDetailsActivityLog!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.NexusTeamsSetting) {
      writer.name("loan_officer_loan_access")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loanOfficerLoanAccess)
      writer.name("loan_details_activity_log")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loanDetailsActivityLog)
    }
  }

  /**
   * Reads six required flags at indexes 0 to 5. Branch k handles the key at position k of the
   * list.
   */
  object BorrowerTaskSetting : Adapter<SettingsQuery.BorrowerTaskSetting> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_custom_payment_requests", "nexus_pay_mobile", "nexus_pay_task_enabled", "require_itp_for_custom_nexus_pay_requests", "complete_nexus_pay_payment_on_behalf_of_borrower", "nexus_pay_split_payment_option")

    /**
     * A repeated key keeps its last value, because each branch reassigns its local without
     * checking whether it was already set.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SettingsQuery.BorrowerTaskSetting {
      var _allowCustomPaymentRequests: Boolean? = null
      var _nexusPayMobile: Boolean? = null
      var _nexusPayTaskEnabled: Boolean? = null
      var _requireItpForCustomNexusPayRequests: Boolean? = null
      var _completeNexusPayPaymentOnBehalfOfBorrower: Boolean? = null
      var _nexusPaySplitPaymentOption: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allowCustomPaymentRequests = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nexusPayMobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _nexusPayTaskEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _requireItpForCustomNexusPayRequests = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _completeNexusPayPaymentOnBehalfOfBorrower = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _nexusPaySplitPaymentOption = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All six values are asserted, so the group cannot be built from a partial object.
      return SettingsQuery.BorrowerTaskSetting(
        allowCustomPaymentRequests = _allowCustomPaymentRequests!!,
        nexusPayMobile = _nexusPayMobile!!,
        nexusPayTaskEnabled = _nexusPayTaskEnabled!!,
        requireItpForCustomNexusPayRequests = _requireItpForCustomNexusPayRequests!!,
        completeNexusPayPaymentOnBehalfOfBorrower = _completeNexusPayPaymentOnBehalfOfBorrower!!,
        nexusPaySplitPaymentOption = _nexusPaySplitPaymentOption!!
      )
    }

    /**
     * Writes the six flags in list order, matching the reading indexes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SettingsQuery.BorrowerTaskSetting) {
      writer.name("allow_custom_payment_requests")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allowCustomPaymentRequests)
      writer.name("nexus_pay_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexusPayMobile)
      writer.name("nexus_pay_task_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexusPayTaskEnabled)
      writer.name("require_itp_for_custom_nexus_pay_requests")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.requireItpForCustomNexusPayRequests)
      writer.name("complete_nexus_pay_payment_on_behalf_of_borrower")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.completeNexusPayPaymentOnBehalfOfBorrower)
      writer.name("nexus_pay_split_payment_option")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexusPaySplitPaymentOption)
    }
  }

  /**
   * Maps the enum to and from a JSON string scalar. It is used directly, without obj(), because
   * the value is a single string and not an object.
   */
  object CRMContactVendorAdapter : Adapter<CRMContactVendor> {
    /**
     * The `!!` turns a null from nextString into a NullPointerException. Which enum constant a
     * given string maps to is decided by CRMContactVendor.fromRawValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CRMContactVendor =
      CRMContactVendor.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CRMContactVendor) {
      // Writes rawValue as a plain JSON string, the same form that fromJson reads.
      writer.value(value.rawValue)
    }
  }
}
