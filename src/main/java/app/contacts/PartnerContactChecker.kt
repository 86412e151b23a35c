/*
 * A contact filter accepting only PartnerContact instances, with the same test as
 * PartnerContactMatcher.
 */
package app.contacts

import contacts.AbstractContact

object PartnerContactChecker : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = contact is AbstractContact.PartnerContact
}
