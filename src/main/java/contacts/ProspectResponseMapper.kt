/*
 * Converts a ProspectsQuery node into a ProspectContact, and a null node still yields a contact
 * with empty strings.
 */
package contacts

import app.graphql.ProspectsQuery
import app.ui.util.DateFormatter

internal object ProspectResponseMapper : (ProspectsQuery.ProspectsNode?) -> AbstractContact.ProspectContact {
    /**
     * lastName takes fullName, title is fixed to res:prospect, and createdAt is passed to
     * DateFormatter even when null.
     */
    override fun invoke(prospect: ProspectsQuery.ProspectsNode?) = AbstractContact.ProspectContact(
        contactID = ContactID(ContactType.PROSPECT, prospect?.guid ?: "", prospect?.id ?: ""),
        email = prospect?.email ?: "",
        firstName = prospect?.firstName ?: "",
        unformattedPhone = prospect?.unformattedPhone ?: "",
        title = "res:prospect",
        profileImgUrl = "",
        lastName = prospect?.fullName ?: "",
        createdAt = DateFormatter.formatDate(prospect?.createdAt)
    )
}
