package store

import android.provider.ContactsContract

/**
 * The kinds of contact data a [ContactsStore] query reads, each with its data-row MIME type.
 */
enum class DataKind(val mimeType: String) {
    Name(ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE),
    Phone(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE),
    Email(ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
}
