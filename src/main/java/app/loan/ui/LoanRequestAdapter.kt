package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.R
import app.loan.Loan2
import app.loans.LoanDetailsLoader
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The paged list of loans. With [newPartnerTestExperience] each row shows the partner's task
 * progress (LoanListItemHolder); otherwise the detail row with amount, milestones and rate lock
 * (LoanDetailHolder). Row taps are published by observeClicks.
 */
class LoanRequestAdapter(
    private val context: Context?,
    private val newPartnerTestExperience: Boolean,
    private val loanRequestUtils: LoanDetailsLoader,
) : PagingDataAdapter<Loan2, LoanViewHolder>(diffCallback) {

    private val clicks = PublishSubject.create<Loan2>()

    /** The loans tapped, in order. */
    fun observeClicks(): Observable<Loan2> = clicks.hide()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (newPartnerTestExperience) {
            LoanListItemHolder(
                context,
                loanRequestUtils,
                inflater.inflate(R.layout.loan_list_item, parent, false),
            ) { clicks.onNext(it) }
        } else {
            LoanDetailHolder(inflater.inflate(R.layout.loan_detail, parent, false)) { clicks.onNext(it) }
        }
    }

    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
        // A placeholder (null) row is left as it is until its loan arrives.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        /** Rows are the same loan when their keys match, and unchanged when the loans are equal. */
        private val diffCallback = object : DiffUtil.ItemCallback<Loan2>() {
            override fun areItemsTheSame(oldItem: Loan2, newItem: Loan2): Boolean = oldItem.loanKey == newItem.loanKey

            override fun areContentsTheSame(oldItem: Loan2, newItem: Loan2): Boolean = oldItem == newItem
        }
    }
}
