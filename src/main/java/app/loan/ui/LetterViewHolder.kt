/*
 * Fills one loan-request row with avatar initials taken from the applicant's full name, the amount
 * formatted as currency, the status text and the formatted date. It also sets a click listener
 * that passes the bound request to the handler.
 */
package app.loan.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ResourceIds3
import app.loan.LoanRequestItem
import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import com.ralmetia.snui.widget.SNUIAvatar

class LetterViewHolder(
    private val v: View,
    private val clickHandler: (LoanRequestItem) -> Unit,
) : RecyclerView.ViewHolder(v) {
    fun bind(letter: LoanRequestItem) {
        v.findViewById<SNUIAvatar>(ResourceIds3.y7).apply {
            // fullName is used without a null check here. An empty name splits into one empty
            // token, so first() and last() still succeed and both are empty.
            val nameTokens = letter.fullName.split(" ")
            setInitialsState(
                nameTokens.first(),
                "",
                nameTokens.last(),
            )
        }
        v.setOnClickListener { clickHandler(letter) }
        v.findViewById<TextView>(ResourceIds3.A7).apply {
            text = StringUtils.formatCurrency(letter.amount)
        }
        v.findViewById<TextView>(ResourceIds3.B7).apply {
            text = letter.status
        }
        v.findViewById<TextView>(ResourceIds3.z7).apply {
            text = DateFormatter.format(letter.date)
        }
    }
}
