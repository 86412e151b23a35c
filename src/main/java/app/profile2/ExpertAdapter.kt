/*
 * Shows a searchable list of Expert entries in a RecyclerView and reports taps as an Observable.
 * submitList replaces both the full and the shown list, the filter narrows the shown list on the
 * Filter worker thread by matching the query against each expert's searchTokens, and clearFilter
 * restores the full list. A generation counter, bumped by submitList and clearFilter, lets
 * publishResults drop results computed before either call.
 */
package app.profile2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import app.profile.LetterAvatarRenderer
import app.auth.Expert
import app.loans.ImageLoader
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.Locale
import app.graphql.DimenIds
import app.graphql.LayoutRes

class ExpertAdapter(
    context: Context,
    private val picassoUtils: ImageLoader
) : RecyclerView.Adapter<ExpertViewHolder>() {

    private val inflater      = LayoutInflater.from(context)
    private val avatarLoader  = LetterAvatarRenderer(context)
    private val avatarSize    = context.resources.getDimensionPixelSize(DimenIds.avatarSize)

    private var experts         : List<Expert> = emptyList()
    private var filteredExperts : List<Expert> = emptyList()

    private val clickSubject = PublishSubject.create<Expert>()

    @Volatile
    private var listGeneration = 0

    fun submitList(newExperts: List<Expert>) {
        experts = newExperts
        filteredExperts = newExperts
        // Bumped so a filter pass started before this call cannot overwrite the new list when it
        // publishes.
        listGeneration++
        notifyDataSetChanged()
    }

    /**
     * hide() stops callers from casting back to the subject and emitting clicks themselves.
     */
    fun clicks(): Observable<Expert> = clickSubject.hide()

    private val expertFilter = object : Filter() {

        override fun performFiltering(cs: CharSequence): FilterResults {
            // Captured before filtering so publishResults can tell whether the list changed
            // meanwhile.
            val generation = listGeneration
            // Lower-case the query and strip leading/trailing control and space characters
            val query = cs.toString().lowercase(Locale.ROOT).trim { it <= ' ' }

            // An empty query matches every expert with at least one token, because every string
            // contains the empty string. Tokens are not lower-cased here, so a token holding
            // upper-case letters misses them.
            val results = experts.filter { expert ->
                expert.searchTokens.any { token -> token.contains(query) }
            }

            return FilterResults().apply {
                // Example: generation 3 with two matches stores (3, [a, b]) and count 2; if the
                // counter has moved to 4 by publish time, the pair is dropped.
                values = generation to results
                count  = results.size
            }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Drops results begun before the latest submitList or clearFilter; keeps only Expert entries.
            val published = filterResults.values as? Pair<*, *>
            if (published == null || published.first != listGeneration) return
            filteredExperts = (published.second as? Collection<*>)?.mapNotNull { it as? Expert } ?: emptyList()
            notifyDataSetChanged()
        }
    }

    val filter: Filter
        get() = expertFilter

    fun clearFilter() {
        filteredExperts = experts
        listGeneration++
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(
        parent   : ViewGroup,
        viewType : Int
    ): ExpertViewHolder =
        ExpertViewHolder(
            inflater.inflate(LayoutRes.expertListItem, parent, false),
            avatarLoader,
            avatarSize,
            picassoUtils
        )

    override fun onBindViewHolder(holder: ExpertViewHolder, position: Int) {
        // position indexes filteredExperts, the list getItemCount measures, so it stays in range;
        // each tap pushes the bound expert into clickSubject.
        holder.bind(expert   = filteredExperts[position],
            clicker = clickSubject::onNext
        )
    }

    override fun getItemCount(): Int = filteredExperts.size
}
