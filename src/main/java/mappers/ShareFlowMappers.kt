package mappers

import app.ShareFlowSearchUsersQuery
import app.graphql.ShareFlowSearchAppUsersQuery
import app.graphql.ShareFlowSearchProspectsQuery
import app.ui.util.DateFormatter
import com.apollographql.apollo3.api.ApolloResponse
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType

// The share flow's server searches as contacts. A response without data, or a null list, gives
// no contacts; null entries are skipped.

/** The app users found, each with its full name, phone and email. */
fun ApolloResponse<ShareFlowSearchAppUsersQuery.ShareFlowSearchData>.toAppUserContacts(): List<AbstractContact> =
    data?.appUsers?.nodes.orEmpty().filterNotNull().map {
        AbstractContact.AppUserContact(
            contactID = ContactID(ContactType.APP_USER, it.id),
            name = it.name.orEmpty(),
            lastName = it.lastName.orEmpty(),
            unformattedPhone = it.unformattedPhone.orEmpty(),
            email = it.email.orEmpty(),
            phone = it.unformattedPhone.orEmpty(),
        )
    }

/** The users found, as app user contacts with their picture. */
fun ApolloResponse<ShareFlowSearchUsersQuery.Data>.toUserContacts(): List<AbstractContact> =
    data?.users?.nodes.orEmpty().filterNotNull().map {
        AbstractContact.AppUserContact(
            contactID = ContactID(ContactType.APP_USER, it.guid, it.id),
            profileImgUrl = it.profileImgUrl.orEmpty(),
            name = listOfNotNull(it.firstName, it.lastName).joinToString(" ").trim(),
            lastName = it.lastName.orEmpty(),
            unformattedPhone = it.unformattedPhone.orEmpty(),
            email = it.email.orEmpty(),
            phone = it.unformattedPhone.orEmpty(),
        )
    }

/** The prospects found, with the date each was created. */
fun ApolloResponse<ShareFlowSearchProspectsQuery.Data>.toProspectContacts(): List<AbstractContact> =
    data?.prospects?.nodes.orEmpty().map {
        AbstractContact.ProspectContact(
            contactID = ContactID(ContactType.PROSPECT, it.id),
            firstName = it.firstName.orEmpty(),
            lastName = it.lastName.orEmpty(),
            email = it.email.orEmpty(),
            unformattedPhone = it.unformattedPhone.orEmpty(),
            profileImgUrl = "",
            title = "",
            createdAt = it.createdAt?.let { date -> DateFormatter.formatDate(date) }.orEmpty(),
        )
    }
