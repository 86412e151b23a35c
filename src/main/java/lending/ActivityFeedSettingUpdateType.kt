package lending

import h7.f0_2

/**
 * No defaults: all four fields must be given, and owner_id and value cannot be null.
 */
data class ActivityFeedSettingUpdateType(
    val owner_id: String,
    val owner_type: f0_2<LoanOwnerType?>,
    val setting: f0_2<ActivityFeedSetting?>,
    val value: String
)
