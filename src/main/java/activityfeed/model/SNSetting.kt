package activityfeed.model

/**
 * One activity feed setting: its [key] (the setting name the server knows), the value sent back
 * on update, and what the settings screen shows.
 */
data class SNSetting(
    val key: String,
    var value: String?,
    val label: String = key,
    val icon: String? = null,
    val eventId: String? = null,
    val options: List<Pair<String, String>> = emptyList(),
)
