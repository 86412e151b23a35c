package contacts

import app.fragment.BorrowerV3Response
import app.graphql.BorrowerDtoQuery
import app.graphql.BorrowerV2Response
import app.graphql.ExternalContactQuery
import app.loan.Loan
import app.loan.LoanAppInfo
import app.loan.LoanDoc
import app.loan.LoanKey
import app.loan.LoanKeys
import app.loan.LoanType
import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import app.ui.util.optBooleanValue
import app.ui.util.optMappedList
import app.ui.util.optStringOrDefault
import app.ui.util.optStringValue
import org.json.JSONObject

/**
 * Sealed so that a `when` over contacts must handle app users, assignment contacts and external
 * contacts, and nothing else.
 */
sealed class AbstractContact {
    class AppUserContact(
        val contactId: ContactID,
        val profileImgUrl: String?,
        val firstName: String?,
        val lastName: String?,
        val unformattedPhone: String?,
        val email: String?,
        val title: String?,
        val lastActivity: String?,
        val phone: String?,
        val cellPhone: String?,
        val workPhone: String?,
        val homePhone: String?,
        val extra: String? = null,
        val partnerKey: ContactID?,
        val servicerKey: ContactID?,
        val loanKey: LoanKey?,
        val loanAppKey: LoanKey? = null,
        val allowLoanAppAccess: Boolean,
        val loanDocs: List<LoanDoc>? = null,
        val loans: List<Loan>? = null,
        val loanApps: List<LoanAppInfo>? = null,
    ): AbstractContact() {
        /**
         * partnerKey and servicerKey use the OrDefault lookup, so an absent guid key does not fail
         * the whole mapping.
         */
        object BorrowerJsonMapper {
            /**
             * Unlike the GraphQL mappers, firstName is only "name", and lastActivity is kept as
             * the raw string instead of going through DateFormatter. A missing title falls back to
             * "res:client", the value the other mappers always set.
             */
            fun map(it: JSONObject): AppUserContact {
                return AppUserContact(
                    contactId = ContactID(ContactType.APP_USER, it.optStringValue("guid"), it.optStringValue("id")),
                    profileImgUrl = it.optStringValue("profile_img_url"),
                    firstName = it.optStringValue("name"),
                    lastName = it.optStringValue("last_name"),
                    unformattedPhone = it.optStringValue("unformatted_phone"),
                    email = it.optStringValue("email"),
                    title = it.optStringOrDefault("title", "res:client"),
                    lastActivity = it.optStringValue("last_activity_at"),
                    phone = it.optStringValue("phone"),
                    cellPhone = it.optStringValue("cell_phone"),
                    workPhone = it.optStringValue("work_phone"),
                    homePhone = it.optStringValue("home_phone"),
                    partnerKey = it.fromJsonOrDefault(ContactType.PARTNER, "partner_guid"),
                    servicerKey = it.fromJsonOrDefault(ContactType.SERVICER, "servicer_guid"),
                    loanKey = LoanKeys.parseKey(it, LoanType.LOAN, "loan_guid"),
                    loanAppKey = LoanKeys.parseKey(it, LoanType.LOAN_APP, "loan_app_guid"),
                    allowLoanAppAccess = it.optBooleanValue("allow_loan_app_access", false),
                    loanDocs = it.optMappedList("loan_docs", LoanDoc.CREATOR.jsonMapper),
                    loans = it.optMappedList("loans", Loan.jsonMapper),
                    loanApps = it.optMappedList("loan_apps", LoanAppInfo.jsonMapper)
                )
            }
        }

        object BorrowerDtoMapper {
            /**
             * A null result still maps, to a contact with an empty guid and empty strings.
             * firstName holds the full name: "Ann" and "Lee" give firstName "Ann Lee" and lastName
             * "Lee", and both missing give " ". loanAppKey and loanDocs stay null, while loans and
             * loanApps fall back to empty lists.
             */
            fun map(h: BorrowerDtoQuery.Data?): AppUserContact {
                return AppUserContact(
                    contactId = ContactID(ContactType.APP_USER, h?.guid ?: "", h?.id),
                    profileImgUrl = "",
                    firstName = (h?.firstName?: "") + " " + (h?.lastName?: ""),
                    lastName = h?.lastName?: "",
                    unformattedPhone = h?.phone?: "",
                    email = h?.email?.address?: "",
                    title = "res:client",
                    lastActivity = h?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = h?.phone?: "",
                    cellPhone = h?.phones?.cell?: "",
                    workPhone = h?.phones?.work?: "",
                    homePhone = h?.phones?.home?: "",
                    partnerKey = ContactID(ContactType.PARTNER, h?.partner?.guid?: "", h?.partner?.id?: ""),
                    servicerKey = ContactID(ContactType.SERVICER, h?.servicer?.guid?: ""),
                    loanKey = LoanKey(LoanType.LOAN, h?.loanGuid?: ""),
                    allowLoanAppAccess = h?.allowLoanAppAccess ?: false,
                    loans = h?.loans?.map { Loan.dtoMapper(it) } ?: listOf(),
                    loanApps = h?.loanApps?.map { LoanAppInfo.dtoMapper(it) } ?: listOf()
                )
            }
        }

        object BorrowerV2Mapper {
            /**
             * Same field rules as BorrowerDtoMapper, but loans, loanApps and loanDocs are left
             * null rather than empty. Callers must treat null and empty alike.
             */
            fun map(e: BorrowerV2Response.Node?): AppUserContact {
                return AppUserContact(
                    contactId = ContactID(ContactType.APP_USER, e?.borrower?.guid ?: "", e?.borrower?.id),
                    profileImgUrl = "",
                    firstName = (e?.borrower?.firstName?: "") + " " + (e?.borrower?.lastName?: ""),
                    lastName = e?.borrower?.lastName?: "",
                    unformattedPhone = e?.borrower?.phone?: "",
                    email = e?.borrower?.email?.address?: "",
                    title = "res:client",
                    lastActivity = e?.borrower?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = e?.borrower?.phone?: "",
                    cellPhone = e?.borrower?.phones?.cell?: "",
                    workPhone = e?.borrower?.phones?.work?: "",
                    homePhone = e?.borrower?.phones?.home?: "",
                    partnerKey = ContactID(ContactType.PARTNER, e?.borrower?.partner?.guid?: "", e?.borrower?.partner?.id?: ""),
                    servicerKey = ContactID(ContactType.SERVICER, e?.borrower?.servicer?.guid?: ""),
                    loanKey = LoanKey(LoanType.LOAN, e?.borrower?.loanGuid?: ""),
                    allowLoanAppAccess = e?.borrower?.allowLoanAppAccess ?: false
                )
            }
        }

        object BorrowerV3Mapper {
            /**
             * The only borrower mapper that fills extra, taken from phones.other. Otherwise it
             * follows BorrowerDtoMapper: a null response yields an empty-guid contact, and
             * firstName is "first last".
             */
            fun map(y: BorrowerV3Response?): AppUserContact {
                return AppUserContact(
                    contactId = ContactID(ContactType.APP_USER, y?.guid ?: "", y?.id),
                    profileImgUrl = "",
                    firstName = (y?.firstName?: "") + " " + (y?.lastName?: ""),
                    lastName = y?.lastName?: "",
                    unformattedPhone = y?.phone?: "",
                    email = y?.email?.address?: "",
                    title = "res:client",
                    lastActivity = y?.lastActivityAt?.let { DateFormatter.format(it) }?: "",
                    phone = y?.phone?: "",
                    cellPhone = y?.phones?.cell?: "",
                    workPhone = y?.phones?.work?: "",
                    homePhone = y?.phones?.home?: "",
                    extra = y?.phones?.other?: "",
                    partnerKey = ContactID(ContactType.PARTNER, y?.partner?.guid?: "", y?.partner?.id?: ""),
                    servicerKey = ContactID(ContactType.SERVICER, y?.servicer?.guid?: ""),
                    loanKey = LoanKey(LoanType.LOAN, y?.loanGuid?: ""),
                    allowLoanAppAccess = y?.allowLoanAppAccess ?: false,
                    loans = y?.loans?.map { Loan.v3Mapper(it) } ?: listOf(),
                    loanApps = y?.loanApps?.map { LoanAppInfo.v3Mapper(it) } ?: listOf()
                )
            }
        }

        object BorrowerToMap {
            /**
             * Lets the map conversion be passed where an object with a map function is expected,
             * matching the other mappers.
             */
            fun map(it: AppUserContact): Map<String, Any?> = it.toMap()
        }
    }

    /**
     * Holds only the fields present in an assignment payload: no phone variants, activity or loan
     * data.
     */
    class AssignmentContact(
        val contactId: ContactID,
        val firstName: String?,
        val lastName: String?,
        val phone: String?,
        val email: String?
    ): AbstractContact() {
        object ContactJsonMapper {
            /**
             * The contact type is read from the payload's "contact_type" rather than fixed, so one
             * mapper serves several kinds of contact. First and last name are both split out of
             * the single "full_name" field.
             */
            fun map(it: JSONObject): AssignmentContact {
                return AssignmentContact(
                    contactId = it.fromJsonWithTypeKey("contact_type", it.optStringValue("contact_guid")),
                    firstName = StringUtils.extractFirstName(it.optStringValue("full_name")),
                    lastName = StringUtils.extractLastName(it.optStringValue("full_name")),
                    phone = it.optStringValue("phone"),
                    email = it.optStringValue("email")
                )
            }
        }
    }

    class ExternalContact(
        val contactId: ContactID,
        val profileImgUrl: String?,
        val firstName: String?,
        val lastName: String?,
        val unformattedPhone: String?,
        val email: String?,
        val title: String?,
        val lastActivity: String?,
        val phone: String?,
        val cellPhone: String?
    ): AbstractContact() {
        object ExternalUserJsonMapper {
            /**
             * Only the guid key feeds the id here. Unlike the borrower JSON mapper, no numeric id
             * is read.
             */
            fun map(it: JSONObject): ExternalContact {
                return ExternalContact(
                    contactId = it.fromJson(ContactType.EXTERNAL, "guid"),
                    profileImgUrl = it.optStringValue("profile_img_url"),
                    firstName = it.optStringValue("name"),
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
             * All three phone fields come from the single details.phone, and lastActivity is
             * always empty. A missing title becomes "", not the "res:client" fallback of the JSON
             * mapper. A null node maps to an EXTERNAL id with an empty guid.
             */
            fun map(e: ExternalContactQuery.Node?): ExternalContact  {
                return ExternalContact(
                    contactId = ContactID(ContactType.EXTERNAL, e?.guid?: "", e?.id),
                    profileImgUrl = "",
                    firstName = e?.firstName?:"",
                    lastName = e?.lastName?:"",
                    unformattedPhone = e?.details?.phone?:"",
                    email = e?.details?.email?:"",
                    title = e?.details?.title?:"",
                    lastActivity = "",
                    phone = e?.details?.phone?:"",
                    cellPhone = e?.details?.phone?:""
                )
            }
        }
    }

}
