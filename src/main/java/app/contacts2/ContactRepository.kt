/*
 * The repository stands between callers and a ContactDao, turning stored ContactEntity rows into
 * AbstractContact values for single lookups, paged lists and searches, and wrapping contacts in
 * entities when writing them back. Saves add a DividerContact entity ahead of each type's
 * contacts, with page -1 for local writes and the response's page for batch saves. Searches build
 * a lower-case LIKE pattern and pick a DAO query by how many types are given. Most writes run on
 * the RxJava io scheduler, while findContactByPhone and replaceContactsOfType run on the caller's
 * thread.
 */
package app.contacts2

import contacts.AbstractContact
import contacts.ContactEntity
import contacts.ContactID
import contacts.ContactType
import contacts.PagedContactsResponse
import androidx.paging.DataSource
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap

class ContactRepository(private val contactsDAO: ContactDao) {

    /**
     * The lookup uses the contact type's key together with the guid, and maps the stored entity to
     * its contact.
     */
    fun getContactById(contactID: ContactID): Maybe<AbstractContact> = lookupContact(contactsDAO, contactID)

    fun find(contactID: ContactID): Maybe<AbstractContact> = getContactById(contactID)

    /**
     * This blocks the caller. The LIKE pattern only narrows the candidates, and the first one
     * whose hasPhoneNumber accepts the exact number is returned, or null when none does.
     */
    fun findContactByPhone(phoneNumber: String): AbstractContact? = fetchContacts(toLikePattern(phoneNumber))!!.firstOrNull { it.hasPhoneNumber(phoneNumber) }

    fun getAllContacts() = contactsDAO.getNonDividerContacts().toContactPage()

    fun getContactsByType(type: ContactType) = contactsDAO.getContactsByType(type.key).toContactPage()

    /**
     * An empty list falls back to every non-divider contact, and a single type uses the single-key
     * query.
     */
    fun getContactsByTypes(types: List<ContactType>) = when {
        types.isEmpty() -> getAllContacts()
        types.size == 1 -> getContactsByType(types[0])
        else -> contactsDAO.getContactsByTypes(types.map(ContactType::key)).toContactPage()
    }

    /**
     * For example, a response of one type with three contacts and meta.page 2 becomes four
     * entities: the divider first, then the contacts, all tagged page 2. Nothing runs until the
     * caller subscribes.
     */
    fun saveContactBatch(contacts: PagedContactsResponse): Completable = Single.just(contacts)
            .subscribeOn(Schedulers.io())
            .map { contactsDAO.saveContacts(buildContactList(it)) }
            .ignoreElement()

    /**
     * Grouping keeps the types in the order they first appear. For example, [A1, B1, A2] is saved
     * as [divider A, A1, A2, divider B, B1], all with page -1.
     */
    fun saveContacts(contacts: List<AbstractContact>): Completable = Single.just(contacts)
            .subscribeOn(Schedulers.io())
            .map { contactsDAO.saveContacts(groupContacts(it)) }
            .ignoreElement()

    fun insertContact(contact: AbstractContact): Maybe<AbstractContact> = Maybe.fromCallable { replaceContact(contact) }
            .subscribeOn(Schedulers.io())

    fun savePartner(partner: AbstractContact.PartnerContact): Maybe<AbstractContact.PartnerContact> =
            Maybe.fromCallable { replaceContact(partner) }
                    .subscribeOn(Schedulers.io())

    /**
     * This runs on the calling thread. The delete comes first so that the type's old rows, divider
     * included, give way to the new grouped list.
     */
    fun replaceContactsOfType(type: ContactType, contacts: List<AbstractContact>) {
        contactsDAO.deleteByType(type.key)
        contactsDAO.saveContacts(groupContacts(contacts))
    }

    fun searchContactsByTypeExact(query: String, type: ContactType) = contactsDAO
        .searchPartnerContacts(
            toLikePattern(query),
            toLikePattern(query),
            type.key
        )
        .toContactPage()

    /**
     * A blank query skips pattern matching and lists the whole type.
     */
    fun searchContactsOfType(query: String, type: ContactType) = if (query.isNullOrBlank())
        getContactsByType(type = type)
    else
        contactsDAO
            .searchContacts(
                toLikePattern(query),
                toLikePattern(query),
                toLikePattern(query),
                type.key
            )
            .toContactPage()

    /**
     * The checks apply in order. An exact search wins even when the query is blank and uses only
     * the first type, and a blank query then lists the given types without filtering.
     */
    fun searchContacts(query: String, types: List<ContactType>, exact: Boolean = false) = when {
        exact -> searchContactsByTypeExact(query = query, type = types[0])
        query.isNullOrBlank() -> getContactsByTypes(types = types)
        types.size == 1 -> searchContactsOfType(query = query, type = types[0])
        else -> contactsDAO
            .searchContactsByList(
                toLikePattern(query),
                toLikePattern(query),
                toLikePattern(query),
                types.map(ContactType::key)
            )
            .toContactPage()
    }

    /**
     * Errors from the delete are swallowed, so subscribers see completion either way.
     */
    fun deleteContact(contactID: ContactID): Completable = Completable.fromAction { contactsDAO.deleteByTypeAndGuid(contactID.contactType.key, contactID.guid) }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()

    fun clearContacts() = clearContactsOfType(null)

    /**
     * The method subscribes itself and returns before the delete finishes, and any error is
     * dropped.
     */
    fun clearContactsOfType(type: ContactType?) {
        Completable
                .fromAction {
                    // A null type clears the contacts of every type.
                    if (type == null) contactsDAO.clearContacts() else contactsDAO.deleteByType(type.key)
                }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
    }

    /**
     * The deletion is fire-and-forget like clearContactsOfType, and it deletes every listed type
     * in one DAO call.
     */
    fun clearContactsOfTypes(types: List<ContactType>) {
        Completable
                .fromAction { contactsDAO.deleteByTypes(types.map(ContactType::key)) }
                .subscribeOn(Schedulers.io())
                .onErrorComplete()
                .subscribe()
    }

    private fun mapMaybeToContact(maybe: Maybe<ContactEntity>): Maybe<AbstractContact> = maybe
            .map(ContactEntity::contact)

    private fun blockingGetContactList(maybe: Maybe<List<ContactEntity>>): List<AbstractContact>? = maybe
            .map { it.map(ContactEntity::contact) }
            .blockingGet()

    /**
     * The mapping is applied to each entity as pages load, so the paging keys stay unchanged.
     */
    private fun <Key : Any> DataSource.Factory<Key, ContactEntity>.toContactPage() = map(
            ContactEntity::contact
    )

    private fun lookupContact(dao: ContactDao, contactID: ContactID) = mapMaybeToContact(
            dao.findByTypeAndGuid(contactID.contactType.key, contactID.guid)
    )

    private fun fetchContacts(pattern: String) = blockingGetContactList(contactsDAO.findByContactData(pattern))

    // Lower-case LIKE pattern in which every space matches any run of characters.
    private fun toLikePattern(value: String) = "%$value%".replace(' ', '%').lowercase()

    private fun buildContactList(page: PagedContactsResponse): List<ContactEntity> = (listOf(createEmptyContact(page.contactType)) + page.contacts).map { ContactEntity(page = page.meta.page, contact = it) }

    // Each group of contacts of one type is preceded by a divider entry for that type.
    private fun groupContacts(list: List<AbstractContact>): List<ContactEntity> = list.groupByTo(LinkedHashMap()) { it.contactKey.contactType }
            .entries
            .map { listOf(createEmptyContact(it.key)) + it.value }
            .flatten()
            .map { ContactEntity(page = -1, contact = it) }

    private fun emptyContactLike(contact: AbstractContact) = createEmptyContact(contact.contactKey.contactType)

    private fun createEmptyContact(contactType: ContactType): AbstractContact = AbstractContact.DividerContact(contactType)

    /**
     * The type's divider is upserted before the contact. The same instance is returned, so the
     * Maybe emits the contact that was passed in.
     */
    private fun <T : AbstractContact> replaceContact(contact: T) = contact.also {
        contactsDAO.upsert(ContactEntity(page = -1, contact = emptyContactLike(contact)))
        contactsDAO.upsert(ContactEntity(page = -1, contact = contact))
    }

}
