/*
 * Holds one feed card view and the item last bound to it, and passes that item on to the view when
 * the view is a card type that accepts data.
 */
package activityfeed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import activityfeed.model.ActivityFeedItem
import app.R
import app.databinding.HeaderBinding
import com.ralmetia.activityFeed.views.BasicActivityCard
import com.ralmetia.activityFeed.views.FeedTitleCard

open class ActivityFeedViewHolder(
    private val context: Context,
    val view: View
) : RecyclerView.ViewHolder(view) {

    var item: ActivityFeedItem? = null
        private set

    /**
     * Stores the item for openCardDetail and shows it on the card.
     */
    fun bind(item: ActivityFeedItem) {
        this.item = item
        (view as? BasicActivityCard)?.setData(item)
        (view as? FeedTitleCard)?.setData(item)
    }

    /**
     * The view's layout must match HeaderBinding. The count is formatted into the
     * related_activities string.
     */
    fun setCount(totalCount: Int) {
        HeaderBinding.bind(view).apply {
            headerTitle.text = context.resources.getString(R.string.related_activities, totalCount)
        }
    }

}
