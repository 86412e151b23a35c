package activityfeed.model

/**
 * What a feed card points at: the kind of object ("LoanDoc", "CreditReport", "UserLoanApp",
 * "RemoteLoan", "Loan", "Appraisal", …) and the object or id itself.
 */
data class FeedPayload(
    val type: String? = null,
    val value: Any? = null,
)

/**
 * One entry of the activity feed. The card kinds below extend it; a plain [ActivityItem] or an
 * [ActivityGroupItem] is shown by a BasicActivityCard.
 */
open class ActivityFeedItem(
    open val guid: String = "",
    open val title: String = "",
    open val description: String = "",
    open val icon: String? = null,
    open val timestamp: String? = null,
    open val payload: FeedPayload = FeedPayload(),
    open val analyticsEvent: AnalyticsEvent? = null,
) {
    /** True while the card stands in for an item still loading. */
    open val isSkeleton: Boolean
        get() = guid.isEmpty() && title.isEmpty()
}

/** A single feed event. */
class ActivityItem(
    guid: String = "",
    title: String = "",
    description: String = "",
    icon: String? = null,
    timestamp: String? = null,
    payload: FeedPayload = FeedPayload(),
    analyticsEvent: AnalyticsEvent? = null,
) : ActivityFeedItem(guid, title, description, icon, timestamp, payload, analyticsEvent)

/** Several events of one kind shown as one card. */
class ActivityGroupItem(
    guid: String = "",
    title: String = "",
    description: String = "",
    icon: String? = null,
    timestamp: String? = null,
    payload: FeedPayload = FeedPayload(),
    val items: List<ActivityFeedItem> = emptyList(),
) : ActivityFeedItem(guid, title, description, icon, timestamp, payload)

/** The messages card: inbox title, unread count and the line under it. */
class ActivityMessageItem(
    override var title: String = "",
    var unreadCount: Int = 0,
    var subtitle: String? = null,
) : ActivityFeedItem(title = title)

/** The card that sums up the open tasks. */
class AggregatedTasksItem(
    var noOpenTasks: Boolean = false,
    var taskCount: Int = 0,
    var payoffItems: List<ActivityFeedItem> = emptyList(),
) : ActivityFeedItem()

/** The welcome card shown during the first home screen views. */
class OnboardingItem(
    var firstName: String = "",
) : ActivityFeedItem()

/**
 * The quick actions card; [pricingVendor] is the vendor saved in the preferences (empty or null
 * when there is none), which decides whether pricing is offered.
 */
class QuickActionsItem(
    val pricingVendor: String? = null,
) : ActivityFeedItem() {
    var displayShareButton: Boolean = false
    var linkItems: List<feedcards.ActivityLinkItem> = emptyList()

    /** Pricing is recommended when a pricing vendor is set up. */
    val isRecommended: Boolean
        get() = !pricingVendor.isNullOrEmpty()

    /** The actions the card offers besides the links. */
    val actions: List<AnalyticsEvent>
        get() = listOfNotNull(
            if (isRecommended) AnalyticsEvent.PRICING else null,
            if (displayShareButton) AnalyticsEvent.SHARE_APP else null,
        )

    val links: List<feedcards.ActivityLinkItem>
        get() = linkItems
}
