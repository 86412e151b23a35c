package contacts

import app.graphql.ProspectsQuery
import app.ui.util.DateFormatter

internal object ProspectResponseMapper : (ProspectsQuery.ProspectsNode?) -> AbstractContact.ProspectContact {
    /**
     * lastName takes fullName, and title is always "res:prospect". A missing id becomes "" rather
     * than null, and createdAt reaches formatDate even when null.
     */
    override fun invoke(prospect: ProspectsQuery.ProspectsNode?) = AbstractContact.ProspectContact(
        contactId = ContactID(ContactType.PROSPECT, prospect?.guid() ?: "", prospect?.id() ?: ""),
        email = prospect?.email() ?: "",
        name = prospect?.firstName() ?: "",
        unformattedPhone = prospect?.unformattedPhone() ?: "",
        title = "res:prospect",
        headerImgUrl = "",
        lastName = prospect?.fullName() ?: "",
        createdAt = DateFormatter.formatDate(prospect?.createdAt())
    )
}
