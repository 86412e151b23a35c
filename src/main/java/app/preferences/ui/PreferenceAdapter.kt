/*
 * Feeds Notification2 items to a RecyclerView, and ListAdapter uses DiffUtil to work out row
 * changes when a new list is submitted. Every holder receives the shared context and
 * NotificationViewModel, so rows save preference changes directly.
 */
package app.preferences.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.graphql.LayoutRes
import notifications.Notification2
import notifications.NotificationViewModel

class PreferenceAdapter(private val context: Context, private val viewModel: NotificationViewModel) : ListAdapter<Notification2, PreferenceViewHolder>(
        DIFF_CALLBACK
) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    companion object {
        // Items are matched by slug, so an item whose flags change is rebound in place instead of
        // being removed and reinserted.
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Notification2> = object : DiffUtil.ItemCallback<Notification2>() {
            // Same contents: full equality
            override fun areContentsTheSame(oldItem: Notification2, newItem: Notification2): Boolean {
                return oldItem == newItem
            }

            // Same item: matched by slug
            override fun areItemsTheSame(oldItem: Notification2, newItem: Notification2): Boolean {
                return oldItem.slug == newItem.slug
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): PreferenceViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return PreferenceViewHolder(context, inflater.inflate(LayoutRes.preferenceItem, parent, false), viewModel)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder, i: Int) {
        holder.bind(getItem(i))
    }

}
