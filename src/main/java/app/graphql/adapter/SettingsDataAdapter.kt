/*
 * Turns the JSON result behind ObLoanAdapter2.Data into typed objects and writes it back out. The
 * data holds a user's servicer-profile permission flags and a large block of effective settings.
 * Data reads two nullable top-level objects. User wraps a nullable Servicer_profile of two
 * nullable Booleans. Effective_servicer_profile_settings holds ten required groups, each read by
 * its own nested adapter. Their fields are required Booleans, except for one required string and
 * one enum read through CRMContactVendorAdapter. Every adapter collects keys by index into locals,
 * builds the object after the loop, and writes keys in RESPONSE_NAMES order.
 */
package app.graphql.adapter

import app.graphql.ObLoanAdapter2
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
 * Reads and writes the response data of ObLoanAdapter2, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SettingsDataAdapter : Adapter<ObLoanAdapter2.Data> {
  /**
   * The position in this list is the index selectName returns: "user" is 0 and
   * "effective_servicer_profile_settings" is 1, matching the when branches below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("user", "effective_servicer_profile_settings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Data {
    var _user: ObLoanAdapter2.User? = null
    var _effective_servicer_profile_settings: ObLoanAdapter2.Effective_servicer_profile_settings? = null

    // The loop runs until selectName reports no further matching key. Both top-level values go
    // through obj().nullable(), so each may be missing or JSON null, and that field is then null
    // rather than an error.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _effective_servicer_profile_settings = Effective_servicer_profile_settings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ObLoanAdapter2.Data(
      user = _user,
      effective_servicer_profile_settings = _effective_servicer_profile_settings
    )
  }

  /**
   * Both keys are always written, with JSON null for a null value, so the written shape does not
   * depend on which parts are present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    writer.name("effective_servicer_profile_settings")
    Effective_servicer_profile_settings.obj().nullable().toJson(writer, customScalarAdapters, value.effective_servicer_profile_settings)
  }

  object User : Adapter<ObLoanAdapter2.User> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.User {
      var _servicer_profile: ObLoanAdapter2.Servicer_profile? = null

      // servicer_profile is the only key of User and may be null or absent. In either case User is
      // still built, with a null servicer_profile.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.User(
        servicer_profile = _servicer_profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.User) {
      writer.name("servicer_profile")
      Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
  }

  object Effective_servicer_profile_settings : Adapter<ObLoanAdapter2.Effective_servicer_profile_settings> {
    /**
     * Ten keys, indices 0 to 9, each tied to one group adapter below. Reordering this list without
     * reordering the when branches would send a group's JSON to the wrong adapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("feature_setting", "lba_ware_setting", "ob_setting", "aus_setting", "hermes_setting", "voa_setting", "chat_setting", "analytics_setting", "nexus_teams_setting", "borrower_task_setting")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Effective_servicer_profile_settings {
      var _feature_setting: ObLoanAdapter2.Feature_setting? = null
      var _lba_ware_setting: ObLoanAdapter2.Lba_ware_setting? = null
      var _ob_setting: ObLoanAdapter2.Ob_setting? = null
      var _aus_setting: ObLoanAdapter2.Aus_setting? = null
      var _hermes_setting: ObLoanAdapter2.Hermes_setting? = null
      var _voa_setting: ObLoanAdapter2.Voa_setting? = null
      var _chat_setting: ObLoanAdapter2.Chat_setting? = null
      var _analytics_setting: ObLoanAdapter2.Analytics_setting? = null
      var _nexus_teams_setting: ObLoanAdapter2.Nexus_teams_setting? = null
      var _borrower_task_setting: ObLoanAdapter2.Borrower_task_setting? = null

      // Each group is read through obj() without nullable(), so a JSON null for a group fails
      // inside the nested read instead of yielding null. This is stricter than the top level,
      // where the whole settings object may be null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _feature_setting = Feature_setting.obj().fromJson(reader, customScalarAdapters)
          1 -> _lba_ware_setting = Lba_ware_setting.obj().fromJson(reader, customScalarAdapters)
          2 -> _ob_setting = Ob_setting.obj().fromJson(reader, customScalarAdapters)
          3 -> _aus_setting = Aus_setting.obj().fromJson(reader, customScalarAdapters)
          4 -> _hermes_setting = Hermes_setting.obj().fromJson(reader, customScalarAdapters)
          5 -> _voa_setting = Voa_setting.obj().fromJson(reader, customScalarAdapters)
          6 -> _chat_setting = Chat_setting.obj().fromJson(reader, customScalarAdapters)
          7 -> _analytics_setting = Analytics_setting.obj().fromJson(reader, customScalarAdapters)
          8 -> _nexus_teams_setting = Nexus_teams_setting.obj().fromJson(reader, customScalarAdapters)
          9 -> _borrower_task_setting = Borrower_task_setting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: a response with nine groups but no voa_setting ends the loop with _voa_setting
      // still null. The !! on it then throws NullPointerException, and no settings object is
      // built.
      return ObLoanAdapter2.Effective_servicer_profile_settings(
        feature_setting = _feature_setting!!,
        lba_ware_setting = _lba_ware_setting!!,
        ob_setting = _ob_setting!!,
        aus_setting = _aus_setting!!,
        hermes_setting = _hermes_setting!!,
        voa_setting = _voa_setting!!,
        chat_setting = _chat_setting!!,
        analytics_setting = _analytics_setting!!,
        nexus_teams_setting = _nexus_teams_setting!!,
        borrower_task_setting = _borrower_task_setting!!
      )
    }

    /**
     * Writes the ten groups in RESPONSE_NAMES order. Each value here is non-null, so every group
     * is written as an object through obj() without a null case.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Effective_servicer_profile_settings) {
      writer.name("feature_setting")
      Feature_setting.obj().toJson(writer, customScalarAdapters, value.feature_setting)
      writer.name("lba_ware_setting")
      Lba_ware_setting.obj().toJson(writer, customScalarAdapters, value.lba_ware_setting)
      writer.name("ob_setting")
      Ob_setting.obj().toJson(writer, customScalarAdapters, value.ob_setting)
      writer.name("aus_setting")
      Aus_setting.obj().toJson(writer, customScalarAdapters, value.aus_setting)
      writer.name("hermes_setting")
      Hermes_setting.obj().toJson(writer, customScalarAdapters, value.hermes_setting)
      writer.name("voa_setting")
      Voa_setting.obj().toJson(writer, customScalarAdapters, value.voa_setting)
      writer.name("chat_setting")
      Chat_setting.obj().toJson(writer, customScalarAdapters, value.chat_setting)
      writer.name("analytics_setting")
      Analytics_setting.obj().toJson(writer, customScalarAdapters, value.analytics_setting)
      writer.name("nexus_teams_setting")
      Nexus_teams_setting.obj().toJson(writer, customScalarAdapters, value.nexus_teams_setting)
      writer.name("borrower_task_setting")
      Borrower_task_setting.obj().toJson(writer, customScalarAdapters, value.borrower_task_setting)
    }
  }

  object Servicer_profile : Adapter<ObLoanAdapter2.Servicer_profile> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_completed_tasks_delete", "allow_loan_doc_delete")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Servicer_profile {
      var _allow_completed_tasks_delete: Boolean? = null
      var _allow_loan_doc_delete: Boolean? = null

      // Both flags use NullableBooleanAdapter, so a missing key or a JSON null gives a null flag
      // instead of an error. Unlike the setting groups, nothing in this object is required.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_completed_tasks_delete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _allow_loan_doc_delete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"allow_loan_doc_delete": true} gives allow_completed_tasks_delete = null and
      // allow_loan_doc_delete = true.
      return ObLoanAdapter2.Servicer_profile(
        allow_completed_tasks_delete = _allow_completed_tasks_delete,
        allow_loan_doc_delete = _allow_loan_doc_delete
      )
    }

    /**
     * A null flag is written as an explicit JSON null, so both keys appear in every output.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Servicer_profile) {
      writer.name("allow_completed_tasks_delete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_completed_tasks_delete)
      writer.name("allow_loan_doc_delete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_loan_doc_delete)
    }
  }

  object Feature_setting : Adapter<ObLoanAdapter2.Feature_setting> {
    /**
     * 32 keys, indices 0 to 31. Each name's position must match its when branch below; for
     * example, "partners_enabled" is 18 and "remove_manual_credit_authorization" is 31.
     */
    private val RESPONSE_NAMES: List<String> = listOf("allow_sending_prequal_and_preapp_through_ralmetia", "show_snui_contact_page_mobile", "unified_share_flow_enabled", "view_dynamic_letters_from_mobile_loan", "edit_loan_related_contacts_on_mobile", "use_loan_context_for_borrower", "borrower_dashboard_v2_enabled", "borrower_multiple_doc_upload_enabled", "borrower_document_portal_enabled", "enable_new_partner_loan_experience", "sn_watermark_enabled", "update_mobile_credit_view", "order_credit_enabled_for_loan", "order_credit_enabled_for_loan_app", "borrower_1003_v2_enabled", "show_loa_on_borrower_dashboard", "partner_profile_edit_enabled", "has_mobile_lo_1003_enabled", "partners_enabled", "allow_partner_cobranding", "show_snui_v1_mobile_contact_pages", "borrower_home_page_refresh", "generic_doc_uploads_enabled", "can_auto_calculate_loan_amount_preapproval", "can_auto_calculate_loan_amount_prequal", "loan_overview_tab_enabled", "borrower_task_ui_refresh_enabled", "enable_credit_liabilities", "loan_selection_v2_enabled", "dual_aus_ui_enabled", "mobile_finicity_chase_oauth_update", "remove_manual_credit_authorization")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Feature_setting {
      var _allow_sending_prequal_and_preapp_through_ralmetia: Boolean? = null
      var _show_snui_contact_page_mobile: Boolean? = null
      var _unified_share_flow_enabled: Boolean? = null
      var _view_dynamic_letters_from_mobile_loan: Boolean? = null
      var _edit_loan_related_contacts_on_mobile: Boolean? = null
      var _use_loan_context_for_borrower: Boolean? = null
      var _borrower_dashboard_v2_enabled: Boolean? = null
      var _borrower_multiple_doc_upload_enabled: Boolean? = null
      var _borrower_document_portal_enabled: Boolean? = null
      var _enable_new_partner_loan_experience: Boolean? = null
      var _sn_watermark_enabled: Boolean? = null
      var _update_mobile_credit_view: Boolean? = null
      var _order_credit_enabled_for_loan: Boolean? = null
      var _order_credit_enabled_for_loan_app: Boolean? = null
      var _borrower_1003_v2_enabled: Boolean? = null
      var _show_loa_on_borrower_dashboard: Boolean? = null
      var _partner_profile_edit_enabled: Boolean? = null
      var _has_mobile_lo_1003_enabled: Boolean? = null
      var _partners_enabled: Boolean? = null
      var _allow_partner_cobranding: Boolean? = null
      var _show_snui_v1_mobile_contact_pages: Boolean? = null
      var _borrower_home_page_refresh: Boolean? = null
      var _generic_doc_uploads_enabled: Boolean? = null
      var _can_auto_calculate_loan_amount_preapproval: Boolean? = null
      var _can_auto_calculate_loan_amount_prequal: Boolean? = null
      var _loan_overview_tab_enabled: Boolean? = null
      var _borrower_task_ui_refresh_enabled: Boolean? = null
      var _enable_credit_liabilities: Boolean? = null
      var _loan_selection_v2_enabled: Boolean? = null
      var _dual_aus_ui_enabled: Boolean? = null
      var _mobile_finicity_chase_oauth_update: Boolean? = null
      var _remove_manual_credit_authorization: Boolean? = null

      // Every flag is read with BooleanAdapter, which does not accept JSON null, so a null flag
      // fails during this loop. A missing flag only fails later, at the constructor call. Keys may
      // arrive in any order, because each branch assigns by index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_sending_prequal_and_preapp_through_ralmetia = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _show_snui_contact_page_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _unified_share_flow_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _view_dynamic_letters_from_mobile_loan = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _edit_loan_related_contacts_on_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _use_loan_context_for_borrower = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> _borrower_dashboard_v2_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          7 -> _borrower_multiple_doc_upload_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> _borrower_document_portal_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          9 -> _enable_new_partner_loan_experience = BooleanAdapter.fromJson(reader, customScalarAdapters)
          10 -> _sn_watermark_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          11 -> _update_mobile_credit_view = BooleanAdapter.fromJson(reader, customScalarAdapters)
          12 -> _order_credit_enabled_for_loan = BooleanAdapter.fromJson(reader, customScalarAdapters)
          13 -> _order_credit_enabled_for_loan_app = BooleanAdapter.fromJson(reader, customScalarAdapters)
          14 -> _borrower_1003_v2_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          15 -> _show_loa_on_borrower_dashboard = BooleanAdapter.fromJson(reader, customScalarAdapters)
          16 -> _partner_profile_edit_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          17 -> _has_mobile_lo_1003_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          18 -> _partners_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          19 -> _allow_partner_cobranding = BooleanAdapter.fromJson(reader, customScalarAdapters)
          20 -> _show_snui_v1_mobile_contact_pages = BooleanAdapter.fromJson(reader, customScalarAdapters)
          21 -> _borrower_home_page_refresh = BooleanAdapter.fromJson(reader, customScalarAdapters)
          22 -> _generic_doc_uploads_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          23 -> _can_auto_calculate_loan_amount_preapproval = BooleanAdapter.fromJson(reader, customScalarAdapters)
          24 -> _can_auto_calculate_loan_amount_prequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
          25 -> _loan_overview_tab_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          26 -> _borrower_task_ui_refresh_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          27 -> _enable_credit_liabilities = BooleanAdapter.fromJson(reader, customScalarAdapters)
          28 -> _loan_selection_v2_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          29 -> _dual_aus_ui_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          30 -> _mobile_finicity_chase_oauth_update = BooleanAdapter.fromJson(reader, customScalarAdapters)
          31 -> _remove_manual_credit_authorization = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // All 32 locals start as null and are unwrapped with !! here, so the response must carry
      // every key. Example: if only index 31 is missing, its local stays null, the !! throws
      // NullPointerException, and no Feature_setting is built.
      return ObLoanAdapter2.Feature_setting(
        allow_sending_prequal_and_preapp_through_ralmetia = _allow_sending_prequal_and_preapp_through_ralmetia!!,
        show_snui_contact_page_mobile = _show_snui_contact_page_mobile!!,
        unified_share_flow_enabled = _unified_share_flow_enabled!!,
        view_dynamic_letters_from_mobile_loan = _view_dynamic_letters_from_mobile_loan!!,
        edit_loan_related_contacts_on_mobile = _edit_loan_related_contacts_on_mobile!!,
        use_loan_context_for_borrower = _use_loan_context_for_borrower!!,
        borrower_dashboard_v2_enabled = _borrower_dashboard_v2_enabled!!,
        borrower_multiple_doc_upload_enabled = _borrower_multiple_doc_upload_enabled!!,
        borrower_document_portal_enabled = _borrower_document_portal_enabled!!,
        enable_new_partner_loan_experience = _enable_new_partner_loan_experience!!,
        sn_watermark_enabled = _sn_watermark_enabled!!,
        update_mobile_credit_view = _update_mobile_credit_view!!,
        order_credit_enabled_for_loan = _order_credit_enabled_for_loan!!,
        order_credit_enabled_for_loan_app = _order_credit_enabled_for_loan_app!!,
        borrower_1003_v2_enabled = _borrower_1003_v2_enabled!!,
        show_loa_on_borrower_dashboard = _show_loa_on_borrower_dashboard!!,
        partner_profile_edit_enabled = _partner_profile_edit_enabled!!,
        has_mobile_lo_1003_enabled = _has_mobile_lo_1003_enabled!!,
        partners_enabled = _partners_enabled!!,
        allow_partner_cobranding = _allow_partner_cobranding!!,
        show_snui_v1_mobile_contact_pages = _show_snui_v1_mobile_contact_pages!!,
        borrower_home_page_refresh = _borrower_home_page_refresh!!,
        generic_doc_uploads_enabled = _generic_doc_uploads_enabled!!,
        can_auto_calculate_loan_amount_preapproval = _can_auto_calculate_loan_amount_preapproval!!,
        can_auto_calculate_loan_amount_prequal = _can_auto_calculate_loan_amount_prequal!!,
        loan_overview_tab_enabled = _loan_overview_tab_enabled!!,
        borrower_task_ui_refresh_enabled = _borrower_task_ui_refresh_enabled!!,
        enable_credit_liabilities = _enable_credit_liabilities!!,
        loan_selection_v2_enabled = _loan_selection_v2_enabled!!,
        dual_aus_ui_enabled = _dual_aus_ui_enabled!!,
        mobile_finicity_chase_oauth_update = _mobile_finicity_chase_oauth_update!!,
        remove_manual_credit_authorization = _remove_manual_credit_authorization!!
      )
    }

    /**
     * Writes all 32 flags in RESPONSE_NAMES order. Reading and then writing gives this fixed key
     * order whatever order the input used.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Feature_setting) {
      writer.name("allow_sending_prequal_and_preapp_through_ralmetia")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_sending_prequal_and_preapp_through_ralmetia)
      writer.name("show_snui_contact_page_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.show_snui_contact_page_mobile)
      writer.name("unified_share_flow_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unified_share_flow_enabled)
      writer.name("view_dynamic_letters_from_mobile_loan")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.view_dynamic_letters_from_mobile_loan)
      writer.name("edit_loan_related_contacts_on_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.edit_loan_related_contacts_on_mobile)
      writer.name("use_loan_context_for_borrower")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.use_loan_context_for_borrower)
      writer.name("borrower_dashboard_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_dashboard_v2_enabled)
      writer.name("borrower_multiple_doc_upload_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_multiple_doc_upload_enabled)
      writer.name("borrower_document_portal_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_document_portal_enabled)
      writer.name("enable_new_partner_loan_experience")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_new_partner_loan_experience)
      writer.name("sn_watermark_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sn_watermark_enabled)
      writer.name("update_mobile_credit_view")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.update_mobile_credit_view)
      writer.name("order_credit_enabled_for_loan")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.order_credit_enabled_for_loan)
      writer.name("order_credit_enabled_for_loan_app")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.order_credit_enabled_for_loan_app)
      writer.name("borrower_1003_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_1003_v2_enabled)
      writer.name("show_loa_on_borrower_dashboard")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.show_loa_on_borrower_dashboard)
      writer.name("partner_profile_edit_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partner_profile_edit_enabled)
      writer.name("has_mobile_lo_1003_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_mobile_lo_1003_enabled)
      writer.name("partners_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.partners_enabled)
      writer.name("allow_partner_cobranding")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_partner_cobranding)
      writer.name("show_snui_v1_mobile_contact_pages")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.show_snui_v1_mobile_contact_pages)
      writer.name("borrower_home_page_refresh")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_home_page_refresh)
      writer.name("generic_doc_uploads_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.generic_doc_uploads_enabled)
      writer.name("can_auto_calculate_loan_amount_preapproval")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_auto_calculate_loan_amount_preapproval)
      writer.name("can_auto_calculate_loan_amount_prequal")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_auto_calculate_loan_amount_prequal)
      writer.name("loan_overview_tab_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_overview_tab_enabled)
      writer.name("borrower_task_ui_refresh_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.borrower_task_ui_refresh_enabled)
      writer.name("enable_credit_liabilities")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.enable_credit_liabilities)
      writer.name("loan_selection_v2_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_selection_v2_enabled)
      writer.name("dual_aus_ui_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.dual_aus_ui_enabled)
      writer.name("mobile_finicity_chase_oauth_update")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.mobile_finicity_chase_oauth_update)
      writer.name("remove_manual_credit_authorization")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.remove_manual_credit_authorization)
    }
  }

  object Lba_ware_setting : Adapter<ObLoanAdapter2.Lba_ware_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("compensafe_lo_comp_snapshot_for_mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Lba_ware_setting {
      var _compensafe_lo_comp_snapshot_for_mobile: Boolean? = null

      // This group has a single required flag at index 0. If it is missing, the !! below throws,
      // which also fails the enclosing settings object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _compensafe_lo_comp_snapshot_for_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Lba_ware_setting(
        compensafe_lo_comp_snapshot_for_mobile = _compensafe_lo_comp_snapshot_for_mobile!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Lba_ware_setting) {
      writer.name("compensafe_lo_comp_snapshot_for_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.compensafe_lo_comp_snapshot_for_mobile)
    }
  }

  object Ob_setting : Adapter<ObLoanAdapter2.Ob_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("rate_locking_enabled", "push_updates_to_los_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Ob_setting {
      var _rate_locking_enabled: Boolean? = null
      var _push_updates_to_los_enabled: Boolean? = null

      // Example: {"push_updates_to_los_enabled": false, "rate_locking_enabled": true} arrives as
      // index 1 and then 0. Both locals are set regardless of the order, and the object builds.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _rate_locking_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _push_updates_to_los_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Ob_setting(
        rate_locking_enabled = _rate_locking_enabled!!,
        push_updates_to_los_enabled = _push_updates_to_los_enabled!!
      )
    }

    /**
     * The two flags are written in list order, so the push flag from the example above comes out
     * second.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Ob_setting) {
      writer.name("rate_locking_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locking_enabled)
      writer.name("push_updates_to_los_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.push_updates_to_los_enabled)
    }
  }

  object Aus_setting : Adapter<ObLoanAdapter2.Aus_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("aus_enabled", "lpa_enabled", "du_enabled", "view_du_findings_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Aus_setting {
      var _aus_enabled: Boolean? = null
      var _lpa_enabled: Boolean? = null
      var _du_enabled: Boolean? = null
      var _view_du_findings_enabled: Boolean? = null

      // Four required flags, indices 0 to 3. If a key arrives twice, the later assignment replaces
      // the earlier value before the object is built.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _aus_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _lpa_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _du_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _view_du_findings_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any one of the four flags missing makes its !! throw, and the whole group fails.
      return ObLoanAdapter2.Aus_setting(
        aus_enabled = _aus_enabled!!,
        lpa_enabled = _lpa_enabled!!,
        du_enabled = _du_enabled!!,
        view_du_findings_enabled = _view_du_findings_enabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Aus_setting) {
      writer.name("aus_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.aus_enabled)
      writer.name("lpa_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.lpa_enabled)
      writer.name("du_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.du_enabled)
      writer.name("view_du_findings_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.view_du_findings_enabled)
    }
  }

  object Hermes_setting : Adapter<ObLoanAdapter2.Hermes_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("hermes_enabled", "hermes_selected_crm_partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Hermes_setting {
      var _hermes_enabled: Boolean? = null
      var _hermes_selected_crm_partner: CRMContactVendor? = null

      // Index 1 is an enum rather than a Boolean. It is read through CRMContactVendorAdapter at
      // the end of this file, which takes a string and passes it to CRMContactVendor.fromRawValue.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hermes_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hermes_selected_crm_partner = CRMContactVendorAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required, so a group without hermes_selected_crm_partner throws at the !!
      // even when hermes_enabled is present.
      return ObLoanAdapter2.Hermes_setting(
        hermes_enabled = _hermes_enabled!!,
        hermes_selected_crm_partner = _hermes_selected_crm_partner!!
      )
    }

    /**
     * The enum is written back through the same CRMContactVendorAdapter, as its raw string value.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Hermes_setting) {
      writer.name("hermes_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hermes_enabled)
      writer.name("hermes_selected_crm_partner")
      CRMContactVendorAdapter.toJson(writer, customScalarAdapters, value.hermes_selected_crm_partner)
    }
  }

  object Voa_setting : Adapter<ObLoanAdapter2.Voa_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("refine_refreshed_reports_enabled", "voie_enabled", "refresh_enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Voa_setting {
      var _refine_refreshed_reports_enabled: Boolean? = null
      var _voie_enabled: Boolean? = null
      var _refresh_enabled: Boolean? = null

      // Three required flags, indices 0 to 2, all read with BooleanAdapter. A JSON null for any of
      // them fails in the loop, and an absent one fails at the !! below.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _refine_refreshed_reports_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _voie_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _refresh_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Voa_setting(
        refine_refreshed_reports_enabled = _refine_refreshed_reports_enabled!!,
        voie_enabled = _voie_enabled!!,
        refresh_enabled = _refresh_enabled!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Voa_setting) {
      writer.name("refine_refreshed_reports_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.refine_refreshed_reports_enabled)
      writer.name("voie_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.voie_enabled)
      writer.name("refresh_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.refresh_enabled)
    }
  }

  object Chat_setting : Adapter<ObLoanAdapter2.Chat_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_sending_attachments", "contextual_chat_new_ui_mobile", "contextual_chat_new_ui_android")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Chat_setting {
      var _allow_sending_attachments: Boolean? = null
      var _contextual_chat_new_ui_mobile: Boolean? = null
      var _contextual_chat_new_ui_android: Boolean? = null

      // Three required flags, indices 0 to 2. The last two are separate keys, so each must be
      // present on its own.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_sending_attachments = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _contextual_chat_new_ui_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _contextual_chat_new_ui_android = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Chat_setting(
        allow_sending_attachments = _allow_sending_attachments!!,
        contextual_chat_new_ui_mobile = _contextual_chat_new_ui_mobile!!,
        contextual_chat_new_ui_android = _contextual_chat_new_ui_android!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Chat_setting) {
      writer.name("allow_sending_attachments")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_sending_attachments)
      writer.name("contextual_chat_new_ui_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.contextual_chat_new_ui_mobile)
      writer.name("contextual_chat_new_ui_android")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.contextual_chat_new_ui_android)
    }
  }

  object Analytics_setting : Adapter<ObLoanAdapter2.Analytics_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("log_analytics_to_pendo", "pendo_analytics_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Analytics_setting {
      var _log_analytics_to_pendo: Boolean? = null
      var _pendo_analytics_id: String? = null

      // Index 1 is a string read with StringAdapter, so a JSON null there fails during the read. A
      // missing key leaves the local null, and the !! below throws.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _log_analytics_to_pendo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _pendo_analytics_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Analytics_setting(
        log_analytics_to_pendo = _log_analytics_to_pendo!!,
        pendo_analytics_id = _pendo_analytics_id!!
      )
    }

    /**
     * The string id is written exactly as held, after the Boolean at index 0.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Analytics_setting) {
      writer.name("log_analytics_to_pendo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.log_analytics_to_pendo)
      writer.name("pendo_analytics_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.pendo_analytics_id)
    }
  }

  object Nexus_teams_setting : Adapter<ObLoanAdapter2.Nexus_teams_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_officer_loan_access", "loan_details_activity_log")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Nexus_teams_setting {
      var _loan_officer_loan_access: Boolean? = null
      var _loan_details_activity_log: Boolean? = null

      // Two required flags, indices 0 and 1. Both must be present for the group to build.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loan_officer_loan_access = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loan_details_activity_log = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ObLoanAdapter2.Nexus_teams_setting(
        loan_officer_loan_access = _loan_officer_loan_access!!,
        loan_details_activity_log = _loan_details_activity_log!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Nexus_teams_setting) {
      writer.name("loan_officer_loan_access")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_officer_loan_access)
      writer.name("loan_details_activity_log")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_details_activity_log)
    }
  }

  object Borrower_task_setting : Adapter<ObLoanAdapter2.Borrower_task_setting> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_custom_payment_requests", "nexus_pay_mobile", "nexus_pay_task_enabled", "require_itp_for_custom_nexus_pay_requests", "complete_nexus_pay_payment_on_behalf_of_borrower", "nexus_pay_split_payment_option")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanAdapter2.Borrower_task_setting {
      var _allow_custom_payment_requests: Boolean? = null
      var _nexus_pay_mobile: Boolean? = null
      var _nexus_pay_task_enabled: Boolean? = null
      var _require_itp_for_custom_nexus_pay_requests: Boolean? = null
      var _complete_nexus_pay_payment_on_behalf_of_borrower: Boolean? = null
      var _nexus_pay_split_payment_option: Boolean? = null

      // Six required flags, indices 0 to 5, each read with BooleanAdapter.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_custom_payment_requests = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _nexus_pay_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _nexus_pay_task_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _require_itp_for_custom_nexus_pay_requests = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _complete_nexus_pay_payment_on_behalf_of_borrower = BooleanAdapter.fromJson(reader, customScalarAdapters)
          5 -> _nexus_pay_split_payment_option = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: a group that sends five of the six keys but not nexus_pay_split_payment_option
      // leaves index 5 unset, and its !! throws.
      return ObLoanAdapter2.Borrower_task_setting(
        allow_custom_payment_requests = _allow_custom_payment_requests!!,
        nexus_pay_mobile = _nexus_pay_mobile!!,
        nexus_pay_task_enabled = _nexus_pay_task_enabled!!,
        require_itp_for_custom_nexus_pay_requests = _require_itp_for_custom_nexus_pay_requests!!,
        complete_nexus_pay_payment_on_behalf_of_borrower = _complete_nexus_pay_payment_on_behalf_of_borrower!!,
        nexus_pay_split_payment_option = _nexus_pay_split_payment_option!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanAdapter2.Borrower_task_setting) {
      writer.name("allow_custom_payment_requests")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_custom_payment_requests)
      writer.name("nexus_pay_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexus_pay_mobile)
      writer.name("nexus_pay_task_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexus_pay_task_enabled)
      writer.name("require_itp_for_custom_nexus_pay_requests")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.require_itp_for_custom_nexus_pay_requests)
      writer.name("complete_nexus_pay_payment_on_behalf_of_borrower")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.complete_nexus_pay_payment_on_behalf_of_borrower)
      writer.name("nexus_pay_split_payment_option")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.nexus_pay_split_payment_option)
    }
  }

  /**
   * Converts between CRMContactVendor and its raw string. Hermes_setting reads and writes
   * hermes_selected_crm_partner through it.
   */
  object CRMContactVendorAdapter : Adapter<CRMContactVendor> {
    /**
     * nextString()!! throws NullPointerException if the reader yields null. Otherwise the string
     * is passed unchanged to CRMContactVendor.fromRawValue.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CRMContactVendor =
      CRMContactVendor.fromRawValue(reader.nextString()!!)

    /**
     * Writes the enum's rawValue as the JSON value, the same kind of string that fromJson takes
     * in.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CRMContactVendor) {
      writer.value(value.rawValue)
    }
  }
}
