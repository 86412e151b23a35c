/*
 * Tests ContactsStore against a fake provider registered under the contacts authority, so the
 * store's queries reach DeviceContacts. DeviceContacts answers from the fixed rows in the
 * companion and logs each URI it is asked for in queries. It tells apart three query shapes: a
 * phone-filter URI, a one-column id search by MIME type and text, and a data read by ids and MIME
 * types. setUp clears the log and registers the provider again before each test, so query counts
 * start from zero.
 */
package store

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Device contacts searched by name or number for the share flow's contact picker and caller ID. */
@RunWith(RobolectricTestRunner::class)
class ContactsStoreTest {

    /** The phone's contacts provider: data rows of contact id, MIME type and DATA1-3. */
    class DeviceContacts : ContentProvider() {
        /**
         * Only query is used by the store; the other operations answer null or zero.
         */
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            queries += uri
            val cursor = MatrixCursor(projection)
            when {
                // A number lookup carries the number in its last path segment. A phone row matches
                // when its digits end with those digits, so 5550104000 matches 555-010-4000.
                uri.toString().startsWith(CommonDataKinds.Phone.CONTENT_FILTER_URI.toString()) -> {
                    val digits = uri.lastPathSegment!!.filter(Char::isDigit)
                    rows.filter { it[1] == DataKind.Phone.mimeType && (it[2] as String).filter(Char::isDigit).endsWith(digits) }
                        .map { it[0] }.distinct().forEach { cursor.addRow(arrayOf(it)) }
                }
                // A one-column projection is taken as the id search. args[0] is the MIME type and
                // args[1] is a LIKE pattern with its % trimmed, which is matched
                // case-insensitively against DATA1 to DATA3 (indexes 2 to 4).
                projection!!.size == 1 -> {
                    val text = args!![1].trim('%').lowercase()
                    rows.filter { it[1] == args[0] && (2..4).any { i -> (it[i] as String?)?.lowercase()?.contains(text) == true } }
                        .map { it[0] }.distinct().forEach { cursor.addRow(arrayOf(it)) }
                }
                else -> {
                    // Any other query is a data read. Its args mix MIME types and ids, told apart
                    // by whether they contain '/'. Whole rows are added, so the projection must
                    // have as many columns as a row.
                    val (mimeTypes, ids) = args!!.partition { it.contains('/') }
                    rows.filter { it[0].toString() in ids && it[1] in mimeTypes }.forEach { cursor.addRow(it) }
                }
            }
            return cursor
        }
    }

    companion object {
        /**
         * Kept in the companion because Robolectric creates the provider instance itself; setUp
         * clears the log before each test.
         */
        val queries = mutableListOf<Uri>()
        /**
         * Each row is contact id, MIME type, DATA1, DATA2 and DATA3; for phones DATA2 holds the
         * type and DATA3 the custom label.
         */
        val rows = listOf<Array<Any?>>(
            arrayOf(7L, DataKind.Name.mimeType, "Dana Ruiz", "Dana", "Ruiz"),
            arrayOf(7L, DataKind.Phone.mimeType, "(555) 010-2000", CommonDataKinds.Phone.TYPE_MOBILE, null),
            arrayOf(7L, DataKind.Phone.mimeType, "555 010 3000", CommonDataKinds.Phone.TYPE_CUSTOM, "Cabin"),
            arrayOf(7L, DataKind.Email.mimeType, "dana@example.com", CommonDataKinds.Email.TYPE_WORK, null),
            arrayOf(9L, DataKind.Name.mimeType, "Lee Park", "Lee", "Park"),
            arrayOf(9L, DataKind.Phone.mimeType, "555-010-4000", CommonDataKinds.Phone.TYPE_HOME, null),
        )
    }

    private lateinit var store: ContactsStore

    @Before
    fun setUp() {
        queries.clear()
        // Registering under ContactsContract.AUTHORITY sends every contacts URI the store queries
        // to DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        store = ContactsStore.create(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aNameSearchGivesEachMatchWithItsNamePhonesAndEmails() {
        // Only contact 7's name row contains rui, so single() fails if any other contact is
        // returned. The phones keep their row order.
        val found = store.fetchContacts(ContactFilter.ByText("rui"), DataKind.values().toList()).blockingGet()

        val dana = found.single()
        assertEquals(7L, dana.contactId)
        assertEquals("Dana" to "Ruiz", dana.firstName to dana.lastName)
        assertEquals(listOf("(555) 010-2000", "555 010 3000"), dana.phones.map { it.value.number })
        assertEquals(LabelType(DataKind.Phone, CommonDataKinds.Phone.TYPE_CUSTOM, "Cabin"), dana.phones[1].type)
        assertEquals(listOf(EmailAddress("dana@example.com")), dana.emails.map { it.value })
    }

    @Test
    fun aNumberLookupReadsOnlyTheKindsAskedFor() {
        // Only Name is asked for, so the result has no phones even though the match came through a
        // phone row.
        val found = store.fetchContacts(ContactFilter.ByNumber("5550104000"), listOf(DataKind.Name)).blockingGet()

        assertEquals(listOf(RawContact(9L, "Lee", "Park")), found)
    }

    @Test
    fun aBlankNumberOrNoMatchAsksNothingFurther() {
        // A blank number has no digits, so the store returns empty without querying the provider.
        assertTrue(store.fetchContacts(ContactFilter.ByNumber(" "), listOf(DataKind.Name)).blockingGet().isEmpty())
        assertTrue(queries.isEmpty())

        assertTrue(store.fetchContacts(ContactFilter.ByText("zed"), listOf(DataKind.Name)).blockingGet().isEmpty())
        // A text search with no match makes only the one id query and no data read after it.
        assertEquals(1, queries.size)
    }
}
