/*
 * Loads the device's contacts into a cache and answers name, number and key searches against the
 * contact store. loadContacts reads the contacts data table through queryData and merges rows by
 * contact id into phone contacts with their emails and numbers. It saves them to contactsCache and
 * emits them wrapped in Meta. The three searches share collectInto, which fetches name, phone and
 * email data from the lazily created store and converts each raw contact with buildContact before
 * the caller filters.
 */
package contacts2

import android.database.Cursor
import android.provider.ContactsContract
import cache.ContactsCache
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import app.contacts3.ShareSearchResult
import flows.asFlow
import io.reactivex.Maybe
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import contacts2.Meta
import app.di.providers.AnalyticsTracker
import app.loans.RxSchedulers
import store.ContactFilter
import store.ContactsStore
import store.DataKind
import store.RawContact
import store.TypeLabels
import util.toUri

class ContactRepository(
        private val app: GlobalApplication,
        private val contactsCache: ContactsCache,
        private val logUtils: AnalyticsTracker,
) {

    /**
     * Built only when the store getter is first read, so the store is not created for code that
     * only calls loadContacts.
     */
    private val lazyStore = lazy { ContactsStore.create(app) }

    /** Raw ContentResolver query over the contacts data table, with duplicate rows removed. */
    private fun queryData(): Cursor? = app.contentResolver.query(
            ContactsContract.Data.CONTENT_URI.buildUpon().appendQueryParameter(ContactsContract.REMOVE_DUPLICATE_ENTRIES, "1").build(),
            PROJECTION, null, null,
            ContactsContract.Data.CONTACT_ID
    )

    /** Contact store facade over [app], created on first use. */
    private val store get() = lazyStore.value

    /**
     * Emits the merged contacts only after the cache save completes. Any error from the query, the
     * emitter or the save is reported and turns into an empty completion rather than an error.
     */
    fun loadContacts(): Maybe<Meta<AbstractContact>> = RxSchedulers
            .maybeFromEmitter<List<AbstractContact>> { mayBe ->
                val data = mutableMapOf<Long, AbstractContact.PhoneContact>()
                val cursor = queryData()

                // A null cursor still yields a success, so an empty list is saved to the cache and
                // emitted.
                if (cursor == null) {
                    mayBe.onSuccess(emptyList())
                    return@maybeFromEmitter
                }

                // On an empty cursor this leaves it after the last row, so the loop is skipped and
                // an empty list is emitted.
                cursor.moveToFirst()

                val contactIdIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID)
                val nameIndex = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)
                val photoIndex = cursor.getColumnIndex(ContactsContract.Data.PHOTO_THUMBNAIL_URI)
                val mimeIndex = cursor.getColumnIndex(ContactsContract.Data.MIMETYPE)
                val dataIndex = cursor.getColumnIndex(ContactsContract.Data.DATA1)

                var alreadyLoggedAnError = false

                while (!cursor.isAfterLast) {
                    try {
                        val id = cursor.getLong(cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID))
                        // getOrElse does not insert the new contact, which is why it is stored
                        // again below. Name and photo come from the first row seen for that id.
                        val builder = data.getOrElse(id) {
                            AbstractContact.PhoneContact(
                                    cursor.getLong(contactIdIndex),
                                    cursor.getString(nameIndex) ?: "",
                                    cursor.getString(photoIndex).toUri()
                            )
                        }

                        val mime = cursor.getString(mimeIndex)
                        val info = cursor.getString(dataIndex)
                        // Blank values are dropped, and rows of any other mimetype only register
                        // the contact.
                        if (!info.isNullOrBlank()) {
                            if (mime == ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE) builder.emails.add(info)
                            else if (mime == ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE) builder.phoneNumberSet.add(info)
                        }

                        // Rows sharing a contact id accumulate into one entry. For example, a
                        // phone row and an email row for id 7 give one contact with one number and
                        // one email.
                        data[builder.phoneContactId] = builder
                    } catch (err: Throwable) {
                        // A failing row is skipped and its stack trace printed each time, but only
                        // the first failure per load is reported.
                        err.printStackTrace()
                        if (!alreadyLoggedAnError) {
                            logUtils.reportError(err)
                            alreadyLoggedAnError = true
                        }
                    }

                    cursor.moveToNext()
                }

                cursor.close()

                mayBe.onSuccess(data.values.toList())
            }
            .flatMap { list ->
                contactsCache.saveContacts(list)
                        .andThen(Maybe.just<Meta<AbstractContact>>(Meta.of(list)))
            }
            .onErrorComplete {
                logUtils.reportError(it)
                true
            }

    /**
     * Keeps only contacts whose nickname, taken from the last name, starts with the query,
     * ignoring case. For example, "sm" keeps "Smith", and a null nickname is never kept.
     */
    suspend fun findByName(name: String): MutableList<ShareSearchResult> {
        val results = ArrayList<ShareSearchResult>()
        collectInto(ContactFilter.ByText(name)) {
            if (it.nickname?.startsWith(name, true) == true) results.add(it)
        }
        return results
    }

    suspend fun searchByNumber(number: String): List<ShareSearchResult> {
        val results = ArrayList<ShareSearchResult>()
        collectInto(ContactFilter.ByNumber(number)) { results.add(it) }
        // Stored numbers hold digits only, so the query is reduced to its digits before matching,
        // and every number of each contact is searched, whatever its label. A query without
        // digits matches no number.
        val digits = number.filter(Char::isDigit)
        // The store query has already run by this point, and its results are discarded.
        if (digits.isEmpty()) return emptyList()
        // For example, "+1 (555) 12" reduces to "155512", which keeps a contact holding
        // "15551234".
        return results.filter { it.phones.any { phone -> phone.second?.contains(digits) == true } }
    }

    /**
     * Unlike findByName, returns every contact the store yields for the text filter, without
     * further filtering.
     */
    suspend fun queryByKey(key: String): MutableList<ShareSearchResult> {
        val results = ArrayList<ShareSearchResult>()
        collectInto(ContactFilter.ByText(key)) { results.add(it) }
        return results
    }

    /**
     * The map step runs only for its side effect of feeding each converted contact to the
     * consumer. collect() drives the flow, so this suspends until every batch is consumed.
     */
    private suspend fun collectInto(filter: ContactFilter, consumer: (ShareSearchResult) -> Unit) {
        store.fetchContacts(filter, listOf(DataKind.Name, DataKind.Phone, DataKind.Email))
                .asFlow()
                .map {
                    it.forEach { contact -> consumer(buildContact(contact)) }
                }
                .collect()
    }

    private fun buildContact(raw: RawContact): ShareSearchResult {
        val nickname = raw.lastName
        val name = "${raw.firstName} ${raw.lastName}"
        // Each entry pairs the resolved type label with the number stripped to digits, which is
        // the form searchByNumber matches against.
        val numbers = raw.phones.map { TypeLabels.labelFor(it.type, app.resources) to it.value.number.filter(Char::isDigit) }.toMutableList()
        val emails = raw.emails.map { TypeLabels.labelFor(it.type, app.resources) to it.value.address }.toMutableList()

        return ShareSearchResult(
                nickname = nickname,
                name = name,
                phones = numbers,
                emails = emails
        )
    }

    companion object {
        /**
         * loadContacts looks up its columns by name within this projection, so any column it reads
         * must stay listed here.
         */
        private val PROJECTION = arrayOf(
                ContactsContract.Data.CONTACT_ID,
                ContactsContract.Data.DISPLAY_NAME,
                ContactsContract.Data.PHOTO_THUMBNAIL_URI,
                ContactsContract.Data.DATA1,
                ContactsContract.Data.MIMETYPE,
                ContactsContract.Data.IN_VISIBLE_GROUP,
                ContactsContract.CommonDataKinds.Phone.TYPE,
                ContactsContract.CommonDataKinds.Phone.LABEL,
                ContactsContract.CommonDataKinds.Email.TYPE,
                ContactsContract.CommonDataKinds.Email.LABEL
        )
    }
}
