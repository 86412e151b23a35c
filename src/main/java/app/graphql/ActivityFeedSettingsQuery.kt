package app.graphql

import app.graphql.adapter.ActivityFeedSettingsQuery_ResponseAdapter
import app.graphql.adapter.ActivityFeedSettingsQuery_VariablesAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * servicerGuid is non-null because the document declares $servicerGuid as ID!, so a value is
 * always sent. Being a data class, two queries with the same guid compare equal.
 */
data class ActivityFeedSettingsQuery(
  val servicerGuid: String,
) : i0_2<ActivityFeedSettingsQuery.Data> {
  override fun id(): String = "07a22c4513521a526b9a18b939d54c7ea34907eef7d8ba15f958619f1abd0279"

  override fun name(): String = "activityFeedSettings"

  override fun b(): b_2<Data> = d_2.d(ActivityFeedSettingsQuery_ResponseAdapter.Data)

  override fun a(writer: g_2, customScalarAdapters: o_2) {
    ActivityFeedSettingsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun c(): String = QueryDocument

  /**
   * servicer_profile can be null, so callers must handle a missing profile before reading
   * activity_feed_settings.
   */
  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : d0_2.a_2

  data class Servicer_profile(
    val activity_feed_settings: List<Activity_feed_setting>,
  )

  /**
   * Only setting_name and setting_name_pretty are non-null. Every other field, including group and
   * enum_options, can be null.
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
