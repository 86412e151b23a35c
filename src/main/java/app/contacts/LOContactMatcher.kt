/*
 * A contact filter that accepts only contacts of the LOContact subtype.
 */
package app.contacts

import contacts.AbstractContact

object LOContactMatcher : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = contact is AbstractContact.LOContact
}
