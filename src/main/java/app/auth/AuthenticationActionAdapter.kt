/*
 * Shows a list of AuthenticationAction buttons in a RecyclerView and reports taps. Each bound
 * holder gets actionClicks::onNext as its click handler, so subscribers of actionClicks receive
 * the tapped action. setItems replaces the whole list and picks which change notification to send.
 */
package app.auth

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import io.reactivex.subjects.PublishSubject

class AuthenticationActionAdapter(context: Context) :
    RecyclerView.Adapter<AuthenticationActionViewHolder>() {

    private var items: List<AuthenticationAction> = emptyList()

    private val inflater = LayoutInflater.from(context)

    /**
     * A PublishSubject delivers only the clicks made after a subscriber joins; earlier taps are
     * not replayed.
     */
    val actionClicks = PublishSubject.create<AuthenticationAction>()

    override fun getItemCount() = this.items.size

    override fun onBindViewHolder(viewHolder: AuthenticationActionViewHolder, position: Int) =
        viewHolder.bind(this.items[position], this.actionClicks::onNext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        AuthenticationActionViewHolder(this.inflater.inflate(LayoutRes.action_item, parent, false))

    fun setItems(items: List<AuthenticationAction>?) {
        // Null or empty input clears the list. The old size is read before replacing the list, so
        // the removal covers every former row; for example, 3 rows gives notifyItemRangeRemoved(0,
        // 3).
        if (items == null || items.isEmpty()) {
            val removedCount = this.items.size
            this.items = items ?: emptyList()
            notifyItemRangeRemoved(0, removedCount)
        } else {
            val hadNoItems = this.items.isEmpty()
            this.items = items

            // Only a change from empty to filled can be described as a plain insert. Replacing a
            // non-empty list falls back to a full refresh.
            if (hadNoItems) {
                notifyItemRangeInserted(0, items.size)
            } else {
                notifyDataSetChanged()
            }
        }
    }
}
