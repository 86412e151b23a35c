package app.contacts2

import contacts.AbstractContact
import contacts.ContactID
import io.reactivex.MaybeSource

/** Maps a contact to the source that the cache of [repository] gives for it. */
internal class ContactSourceMapper(
    private val repository: CachedContactRepository
) : Function1<AbstractContact, MaybeSource<out ContactID?>> {
    override fun invoke(
        contact: AbstractContact
    ): MaybeSource<out ContactID?> {
        // The cache is fetched from repository on every call rather than held, so each call reads
        // its current cache.
        return repository.getCache().getSource(contact)
    }
}
