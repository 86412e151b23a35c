package store

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds

/**
 * Reads device contacts from the contacts provider. A query first finds the matching contact ids,
 * then reads the requested kinds of data rows of those contacts.
 */
class ContactsStore private constructor(private val resolver: ContentResolver) {

    companion object {
        fun create(context: Context): ContactsStore = ContactsStore(context.contentResolver)
    }

    /** The query runs when the returned request is read, not when it is built. */
    fun fetchContacts(filter: ContactFilter, kinds: List<DataKind>): ContactsRequest =
        ContactsRequest { loadContacts(findIds(filter), kinds) }

    private fun findIds(filter: ContactFilter): Set<Long> = when (filter) {
        is ContactFilter.ByText -> queryIds(
            ContactsContract.Data.CONTENT_URI,
            ContactsContract.Data.CONTACT_ID,
            "${ContactsContract.Data.MIMETYPE} = ? AND (" +
                "${CommonDataKinds.StructuredName.GIVEN_NAME} LIKE ? OR " +
                "${CommonDataKinds.StructuredName.FAMILY_NAME} LIKE ? OR " +
                "${CommonDataKinds.StructuredName.DISPLAY_NAME} LIKE ?)",
            arrayOf(DataKind.Name.mimeType, "%${filter.text}%", "%${filter.text}%", "%${filter.text}%")
        )
        is ContactFilter.ByNumber -> if (filter.number.isBlank()) emptySet() else queryIds(
            Uri.withAppendedPath(CommonDataKinds.Phone.CONTENT_FILTER_URI, Uri.encode(filter.number)),
            CommonDataKinds.Phone.CONTACT_ID,
            null,
            null
        )
    }

    private fun queryIds(uri: Uri, column: String, selection: String?, args: Array<String>?): Set<Long> {
        val ids = linkedSetOf<Long>()
        resolver.query(uri, arrayOf(column), selection, args, null)?.use { cursor ->
            val index = cursor.getColumnIndexOrThrow(column)
            while (cursor.moveToNext()) ids.add(cursor.getLong(index))
        }
        return ids
    }

    private fun loadContacts(ids: Set<Long>, kinds: List<DataKind>): List<RawContact> {
        if (ids.isEmpty() || kinds.isEmpty()) return emptyList()
        val contacts = LinkedHashMap<Long, RawContact>()
        ids.forEach { contacts[it] = RawContact(it) }
        val projection = arrayOf(
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.DATA1,
            ContactsContract.Data.DATA2,
            ContactsContract.Data.DATA3
        )
        // The ids go 900 a query, so each stays below SQLite's limit of 999 bound values.
        ids.chunked(900).forEach { chunk ->
            val selection = "${ContactsContract.Data.CONTACT_ID} IN (${chunk.joinToString(",") { "?" }}) AND " +
                "${ContactsContract.Data.MIMETYPE} IN (${kinds.joinToString(",") { "?" }})"
            val args = (chunk.map { it.toString() } + kinds.map { it.mimeType }).toTypedArray()
            resolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, args, null)?.use { cursor ->
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(0)
                    val contact = contacts[id] ?: continue
                    val data1 = cursor.getString(2) ?: ""
                    contacts[id] = when (cursor.getString(1)) {
                        // For names DATA2 is the given name and DATA3 the family name.
                        DataKind.Name.mimeType -> contact.copy(
                            firstName = cursor.getString(3) ?: "",
                            lastName = cursor.getString(4) ?: ""
                        )
                        // For phones and emails DATA2 is the type code and DATA3 the custom label.
                        DataKind.Phone.mimeType -> contact.copy(
                            phones = contact.phones + Labeled(
                                LabelType(DataKind.Phone, cursor.getInt(3), cursor.getString(4)),
                                PhoneNumber(data1)
                            )
                        )
                        DataKind.Email.mimeType -> contact.copy(
                            emails = contact.emails + Labeled(
                                LabelType(DataKind.Email, cursor.getInt(3), cursor.getString(4)),
                                EmailAddress(data1)
                            )
                        )
                        else -> contact
                    }
                }
            }
        }
        return contacts.values.toList()
    }
}

/**
 * A deferred contacts query; [blockingGet] runs it on the calling thread.
 */
class ContactsRequest internal constructor(private val query: () -> List<RawContact>) {
    fun blockingGet(): List<RawContact> = query()
}
