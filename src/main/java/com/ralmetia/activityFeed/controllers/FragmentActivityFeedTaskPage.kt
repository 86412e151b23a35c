/*
 * Shows the activity feed's task page, a fragment that asks the activity-scoped view model for a
 * feed page and shows it in a swipe-to-refresh list backed by a dynamic adapter. Each feedPageLive
 * emission flows into showLoanTasks, which hands the top items, bottom items and count to the
 * adapter. When the adapter's loadMoreState turns true, null placeholder rows are appended and
 * loadUnreadTasks is called. Its results arrive through unreadLive and replace those placeholders.
 * Until the pro tip flag is set, a synthetic pro tip card sits at the top and the adapter count is
 * one higher.
 */
package com.ralmetia.activityFeed.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.ActionOption
import actions.EmptyStateFactory
import actions.OnboardingUtils
import activityfeed.ActivityFeedViewModel
import activityfeed.DynamicActivityFeedAdapter
import com.ralmetia.GlobalApplication
import databinding.FragmentActivityFeedTaskPageBinding
import app.ui3.LoadingDialog
import models.LoanTask
import models.TaskFeedPage
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.hide
import app.ui.util.setColorScheme
import app.ui.util.show

class FragmentActivityFeedTaskPage : Fragment() {
    /**
     * Scoped to the host activity, so this page shares feed state with the activity and its other
     * fragments.
     */
    val viewModel: ActivityFeedViewModel by activityViewModels()
    /**
     * Not assigned anywhere in this class, so it depends on the injection in the init block before
     * any lifecycle callback reads it.
     */
    lateinit var prefs: AppPreferences


    /**
     * Created in onViewCreated; onResume and every observer use it afterwards and rely on that
     * lifecycle order.
     */
    lateinit var dynamicActivityFeedAdapter: DynamicActivityFeedAdapter
    lateinit var progressDialog: LoadingDialog


    private lateinit var binding: FragmentActivityFeedTaskPageBinding
    /**
     * Latest total from a feed page or an unread result; it caps how many placeholder rows
     * load-more may add.
     */
    var totalTasks = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This dialog is dismissed by the first feedPageLive emission.
        progressDialog = LoadingDialog.showLoading(requireContext())
        viewModel.profileLive.value?.contactId?.guid
        viewModel.loadFeed()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentActivityFeedTaskPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Each resume resets the tasks title, the filter flags and the paging flag before the feed
        // refreshes.
        viewModel.summaryData.setValue(getString(ResourceIds.af_tasks_title))
        viewModel.tasksMutable.setValue(false)
        viewModel.filteredTasks.setValue(true)
        viewModel.hasNextPage = true

        (this.context as ActivityFeedActivity).refreshFeed()

        val tasks = viewModel.feedPageLive.value
        tasks?.let {
            // For example, 10 tasks with the pro tip unseen gives the adapter a count of 11.
            val count = it.totalCount
            // One extra slot for the pro tip card until it has been seen
            dynamicActivityFeedAdapter.totalCount =
                if (prefs.getFlag(BoolPref.HAS_SEEN_AF_PRO_TIP)) count else count + 1
            // Only row 0 is rebound, because that is where the pro tip slot lives.
            if (count> 0) {
                dynamicActivityFeedAdapter.notifyItemChanged(0)

            }
        }

    }

    fun showLoanTasks(loanTasks: TaskFeedPage) {


        // The empty view appears only when both counts are zero; a single top item is enough to
        // show the list.
        if (loanTasks.totalTasks == 0 && loanTasks.topItems.size == 0) {
            // Nothing to show: hide the feed list and show the empty view
            binding.dynamicRecyclerView.hide()
            binding.emptyTasksView.show()
        } else {
            binding.dynamicRecyclerView.show()
            binding.emptyTasksView.hide()

            // The cast throws if taskItems is not an ArrayList; the nullable element type allows
            // the null placeholders added by load-more.
            dynamicActivityFeedAdapter.bottomItems = loanTasks.taskItems as ArrayList<LoanTask?>
            dynamicActivityFeedAdapter.topItems = loanTasks.topItems

            // Same plus-one rule for the unseen pro tip as in onResume.
            dynamicActivityFeedAdapter.totalCount = if (prefs.getFlag(BoolPref.HAS_SEEN_AF_PRO_TIP)){
                loanTasks.totalCount
            }else{
                loanTasks.totalCount + 1
            }




            // Top items, bottom items and count can all change together, so the whole list is
            // rebound.
            dynamicActivityFeedAdapter.notifyDataSetChanged()
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)



        val context = requireContext()

        dynamicActivityFeedAdapter = DynamicActivityFeedAdapter(context)

        // Configure the RecyclerView
        val layoutManager = LinearLayoutManager(context)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        layoutManager.setReverseLayout(false)

        binding.dynamicRecyclerView.setLayoutManager(layoutManager)
        binding.dynamicRecyclerView.setAdapter(dynamicActivityFeedAdapter)

        // Swipe actions on feed items
        val adapter = binding.dynamicRecyclerView.adapter as DynamicActivityFeedAdapter
        val simpleItemTouchCallback = ActionOption(context, adapter, binding.afTasksSwipeContainer)
        val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
        itemTouchHelper.attachToRecyclerView(binding.dynamicRecyclerView)


        viewModel.profileLive.value?.contactId?.guid

        // Resetting the unread state and hasNextPage makes paging start over; the spinner stops on
        // the next feedPageLive emission.
        binding.afTasksSwipeContainer.setOnRefreshListener {
            binding.afTasksSwipeContainer.setRefreshing(true)
            viewModel.unreadLive.value?.reset()
            viewModel.hasNextPage = true
            viewModel.loadFeed()
        }

        setColorScheme(binding.afTasksSwipeContainer)


        viewModel.pageIndex = 1
        viewModel.feedPageLive.observe(viewLifecycleOwner) {
            val recyclerViewState = binding.dynamicRecyclerView.scrollState
            LoadingDialog.dismissLoading(progressDialog)

            binding.afTasksSwipeContainer.isRefreshing = false
            // With no task items the stored guid becomes an empty string.
            val nextTaskGuid = it.taskItems.lastOrNull()?.guid ?: ""

            viewModel.lastGuid = nextTaskGuid
            totalTasks = it.totalTasks

            // emptyViewShown keeps the empty-state decoration from being added twice; it is
            // removed once top items appear.
            if (it.topItems.size == 0 && !emptyViewShown) {
                val emptyView =
                    View.inflate(this.requireContext(), LayoutRes.af_tasks_empty_image, null)  as ImageView
                emptyView.layoutParams =
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                binding.dynamicRecyclerView.addItemDecoration(EmptyStateFactory
                    .forRecyclerView(binding.dynamicRecyclerView)
                    .setView(emptyView)
                    .build()
                )

                emptyViewShown = true
            } else if (it.topItems.size > 0 && emptyViewShown) {
                OnboardingUtils.removeCards(binding.dynamicRecyclerView)
                emptyViewShown = false
            }

            // Put a pro tip card on top until the user has seen it
            if (it.topItems.size > 0 && !prefs.getFlag(BoolPref.HAS_SEEN_AF_PRO_TIP)) {
                // Checking the first item's type stops a repeated emission from inserting a second
                // pro tip.
                if (it.topItems[0].type != "proTip") {
                    val title = getString(ResourceIds.af_pro_tip_title)
                    val description = getString(ResourceIds.af_pro_tip_body)
                    val proTip = LoanTask(
                        "", "proTip", "", "", "", "", "", title, description,
                        listOf(), "sn-icon-thumbs-up", "", "", "", "", ""
                    )

                    val feed = viewModel.feedPageLive.value
                    // The card is inserted into the view model's current page value, not into a
                    // copy kept by this fragment.
                    feed?.topItems?.add( 0, proTip)

                }
            }

            OnboardingUtils.shift(binding.dynamicRecyclerView, emptyViewShown)

            showLoanTasks(it)
        }
        // Observe the LiveData
        dynamicActivityFeedAdapter.loadMoreState.observe(viewLifecycleOwner) {
            val size = viewModel.feedPageLive.value?.taskItems?.size
            val biggerLimit = 15
            if (size != null) {
                // With totalTasks 40: 30 loaded rows gives min(15, 10) = 10 placeholders, 20
                // loaded rows gives 15, and 40 loaded rows gives 0.
                val smallerLimit = biggerLimit.coerceAtMost(totalTasks - size)
                // When no rows remain, the else branch clears loadMoreState instead, so the
                // adapter stops waiting for a load.
                if (it && smallerLimit > 0) {
                    viewModel.loadUnreadTasks()
                    // Null placeholders stand for the rows still loading
                    dynamicActivityFeedAdapter.bottomItems.addAll(MutableList<LoanTask?>(smallerLimit) { null })
                    requireActivity().runOnUiThread {
                        dynamicActivityFeedAdapter.notifyDataSetChanged()
                    }
                } else if (it) {
                    dynamicActivityFeedAdapter.loadMoreState.setValue(false)
                }
            }
        }

        // Stores the next-page cursor, total and paging flag from the result, then swaps every
        // null placeholder for the real rows.
        viewModel.unreadLive.observe(viewLifecycleOwner) {
            viewModel.lastGuid = it.lastGuid
            totalTasks = it.total
            viewModel.hasNextPage = it.hasNextPage
            dynamicActivityFeedAdapter.loadMoreState.setValue(false)
            dynamicActivityFeedAdapter.bottomItems.removeAll { obj -> obj == null }
            dynamicActivityFeedAdapter.bottomItems.addAll(it.items)

            requireActivity().runOnUiThread {
                dynamicActivityFeedAdapter.notifyDataSetChanged()
            }

        }
    }

    /**
     * True while the empty-state decoration is attached to the list.
     */
    var emptyViewShown = false

    init {
        // Runs at construction, before any lifecycle callback.
        GlobalApplication.appComponent().inject(this)
    }
}
