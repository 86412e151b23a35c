/*
 * Lays out two lists as sections in place of the inherited items list: a header, the topItems
 * cards, an aggregated tasks row, then the bottomItems cards. getItemCount adds a header row only
 * when topItems is non-empty, and an aggregated tasks row only when bottomItems is non-empty.
 * getItemViewType gives each position its section type, and bindItem turns a position back into a
 * list index. Each row type gets its own inner holder class, and bindItem branches on that class.
 */
package activityfeed

import android.content.Context
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activityfeed.model.ActivityFeedItem
import app.R
import com.ralmetia.activityFeed.views.BasicActivityCard

class SectionedActivityFeedAdapter(context: Context) : ActivityFeedAdapter(context) {

    override val context: Context = context
    /**
     * The base class keeps its own RecyclerView private, so this copy is filled in
     * onAttachedToRecyclerView for the click animations.
     */
    private lateinit var attachedRecyclerView: RecyclerView
    var topItems = ArrayList<ActivityFeedItem>()
    var bottomItems = ArrayList<ActivityFeedItem>()
    /**
     * Set through setTotalCount and shown only in the header.
     */
    private var totalCount = 0

    fun setTotalCount(totalCount: Int) {
        this.totalCount = totalCount
    }


    override fun bindItem(holder: ActivityFeedViewHolder, position: Int) {
        loadMoreIfNeeded(position, itemCount)
        if (holder is HeaderViewHolder) {
            holder.setCount(totalCount)
        } else if (holder is AggregatedTasksViewHolder) {
            // The aggregated tasks row has no item data to bind
        } else if (holder is TopItemViewHolder) {
            // The header sits at position 0, so position 1 is index 0.
            val index = position - 1
            holder.bind(topItems[index])
            val card = holder.view as BasicActivityCard
            card.setOnClickListener {
                card.highlight(index)
                TransitionManager.beginDelayedTransition(attachedRecyclerView)
            }
        } else if (holder is BasicActivityViewHolder) {
            // Example with 3 top and 4 bottom items: position 4 is the aggregated tasks row, and
            // position 5 maps to 5 - 3 - 2 = 0. With no top items the aggregated row takes
            // position 0, so position 1 is index 0.
            val index =
                if (topItems.size == 0) {
                    position - 1
                } else {
                    position - topItems.size - 2
                }
            holder.bind(bottomItems[index])
            if (holder.view.isBasicCard) {
                // Skeleton cards get no click listener.
                if ((holder.view as BasicActivityCard).skeleton == null) {
                    val card = holder.view as BasicActivityCard
                    card.setOnClickListener {
                        card.highlight(index)
                        TransitionManager.beginDelayedTransition(attachedRecyclerView)
                    }
                }
            }
        }
    }

    inner class HeaderViewHolder(view: View) :
        ActivityFeedViewHolder(context, view)

    inner class AggregatedTasksViewHolder(view: View) :
        ActivityFeedViewHolder(context, view)

    inner class TopItemViewHolder(view: View) :
        ActivityFeedViewHolder(context, view)

    inner class BasicActivityViewHolder(view: View) :
        ActivityFeedViewHolder(context, view)

    companion object {}

    /**
     * Types 0 and 1 inflate layouts. Types 2, 3 and anything else create a BasicActivityCard and
     * differ only in holder class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivityFeedViewHolder =
        when (viewType) {
            0 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.view_headedr, parent, false)
                HeaderViewHolder(v)
            }
            1 -> {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.tile_aggregated_task_feed_item, parent, false)
                AggregatedTasksViewHolder(v)
            }
            2 -> TopItemViewHolder(BasicActivityCard(parent.context))
            3 -> BasicActivityViewHolder(BasicActivityCard(parent.context))
            else -> BasicActivityViewHolder(BasicActivityCard(parent.context))
        }

    /**
     * Example: 3 top and 4 bottom items give 1 + 1 + 7 = 9 rows. Both lists empty give 0.
     */
    override fun getItemCount() =
        (if (topItems.size > 0) 1 else 0) +
                (if (bottomItems.size > 0) 1 else 0) +
                (topItems.size + bottomItems.size)

    override fun getItemViewType(position: Int): Int =
         when {
            // With both sections, 0 is the header, 1 to top size are top items, top size + 1 is
            // the aggregated tasks row, and the rows after it are bottom items. Anything else
            // falls back to 0.
            topItems.size > 0 && bottomItems.size > 0 -> {
                when {
                    position == 0 -> 0
                    position == topItems.size + 1 -> 1
                    (position > topItems.size + 1) && position < topItems.size + bottomItems.size + 2 -> 3
                    position <= topItems.size -> {
                        2
                    }
                    else -> 0
                }
            }

            // Without top items there is no header, so the aggregated tasks row takes position 0.
            topItems.size == 0 && bottomItems.size > 0 -> {
                if (position == 0) {
                    1
                } else {
                    if (position < bottomItems.size + 1) {
                        3
                    } else {
                        0
                    }
                }
            }

            // Without bottom items there is no aggregated tasks row, so only the header comes
            // before the top items.
            topItems.size > 0 && bottomItems.size == 0 -> {
                if (position == 0) {
                    0
                } else {
                    if (position < topItems.size + 1) {
                        2
                    } else {
                        0
                    }
                }
            }

            else -> 0
        }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        attachedRecyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: ActivityFeedViewHolder, position: Int) {
        bindItem(holder, position)
    }
}
