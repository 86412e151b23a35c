/*
 * Lists a loan's borrower pairs as cards, each with a numbered header and the names of its primary
 * borrower and co-borrower. The row count comes from the list passed to setBorrowerPairs, while
 * each row reads its pair from the constructor's loan.borrowerPairs at the same position, so the
 * two lists have to line up. Tapping either name reports the clicked view and the row's current
 * adapter position to the BorrowerClickListener.
 */
package app.loan.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.loan.BorrowerPair
import app.loan.Loan2

class BorrowerPairAdapter(context: Context, private val loan: Loan2, val onClickListener: BorrowerClickListener) :
    androidx.recyclerview.widget.RecyclerView.Adapter<BorrowerPairAdapter.BorrowerViewHolder>() {

    /**
     * Receives the tapped name view, which tells the primary borrower from the co-borrower, along
     * with the row's adapter position.
     */
    interface BorrowerClickListener {
        fun onClick(view: View, position: Int)
    }

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Must be set through setBorrowerPairs before the list asks for its count, because reading an
     * unset lateinit property throws.
     */
    private lateinit var borrowerPairs: List<BorrowerPair>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BorrowerViewHolder {
        return BorrowerViewHolder(inflater.inflate(LayoutRes.borrower_pair_item, parent, false))
    }

    override fun onBindViewHolder(holder: BorrowerViewHolder, position: Int) {
        holder.bindLoan(loan, position)
    }

    override fun getItemCount(): Int {
        return borrowerPairs.size
    }

    fun setBorrowerPairs(borrowerPairs: List<BorrowerPair>) {
        this.borrowerPairs = borrowerPairs
        notifyDataSetChanged()
    }

    inner class BorrowerViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        fun bindLoan(aLoan: Loan2, position: Int) {
            val pair = aLoan.borrowerPairs[position]

            // Headers count from one, so position 0 shows pair 1.
            itemView.findViewById<TextView>(ResourceIds3.borrower_pair_header).text = itemView.resources.getString(ResourceIds.borrower_pair_title, position + 1)

            // If the primary borrower has been set
            if (pair.borrower != null) {
                with(itemView.findViewById<TextView>(ResourceIds3.borrower_name)) {
                    // Format and display the borrower name
                    text = itemView.resources.getString(ResourceIds.borrower_name_format, pair.borrower.fullName())
                    // Visibility is set again on each bind because a recycled row may have hidden
                    // this view for an earlier pair.
                    visibility = View.VISIBLE
                    // adapterPosition is read at tap time, so the reported position follows any
                    // later moves of the row.
                    setOnClickListener { view -> onClickListener.onClick(view, adapterPosition) }
                }
            } else {
                itemView.findViewById<TextView>(ResourceIds3.borrower_name).visibility = View.GONE
            }

            with(itemView.findViewById<TextView>(ResourceIds3.co_borrower_name)) {
                // If a co-borrower exists
                if (pair.coBorrower != null) {
                    // Format and display the co-borrower name
                    text = itemView.resources.getString(ResourceIds.borrower_name_format, pair.coBorrower?.fullName())
                    visibility = View.VISIBLE
                    setOnClickListener { view -> onClickListener.onClick(view, adapterPosition) }
                } else {
                    visibility = View.GONE
                }
            }
        }
    }
}
