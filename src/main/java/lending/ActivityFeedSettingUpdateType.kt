/*
 * Pairs a required owner id and string value with an owner type and setting that are each
 * Optional.
 */
package lending

import com.apollographql.apollo3.api.Optional

data class ActivityFeedSettingUpdateType(
    val owner_id: String,
    val owner_type: Optional<SettingOwnerType?>,
    val setting: Optional<ActivityFeedSetting?>,
    val value: String
)
