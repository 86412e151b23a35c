package contacts

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The individual record used to back [ContactQuery]'s paged contacts.
 *
 * @property page The [ContactType] "page" to use when paging indices.
 * @property contact The backing [AbstractContact] value.
 * @property id The [ContactID.guid] of the [contact].
 * @property contactType The [ContactType] string code.
 * @property name The full name, lowercase.
 * @property email The user's email.
 * @property unformatted_phone The user's unformatted phone.
 * @property lastActivity The user's lastActivity.
 * @property partnerCanCobrand A value indicating whether a partner contact allows cobranding.
 * @property allowTextOption A value indicating whether a team member contact allows 'Text Message' option.
 * @property isDivider A value indicating whether this is a divider entity.
 */
@Entity
data class ContactEntity(
    val page: Int,
    val contact: AbstractContact,

    @PrimaryKey val id: String = contact.contactKey.guid,
    val contactType: String = contact.contactKey.contactType.key,

    val name: String = contact.fullName.lowercase(),
    val firstName: String = contact.firstName.lowercase(),
    val lastName: String = contact.lastName.lowercase(),

    val email: String = contact.email.lowercase(),
    val unformatted_phone: String = contact.unformattedPhone.lowercase(),
    val lastActivity: String = contact.lastActivity,

    /**
     * Extract the [computePage] for the [ContactType] of the [contact].  Used by paging [queries][ContactQuery] to
     * dispatch to the appropriate query page range.
     */
    val typeOrder: Int = computePage(contact),

    /**
     * For [ContactType.PARTNER] rows.
     */
    val partnerCanCobrand: Boolean? =
        (contact as? AbstractContact.PartnerContact)?.isPartnerCanCobrand,

    /**
     * For [ContactType.TEAM_MEMBER] rows.
     */
    val allowTextOption: Boolean? =
        (contact as? AbstractContact.TeamMemberContact)?.allowTextOption,

    val isDivider: Boolean = contact.isDivider,
) {

    /** The unformatted_phone column, under the name the Room code reads it by. */
    fun getUnformattedPhone(): String = unformatted_phone

    /**
     * The when has no else branch, so adding a ContactType fails compilation here until that type
     * is given a divider value and a row value.
     */
    companion object {
        /**
         * The page dispatch for the indicated [AbstractContact.ContactKey]'s [inner][AbstractContact] [contact].
         *
         * @return The page index related to this [ContactType].
         */
        private fun computePage(contact: AbstractContact) =
            when (contact.contactKey.contactType) {
                // Each type gets a divider value one lower than its row value, so a divider ranks
                // ahead of its own contacts. For example, SERVICER gives 1 for its divider and 2
                // for its rows.
                ContactType.SERVICER -> if (contact.isDivider) 1 else 2
                ContactType.PARTNER -> if (contact.isDivider) 3 else 4
                ContactType.BORROWER -> if (contact.isDivider) 5 else 6
                ContactType.APP_USER -> if (contact.isDivider) 7 else 8
                ContactType.PHONE_CONTACT -> if (contact.isDivider) 9 else 10
                ContactType.EXTERNAL -> if (contact.isDivider) 11 else 12
                ContactType.HERMES -> if (contact.isDivider) 13 else 14
                ContactType.PROSPECT -> if (contact.isDivider) 14 else 15
                ContactType.TEAM_MEMBER -> if (contact.isDivider) 15 else 16
            }
    }

}
