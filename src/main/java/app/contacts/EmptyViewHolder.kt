/*
 * Row holder that binds nothing, used for rows without a loaded contact.
 */
package app.contacts

import android.view.View
import contacts.AbstractContact

class EmptyViewHolder(view: View) : BaseViewHolder(view) {
    override fun bind(contact: AbstractContact?, onClick: ((AbstractContact) -> Unit)?) {
        // DO NOTHING
    }
}
