package lending

import com.apollographql.apollo3.api.Optional

/**
 * Builds the ActivityFeedSettingUpdateType input from the names the activity feed uses: the owner
 * guid, the owner type, the setting key as its raw name and the new value. A key that names no
 * known setting is sent as UNKNOWN__, an absent key stays absent, and a null value is sent as "".
 */
fun ActivityFeedSettingUpdate(
    ownerGuid: String,
    ownerType: Optional<SettingOwnerType?>,
    key: Optional<String?>,
    value: String?,
): ActivityFeedSettingUpdateType = ActivityFeedSettingUpdateType(
    owner_id = ownerGuid,
    owner_type = ownerType,
    setting = when (key) {
        is Optional.Present -> Optional.present(key.value?.let { ActivityFeedSetting.fromRawValue(it) })
        else -> Optional.Absent
    },
    value = value.orEmpty(),
)
