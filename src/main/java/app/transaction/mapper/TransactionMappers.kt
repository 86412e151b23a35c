/*
 * Turns a full-loan GraphQL response into a LoanDetailV2 holding the primary borrower, the
 * milestones, the task counts and a flat list of related contacts. buildTransaction is the entry
 * point. It uses the other extension functions to convert each part of the response's
 * fullLoanFragment, and it assembles the contacts itself. Missing response data gives null
 * borrower, milestone and task-count fields rather than failing. The contact list is empty in that
 * case. The TransactionMappers object forwards to the same extension so callers can use it as a
 * plain function.
 */
package app.transaction.mapper

import app.dashboard.fragment.LoanBorrowerDto
import app.dashboard.fragment.FullLoanFragment
import app.graphql.FullLoanQuery
import app.loan.LoanBorrower
import app.loan.LoanDetailV2
import app.loan.LoanMilestone
import app.loan.LoanRelatedContact
import app.loan.PartnerTaskCount
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import com.apollographql.apollo3.api.ApolloResponse

fun ApolloResponse<FullLoanQuery.Data>.buildTransaction(): LoanDetailV2 {
    // Any null along the data, loan and fragment chain makes basicDetail null. The three values
    // below then become null through their safe calls.
    val basicDetail = data?.loan?.fullLoanFragment
    val address: LoanBorrower? = basicDetail?.borrower?.toAddress()
    val loanProgress: List<LoanMilestone>? = basicDetail?.milestones?.toParticipants()
    // This safe call yields null when the count is absent. toLatLng's own zero defaults only apply
    // to null fields inside a present count.
    val loanTaskCount = basicDetail?.partnerLoanTaskCount?.toLatLng()

    // Contacts are appended in a fixed order. For each non-null borrower pair, the borrower comes
    // before the co-borrower. Then come the buyer's agent, the seller's agent and the servicer
    // profile, each only if present.
    val relatedContactsList = mutableListOf<LoanRelatedContact>()
    basicDetail?.borrowerPairs?.forEach {
        it?.borrowerPair?.borrower?.let {
            relatedContactsList.add(LoanRelatedContact(
                rolePartnerExternalId = it.details.loanBorrowerGuid,
                rolePartnerId = it.details.appUserLink?.appUser?.id,
                emailId = it.details.appUserLink?.appUser?.guid,
                name = "${it.details.firstName} ${it.details.lastName}",
                role = "Borrower",
                phone = it.details.cellPhone
            ))
        }

        it?.borrowerPair?.coBorrower?.let {
            relatedContactsList.add(LoanRelatedContact(
                rolePartnerExternalId = it.details.loanBorrowerGuid,
                rolePartnerId = it.details.appUserLink?.appUser?.id,
                emailId = it.details.appUserLink?.appUser?.guid,
                name = "${it.details.firstName} ${it.details.lastName}",
                role = "Borrower",
                phone = it.details.cellPhone
            ))
        }
    }

    // Agent fields that are missing anywhere along their chain become empty strings, so a present
    // but empty agent still adds a contact.
    basicDetail?.buyerAgent?.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it.agent?.name ?: "",
            rolePartnerId = it.agent?.partner?.partnerFragment?.id ?: "",
            emailId = it.agent?.partner?.partnerFragment?.guid ?: "",
            name = it.agent?.name ?: "",
            role = "Buyer's Agent",
            phone = it.agent?.phone ?: ""
        ))
    }

    basicDetail?.sellerAgent?.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it.agent?.name ?: "",
            rolePartnerId = it.agent?.partner?.partnerFragment?.id ?: "",
            emailId = it.agent?.partner?.partnerFragment?.guid ?: "",
            name = it.agent?.name ?: "",
            role = "Seller's Agent",
            phone = it.agent?.phone ?: ""
        ))
    }

    basicDetail?.servicerProfile?.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it?.name,
            rolePartnerExternalId = it?.id,
            rolePartnerId = it?.id,
            emailId = it?.guid,
            name = "${it?.name} ${it?.lastName}",
            role = "Loan Officer"
        ))
    }


    return LoanDetailV2(
        primaryBorrower = address,
        milestones = loanProgress,
        partnerTaskCount = loanTaskCount,
        relatedContacts = relatedContactsList
    )
}

fun LoanBorrowerDto.AppUserLink.toUserInfo(): AbstractContact.AppUserContact {
    // The contact ID combines the app-user type with the user's guid and id. Null names and phone
    // become empty strings.
    return AbstractContact.AppUserContact(
        contactID = ContactID(ContactType.APP_USER,
            this.appUser.guid, this.appUser.id),
        name = this.appUser.firstName ?: "",
        lastName = this.appUser.lastName ?: "",
        workPhone = this.appUser.unformattedPhone ?: ""
    )
}

/**
 * Null string fields become empty strings. userInfo is null when there is no app user link.
 */
fun FullLoanFragment.Borrower.toAddress(): LoanBorrower =
    LoanBorrower(
        this.borrower.firstName ?: "",
        this.borrower.lastName ?: "",
        unformattedHomePhone = this.borrower.homePhone ?: "",
        unformattedWorkPhone = this.borrower.workPhone ?: "",
        loanBorrowerGuid = this.borrower.loanBorrowerGuid ?: "",
        email = this.borrower.email ?: "",
        unformattedCellPhone = this.borrower.cellPhone ?: "",
        id = this.borrower.id ?: "",
        appUser = this.borrower.appUserLink?.toUserInfo(),
        econsentStatus = this.borrower.econsentStatus ?: ""
    )


fun List<FullLoanFragment.Milestone?>.toParticipants(): List<LoanMilestone> {
    val loanProgress = mutableListOf<LoanMilestone>()
    // The step is the list position, and a null entry still produces a default milestone. For
    // example, the input [a, null, c] gives steps 0, 1 and 2, where step 1 is incomplete with an
    // empty name and description. This keeps later steps aligned with their positions.
    this.forEachIndexed { index, milestone ->
        loanProgress.add(
            LoanMilestone(
                isComplete = milestone?.loanMilestone?.completed
                    ?: false,
                step = index,
                name = milestone?.loanMilestone?.definition?.name
                    ?: "",
                description = milestone?.loanMilestone?.definition?.description
                    ?: "",
                isCurrentMilestone = milestone?.loanMilestone?.isCurrentMilestone
                    ?: false

            )
        )
    }
    return loanProgress
}

/**
 * Accepts a null receiver. A null receiver or null fields give 0, so a missing count maps to
 * PartnerTaskCount(0, 0).
 */
fun FullLoanFragment.PartnerLoanTaskCount?.toLatLng(): PartnerTaskCount =
    PartnerTaskCount(this?.complete ?: 0, this?.total ?: 0)

/**
 * The mapping of [buildTransaction] under the name callers reach it by.
 */
object TransactionMappers {
    fun buildTransaction(response: ApolloResponse<FullLoanQuery.Data>): LoanDetailV2 = response.buildTransaction()
}
