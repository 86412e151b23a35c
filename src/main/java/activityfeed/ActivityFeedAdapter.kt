/*
 * Shows a feed of mixed cards in a RecyclerView. getItemViewType maps each item class in items to
 * a number, and onCreateViewHolder builds the card view for that number. insertCards places each
 * new item in one of two ways: it replaces the last card of the same kind, or failing that it goes
 * in after the last card of an anchor kind. Binding asks for more data through loadMoreState near
 * the end, hands the item to the holder, and sets click listeners that animate the attached
 * RecyclerView. shiftForOnboarding ties insertCards and removeOnboardingCards to the highlight
 * index that bindItem computes.
 */
package activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.IntPref
import app.ui.util.isTruthy
import activityfeed.model.ActivityFeedItem
import activityfeed.model.ActivityGroupItem
import activityfeed.model.ActivityItem
import activityfeed.model.ActivityMessageItem
import activityfeed.model.AggregatedTasksItem
import activityfeed.model.OnboardingItem
import activityfeed.model.QuickActionsItem
import com.ralmetia.GlobalApplication
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity
import com.ralmetia.activityFeed.views.ActivityFeedMessageCard
import com.ralmetia.activityFeed.views.AggregatedTasksCard
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.activityFeed.views.OnboardingCard
import com.ralmetia.activityFeed.views.QuickActionsCard

open class ActivityFeedAdapter(
    context: Context
) : RecyclerView.Adapter<ActivityFeedViewHolder>() {

    open val context: Context = context

    /**
     * Lateinit: insertCards reads the home screen view count and the onboarding flag from it, so
     * it must be assigned before the first insert.
     */
    lateinit var prefs: AppPreferences

    private lateinit var recyclerView: RecyclerView
    /**
     * Starts false, and loadMoreIfNeeded only ever sets it to true, so setting it back to false
     * after a page loads is up to whoever holds loadMoreState.
     */
    private val loadMoreFlag = MutableLiveData<Boolean>().apply { setValue(false) }
    /**
     * Set by insertCards when an onboarding card is added within the first 10 home screen views;
     * cleared by removeOnboardingCards.
     */
    private var shiftForOnboarding = false
    /**
     * Kept in display order. Direct edits, and the remove methods below, reach the RecyclerView
     * only after a notify call.
     */
    var items = mutableListOf<ActivityFeedItem>()
    /**
     * Read inside each click listener at click time, not at bind time, so a later assignment
     * affects cards already on screen.
     */
    var highlightedPosition = RecyclerView.NO_POSITION

    init {
        GlobalApplication.appComponent().inject(this)
    }

    val loadMoreState: MutableLiveData<Boolean>
        get() = loadMoreFlag

    open fun bindItem(holder: ActivityFeedViewHolder, position: Int) {
        loadMoreIfNeeded(position, itemCount)
        holder.bind(items[position])

        val container = holder.view

        // Any view other than the four special card classes counts as basic and is then cast to
        // BasicActivityCard. Skeleton cards get no listeners.
        if (container.isBasicCard) {
            val card = container as BasicActivityCard
            if (card.skeleton == null) {
                // Fixed at bind time. While an onboarding card is present the index drops by one,
                // so position 3 becomes highlight index 2.
                var highlighted = position
                if (shiftForOnboarding) {
                    highlighted -= 1
                }
                container.setOnClickListener {
                    card.highlight(highlighted, highlightedPosition)
                    // Animates the layout change the highlight causes. This needs recyclerView,
                    // which is only set in onAttachedToRecyclerView.
                    TransitionManager.beginDelayedTransition(recyclerView)
                }
                card.setOnOpenListener { openCardDetail(holder) }
                // Returning here skips the quick actions wiring below, which cannot match a basic
                // card because isBasicCard excludes QuickActionsCard.
                return
            }
        }

        (container as? QuickActionsCard)?.let { card ->
            card.setToggleListener {
                card.refreshToggle()
                TransitionManager.beginDelayedTransition(recyclerView)
            }
        }

    }

    /**
     * Numbers must match getItemViewType. Type 0 and any unknown number give a BasicActivityCard.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityFeedViewHolder =
        ActivityFeedViewHolder(
            context, when (viewType) {
                1 -> AggregatedTasksCard(parent.context)
                2 -> QuickActionsCard(parent.context)
                3 -> OnboardingCard(parent.context)
                4 -> ActivityFeedMessageCard(parent.context)
                else -> BasicActivityCard(parent.context)
            }
        )

    fun insertCards(vararg cardData: ActivityFeedItem) {
        for (data in cardData) {
            // First is the index of the last card of the same kind, or -1. Second is the index of
            // the last anchor card, or -1, and -1 makes the insert land at index 0.
            val position: Pair<Int, Int> = when (data) {
                is AggregatedTasksItem -> {
                    // While the home screen has been viewed at most 10 times and onboarding is not
                    // dismissed, aggregated tasks are anchored after the onboarding card.
                    // Otherwise they go after the last basic activity.
                    if (prefs.getIntValue(IntPref.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getFlag(
                            BoolPref.DISMISSED_ONBOARDING_CARD
                        )
                    ) {
                        items.indexOfLast(AggregatedTaskPredicate) to
                                items.indexOfLast(OnboardingPredicate)
                    } else {
                        items.indexOfLast(AggregatedTaskPredicate) to
                                items.indexOfLast(BasicActivityPredicate)
                    }
                }
                is QuickActionsItem -> {
                    if (data.isRecommended || data.actions.isTruthy || data.links.isNotEmpty()) {
                        items.indexOfLast(QuickActionsPredicate) to
                                items.indexOfLast(ActivityMessagePredicate)
                    } else {
                        // Quick actions with nothing to show are skipped, and the loop moves on to
                        // the next item.
                        continue
                    }
                }
                is OnboardingItem -> {
                    if (prefs.getIntValue(IntPref.HOME_SCREEN_VIEW_COUNT) <= 10) {
                        // Set even when this card replaces an existing one, and stays set until
                        // removeOnboardingCards.
                        shiftForOnboarding = true
                        items.indexOfLast(OnboardingPredicate) to
                                items.indexOfLast(BasicActivityPredicate)
                    } else {
                        items.indexOfLast(OnboardingPredicate) to
                                items.indexOfLast(ActivityMessagePredicate)
                    }
                }
                is ActivityMessageItem -> {
                    items.indexOfLast(ActivityMessagePredicate) to
                            items.indexOfLast(BasicActivityPredicate)
                }
                else -> {
                    if (prefs.getIntValue(IntPref.HOME_SCREEN_VIEW_COUNT) <= 10 && !prefs.getFlag(
                            BoolPref.DISMISSED_ONBOARDING_CARD
                        )
                    ) {
                        // With -1 as first, basic items never replace anything. For example, items
                        // [aggregated, onboarding, activity] get a new activity at index 2, right
                        // after the onboarding card.
                        RecyclerView.NO_POSITION to items.indexOfLast(OnboardingPredicate)
                    } else {
                        RecyclerView.NO_POSITION to RecyclerView.NO_POSITION
                    }
                }
            }

            // Replace an existing card of the same kind, otherwise insert after the anchor card
            if (position.first >= 0)
                items[position.first] = data
            else
                items.add(position.second + 1, data)
        }

        // Sent once after the whole batch, because each insert shifts later positions and no
        // per-item notify is sent.
        notifyDataSetChanged()
    }

    /**
     * Returns true if anything was removed. No notify is sent.
     */
    fun removeAggregatedTasks(): Boolean = items.removeAll(AggregatedTaskPredicate)

    fun removeBasicActivities(): Boolean = items.removeAll(BasicActivityPredicate)

    protected val View.isBasicCard: Boolean
        get() = this !is AggregatedTasksCard &&
                this !is QuickActionsCard &&
                this !is OnboardingCard &&
                this !is ActivityFeedMessageCard

    /**
     * Requires context to be an ActivityFeedActivity. bindingAdapterPosition is NO_POSITION when
     * the holder is no longer bound.
     */
    open fun openCardDetail(viewHolder: ActivityFeedViewHolder) {
        (context as ActivityFeedActivity).openFeedItem(viewHolder.bindingAdapterPosition, viewHolder.item)
    }

    fun removeOnboardingCards() {
        items.removeAll(OnboardingPredicate)
        // Later binds stop lowering the highlight index. Listeners already set keep their old
        // index until the card is rebound.
        shiftForOnboarding = false
    }

    protected fun loadMoreIfNeeded(position: Int, itemCount: Int) {
        // Example: with 20 items, binding position 15 leaves 5 rows and posts true.
        if ((itemCount - position) <= 5 && loadMoreFlag.value == false) {
            loadMoreFlag.postValue(true)
        }
    }

    override fun getItemCount() = items.size

    /**
     * ActivityItem, ActivityGroupItem and any other class give 0, the basic card type.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is AggregatedTasksItem -> 1
        is QuickActionsItem -> 2
        is OnboardingItem -> 3
        is ActivityMessageItem -> 4
        else -> 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ActivityFeedViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * Stateless singletons, shared by the indexOfLast and removeAll calls.
     */
    private object AggregatedTaskPredicate : (ActivityFeedItem) -> Boolean {
        override fun invoke(item: ActivityFeedItem): Boolean = item is AggregatedTasksItem
    }

    private object QuickActionsPredicate : (ActivityFeedItem) -> Boolean {
        override fun invoke(item: ActivityFeedItem): Boolean = item is QuickActionsItem
    }

    private object OnboardingPredicate : (ActivityFeedItem) -> Boolean {
        override fun invoke(item: ActivityFeedItem): Boolean = item is OnboardingItem
    }

    private object ActivityMessagePredicate : (ActivityFeedItem) -> Boolean {
        override fun invoke(item: ActivityFeedItem): Boolean = item is ActivityMessageItem
    }

    private object BasicActivityPredicate : (ActivityFeedItem) -> Boolean {
        /**
         * This is the only predicate that matches two classes, and it defines what counts as a
         * basic activity for anchoring and removal.
         */
        override fun invoke(item: ActivityFeedItem): Boolean = item is ActivityItem || item is ActivityGroupItem
    }

}
