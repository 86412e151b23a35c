/*
 * Base for RecyclerView holders that bind one Loan2 to their row view.
 */
package app.loan.ui

import android.view.View
import app.loan.Loan2

abstract class LoanViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
    abstract fun bind(loan: Loan2)
}
