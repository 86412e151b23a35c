/*
 * A contact filter that accepts every contact, whatever its type.
 */
package app.contacts

import contacts.AbstractContact

object AlwaysTrueMatcher : (AbstractContact) -> Boolean {
    override fun invoke(contact: AbstractContact) = true
}
