package feedcards

import activityfeed.model.AnalyticsEvent

/** Where a quick-action link leads: a url, or the linked contact when the url is empty. */
data class ActivityLinkTarget(
    val url: String,
    val contact: Any? = null,
)

/** One link row of the quick actions card. */
data class ActivityLinkItem(
    val event: AnalyticsEvent,
    val title: String,
    val target: ActivityLinkTarget,
    val subtitle: String = "",
    val icon: String = "",
    val analyticsKey: String = "",
)
