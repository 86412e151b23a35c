/*
 * Shows the activity feed as a list of cards in a RecyclerView, driven by a view model that is
 * shared with the host activity. In onViewCreated it builds four card data objects (aggregated
 * tasks, quick actions, onboarding, messages) and inserts them into the adapter. Each LiveData
 * observer then changes one of those same objects and passes it to insertCards again. The open
 * task count decides whether the feed shows the aggregated card, individual filtered items, or an
 * empty aggregated card. Swipe-down refresh calls refreshForGuid, which needs the host activity to
 * be an ActivityFeedActivity.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.GlobalApplication
import activityfeed.ActivityFeedAdapter
import activityfeed.ActivityFeedViewModel
import activityfeed.model.ActivityFeedItem
import feedcards.ActivityLinkItem
import feedcards.ActivityLinkTarget
import activityfeed.model.AggregatedTasksItem
import activityfeed.model.ActivityMessageItem
import activityfeed.model.AnalyticsEvent
import activityfeed.model.OnboardingItem
import activityfeed.model.QuickActionsItem
import actions.ActionOption
import avatar.AvatarLabel
import app.avatar.TextLabel
import app.di.providers.AnalyticsTracker
import app.loans.ImageLoader
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.prefs.IntPref
import app.prefs.StringPref
import app.ui.theme.AppTheme
import app.ui.util.addDividerIfAbsent
import app.ui.util.setColorScheme
import databinding.ActivityFeedMainBinding
import javax.inject.Inject

class FragmentActivityFeedMain : Fragment() {

    /**
     * These injected fields are filled by the init block, so they are set before any lifecycle
     * callback runs.
     */
    @Inject lateinit var analyticsTracker: AnalyticsTracker

    @Inject lateinit var imageLoader: ImageLoader
    lateinit var adapter: ActivityFeedAdapter

    private lateinit var binding: ActivityFeedMainBinding;

    @Inject
    lateinit var prefs: AppPreferences

    /**
     * Scoped to the host activity, so the LiveData state outlives this fragment's view and is
     * shared with other fragments in the same activity.
     */
    val viewModel: ActivityFeedViewModel by
    activityViewModels()

    init {
        // Injection runs during construction, so GlobalApplication.component must exist before
        // this fragment is instantiated.
        GlobalApplication.component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the profile or its contact id has not loaded yet, the elvis fallback is passed
        // instead of a real guid.
        val servicerGuid = viewModel.profileLive.value?.getContactId()?.guid ?: ""

        // Loading starts here, before the view and its observers exist. LiveData delivers the
        // latest value to each observer when it becomes active in onViewCreated.
        viewModel.refreshFeed()
        viewModel.loadServicerTasks(servicerGuid)
        viewModel.loadFeedPage()
        viewModel.startMessagePolling()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = ActivityFeedMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Reads and writes the counter back, so it goes up by one on every resume, including when
        // returning from other screens.
        prefs.setIntValue(IntPref.HOME_SCREEN_VIEW_COUNT, prefs.getIntValue(IntPref.HOME_SCREEN_VIEW_COUNT) + 1)

        // Resets the summary, progress and filter state each time the fragment resumes.
        viewModel.summaryData.setValue("")

        viewModel.showProgress.setValue(true)

        viewModel.filteredTasks.setValue(false)

        // Re-apply the latest feed update when it calls for the aggregated task card
        viewModel.pendingTasksView.value?.let { pendingUpdate ->
            val openCount = pendingUpdate.openCount
            // Uses the same threshold as applyFeedUpdate's first branch. No payoff items are
            // passed, so the card keeps the list it already has. For example, a stored openCount
            // of 5 re-shows the aggregated card.
            if (openCount >= 4) {
                applyFeedUpdate(openCount)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page index returns to 0 whenever the view is recreated.
        viewModel.setPageIndex(0)

        // Captured once per view, so later swipe refreshes reuse this guid even if the profile
        // changes afterwards.
        val servicerGuid = viewModel.profileLive.value?.getContactId()?.guid ?: ""

        // Set listener for swipe down refresh
        binding.afMainSwipeContainer.setOnRefreshListener {
            // The spinner is turned off again by the pendingTasksView observer when new task data
            // arrives.
            binding.afMainSwipeContainer.setRefreshing(true)
            refreshForGuid(servicerGuid)
        }
        setColorScheme(binding.afMainSwipeContainer)

        //
        // Create and set the adapter for the card list.
        //
        adapter = ActivityFeedAdapter(requireContext())


        binding.cardList.layoutManager = LinearLayoutManager(requireContext())

        // Attach the swipe handling callback to the card list.
        val swipeRightList = ActionOption(requireContext(), adapter)
        // The ActionOption callback receives the swipe gestures made on cards in the list.
        val itemTouchHelper = ItemTouchHelper(swipeRightList)
        itemTouchHelper.attachToRecyclerView(binding.cardList)


        // These objects must exist before the observers below run, because the observers change
        // them. onResume also reaches aggregatedTasksCardData through applyFeedUpdate.
        aggregatedTasksCardData = AggregatedTasksItem()

        val pricingVendor = prefs.getStringValue(StringPref.PRICING_VENDOR)
        quickActionsCardData = QuickActionsItem(pricingVendor)

        onboardingCardData = OnboardingItem()
        messageCardData = ActivityMessageItem()

        // Once the onboarding card has been dismissed, it is left out of the initial card set.
        if (prefs.getFlag(BoolPref.DISMISSED_ONBOARDING_CARD)) {
            adapter.insertCards(aggregatedTasksCardData, quickActionsCardData, messageCardData)
        } else {
            adapter.insertCards(aggregatedTasksCardData, quickActionsCardData, onboardingCardData, messageCardData)
        }

        binding.cardList.adapter = adapter

        //
        // Set a util layout deco to add divider for card list.
        //
        binding.cardList.addDividerIfAbsent()

        //
        // Get the profile information from the view model and update the profile dependent cards
        //
        viewModel.profileLive.observe(viewLifecycleOwner, Observer {
            // Changes the instances already held by the adapter, then hands them to insertCards
            // again so the list reflects the new values.
            onboardingCardData.firstName = it.firstName
            quickActionsCardData.displayShareButton = it.displayShareButton

            if (prefs.getFlag(BoolPref.DISMISSED_ONBOARDING_CARD)) {
                adapter.insertCards(quickActionsCardData)
            } else {
                adapter.insertCards(onboardingCardData, quickActionsCardData)
            }

            binding.profileCard.setContent {
                // Uses the effective profile's full name, which is not necessarily the same as the
                // firstName set on the onboarding card.
                AvatarLabel(it.getEffectiveProfile().fullName, null)
            }
        })

        //
        // Map the linked contacts into link items for the quick actions card.
        //
        viewModel.feedLive.observe(viewLifecycleOwner, Observer { linkResult ->
            quickActionsCardData.linkItems = linkResult.contacts.map { contact ->
                ActivityLinkItem(
                    AnalyticsEvent.LINK_CLICK,
                    contact.displayName,
                    ActivityLinkTarget("", contact),
                    "",
                    "",
                    "",
                );
            };

            // On each emission linkItems is replaced as a whole, with one link item per contact.
            // An empty contact list therefore produces an empty list.
            adapter.insertCards(quickActionsCardData)
        })

        // Show or hide aggregated compact task card based on open task count
        viewModel.pendingTasksView.observe(viewLifecycleOwner, Observer { feedUpdate ->
            val openCount = feedUpdate.openCount
            // Every emission stops the refresh spinner, including the emission that a swipe
            // refresh triggers.
            applyFeedUpdate(openCount, feedUpdate.payoffItems, feedUpdate.filteredItems)
            binding.afMainSwipeContainer.setRefreshing(false)
        })

        // Messages Card
        viewModel.messageLive.observe(viewLifecycleOwner, Observer { chatSummary ->
            messageCardData.title = chatSummary.title
            // The message card is rebuilt from each chat summary that arrives, field by field.
            messageCardData.unreadCount = chatSummary.unreadCount
            messageCardData.subtitle = chatSummary.subtitle
            adapter.insertCards(messageCardData)
        })

        // Show the watermark in the bottom bar when it is enabled.
        binding.bottomBarCompose.setContent {
            AppTheme {
                // The permission is checked when the content is composed. The watermark label
                // appears only when the flag is enabled.
                if (viewModel.userPermissions.isEnabled("sn_watermark_enabled")) {
                    TextLabel(Modifier.padding(top = 8.dp))
                }
            }
        }
    }

    /**
     * Applies a feed update to the adapter based on the open task count.
     */
    private fun applyFeedUpdate(
        openCount: Int,
        payoffItems: List<ActivityFeedItem>? = null,
        filteredItems: ArrayList<ActivityFeedItem>? = null
    ) {
        // Picks one of three ranges: 4 or more shows the aggregated card, 1 to 3 shows individual
        // items, and 0 shows the aggregated card in its empty state. A negative count matches no
        // branch and leaves the adapter unchanged.
        if (openCount >= 4) {
            aggregatedTasksCardData.noOpenTasks = false
            val hasSeenProTip = prefs.getFlag(BoolPref.HAS_SEEN_AF_PRO_TIP)
            // Until the pro tip has been seen, one is added to the count. For example, 4 open
            // tasks gives a taskCount of 5.
            val adjustedCount = if (!hasSeenProTip) openCount + 1 else openCount
            aggregatedTasksCardData.taskCount = adjustedCount

            // A null list leaves the previous payoff items in place, which the onResume path
            // relies on.
            payoffItems?.let {
                aggregatedTasksCardData.payoffItems = it
            }

            adapter.removeBasicActivities()
            adapter.insertCards(aggregatedTasksCardData)
        } else if (openCount > 0) {
            adapter.removeAggregatedTasks()

            // Copied into an array so it can be spread into the vararg. If filteredItems is null,
            // the old basic activities stay, but the aggregated card is still removed.
            filteredItems?.let { it.toList() }?.toTypedArray()?.let {
                adapter.removeBasicActivities()
                adapter.insertCards(*it)
            }
        } else if (openCount == 0) {
            aggregatedTasksCardData.noOpenTasks = true
            // The pro-tip adjustment is not applied here, so taskCount is always 0 in this branch.
            aggregatedTasksCardData.taskCount = openCount
            adapter.removeBasicActivities()
            adapter.insertCards(aggregatedTasksCardData)
        }
    }

    /**
     * Refreshes all feed data for a given servicer guid.
     * Also used for swipe-down refresh.
     *
     * @param guid The guid of the servicer to refresh data for
     */
    fun refreshForGuid(guid: String) {
        // Unlike onCreate, this path reloads linked tasks and does not call loadFeedPage.
        viewModel.loadLinkedTasks(true)
        viewModel.refreshFeed()
        viewModel.loadServicerTasks(guid)
        viewModel.startMessagePolling()
        // The cast throws if the fragment is detached or hosted by any other activity type.
        val activity = activity as ActivityFeedActivity
        activity.setupSwipeRefresh(binding.afMainSwipeContainer)
    }

    /**
     * Removes the onboarding cards from the card list.
     */
    fun removeOnboardingCards() {
        // Delegates to the adapter. The onboardingCardData field itself is kept unchanged.
        adapter.removeOnboardingCards()
    }

    /**
     * Set only in onViewCreated. Reading these fields earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var aggregatedTasksCardData: AggregatedTasksItem
    lateinit var quickActionsCardData: QuickActionsItem
    lateinit var onboardingCardData: OnboardingItem
    lateinit var messageCardData: ActivityMessageItem
}
