/*
 * Shows RelatedContactPartner items in ContactViewHolder2 rows through a ListAdapter, which diffs
 * each submitted list against the previous one. Row taps are republished as an Observable of the
 * tapped item.
 */
package app.loans3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.graphql.LayoutRes
import app.loan.RelatedContactPartner
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ItemDiffAdapter(
    context: Context?
): ListAdapter<RelatedContactPartner, ContactViewHolder2>(DIFF_CALLBACK) {

    private val inflater = LayoutInflater.from(context)
    /**
     * Exposed only through getClicks, so callers can subscribe but not emit. As a PublishSubject,
     * it delivers only to subscribers present at the time of a tap.
     */
    private val clicks = PublishSubject.create<RelatedContactPartner>()

    fun getClicks(): Observable<RelatedContactPartner> = clicks.hide()

    fun bind(holder: ContactViewHolder2, i: Int) {
        val item = getItem(i)
        // A null item binds an empty row with no click handler.
        if (item == null) holder.bind() else holder.bind(item) {
            clicks.onNext(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder2 {
        return ContactViewHolder2(inflater.inflate(LayoutRes.relatedContactItem, parent, false))
    }

    override fun onBindViewHolder(holder: ContactViewHolder2, position: Int) {
        bind(holder, position)
    }

    companion object {
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<RelatedContactPartner> =
            object : DiffUtil.ItemCallback<RelatedContactPartner>() {
                override fun areItemsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean {
                    // Items match by id, so a partner whose other fields change keeps its row.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: RelatedContactPartner, newItem: RelatedContactPartner): Boolean {
                    // Contents count as unchanged only for the very same instance. An equal but
                    // newly built object therefore still triggers a rebind of its row.
                    return oldItem === newItem;
                }
            }
    }

}
