package activityfeed.model

import app.graphql.ActivityFeedSettingsQuery
import com.apollographql.apollo3.api.ApolloResponse

/**
 * Activity feed settings by group name, in the order the server sends them.
 */
class SettingsMap(
    private val groups: MutableMap<String, List<SNSetting>>
) : MutableMap<String, List<SNSetting>> by groups {

    companion object {
        /** Maps a settings query response; a response without data gives an empty map. */
        fun mapper(): (ApolloResponse<ActivityFeedSettingsQuery.Data>) -> SettingsMap = { response ->
            val groups = linkedMapOf<String, List<SNSetting>>()
            response.data?.servicer_profile?.activity_feed_settings?.forEach { setting ->
                val groupName = setting.group?.name ?: ""
                groups[groupName] = groups[groupName].orEmpty() + SNSetting(
                    key = setting.setting_name,
                    value = setting.enum_value ?: setting.value,
                    label = setting.setting_name_pretty,
                    icon = setting.icon,
                    eventId = setting.event_id,
                    options = setting.enum_options.orEmpty().map { it.key to it.name },
                )
            }
            SettingsMap(groups)
        }
    }
}
