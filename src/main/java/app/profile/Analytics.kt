package app.profile

import android.content.Context
import com.ralmetia.GlobalApplication
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import javax.inject.Inject

/**
 * The contacts the user picked most recently, newest first and each once, kept in the app's
 * preferences so the pickers can offer them again after a restart. At most MAX_RECENT are kept.
 */
class Analytics @Inject constructor(application: GlobalApplication) {

    private val prefs = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private val recent: MutableList<ContactID> = load()

    /** The recent contacts, newest first, as the list of ids to fetch. */
    val requestList: List<ContactID>
        @Synchronized get() = recent.toList()

    fun add(contact: AbstractContact) = record(contact.contactKey)

    @Synchronized
    fun record(id: ContactID) {
        recent.remove(id)
        recent.add(0, id)
        while (recent.size > MAX_RECENT) recent.removeAt(recent.lastIndex)
        save()
    }

    private fun load(): MutableList<ContactID> =
        prefs.getString(KEY_RECENT, null).orEmpty()
            .split(ENTRY_SEPARATOR)
            .filter { it.isNotBlank() }
            .mapNotNull { entry ->
                val parts = entry.split(FIELD_SEPARATOR)
                val type = ContactType.values().firstOrNull { it.name == parts.getOrNull(0) }
                    ?: return@mapNotNull null
                ContactID(type, parts.getOrElse(1) { "" }, parts.getOrNull(2))
            }
            .toMutableList()

    private fun save() {
        val text = recent.joinToString(ENTRY_SEPARATOR) {
            listOf(it.contactType.name, it.guid, it.id).joinToString(FIELD_SEPARATOR)
        }
        prefs.edit().putString(KEY_RECENT, text).apply()
    }

    private companion object {
        const val PREFS = "recent_contacts"
        const val KEY_RECENT = "recent"
        const val ENTRY_SEPARATOR = "\n"
        const val FIELD_SEPARATOR = "\t"
        const val MAX_RECENT = 10
    }
}
