/*
 * Describes a GraphQL query that fetches one servicer profile's activity feed settings by GUID.
 * Apollo's runtime writes servicerGuid through serializeVariables and decodes the JSON reply with
 * the adapter from adapter() into the nested Data, Servicer_profile, Activity_feed_setting, Group
 * and Enum_option classes. The Kotlin field names match the document's snake_case selections one
 * for one.
 */
package app.graphql

import app.graphql.adapter.ActivityFeedSettingsQuery_ResponseAdapter
import app.graphql.adapter.ActivityFeedSettingsQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class ActivityFeedSettingsQuery(
  val servicerGuid: String,
) : Query<ActivityFeedSettingsQuery.Data> {
  override fun id(): String = "07a22c4513521a526b9a18b939d54c7ea34907eef7d8ba15f958619f1abd0279"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "activityFeedSettings"

  override fun adapter(): Adapter<Data> = ActivityFeedSettingsQuery_ResponseAdapter.Data.obj()

  /**
   * Delegates to the generated variables adapter, which writes servicerGuid under the name the
   * document declares; because $servicerGuid is declared ID!, the property is a non-null String.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ActivityFeedSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun document(): String = QueryDocument

  /**
   * servicer_profile is nullable, so a caller must handle a reply with no profile before reading
   * activity_feed_settings, whose list type is non-null.
   */
  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : Query.Data

  data class Servicer_profile(
    val activity_feed_settings: List<Activity_feed_setting>,
  )

  /**
   * Only setting_name and setting_name_pretty are non-null; group, enum_options and the value
   * fields may each be absent.
   */
  data class Activity_feed_setting(
    val group: Group?,
    val enum_options: List<Enum_option>?,
    val event_id: String?,
    val value: String?,
    val icon: String?,
    val enum_value: String?,
    val setting_name: String,
    val setting_name_pretty: String,
  )

  data class Group(
    val key: String,
    val name: String,
  )

  data class Enum_option(
    val key: String,
    val name: String,
  )

  companion object {
    val QueryDocument: String
      get() = "query activityFeedSettings(\$servicerGuid: ID!) { servicer_profile(guid: \$servicerGuid) { activity_feed_settings { group { key name } enum_options { key name } event_id value icon enum_value setting_name setting_name_pretty } } }"
  }
}
