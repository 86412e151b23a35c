/*
 * Binds a nullable list of feed items to prospect rows and turns row taps into a stream of items.
 * Setting items redraws every row. Each holder reports a tap through a callback that pushes the
 * item into a publish subject, which callers read through observeClicks.
 */
package norriria

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.loans.ImageLoader
import feed.FeedItem
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ProspectAdapter(context: Context, private val picassoUtils: ImageLoader): RecyclerView.Adapter<ProspectViewHolder>() {
    var items:List<FeedItem>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    private val inflater = LayoutInflater.from(context)

    /**
     * A publish subject reaches only current subscribers, so taps made before anyone subscribes
     * are dropped.
     */
    private val clickSubject = PublishSubject.create<FeedItem>()

    fun observeClicks(): Observable<FeedItem> {
        // hide() keeps callers from casting back to the subject and pushing items themselves.
        return clickSubject.hide()
    }

    override fun onBindViewHolder(holder: ProspectViewHolder, position: Int) {
        holder.bind(items?.get(position)) { item ->
            clickSubject.onNext(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProspectViewHolder {
        val view = this.inflater.inflate(R.layout.prospect_item, parent, false)
        return ProspectViewHolder(view, picassoUtils)
    }

    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = items?.size ?: 0
}
