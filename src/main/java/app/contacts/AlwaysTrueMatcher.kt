package app.contacts

import com.ralmetia.contacts.models.AbstractContact

/**
 * Accepts any contact, so the subtype is decided after loading.
 */
object AlwaysTrueMatcher : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = true
}
