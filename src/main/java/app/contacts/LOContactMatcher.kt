package app.contacts

import com.ralmetia.contacts.models.AbstractContact

/**
 * Accepts only LOContact instances when passed to getContact.
 */
object LOContactMatcher : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = contact is AbstractContact.LOContact
}
