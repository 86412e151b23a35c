/*
 * Feeds paged LoanApp items into item_loan rows and exposes row clicks as an Observable. Each
 * holder gets a callback that pushes its item into a PublishSubject, and clicks exposes that
 * subject read-only, so only subscribers present at the moment of a click receive it.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagingDataAdapter
import app.graphql.LayoutRes
import app.loan.LoanApp
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LoanListAdapter2(private val context: Context)
    : PagingDataAdapter<LoanApp, LoanViewHolder2>(diffCallback = diffCallback) {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val subject = PublishSubject.create<LoanApp>()

    val clicks: Observable<LoanApp>
        get() = subject.hide()

    override fun onBindViewHolder(holder: LoanViewHolder2, position: Int) {
        val item = getItem(position)
        // PagingDataAdapter returns null for placeholder positions; such rows are left unbound.
        if (item != null) {
            holder.bind2(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder2 {
        return LoanViewHolder2(inflater.inflate(LayoutRes.item_loan, parent, false)) {
            subject.onNext(it)
        }
    }

    companion object {
        /**
         * Items are the same when their status keys match; their contents are the same when equal.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<LoanApp>() {
            override fun areContentsTheSame(oldItem: LoanApp, newItem: LoanApp): Boolean = oldItem == newItem

            override fun areItemsTheSame(oldItem: LoanApp, newItem: LoanApp): Boolean = oldItem.status == newItem.status
        }
    }
}
