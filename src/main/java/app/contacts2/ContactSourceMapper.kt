package app.contacts2

import contacts.AbstractContact
import io.reactivex.MaybeSource

/** Saves a contact to the cache of [repository] and emits the saved copy. */
internal class ContactSourceMapper(
    private val repository: ContactRepository2
) : Function1<AbstractContact, MaybeSource<out AbstractContact?>> {
    override fun invoke(
        contact: AbstractContact
    ): MaybeSource<out AbstractContact?> {
        // The cache is fetched from repository on every call rather than held, so each call reads
        // its current cache.
        return repository.cache.insertContact(contact)
    }
}
