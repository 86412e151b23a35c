/*
 * Shows a section header title: a divider's string resource, or otherwise the uppercased first
 * letter of the contact's first name, blank when there is none.
 */
package app.contacts

import android.view.View
import android.widget.TextView
import contacts.AbstractContact

class LetterHeaderHolder(
  mainView: View
) : BaseViewHolder(
  mainView
) {
  private val titleView: TextView = mainView.findViewById(R.id.title_view)

  override fun bind(contact: AbstractContact?, onClick: ((AbstractContact) -> Unit)?) {
    if (contact is AbstractContact.DividerContact) {
      titleView.setText(contact.titleResId)
    } else {
      titleView.text = contact?.firstName?.firstOrNull()?.toString()?.uppercase().orEmpty()
    }

  }
}
