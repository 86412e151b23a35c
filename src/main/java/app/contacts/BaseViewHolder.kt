/*
 * Base holder for contact list rows; both bind arguments default to null, so bind() binds a row
 * without a contact.
 */
package app.contacts

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import contacts.AbstractContact

abstract class BaseViewHolder(mainView: View) : RecyclerView.ViewHolder(mainView) {
    abstract fun bind(
        contact: AbstractContact? = null,
        onClick: ((AbstractContact) -> Unit)? = null
    )
}
