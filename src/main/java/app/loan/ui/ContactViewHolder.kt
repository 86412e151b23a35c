/*
 * Fills one contact row with avatar initials taken from the full name, the name and subtitle
 * texts, and a tap listener that passes the bound contact to the adapter's handler.
 */
package app.loan.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.graphql.ResourceIds3
import app.loan.LoanRelatedContact
import com.ralmetia.snui.widget.SNUIAvatar

class ContactViewHolder(
    private val v: View,
    private val clickHandler: (LoanRelatedContact) -> Unit,
) : RecyclerView.ViewHolder(v) {
    fun bind(contact: LoanRelatedContact) {
        contact.apply {
            v.findViewById<SNUIAvatar>(ResourceIds3.x1).apply {
                // The first and last space-separated tokens are passed to the avatar. A one-word
                // name like "Ann" gives "Ann" for both, and a null name gives empty strings.
                val nameTokens = fullName?.split(" ")
                setInitialsState(
                    nameTokens?.first() ?: "",
                    "",
                    nameTokens?.last() ?: "",
                )
            }
            // The listener is set again on every bind, so a recycled row reports its current
            // contact.
            v.setOnClickListener { clickHandler(contact) }
            v.findViewById<TextView>(ResourceIds3.Ej).apply {
                text = fullName
            }
            v.findViewById<TextView>(ResourceIds3.Qj).apply {
                text = subtitle
            }
        }
    }
}
