/*
 * Models every kind of contact the app shows as one sealed hierarchy, so lists, profiles and calls
 * can treat app users, loan officers, partners, borrowers, prospects, team members, external and
 * device contacts alike. Each subclass is built by one of its mappers from a JSON object or a
 * GraphQL result, filling in "" (or a fixed title string) for anything missing. Each subclass also
 * writes itself back out through toMap, which toJson turns into a JSON string. Every subclass
 * derives phoneNumbers and primaryPhone from its own phone fields, and hasPhoneNumber matches
 * against that set. The outer companion picks the JSON reader and the selector function for a
 * ContactType, and DividerContact stands in for a section header inside a contact list.
 */
package contacts

import app.graphql.AppUserQuery
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import app.fragment.BorrowerV3Response
import app.dashboard.fragment.HermesContactFragment
import app.dashboard.fragment.LoanAppUserFragment
import app.graphql.BorrowerDtoQuery
import app.graphql.BorrowerV2Response
import app.graphql.ContactsQuery
import app.graphql.ExternalContactQuery
import app.graphql.ExternalContactsQuery
import app.graphql.ProspectsQuery
import app.graphql.ResourceIds
import app.json.toJsonString
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.loan.Loan
import app.loan.Loan2
import app.loan.LoanAppInfo
import app.loan.LoanBorrower
import app.loan.LoanDoc
import app.loan.LoanDocFolder
import app.loan.LoanKey
import app.loan.LoanKeys
import app.loan.LoanType
import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import app.ui.util.emptyIfNullString
import app.ui.util.firstWord
import app.ui.util.lastSplitPart
import app.ui.util.optBooleanValue
import app.ui.util.optMappedList
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue
import app.ui.util.toFormattedPhone
import app.ui.util.toJsonArray
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import org.json.JSONObject

/**
 * Sealed, so every kind of contact is one of the nested classes below; code that switches on the
 * subclass can cover all of them without an else branch.
 */
sealed class AbstractContact {

    /* CONTACT COMMON FIELDS */
    abstract val contactID: ContactID
    abstract val firstName: String
    abstract val lastName: String
    /**
     * The phone number as stored, before toFormattedPhone is applied; subclasses fall back to ""
     * rather than null.
     */
    abstract val unformattedPhone: String
    abstract val email: String
    abstract val profileImgUrl: String
    abstract val title: String
    /**
     * Already a display string: mappers pass server timestamps through DateFormatter, and types
     * with no activity keep "".
     */
    abstract val lastActivity: String

    /**
     * Each subclass picks its own keys (for example "name" vs "first_name" vs "servicerName"), so
     * a map is only readable by the parser of the same type that parserFor returns.
     */
    abstract fun toMap(): Map<String, Any?>

    /**
     * Serializes whatever toMap returns, so the keys and any null values are decided by the
     * subclass.
     */
    fun toJson(): String {
        return toMap().toJsonString()
    }

    /**
     * Each subclass builds this differently: some trim "first last", some return a stored name as
     * is.
     */
    abstract val fullName: String

    /** The text a list of contacts shows for this one: the full name. */
    val label: String
        get() = fullName

    /**
     * The set of numbers hasPhoneNumber searches; most subclasses drop blank entries and let the
     * Set remove duplicates.
     */
    abstract val phoneNumbers: Set<String>
    /**
     * Subclasses choose the first non-blank phone in their own priority order, or "" when none is
     * set.
     */
    abstract val primaryPhone: String

    /** The line a profile shows under the title (which it resolves itself); none by default. */
    open val subtitle: String
        get() = ""

    /**
     * Uses Android's PhoneNumberUtils.compare rather than string equality, so a number that is
     * written differently but compares as the same still matches; it is always false when
     * phoneNumbers is empty.
     */
    fun hasPhoneNumber(phoneNumber: String) = phoneNumbers.any { PhoneNumberUtils.compare(it, phoneNumber) }

    /**
     * True only for the section-header placeholder, which has no real contact data behind it.
     */
    val isDivider get() = this is DividerContact

    /**
     * The same ContactID as contactID, under the name that keyed lookups read.
     */
    val contactKey: ContactID
        get() = contactID

    /** The contact's id, as a contact page is opened with. */
    val id: String
        get() = contactID.id

    /**
     * An external contact; name holds the first name, and phone and cellPhone are the only numbers
     * that count for phoneNumbers.
     */
    data class ExternalContact(
        override val contactID: ContactID,
        override val profileImgUrl: String,
        val name: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String,
        override val title: String,
        override val lastActivity: String,
        val phone: String,
        val cellPhone: String
    ) : AbstractContact() {

        /**
         * Stored once at construction, copied from name.
         */
        override val firstName: String = name

        /**
         * Not trimmed, so an empty last name leaves a trailing space, e.g. name "Ann" and lastName
         * "" give "Ann ".
         */
        override val fullName: String
            get() = "$name $lastName"

        /**
         * Writes the keys that ExternalUserJsonMapper reads back; contactID.id is not among them,
         * only the guid and the type key.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone
            )
        }

        /**
         * Blank or null-like entries are dropped and equal strings collapse, e.g. phone "" and
         * cellPhone "123" give {"123"}, and phone "123" with cellPhone "123" also give {"123"}.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(phone, cellPhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        /**
         * The landline wins over the cell; unformattedPhone is never consulted here.
         */
        override val primaryPhone: String
            get() = when {
                !phone.emptyIfNullString().isBlank() -> phone
                !cellPhone.emptyIfNullString().isBlank() -> cellPhone
                else -> ""
            }

        /**
         * Reads the keys ExternalContact.toMap writes, with optStringValue for each field and
         * "res:client" as the title when "title" is absent.
         */
        object ExternalUserJsonMapper {
            fun map(it: JSONObject): ExternalContact {
                return ExternalContact(
                    contactID = fromJsonOrEmpty(it, ContactType.EXTERNAL, "guid"),
                    profileImgUrl = it.optStringValue("profile_img_url"),
                    name = it.optStringValue("name"),
                    lastName = it.optStringValue("last_name"),
                    unformattedPhone = it.optStringValue("unformatted_phone"),
                    email = it.optStringValue("email"),
                    title = it.optStringOrDefault("title", "res:client"),
                    lastActivity = it.optStringValue("last_activity_at"),
                    phone = it.optStringValue("phone"),
                    cellPhone = it.optStringValue("cell_phone")
                )
            }
        }

        object ExternalUserDtoMapper {
            /**
             * All three phone fields come from the single onContact.mobile_phone, the title is the
             * internal contact type, and lastActivity is
             * always empty. A missing title becomes "", not the "res:client" fallback of the JSON
             * mapper. A null node maps to an EXTERNAL id with an empty guid.
             */
            fun map(e: ExternalContactQuery.Node?): ExternalContact  {
                return ExternalContact(
                    contactID = ContactID(ContactType.EXTERNAL, e?.guid?: "", e?.id),
                    profileImgUrl = "",
                    name = e?.name?:"",
                    lastName = e?.lastName?:"",
                    unformattedPhone = e?.onContact?.mobile_phone?:"",
                    email = e?.onContact?.email?:"",
                    title = e?.onContact?.internal_contact_type?:"",
                    lastActivity = "",
                    phone = e?.onContact?.mobile_phone?:"",
                    cellPhone = e?.onContact?.mobile_phone?:""
                )
            }
        }

        companion object {
            /**
             * Single-contact query results go through ExternalUserDtoMapper, so its null handling
             * applies here too.
             */
            fun fromFragment(node: ExternalContactQuery.Node?): ExternalContact = ExternalUserDtoMapper.map(node)

            /**
             * An external contact of the external contacts list, read as ExternalUserDtoMapper
             * reads the single-contact answer. A null node maps to an EXTERNAL id with an empty
             * guid.
             */
            fun parser(): (ExternalContactsQuery.Node?) -> ExternalContact = { e ->
                ExternalContact(
                    contactID = ContactID(ContactType.EXTERNAL, e?.guid ?: "", e?.id),
                    profileImgUrl = "",
                    name = e?.name ?: "",
                    lastName = e?.lastName ?: "",
                    unformattedPhone = e?.onContact?.mobile_phone ?: "",
                    email = e?.onContact?.email ?: "",
                    title = e?.onContact?.internal_contact_type ?: "",
                    lastActivity = "",
                    phone = e?.onContact?.mobile_phone ?: "",
                    cellPhone = e?.onContact?.mobile_phone ?: ""
                )
            }

            /**
             * Selector functions that hand out one field of a contact; idRef is what getRefForType
             * returns for EXTERNAL.
             */
            val nameRef: (ExternalContact) -> String = { it.name }
            val lastNameRef: (ExternalContact) -> String = { it.lastName }
            val idRef: (ExternalContact) -> ContactID = { it.contactID }
            private val idLazy = idRef.toResponseConverter()
            private var ref = { contact: ExternalContact -> contact.toMap() }.toRequestConverter()
        }
    }

    /**
     * Same shape and phone rules as ExternalContact, but it is built from a HermesContactFragment
     * and carries the HERMES contact type.
     */
    data class HermesContact(
        override val contactID: ContactID,
        override val profileImgUrl: String,
        val name: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String,
        override val title: String,
        override val lastActivity: String,
        val phone: String,
        val cellPhone: String
    ) : AbstractContact() {

        /**
         * Copied from name once, at construction.
         */
        override val firstName: String = name

        /**
         * Not trimmed, so a missing last name leaves a trailing space after name.
         */
        override val fullName: String
            get() = "$name $lastName"

        /**
         * Uses the same keys as ExternalContact.toMap; only contact_type tells the two apart.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone
            )
        }

        /**
         * Only phone and cellPhone count; blank values are dropped and duplicates collapse.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(phone, cellPhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        /**
         * Since fromFragment puts the cell phone into phone when it is set, this usually returns
         * the cell number first.
         */
        override val primaryPhone: String
            get() = when {
                !phone.emptyIfNullString().isBlank() -> phone
                !cellPhone.emptyIfNullString().isBlank() -> cellPhone
                else -> ""
            }

        companion object {
            /**
             * The first phone of cell, work and home fills the phone fields; the update time is
             * the last activity.
             */
            fun fromFragment(fragment: HermesContactFragment): HermesContact {
                // The first non-blank of cell, work and home, e.g. cell null, work "W", home "H"
                // gives "W"; cellPhone below still keeps only the real cell value, "" in that
                // case.
                val phone = listOf(fragment.cellPhone, fragment.workPhone, fragment.homePhone)
                    .firstOrNull { !it.isNullOrBlank() } ?: ""
                // The fragment's guid is used for both the guid and the id of the ContactID.
                return HermesContact(
                    contactID = ContactID(ContactType.HERMES, fragment.guid, fragment.guid),
                    profileImgUrl = "",
                    name = fragment.firstName ?: "",
                    lastName = fragment.lastName ?: "",
                    unformattedPhone = phone,
                    email = fragment.email ?: "",
                    title = "",
                    lastActivity = fragment.updatedAt?.let { DateFormatter.format(it) } ?: "",
                    phone = phone,
                    cellPhone = fragment.cellPhone ?: ""
                )
            }

            /**
             * A reference to fromFragment, so list results map exactly as single ones do.
             */
            fun parser(): (HermesContactFragment) -> HermesContact = ::fromFragment

            val nameRef: (HermesContact) -> String = { it.name }
            val idRef: (HermesContact) -> ContactID = { it.contactID }
            private val idLazy = idRef.toResponseConverter()
            private var ref = { contact: HermesContact -> contact.toMap() }.toRequestConverter()
        }
    }

    // This is not a "real" Contact
    // The only purpose of this is to display a list
    // under a "SECTION TITLE" in a MyContacts list
    class DividerContact(contactType: ContactType) : AbstractContact() {

        /**
         * The when is used as a value with no else branch, so every ContactType must map to a
         * title resource; adding a type does not compile until it is handled here.
         */
        val titleResId = when (contactType) {
            ContactType.APP_USER -> ResourceIds.appUsersTitle
            ContactType.SERVICER -> ResourceIds.loanOfficersTitle
            ContactType.PARTNER -> ResourceIds.partnersTitle
            ContactType.PHONE_CONTACT -> ResourceIds.phoneContactsTitle
            // These three types share one section title, so their contacts appear under the same
            // header.
            ContactType.EXTERNAL, ContactType.TEAM_MEMBER, ContactType.HERMES -> ResourceIds.teamTitle
            ContactType.BORROWER -> ResourceIds.borrowersTitle
            ContactType.PROSPECT -> ResourceIds.prospectsTitle
        }

        /**
         * Built from the type's id, so each type gets its own divider key and two dividers of the
         * same type share one.
         */
        override val contactID = ContactID(contactType, "divider_+${contactType.id}")

        override val firstName: String get() = ""
        override val lastName: String get() = ""

        /**
         * Both names are "", so trim makes this "" rather than a single space.
         */
        override val fullName: String
            get() = "$firstName $lastName".trim()

        override val unformattedPhone: String get() = ""

        override val email: String get() = ""

        override val profileImgUrl: String get() = ""

        override val title: String get() = ""

        override val lastActivity: String get() = ""

        /**
         * A divider has no numbers, so hasPhoneNumber is always false for it.
         */
        override val phoneNumbers: Set<String> get() = emptySet()

        /**
         * unformattedPhone is always "", so this always returns "".
         */
        override val primaryPhone: String
            get() = if (!unformattedPhone.emptyIfNullString().isBlank()) unformattedPhone else ""

        /**
         * Only the guid, the type key and an is_divider flag are written, since a divider has no
         * other data.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "is_divider" to true
            )
        }
    }

    /**
     * The richest contact: almost every field has a default, so mappers set only what their source
     * provides, and title defaults to "res:client".
     */
    data class AppUserContact(
        override val contactID: ContactID,
        override val profileImgUrl: String = "",
        val name: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "res:client",
        override val lastActivity: String = "",
        val phone: String = "",
        val cellPhone: String = "",
        val workPhone: String = "",
        val homePhone: String = "",
        val loanBorrowerID: String = "",
        val partnerID: ContactID? = null,
        val servicerID: ContactID? = null,
        val loanID: LoanKey? = null,
        val loanAppID: LoanKey? = null,
        val hasLoanAppAccess: Boolean = false,
        val loanDocs: List<LoanDocFolder> = listOf(),
        val loans: List<Loan> = listOf(),
        val loanApps: List<LoanAppInfo> = listOf(),
        val extra: String = ""
    ) : AbstractContact() {

        /** The guid of this app user's contact. */
        val contactGuid: String
            get() = contactID.guid

        /** The loan application whose documents are this app user's, when there is one. */
        val loanRef: LoanKey?
            get() = loanAppID

        // The first name is what remains of the full name once the last name is taken off
        override val firstName: String
            get() = if (lastName.length > 0)
                /**
                 * Takes the last name off the end of the full name, e.g. name "Ann Lee" with
                 * lastName "Lee" gives "Ann"; if name does not end with lastName nothing is
                 * removed and the whole trimmed name is returned; with no last name, "Ann " gives
                 * "Ann" from the first space-split word.
                 */
                name.removeSuffix(lastName).trim()
            else
                name.split(" ").getOrElse(0) { "" }

        /** The loan application's key, as the contact screen names it. */
        val loanAppRef: LoanKey? get() = loanAppID

        /** The app user's office number: the work phone. */
        val officePhone: String get() = workPhone

        /**
         * The stored name as is; the DTO mappers build it as "first last", so it can carry a
         * leading or trailing space when a part is missing.
         */
        override val fullName: String
            get() = name

        /**
         * Related objects are written as their guid only: partner, servicer, loan and loan app as
         * single guids (null when unset), and loanDocs, loans and loanApps as lists of guids.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "id" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "name" to name,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "email" to email,
                "title" to title,
                "phone" to phone,
                "last_activity_at" to lastActivity,
                "cell_phone" to cellPhone,
                "work_phone" to workPhone,
                "home_phone" to homePhone,
                "partner_guid" to partnerID?.guid,
                "servicer_guid" to servicerID?.guid,
                "loan_guid" to loanID?.guid,
                "loan_app_guid" to loanAppID?.guid,
                "allow_loan_app_access" to hasLoanAppAccess,
                "loan_docs" to loanDocs.map { it.guid },
                "loans" to loans.map { it.guid },
                "loan_apps" to loanApps.map { it.guid }
            )
        }

        /**
         * All four numbers count; blank ones are dropped and repeats collapse, so the set holds 0
         * to 4 entries.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(phone, cellPhone, homePhone, workPhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        /**
         * Priority is phone, cell, home, then work; this is a different order from phoneNumbers,
         * which puts home before work only by list position.
         */
        override val primaryPhone: String
            get() = when {
                !phone.emptyIfNullString().isBlank() -> phone
                !cellPhone.emptyIfNullString().isBlank() -> cellPhone
                !homePhone.emptyIfNullString().isBlank() -> homePhone
                !workPhone.emptyIfNullString().isBlank() -> workPhone
                else -> ""
            }

        /**
         * Reads the keys AppUserContact.toMap writes; the title falls back to "res:client",
         * allow_loan_app_access falls back to false, and the three lists go through their item
         * parsers.
         */
        object BorrowerJsonMapper {
            fun map(it: JSONObject): AppUserContact {
                return AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, it.optStringValue("guid"), it.optStringValue("id")),
                    profileImgUrl = it.optStringValue("profile_img_url"),
                    name = it.optStringValue("name"),
                    lastName = it.optStringValue("last_name"),
                    unformattedPhone = it.optStringValue("unformatted_phone"),
                    email = it.optStringValue("email"),
                    title = it.optStringOrDefault("title", "res:client"),
                    lastActivity = it.optStringValue("last_activity_at"),
                    phone = it.optStringValue("phone"),
                    cellPhone = it.optStringValue("cell_phone"),
                    workPhone = it.optStringValue("work_phone"),
                    homePhone = it.optStringValue("home_phone"),
                    partnerID = fromJson(it, ContactType.PARTNER, "partner_guid"),
                    servicerID = fromJson(it, ContactType.SERVICER, "servicer_guid"),
                    loanID = LoanKeys.parseKey(it, LoanType.LOAN, "loan_guid"),
                    loanAppID = LoanKeys.parseKey(it, LoanType.LOAN_APP, "loan_app_guid"),
                    hasLoanAppAccess = it.optBooleanValue("allow_loan_app_access", false),
                    loanDocs = it.optMappedList("loan_docs", LoanDocFolder.PARSER),
                    loans = it.optMappedList("loans", Loan.jsonMapper),
                    loanApps = it.optMappedList("loan_apps", LoanAppInfo.jsonMapper)
                )
            }
        }

        /**
         * Every field comes from the borrower query, with "" for anything missing. The partner,
         * servicer and loan ids are always created even when their guid is "", unlike DTO_MAPPER,
         * which leaves them null. loanAppID stays null.
         */
        object BorrowerDtoMapper {
            fun map(borrower: BorrowerDtoQuery.Data?): AppUserContact {
                return AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, borrower?.guid ?: "", borrower?.id),
                    profileImgUrl = "",
                    name = (borrower?.firstName?: "") + " " + (borrower?.lastName?: ""),
                    lastName = borrower?.lastName?: "",
                    unformattedPhone = borrower?.phone?: "",
                    email = borrower?.email?.address?: "",
                    title = "res:client",
                    lastActivity = borrower?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = borrower?.phone?: "",
                    cellPhone = borrower?.phones?.cell?: "",
                    workPhone = borrower?.phones?.work?: "",
                    homePhone = borrower?.phones?.home?: "",
                    partnerID = ContactID(ContactType.PARTNER, borrower?.partner?.guid?: "", borrower?.partner?.id?: ""),
                    servicerID = ContactID(ContactType.SERVICER, borrower?.servicer?.guid?: ""),
                    loanID = LoanKey(LoanType.LOAN, borrower?.loanGuid?: ""),
                    hasLoanAppAccess = borrower?.allowLoanAppAccess ?: false,
                    loans = borrower?.loans?.map { Loan.dtoMapper(it) } ?: listOf(),
                    loanApps = borrower?.loanApps?.map { LoanAppInfo.dtoMapper(it) } ?: listOf()
                )
            }
        }

        /**
         * Same reading as BorrowerDtoMapper but one level down, under node.borrower; loans and
         * loanApps keep their empty defaults.
         */
        object BorrowerV2Mapper {
            fun map(node: BorrowerV2Response.Node?): AppUserContact {
                return AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, node?.borrower?.guid ?: "", node?.borrower?.id),
                    profileImgUrl = "",
                    name = (node?.borrower?.firstName?: "") + " " + (node?.borrower?.lastName?: ""),
                    lastName = node?.borrower?.lastName?: "",
                    unformattedPhone = node?.borrower?.phone?: "",
                    email = node?.borrower?.email?.address?: "",
                    title = "res:client",
                    lastActivity = node?.borrower?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = node?.borrower?.phone?: "",
                    cellPhone = node?.borrower?.phones?.cell?: "",
                    workPhone = node?.borrower?.phones?.work?: "",
                    homePhone = node?.borrower?.phones?.home?: "",
                    partnerID = ContactID(ContactType.PARTNER, node?.borrower?.partner?.guid?: "", node?.borrower?.partner?.id?: ""),
                    servicerID = ContactID(ContactType.SERVICER, node?.borrower?.servicer?.guid?: ""),
                    loanID = LoanKey(LoanType.LOAN, node?.borrower?.loanGuid?: ""),
                    hasLoanAppAccess = node?.borrower?.allowLoanAppAccess ?: false
                )
            }
        }

        /**
         * Same as BorrowerDtoMapper, plus the "other" phone stored in extra, and loans and loan
         * apps mapped with the v3 mappers.
         */
        object BorrowerV3Mapper {
            fun map(borrower: BorrowerV3Response?): AppUserContact {
                return AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, borrower?.guid ?: "", borrower?.id),
                    profileImgUrl = "",
                    name = (borrower?.firstName?: "") + " " + (borrower?.lastName?: ""),
                    lastName = borrower?.lastName?: "",
                    unformattedPhone = borrower?.phone?: "",
                    email = borrower?.email?.address?: "",
                    title = "res:client",
                    lastActivity = borrower?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = borrower?.phone?: "",
                    cellPhone = borrower?.phones?.cell?: "",
                    workPhone = borrower?.phones?.work?: "",
                    homePhone = borrower?.phones?.home?: "",
                    extra = borrower?.phones?.other?: "",
                    partnerID = ContactID(ContactType.PARTNER, borrower?.partner?.guid?: "", borrower?.partner?.id?: ""),
                    servicerID = ContactID(ContactType.SERVICER, borrower?.servicer?.guid?: ""),
                    loanID = LoanKey(LoanType.LOAN, borrower?.loanGuid?: ""),
                    hasLoanAppAccess = borrower?.allowLoanAppAccess ?: false,
                    loans = borrower?.loans?.map { Loan.v3Mapper(it) } ?: listOf(),
                    loanApps = borrower?.loanApps?.map { LoanAppInfo.v3Mapper(it) } ?: listOf()
                )
            }
        }

        /**
         * Lets callers pass a mapper object where a function is expected; it only delegates to
         * toMap.
         */
        object BorrowerToMap {
            fun map(it: AppUserContact): Map<String, Any?> = it.toMap()
        }

        companion object {
            /**
             * The JSON reader that parserFor returns for APP_USER.
             */
            val PARSER: (JSONObject) -> AppUserContact = BorrowerJsonMapper::map

            /**
             * A loan borrower's app user: name "first last" as the other mappers build it, the
             * borrower's phones, and the default loan; loans and loan apps are not read here.
             */
            val DTO_MAPPER: (LoanAppUserFragment) -> AppUserContact = { u ->
                AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, u.guid, u.id),
                    name = (u.firstName ?: "") + " " + (u.lastName ?: ""),
                    lastName = u.lastName ?: "",
                    unformattedPhone = u.unformattedPhone ?: "",
                    email = u.user?.email ?: "",
                    lastActivity = u.lastActivityAt?.let { DateFormatter.format(it) } ?: "",
                    phone = u.unformattedPhone ?: "",
                    cellPhone = u.loanBorrower?.cellPhone ?: "",
                    workPhone = u.loanBorrower?.workPhone ?: "",
                    homePhone = u.loanBorrower?.homePhone ?: "",
                    loanBorrowerID = u.loanBorrower?.id ?: "",
                    partnerID = u.partner?.guid?.let { ContactID(ContactType.PARTNER, it, u.partner.id) },
                    servicerID = u.servicerProfile?.guid?.let { ContactID(ContactType.SERVICER, it) },
                    loanID = u.defaultLoanGuid?.let { LoanKey(LoanType.LOAN, it) },
                    hasLoanAppAccess = u.allowLoanAppAccess ?: false
                )
            }
            /**
             * An app user as the app-user query returns it; a missing user gives a contact with
             * an empty guid.
             */
            fun fromFragment(fragment: LoanAppUserFragment?): AppUserContact =
                fragment?.let(DTO_MAPPER) ?: AppUserContact(ContactID(ContactType.APP_USER))

            /** An app user of a members page, read through its LoanAppUserFragment. */
            fun parser(): (AppUserQuery.App_user?) -> AppUserContact = { fromFragment(it?.loanAppUserFragment) }

            /**
             * An app user as an owner's contact list gives it, one edge at a time: name "first
             * last" as the other mappers build it; a missing edge or node gives an empty guid.
             */
            fun edgeMapper(): (ContactsQuery.Edge?) -> AppUserContact = { edge ->
                val node = edge?.node
                AppUserContact(
                    contactID = ContactID(ContactType.APP_USER, node?.guid ?: "", node?.id),
                    profileImgUrl = node?.profileImgUrl ?: "",
                    name = (node?.firstName ?: "") + " " + (node?.lastName ?: ""),
                    lastName = node?.lastName ?: "",
                    unformattedPhone = node?.unformattedPhone ?: "",
                    email = node?.email ?: "",
                    phone = node?.unformattedPhone ?: ""
                )
            }

            /**
             * Another name for PARSER, so this type is read the same way as the other types'
             * parser properties.
             */
            val parser: (JSONObject) -> AppUserContact
                get() = PARSER
            val nameRef: (AppUserContact) -> String = { it.name }
            val lastNameRef: (AppUserContact) -> String = { it.lastName }
            val idRef: (AppUserContact) -> ContactID = { it.contactID }
            val emailRef: (AppUserContact) -> String = { it.email }
            /**
             * A response converter built from PARSER, unlike the other companions, whose
             * converters are built from an id selector.
             */
            val idLazy = PARSER.toResponseConverter()
            private var emailLazy = { contact: AppUserContact -> contact.toMap() }.toRequestConverter()
        }
    }

    /**
     * A borrower or co-borrower as one loan lists it; it is a plain class, so two instances are
     * equal only if they are the same object.
     */
    class BorrowerContact(
        override val contactID: ContactID,
        val isCoBorrower: Boolean,
        loanBorrower: LoanBorrower?
    ) : AbstractContact() {
        /**
         * Picks the co-borrower or the borrower of loan.borrowers[index]; index must be a valid
         * position in that list. Both entries get the loan's guid as their contact guid, so
         * isCoBorrower is what separates them.
         */
        constructor(loan: Loan2, isCoBorrower: Boolean, index: Int) : this(
            ContactID(ContactType.BORROWER, loan.loanKey.guid),
            isCoBorrower,
            if (isCoBorrower) loan.borrowers[index].coBorrower else loan.borrowers[index].borrower
        )

        /**
         * Kept only so toMap can write the whole borrower record.
         */
        private val borrowerInfo: LoanBorrower? = loanBorrower

        /**
         * False both when there is no borrower and when the borrower has hasInfo set to false.
         */
        val borrowerInfoPresent = loanBorrower?.hasInfo == true

        override val profileImgUrl = ""

        /**
         * These fields are read from loanBorrower once, at construction; nothing refreshes them
         * later.
         */
        override val firstName = loanBorrower?.firstName ?: ""

        override val lastName = loanBorrower?.lastName ?: ""

        override val unformattedPhone = loanBorrower?.unformattedPhone ?: ""

        val phone = loanBorrower?.phone ?: ""

        val workPhone = loanBorrower?.workPhone ?: ""

        val cellPhone = loanBorrower?.cellPhone ?: ""

        /** The borrower's home phone, the number besides phone, work and cell. */
        val otherPhone = loanBorrower?.homePhone ?: ""

        /**
         * Returns the flag computed at construction.
         */
        fun hasBorrowerInfo(): Boolean = borrowerInfoPresent

        override val email = loanBorrower?.email ?: ""

        /**
         * Fixed for every borrower, whatever the loanBorrower holds.
         */
        override val title = "res:borrower"

        override val lastActivity = ""

        /**
         * Trimmed, so a borrower with only a last name "Lee" gives "Lee", and one with no names
         * gives "".
         */
        override val fullName: String
            get() = "$firstName $lastName".trim()

        /**
         * Unlike the other subclasses, the guid is written under "contact_guid", and the borrower
         * is nested as its own map (null when absent).
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "contact_guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "borrower" to borrowerInfo?.toMap(),
                "is_co_borrower" to isCoBorrower
            )
        }

        /**
         * Counts phone, cell and work only; unformattedPhone and otherPhone are left out of the
         * set.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(phone, cellPhone, workPhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        /**
         * unformattedPhone comes first here even though phoneNumbers does not contain it, so
         * hasPhoneNumber can miss the number this returns.
         */
        override val primaryPhone: String
            get() = when {
                !unformattedPhone.emptyIfNullString().isBlank() -> unformattedPhone
                !phone.emptyIfNullString().isBlank() -> phone
                !cellPhone.emptyIfNullString().isBlank() -> cellPhone
                !workPhone.emptyIfNullString().isBlank() -> workPhone
                else -> ""
            }

        companion object {
            /**
             * Selects the trimmed full name; getRefForType returns it for BORROWER.
             */
            val nameRef: (BorrowerContact) -> String = { it.fullName }
        }
    }

    @Parcelize
    data class PartnerContact(
        override val contactID: ContactID,
        override val title: String = "res:partner",
        override var firstName: String = "",
        override var lastName: String = "",
        val serverFormattedPhone: String = "",
        override var unformattedPhone: String = "",
        val serverFormattedOfficePhone: String = "",
        override val unformattedOfficePhone: String = "",
        override var email: String = "",
        override val website: String = "",
        override val bio: String = "",
        override val license: String = "",
        override val profileImgUrl: String = "",
        override val headerImgUrl: String = "",
        val street1: String = "",
        val street2: String = "",
        val city: String = "",
        val state: String = "",
        val zip: String = "",
        var isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        override val shortUrl: String = "",
        val sacID: String = "",
        override val fullAddress: String = "",
        val enrollmentStatus: String = "",
        var sendInstallNotifications: Boolean = true,
        var emailMilestoneProgress: Boolean = true,
        var pushMilestoneProgress: Boolean = true,
        var pushDocumentUploadNotification: Boolean = true,
        var servicer: ContactID? = null,
        val companyName: String? = null,
        val canBeEditedByOtherPersonas: Boolean = true,
        val partnerCanCobrand: Boolean = true,
        val invitePending: Boolean = false
    ) : AbstractContact(), AddressContact, Parcelable {

        companion object {
            /**
             * A single shared instance whose var fields can be changed by whoever holds it.
             */
            val DEFAULT = PartnerContact(ContactID(ContactType.PARTNER))

            /** A new partner with no details; the shared DEFAULT is not handed out. */
            fun empty(): PartnerContact = PartnerContact(ContactID(ContactType.PARTNER))
            /**
             * Hands out the same PartnerJsonMapper as the parser property.
             */
            fun factory(): (JSONObject) -> PartnerContact = PartnerJsonMapper
            val parser: (JSONObject) -> PartnerContact
                get() = PartnerJsonMapper
            /**
             * The id selector that getRefForType returns for PARTNER.
             */
            val ref: (PartnerContact) -> ContactID = { it.contactID }
            /**
             * A response converter built from the JSON parser.
             */
            val lazy = parser.toResponseConverter()
            val reference = { contact: PartnerContact -> contact.toMap() }.toRequestConverter()
        }

        // Trimmed, so an empty first name gives just the last name.
        override val fullName: String
            get() = "$firstName $lastName".trim()

        val isPartnerCanCobrand: Boolean
            get() = partnerCanCobrand

        val isInvitePending: Boolean
            get() = invitePending

        // A body property, so @Parcelize leaves it out of the parcel; it is always "" in any case.
        @IgnoredOnParcel
        override val lastActivity = ""

        // Formatted locally from unformattedPhone; serverFormattedPhone keeps the server's own
        // formatting separately.
        override val formattedPhone: String
            get() = unformattedPhone.toFormattedPhone()

        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.toFormattedPhone()

        // Some values are written twice under two keys ("unformatted_phone"/"phone",
        // "primaryContact"/"primary_contact"). "pid" is the contact id, while "id" holds sacID.
        // The servicer is written as both its guid and its id, and both are null when there is no
        // servicer.
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "pid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "title" to title,
                "name" to firstName,
                "last_name" to lastName,
                "formatted_phone" to serverFormattedPhone,
                "unformatted_phone" to unformattedPhone,
                "phone" to unformattedPhone,
                "formatted_office_phone" to serverFormattedOfficePhone,
                "unformatted_office_phone" to unformattedOfficePhone,
                "email" to email,
                "website" to website,
                "bio" to bio,
                "license" to license,
                "profile_img_url" to profileImgUrl,
                "header_img_url" to headerImgUrl,
                "street1" to street1,
                "street2" to street2,
                "city" to city,
                "state" to state,
                "zip" to zip,
                "primaryContact" to isPrimaryContact,
                "primary_contact" to isPrimaryContact,
                "display_share_button" to displayShareButton,
                "shortUrl" to shortUrl,
                "id" to sacID,
                "formattedAddress" to fullAddress,
                "enrollment_status" to enrollmentStatus,
                "send_install_notifications" to sendInstallNotifications,
                "email_milestone_progress" to emailMilestoneProgress,
                "push_milestone_progress" to pushMilestoneProgress,
                "push_document_upload_notification" to pushDocumentUploadNotification,
                "servicer_guid" to servicer?.guid,
                "servicer_id" to servicer?.id,
                "company_name" to companyName,
                "can_be_edited_by_other_personas" to canBeEditedByOtherPersonas,
                "partner_can_cobrand" to partnerCanCobrand,
                "invite_pending" to invitePending
            )
        }

        // The mobile and office numbers, blanks dropped and duplicates collapsed.
        override val phoneNumbers: Set<String>
            get() = listOf(unformattedPhone, unformattedOfficePhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        // Mobile comes first, then office, then "".
        override val primaryPhone: String
            get() = when {
                !unformattedPhone.emptyIfNullString().isBlank() -> unformattedPhone
                !unformattedOfficePhone.emptyIfNullString().isBlank() -> unformattedOfficePhone
                else -> ""
            }
    }

    @Serializable
    data class AssignmentContact (
        override val contactID: ContactID,
        override val firstName: String,
        override val lastName: String,
        override val unformattedPhone: String,
        override val email: String
    ) : AbstractContact(), Parcelable {

        /**
         * Fixed empty values; they are not parceled and not written by toMap.
         */
        override val profileImgUrl: String = ""
        override val title: String = ""
        override val lastActivity: String  = ""

        /** The id of the assigned contact. */
        val contact: ContactID
            get() = contactID

        /**
         * Reads in the order writeToParcel writes: ContactID, first name, last name, phone, email.
         * A null ContactID makes the !! throw, and null strings become "".
         */
        constructor(parcel: Parcel) : this(
            parcel.readParcelable<ContactID>(ContactID::class.java.classLoader)!!,
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: ""
        )

        /**
         * Trimmed, so a missing first name gives just the last name.
         */
        override val fullName: String
            get() = "$firstName $lastName".trim()

        /**
         * Writes the ContactType itself under "contact_type" rather than its key, and the names
         * joined as "full_name", which ContactJsonMapper splits back apart.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "contact_type" to contactID.contactType,
                "contact_guid" to contactID.guid,
                "full_name" to fullName,
                "phone" to unformattedPhone,
                "email" to email
            )
        }

        /**
         * Not filtered, so an empty phone gives a set holding "", and hasPhoneNumber then compares
         * against that empty string.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(unformattedPhone)

        /**
         * Always the single stored phone, even when it is "".
         */
        override val primaryPhone: String
            get() = unformattedPhone

        /**
         * Reads the contact's type and guid from "contact_type" and "contact_guid", then splits
         * "full_name" into first and last with StringUtils.
         */
        object ContactJsonMapper {
            fun map(it: JSONObject): AssignmentContact {
                return AssignmentContact(
                    contactID = fromJsonWithType(it, "contact_type", "contact_guid"),
                    firstName = StringUtils.extractFirstName(it.optStringValue("full_name")),
                    lastName = StringUtils.extractLastName(it.optStringValue("full_name")),
                    unformattedPhone = it.optStringValue("phone"),
                    email = it.optStringValue("email")
                )
            }
        }

        /**
         * The companion is named CREATOR so Android can find the Parcelable.Creator it uses to
         * rebuild instances; it also holds the JSON parser and the id selector.
         */
        companion object CREATOR : Parcelable.Creator<AssignmentContact> {
            val PARSER: (JSONObject) -> AssignmentContact = ContactJsonMapper::map
            val ref: (AssignmentContact) -> ContactID = { it.contactID }

            /**
             * Delegates to the parcel constructor, which holds the read order.
             */
            override fun createFromParcel(parcel: Parcel): AssignmentContact {
                return AssignmentContact(parcel)
            }

            /**
             * Gives an array of nulls of the requested size, as Parcelable.Creator expects.
             */
            override fun newArray(size: Int): Array<AssignmentContact?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * The order here is the contract the parcel constructor reads back; changing one side
         * requires changing the other.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeParcelable(contactID, flags)
            parcel.writeString(firstName)
            parcel.writeString(lastName)
            parcel.writeString(unformattedPhone)
            parcel.writeString(email)
        }

        /**
         * No file descriptors are written, so no special content flags apply.
         */
        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * A contact from the device's address book; the id and derived fields come from
     * phoneContactID, displayName and the two mutable sets.
     */
    data class PhoneContact(
        val phoneContactID: Long = 0,
        val displayName: String = "",
        val thumbnail: Uri? = null,
        val emails: MutableSet<String> = mutableSetOf(),
        override val phoneNumbers: MutableSet<String> = mutableSetOf()
    ) : AbstractContact(), Comparable<PhoneContact> {

        /**
         * Derived from the numeric id, e.g. phoneContactID 42 gives the guid "PHONE_CONTACT_42";
         * the default 0 gives "PHONE_CONTACT_0".
         */
        override val contactID = ContactID(ContactType.PHONE_CONTACT, "PHONE_CONTACT_$phoneContactID")

        /**
         * Taken once at construction, so emails added to the set later do not change it; it is ""
         * when the set is empty.
         */
        override val email = emails.firstOrNull() ?: ""
        override val firstName = displayName.firstWord()
        override val lastName = displayName.lastSplitPart()
        /**
         * A string template, so a null thumbnail becomes the text "null" rather than "".
         */
        override val profileImgUrl = "$thumbnail"
        override val title = "res:phone_contact"
        /**
         * Fixed at construction from the first number in the set, while phoneNumbers is the live
         * mutable set; numbers added later show up in hasPhoneNumber but not here or in
         * primaryPhone.
         */
        override val unformattedPhone = phoneNumbers.firstOrNull() ?: ""
        override val lastActivity = ""

        override val fullName get() = displayName

        override val primaryPhone get() = unformattedPhone

        val phoneContactId get() = phoneContactID

        val phoneNumberSet get() = phoneNumbers

        /**
         * The sets are written as JSON arrays; the thumbnail is written as text under
         * "thumbnail_url", the same way profileImgUrl is built.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "phone_contact_id" to phoneContactID,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "display_name" to displayName,
                "thumbnail_url" to "$thumbnail",
                "emails" to toJsonArray(emails),
                "phones" to toJsonArray(phoneNumbers)
            )
        }

        /**
         * Named contacts are then ordered by displayName with String's case-sensitive comparison,
         * e.g. "", "Bob", "Al" sort as "Al", "Bob", "".
         */
        override fun compareTo(other: PhoneContact): Int {
            //a blank name always sorts after a named one
            return compareValuesBy(this, other, { it.displayName.isBlank() }, { it.displayName })
        }

        companion object {
            val idRef: (PhoneContact) -> ContactID = { it.contactID }
            private val idLazy = idRef.toResponseConverter()
            private var ref = { contact: PhoneContact -> contact.toMap() }.toRequestConverter()
        }
    }

    /**
     * A prospect; phone and email each come from a single field, and createdAt holds an already
     * formatted date string.
     */
    data class ProspectContact(
        override val contactID: ContactID,
        override val firstName: String,
        override val lastName: String,
        override val email: String,
        override val unformattedPhone: String,
        override val profileImgUrl: String,
        override val title: String,
        val createdAt: String
    ) : AbstractContact() {

        /**
         * Writes the same key names that LOContact.toMap uses for its shared fields, plus
         * "createdAt".
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "imgUrl" to profileImgUrl,
                "servicerName" to firstName,
                "servicerLastName" to lastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerEmail" to email,
                "servicerTitle" to title,
                "createdAt" to createdAt
            )
        }

        override val fullName: String
            get() = "$firstName $lastName".trim()

        /**
         * Holds the one phone, or nothing when it is blank.
         */
        override val phoneNumbers: Set<String>
            get() = setOf(unformattedPhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        override val primaryPhone: String
            get() = if (!unformattedPhone.emptyIfNullString().isBlank()) unformattedPhone else ""

        /**
         * Always "", as prospects carry createdAt instead.
         */
        override val lastActivity: String = ""

        companion object {
            /** A prospect as the prospects list gives it; missing names and phone read "". */
            fun parser(): (ProspectsQuery.ProspectsNode) -> ProspectContact = { node ->
                ProspectContact(
                    contactID = ContactID(ContactType.PROSPECT, node.guid, node.id),
                    firstName = node.firstName ?: "",
                    lastName = node.lastName ?: "",
                    email = node.email ?: "",
                    unformattedPhone = node.unformattedPhone ?: "",
                    profileImgUrl = "",
                    title = "res:prospect",
                    createdAt = node.createdAt?.let { DateFormatter.format(it) } ?: ""
                )
            }

            /**
             * A prospect as an owner's contact list gives it, one edge at a time; a missing edge
             * or node gives a prospect with an empty guid and empty strings.
             */
            fun edgeMapper(): (ContactsQuery.Edge?) -> ProspectContact = { edge ->
                val node = edge?.node
                ProspectContact(
                    contactID = ContactID(ContactType.PROSPECT, node?.guid ?: "", node?.id),
                    firstName = node?.firstName ?: "",
                    lastName = node?.lastName ?: "",
                    email = node?.email ?: "",
                    unformattedPhone = node?.unformattedPhone ?: "",
                    profileImgUrl = node?.profileImgUrl ?: "",
                    title = "res:prospect",
                    createdAt = node?.createdAt?.let { DateFormatter.formatDate(it) } ?: ""
                )
            }

            /**
             * Selector functions; idRef is what getRefForType returns for PROSPECT.
             */
            val firstNameRef: (ProspectContact) -> String = { it.firstName }
            val lastNameRef: (ProspectContact) -> String = { it.lastName }
            val idRef: (ProspectContact) -> ContactID = { it.contactID }
            private val idLazy = idRef.toResponseConverter()
        }
    }

    /**
     * A team member, parsed by TeamMemberJsonMapper through factory(); members marked override
     * that AbstractContact lacks come from AddressContact.
     */
    data class TeamMemberContact(
        override val contactID: ContactID,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val title: String = "",
        val unformattedRole: String = "",
        val name: String = "",
        override val email: String = "",
        override val lastActivity: String = "",
        override val bio: String = "",
        override val website: String = "",
        override val fullAddress: String = "",
        override val unformattedOfficePhone: String = "",
        override val license: String = "",
        override val headerImgUrl: String = "",
        val isPrimaryContact: Boolean = false,
        val enrollmentStatus: String = "",
        override val displayShareButton: Boolean = false,
        override val shortUrl: String = "",
        val allowTextOption: Boolean = true
    ) : AbstractContact(), AddressContact {

        /**
         * The stored name wins when it is non-empty; otherwise "first last" is built without
         * trimming.
         */
        override val fullName: String
            get() = if (name.length == 0) "$firstName $lastName" else name

        override val formattedPhone: String
            get() = unformattedPhone.toFormattedPhone()

        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.toFormattedPhone()

        /**
         * Writes only the list fields; bio, website, address, office phone and the other profile
         * details are not included.
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "profile_img_url" to profileImgUrl,
                "first_name" to firstName,
                "last_name" to lastName,
                "unformatted_phone" to unformattedPhone,
                "title" to title,
                "unformatted_role" to unformattedRole,
                "name" to name,
                "email" to email,
                "lastActivity" to lastActivity,
                "allow_text_option" to allowTextOption
            )
        }

        /**
         * Not filtered, so an empty phone gives a set holding "".
         */
        override val phoneNumbers: Set<String>
            get() = setOf(unformattedPhone)

        override val primaryPhone: String
            get() = unformattedPhone

        companion object {
            private val DEFAULT = TeamMemberContact(ContactID(ContactType.TEAM_MEMBER))
            /**
             * The JSON reader, the same mapper that parserFor returns for TEAM_MEMBER.
             */
            fun factory(): (JSONObject) -> TeamMemberContact = TeamMemberJsonMapper
            val keyRef: (TeamMemberContact) -> ContactID = { it.contactID }
            private val keyLazy = keyRef.toResponseConverter()
            private val ref = { contact: TeamMemberContact -> contact.toMap() }.toRequestConverter()
        }
    }

    /**
     * Lookups keyed by ContactType, so callers can read or select contacts without naming a
     * subclass.
     */
    companion object {
        /**
         * The JSON reader for one contact type, matching the keys each type's toMap writes.
         */
        fun parserFor(contactType: ContactType): (JSONObject) -> AbstractContact {
            // Exhaustive over ContactType with no else, so a new type does not compile until it
            // has a reader here; SERVICER is read into an LOContact and BORROWER goes through
            // BorrowerJsonMapper.
            return when (contactType) {
                ContactType.APP_USER -> AppUserContact.PARSER
                ContactType.SERVICER -> ServicerJsonMapper
                ContactType.PARTNER -> PartnerJsonMapper
                ContactType.PHONE_CONTACT -> ::fromPhoneContactJson
                ContactType.BORROWER -> BorrowerJsonMapper
                ContactType.EXTERNAL -> ExternalContact.ExternalUserJsonMapper::map
                ContactType.HERMES -> ::fromHermesJson
                ContactType.PROSPECT -> ProspectJsonMapper
                ContactType.TEAM_MEMBER -> TeamMemberJsonMapper
            }
        }

        /**
         * Function types are contravariant in their parameter, so each selector fits (Nothing) ->
         * Any?; a caller must cast the result back to the concrete selector type before invoking
         * it.
         */
        fun getRefForType(contactType: ContactType): (Nothing) -> Any? {
            return when (contactType) {
                ContactType.APP_USER -> AppUserContact.idRef
                ContactType.SERVICER -> LOContact.ref
                ContactType.PARTNER -> PartnerContact.ref
                ContactType.PHONE_CONTACT -> PhoneContact.idRef
                // BorrowerContact's companion offers only its full-name selector, so that is what
                // BORROWER maps to.
                ContactType.BORROWER -> BorrowerContact.nameRef
                ContactType.EXTERNAL -> ExternalContact.idRef
                ContactType.HERMES -> HermesContact.idRef
                ContactType.PROSPECT -> ProspectContact.idRef
                ContactType.TEAM_MEMBER -> TeamMemberContact.keyRef
            }
        }

    }

    @Parcelize
    data class LOContact(
        override val contactID: ContactID,
        override val profileImgUrl: String = "",
        override val firstName: String = "",
        override val lastName: String = "",
        override val unformattedPhone: String = "",
        override val email: String = "",
        override val title: String = "",
        override val unformattedOfficePhone: String = "",
        override val website: String = "",
        override val license: String = "",
        override val fullAddress: String = "",
        override val headerImgUrl: String = "",
        override val bio: String = "",
        val enrollmentStatus: String = "",
        override val shortUrl: String = "",
        val isPrimaryContact: Boolean = false,
        override val displayShareButton: Boolean = true,
        val partnersEnabled: Boolean = true,
        val defaultCode: String = "",
        val effectiveCompanyName: String = "",
        val allowPartnerLinks: Boolean = false
    ) : AbstractContact(), Parcelable, AddressContact {

        /** The contact page lists licenses when the loan officer has a license on file. */
        val hasLicenses: Boolean
            get() = license.isNotBlank()

        /**
         * A body property, so it is left out of the parcel; it is always "".
         */
        @IgnoredOnParcel
        override val lastActivity = ""

        override val fullName: String
            get() = "$firstName $lastName".trim()

        override val formattedPhone: String
            get() = unformattedPhone.toFormattedPhone()

        override val formattedOfficePhone: String
            get() = unformattedOfficePhone.toFormattedPhone()

        /**
         * Uses "servicer"-prefixed keys for the profile fields and camelCase for most flags,
         * though the share-button flag keeps "display_share_button".
         */
        override fun toMap(): Map<String, Any?> {
            return mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "contact_type" to contactID.contactType.key,
                "imgUrl" to profileImgUrl,
                "servicerName" to firstName,
                "servicerLastName" to lastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerEmail" to email,
                "servicerTitle" to title,
                "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
                "servicerWebsite" to website,
                "servicerLicense" to license,
                "servicerFormattedAddress" to fullAddress,
                "headerImgUrl" to headerImgUrl,
                "servicerMsg" to bio,
                "enrollmentStatus" to enrollmentStatus,
                "shortUrl" to shortUrl,
                "defaultCode" to defaultCode,
                "isPrimaryContact" to isPrimaryContact,
                "display_share_button" to displayShareButton,
                "effectiveCompanyName" to effectiveCompanyName,
                "partnersEnabled" to partnersEnabled,
                "allowPartnerLinks" to allowPartnerLinks
            )
        }

        /**
         * Mobile and office numbers, blanks dropped and duplicates collapsed.
         */
        override val phoneNumbers: Set<String>
            get() = listOf(unformattedPhone, unformattedOfficePhone).filterNot { it.emptyIfNullString().isBlank() }.toSet()

        override val primaryPhone: String
            get() = when {
                !unformattedPhone.emptyIfNullString().isBlank() -> unformattedPhone
                !unformattedOfficePhone.emptyIfNullString().isBlank() -> unformattedOfficePhone
                else -> ""
            }

        companion object {
            /**
             * The same ServicerJsonMapper that parserFor returns for SERVICER; lazy below is built
             * from it.
             */
            val parser: (JSONObject) -> LOContact
                get() = ServicerJsonMapper
            /**
             * Selects the trimmed full name; ref is the id selector that getRefForType returns for
             * SERVICER.
             */
            val nameRef: (LOContact) -> String = { it.fullName }
            val ref: (LOContact) -> ContactID = { it.contactID }
            val lazy = parser.toResponseConverter()
        }
    }
}
