/*
 * Builds a ProspectContact from a ProspectsV2Query edge's node, with empty text fields when the
 * edge or node is null.
 */
package contacts

import graphql.ProspectsV2Query
import app.ui.util.DateFormatter

internal object ProspectV2Mapper : (ProspectsV2Query.Edge?) -> AbstractContact.ProspectContact {
    /**
     * Unlike ProspectResponseMapper, createdAt is formatted only when present, and title stays
     * empty.
     */
    override fun invoke(edge: ProspectsV2Query.Edge?) = AbstractContact.ProspectContact(
        contactID = ContactID(ContactType.PROSPECT, edge?.node()?.guid() ?: "", edge?.node()?.id()),
        firstName = edge?.node()?.firstName() ?: "",
        lastName = edge?.node()?.lastName() ?: "",
        profileImgUrl = "",
        email = edge?.node()?.email() ?: "",
        unformattedPhone = edge?.node()?.unformattedPhone() ?: "",
        title = "",
        createdAt = edge?.node()?.createdAt()?.let { DateFormatter.formatDate(it) } ?: ""
    )
}
