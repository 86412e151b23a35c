/*
 * A contact filter accepting only PartnerContact instances, used for partner lookups in the
 * repository.
 */
package app.contacts

import contacts.AbstractContact

object PartnerContactMatcher : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = contact is AbstractContact.PartnerContact
}
