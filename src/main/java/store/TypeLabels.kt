package store

import android.content.res.Resources
import android.provider.ContactsContract

/**
 * The localized label of a phone or email type, such as "Mobile" or "Work", or the user's own
 * label for a custom type.
 */
object TypeLabels {
    fun labelFor(type: LabelType, resources: Resources): String = when (type.kind) {
        DataKind.Email -> ContactsContract.CommonDataKinds.Email.getTypeLabel(resources, type.code, type.customLabel)
        else -> ContactsContract.CommonDataKinds.Phone.getTypeLabel(resources, type.code, type.customLabel)
    }.toString()
}
