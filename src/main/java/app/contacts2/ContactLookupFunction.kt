/*
 * Adapts a repository lookup to a plain Kotlin function: invoke forwards each ContactID through
 * lookupContact to receiver.getContactById and returns that Maybe unchanged.
 */
package app.contacts2

import contacts.AbstractContact
import contacts.ContactID
import io.reactivex.Maybe

/** Function form of [ContactRepository.getContact] bound to [receiver]. */
internal class ContactLookupFunction(
    private val receiver: ContactRepository
) : Function1<ContactID, Maybe<out AbstractContact?>> {
    fun lookupContact(contactId: ContactID): Maybe<out AbstractContact?> {
        return receiver.getContactById(contactId)
    }

    override fun invoke(contactId: ContactID): Maybe<out AbstractContact?> {
        return lookupContact(contactId)
    }
}
