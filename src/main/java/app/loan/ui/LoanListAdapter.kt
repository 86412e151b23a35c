/*
 * Shows loan request items in a list and forwards them to observers. Each LetterViewHolder is
 * built with the subject's onNext as its callback, so whatever the holder emits reaches the
 * subscribers of subject.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.graphql.LayoutRes
import app.loan.LoanRequestItem
import io.reactivex.subjects.PublishSubject

class LoanListAdapter(context: Context) : RecyclerView.Adapter<LetterViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private var items: List<LoanRequestItem> = listOf()
    val subject: PublishSubject<LoanRequestItem> = PublishSubject.create()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LetterViewHolder {
        return LetterViewHolder(inflater.inflate(LayoutRes.loan_request_item, parent, false), subject::onNext)
    }

    override fun onBindViewHolder(holder: LetterViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setItems(items: List<LoanRequestItem>?) {
        // A null list is treated as empty, so the adapter shows no rows.
        this.items = items ?: listOf()
        notifyDataSetChanged()
    }
}
