package cache

import contacts.AbstractContact
import io.reactivex.Completable

/**
 * The contact list last read, held in memory.
 */
class ContactsCache {

    @Volatile
    var contacts: List<AbstractContact> = emptyList()
        private set

    fun saveContacts(list: List<AbstractContact>): Completable = Completable.fromAction {
        contacts = list.toList()
    }
}
