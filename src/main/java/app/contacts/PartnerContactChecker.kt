package app.contacts

import com.ralmetia.contacts.models.AbstractContact

/**
 * Same test as PartnerContactMatcher, used when resending invitations.
 */
object PartnerContactChecker : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = contact is AbstractContact.PartnerContact
}
