/*
 * Converts the team-member feature-flag query's data between JSON and model objects. Data reads a
 * nullable team_member, and Team_member reads four nullable scalars and four setting objects, each
 * read by its own adapter. Unlike the scalars, every setting object and every field inside it is
 * non-null. So when team_member is present, one missing setting or flag anywhere inside it makes
 * the whole read fail. Writing emits every key in a fixed order, whatever the input order was.
 */
package app.graphql.adapter

import app.graphql.TeamMemberFeatureFlagsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of TeamMemberFeatureFlagsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object TeamMemberFeatureFlagsQuery_DataAdapter : Adapter<TeamMemberFeatureFlagsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("team_member")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Data {
    var _team_member: TeamMemberFeatureFlagsQuery.Team_member? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // team_member may be null or missing, in which case nothing below it is read and Data
        // holds null.
        0 -> _team_member = Team_member.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TeamMemberFeatureFlagsQuery.Data(
      team_member = _team_member
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Data) {
    // team_member is always written, as null when the model holds none.
    writer.name("team_member")
    Team_member.obj().nullable().toJson(writer, customScalarAdapters, value.team_member)
  }

  object Team_member : Adapter<TeamMemberFeatureFlagsQuery.Team_member> {
    /**
     * There are eight keys, and their list positions 0 to 7 are the branch numbers in fromJson, so
     * a new field needs both an entry here and a matching branch.
     */
    private val RESPONSE_NAMES: List<String> = listOf("role_type_formatted", "presigned_profile_url", "allow_delete_documents", "allow_completed_tasks_delete", "feature_setting", "chat_setting", "analytics_setting", "nexus_teams_setting")

    /**
     * Each local starts null so that the end of fromJson can tell a key that never arrived. The
     * scalars keep that null, and the settings are forced non-null at the end.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Team_member {
      var _role_type_formatted: String? = null
      var _presigned_profile_url: String? = null
      var _allow_delete_documents: Boolean? = null
      var _allow_completed_tasks_delete: Boolean? = null
      var _feature_setting: TeamMemberFeatureFlagsQuery.Feature_setting? = null
      var _chat_setting: TeamMemberFeatureFlagsQuery.Chat_setting? = null
      var _analytics_setting: TeamMemberFeatureFlagsQuery.Analytics_setting? = null
      var _nexus_teams_setting: TeamMemberFeatureFlagsQuery.Nexus_teams_setting? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The four scalar fields use nullable adapters, so a JSON null and a missing key both
          // leave them null without error.
          0 -> _role_type_formatted = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _allow_delete_documents = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _allow_completed_tasks_delete = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // The setting objects use obj() without nullable(), so each value must be a JSON object,
          // and an explicit null is not turned into a null field here.
          4 -> _feature_setting = Feature_setting.obj().fromJson(reader, customScalarAdapters)
          5 -> _chat_setting = Chat_setting.obj().fromJson(reader, customScalarAdapters)
          6 -> _analytics_setting = Analytics_setting.obj().fromJson(reader, customScalarAdapters)
          // Index 7 is the last list entry. Names not in the list are passed over by selectName
          // and never reach these branches.
          7 -> _nexus_teams_setting = Nexus_teams_setting.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The !! on each of the four settings throws NullPointerException when that setting was
      // missing. For example, a team_member with no chat_setting key fails here even if everything
      // else is present.
      return TeamMemberFeatureFlagsQuery.Team_member(
        role_type_formatted = _role_type_formatted,
        presigned_profile_url = _presigned_profile_url,
        allow_delete_documents = _allow_delete_documents,
        allow_completed_tasks_delete = _allow_completed_tasks_delete,
        feature_setting = _feature_setting!!,
        chat_setting = _chat_setting!!,
        analytics_setting = _analytics_setting!!,
        nexus_teams_setting = _nexus_teams_setting!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Team_member) {
      // The nullable scalars are always written, as JSON null when unset, so the output always has
      // all eight keys.
      writer.name("role_type_formatted")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.role_type_formatted)
      writer.name("presigned_profile_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
      writer.name("allow_delete_documents")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_delete_documents)
      writer.name("allow_completed_tasks_delete")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_completed_tasks_delete)
      writer.name("feature_setting")
      // The settings are written as nested objects through obj(), matching how fromJson reads
      // them.
      Feature_setting.obj().toJson(writer, customScalarAdapters, value.feature_setting)
      writer.name("chat_setting")
      Chat_setting.obj().toJson(writer, customScalarAdapters, value.chat_setting)
      writer.name("analytics_setting")
      Analytics_setting.obj().toJson(writer, customScalarAdapters, value.analytics_setting)
      writer.name("nexus_teams_setting")
      Nexus_teams_setting.obj().toJson(writer, customScalarAdapters, value.nexus_teams_setting)
    }
  }

  object Feature_setting : Adapter<TeamMemberFeatureFlagsQuery.Feature_setting> {
    /**
     * These are four required flags, at indices 0 to 3 in fromJson.
     */
    private val RESPONSE_NAMES: List<String> = listOf("unified_share_flow_enabled", "sn_watermark_enabled", "allow_partner_cobranding", "loan_overview_tab_enabled")

    /**
     * BooleanAdapter never returns null, so a local that is still null after the loop means its
     * key was absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Feature_setting {
      var _unified_share_flow_enabled: Boolean? = null
      var _sn_watermark_enabled: Boolean? = null
      var _allow_partner_cobranding: Boolean? = null
      var _loan_overview_tab_enabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter is not nullable, so a JSON null here fails in the adapter instead of
          // producing null.
          0 -> _unified_share_flow_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sn_watermark_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _allow_partner_cobranding = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loan_overview_tab_enabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any flag missing from the object throws NullPointerException at its !!, and there is no
      // default of false.
      return TeamMemberFeatureFlagsQuery.Feature_setting(
        unified_share_flow_enabled = _unified_share_flow_enabled!!,
        sn_watermark_enabled = _sn_watermark_enabled!!,
        allow_partner_cobranding = _allow_partner_cobranding!!,
        loan_overview_tab_enabled = _loan_overview_tab_enabled!!
      )
    }

    /**
     * The flags are written in list order, not in the order they were read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Feature_setting) {
      writer.name("unified_share_flow_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.unified_share_flow_enabled)
      writer.name("sn_watermark_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.sn_watermark_enabled)
      writer.name("allow_partner_cobranding")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_partner_cobranding)
      writer.name("loan_overview_tab_enabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_overview_tab_enabled)
    }
  }

  object Chat_setting : Adapter<TeamMemberFeatureFlagsQuery.Chat_setting> {
    /**
     * These are two required flags, at indices 0 and 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("contextual_chat_new_ui_android", "contextual_chat_new_ui_mobile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Chat_setting {
      var _contextual_chat_new_ui_android: Boolean? = null
      var _contextual_chat_new_ui_mobile: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both must be booleans, and a missing one is caught by the !! below rather than here.
          0 -> _contextual_chat_new_ui_android = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _contextual_chat_new_ui_mobile = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if either flag was absent from the object.
      return TeamMemberFeatureFlagsQuery.Chat_setting(
        contextual_chat_new_ui_android = _contextual_chat_new_ui_android!!,
        contextual_chat_new_ui_mobile = _contextual_chat_new_ui_mobile!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Chat_setting) {
      // Both flags are always written, since neither is optional in this object.
      writer.name("contextual_chat_new_ui_android")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.contextual_chat_new_ui_android)
      writer.name("contextual_chat_new_ui_mobile")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.contextual_chat_new_ui_mobile)
    }
  }

  object Analytics_setting : Adapter<TeamMemberFeatureFlagsQuery.Analytics_setting> {
    /**
     * These are a boolean and a string, both required, at indices 0 and 1.
     */
    private val RESPONSE_NAMES: List<String> = listOf("log_analytics_to_pendo", "pendo_analytics_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Analytics_setting {
      var _log_analytics_to_pendo: Boolean? = null
      var _pendo_analytics_id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _log_analytics_to_pendo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // StringAdapter accepts no null, so pendo_analytics_id must arrive as a JSON string.
          1 -> _pendo_analytics_id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Either field being missing throws NullPointerException here, and the string is kept
      // exactly as it was read.
      return TeamMemberFeatureFlagsQuery.Analytics_setting(
        log_analytics_to_pendo = _log_analytics_to_pendo!!,
        pendo_analytics_id = _pendo_analytics_id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Analytics_setting) {
      writer.name("log_analytics_to_pendo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.log_analytics_to_pendo)
      writer.name("pendo_analytics_id")
      StringAdapter.toJson(writer, customScalarAdapters, value.pendo_analytics_id)
    }
  }

  object Nexus_teams_setting : Adapter<TeamMemberFeatureFlagsQuery.Nexus_teams_setting> {
    /**
     * This has the same shape as Chat_setting: two required booleans, read by index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("loan_officer_loan_access", "loan_details_activity_log")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TeamMemberFeatureFlagsQuery.Nexus_teams_setting {
      var _loan_officer_loan_access: Boolean? = null
      var _loan_details_activity_log: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A key that appears twice keeps the later value, because each branch simply reassigns
          // it.
          0 -> _loan_officer_loan_access = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loan_details_activity_log = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws NullPointerException if either flag was absent.
      return TeamMemberFeatureFlagsQuery.Nexus_teams_setting(
        loan_officer_loan_access = _loan_officer_loan_access!!,
        loan_details_activity_log = _loan_details_activity_log!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TeamMemberFeatureFlagsQuery.Nexus_teams_setting) {
      // The flags are written as loan_officer_loan_access and then loan_details_activity_log,
      // regardless of the order they were read in.
      writer.name("loan_officer_loan_access")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_officer_loan_access)
      writer.name("loan_details_activity_log")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.loan_details_activity_log)
    }
  }
}
