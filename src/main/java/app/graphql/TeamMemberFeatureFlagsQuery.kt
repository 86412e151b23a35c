/*
 * Describes a GraphQL query with no variables that fetches the current team member's role, profile
 * URL and two permission flags, plus four groups of feature, chat, analytics and team settings.
 * The Apollo runtime gets the request text, id and name from the companion constants. It parses
 * the reply through the adapter from adapter() into Data, then Team_member and its nested setting
 * classes. Because the query carries no state, serializeVariables writes nothing, and equals and
 * hashCode treat every instance as the same query.
 */
package app.graphql

import app.graphql.adapter.TeamMemberFeatureFlagsQuery_DataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class TeamMemberFeatureFlagsQuery() : Query<TeamMemberFeatureFlagsQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // This query has no variable
  }

  override fun adapter(): Adapter<Data> = TeamMemberFeatureFlagsQuery_DataAdapter.obj()

  /**
   * Any two instances compare equal, so TeamMemberFeatureFlagsQuery() ==
   * TeamMemberFeatureFlagsQuery() is true, where default identity equality would give false.
   */
  override fun equals(other: Any?): Boolean = other is TeamMemberFeatureFlagsQuery
  /**
   * Hashing the class object gives every instance one hash code, which keeps hashCode consistent
   * with equals above.
   */
  override fun hashCode(): Int = TeamMemberFeatureFlagsQuery::class.hashCode()

  companion object {
    // Fixed value returned by id(); nothing here derives it from OPERATION_DOCUMENT, so editing
    // the document leaves it unchanged.
    val OPERATION_ID: String =
        "9c2549ca5c4bc67d48384669578cccf863f6c8f93aa31c7639d1c99248b9716d"

    /**
     * The minimized GraphQL document being sent to the server to save a few bytes.
     * The un-minimized version is:
     *
     * query TeamMemberFeatureFlags {
     *   team_member {
     *     role_type_formatted
     *     presigned_profile_url
     *     allow_delete_documents
     *     allow_completed_tasks_delete
     *     feature_setting {
     *       unified_share_flow_enabled
     *       sn_watermark_enabled
     *       allow_partner_cobranding
     *       loan_overview_tab_enabled
     *     }
     *     chat_setting {
     *       contextual_chat_new_ui_android
     *       contextual_chat_new_ui_mobile
     *     }
     *     analytics_setting {
     *       log_analytics_to_pendo
     *       pendo_analytics_id
     *     }
     *     nexus_teams_setting {
     *       loan_officer_loan_access
     *       loan_details_activity_log
     *     }
     *   }
     * }
     */
    val OPERATION_DOCUMENT: String
      get() = "query TeamMemberFeatureFlags { team_member { role_type_formatted presigned_profile_url allow_delete_documents allow_completed_tasks_delete feature_setting { unified_share_flow_enabled sn_watermark_enabled allow_partner_cobranding loan_overview_tab_enabled } chat_setting { contextual_chat_new_ui_android contextual_chat_new_ui_mobile } analytics_setting { log_analytics_to_pendo pendo_analytics_id } nexus_teams_setting { loan_officer_loan_access loan_details_activity_log } } }"

    val OPERATION_NAME: String = "TeamMemberFeatureFlags"
  }

  /**
   * team_member is nullable, so callers must handle a reply in which the field is null.
   */
  data class Data(
    val team_member: Team_member?,
  ) : Query.Data

  /**
   * The four leading fields are nullable while the four settings objects are declared non-null, so
   * only the former need null checks when read.
   */
  data class Team_member(
    val role_type_formatted: String?,
    val presigned_profile_url: String?,
    val allow_delete_documents: Boolean?,
    val allow_completed_tasks_delete: Boolean?,
    val feature_setting: Feature_setting,
    val chat_setting: Chat_setting,
    val analytics_setting: Analytics_setting,
    val nexus_teams_setting: Nexus_teams_setting,
  )

  data class Feature_setting(
    val unified_share_flow_enabled: Boolean,
    val sn_watermark_enabled: Boolean,
    val allow_partner_cobranding: Boolean,
    val loan_overview_tab_enabled: Boolean,
  )

  data class Chat_setting(
    val contextual_chat_new_ui_android: Boolean,
    val contextual_chat_new_ui_mobile: Boolean,
  )

  /**
   * The id string here is non-null, unlike the nullable strings on Team_member.
   */
  data class Analytics_setting(
    val log_analytics_to_pendo: Boolean,
    val pendo_analytics_id: String,
  )

  data class Nexus_teams_setting(
    val loan_officer_loan_access: Boolean,
    val loan_details_activity_log: Boolean,
  )
}
