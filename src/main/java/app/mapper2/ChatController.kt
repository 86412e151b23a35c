package app.mapper2

import com.apollographql.apollo3.api.Optional
import contacts.ContactID
import contacts.ContactType

/**
 * Chat context inputs read from the signed-in user's role.
 */
object ChatController {
    /**
     * The app user guid a borrower-context check asks about: the user's own contact when signed
     * in as an app user; absent for every other role, whose context comes from the loan.
     */
    fun fromPermission(role: ContactID): Optional<String> =
        if (role.contactType == ContactType.APP_USER && role.guid.isNotBlank()) Optional.Present(role.guid)
        else Optional.Absent
}
