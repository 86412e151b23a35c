package actions

import activityfeed.ActivityFeedAdapter
import activityfeed.DynamicActivityFeedAdapter
import activityfeed.model.ActivityItem
import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralmetia.activityFeed.controllers.ActivityFeedActivity

/**
 * Swipe-right handling of the feed lists: a swiped basic card or task leaves the list and is marked completed. On the task
 * page the pull-to-refresh is held off while a row is being swiped.
 */
class ActionOption private constructor(
    private val context: Context,
    private val feedAdapter: ActivityFeedAdapter?,
    private val taskAdapter: DynamicActivityFeedAdapter?,
    private val swipeRefreshLayout: SwipeRefreshLayout?,
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT) {

    constructor(context: Context, adapter: ActivityFeedAdapter) : this(context, adapter, null, null)

    constructor(context: Context, adapter: DynamicActivityFeedAdapter, swipeRefreshLayout: SwipeRefreshLayout) :
        this(context, null, adapter, swipeRefreshLayout)

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val position = viewHolder.bindingAdapterPosition
        val swipeable = when {
            feedAdapter != null -> feedAdapter.items.getOrNull(position) is ActivityItem
            taskAdapter != null -> taskAdapter.taskAt(position) != null
            else -> false
        }
        return if (swipeable) super.getSwipeDirs(recyclerView, viewHolder) else 0
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        swipeRefreshLayout?.isEnabled = actionState != ItemTouchHelper.ACTION_STATE_SWIPE
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val guid = if (feedAdapter != null && position in feedAdapter.items.indices) {
            feedAdapter.items.removeAt(position).also { feedAdapter.notifyItemRemoved(position) }.guid
        } else {
            taskAdapter?.removeAt(position)?.guid
        }
        // The task is marked completed on the server too, so it stays gone after a reload.
        if (!guid.isNullOrEmpty()) (context as? ActivityFeedActivity)?.viewModel?.markTaskCompleted(guid)
    }
}
