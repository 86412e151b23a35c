package app.transaction.mapper

import app.dashboard.fragment.BorrowerDto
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

/**
 * Builds loan details from a query response. A missing level gives a null borrower, null
 * milestones or a null task count instead of throwing.
 */
fun ApolloResponse<FullLoanQuery.Data>.buildTransaction(): LoanDetailV2 {
    val basicDetail = data?.loan?.fullLoanFragment
    val address: LoanBorrower? = basicDetail?.borrower?.toAddress()
    val loanProgress: List<LoanMilestone?>? = basicDetail?.milestones?.toParticipants()
    val loanTaskCount = basicDetail?.partnerLoanTaskCount?.toLatLng()

    // Contact order: each participant's borrower, then co-borrower, then the buyer's agent,
    // seller's agent and loan officer.
    val relatedContactsList = mutableListOf<LoanRelatedContact>()
    basicDetail?.participants?.forEach {
        it?.details?.borrower?.let {
            // A null first or last name is interpolated as the text "null", as in "Ann null".
            relatedContactsList.add(LoanRelatedContact(
                rolePartnerExternalId = it.dto.externalId,
                rolePartnerId = it.dto.contact?.appUser?.id,
                emailId = it.dto.contact?.appUser?.guid,
                name = "${it.dto.firstName} ${it.dto.lastName}",
                role = "Borrower",
                phone = it.dto.cellPhone
            ))
        }

        // Co-borrowers get the same "Borrower" role, so the role alone does not tell them apart.
        it?.details?.coBorrower?.let {
            relatedContactsList.add(LoanRelatedContact(
                rolePartnerExternalId = it.dto.externalId,
                rolePartnerId = it.dto.contact?.appUser?.id,
                emailId = it.dto.contact?.appUser?.guid,
                name = "${it.dto.firstName} ${it.dto.lastName}",
                role = "Borrower",
                phone = it.dto.cellPhone
            ))
        }
    }

    basicDetail?.buyerAgent?.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it.agent?.name ?: "",
            rolePartnerId = it.agent?.partnerInfo?.partner?.fullName ?: "",
            emailId = it.agent?.partnerInfo?.partner?.email ?: "",
            name = it.agent?.phone ?: "",
            role = "Buyer's Agent",
            phone = it.agent?.id ?: ""
        ))
    }

    basicDetail?.sellerAgent?.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it.agent?.name ?: "",
            rolePartnerId = it.agent?.partnerInfo?.partner?.fullName ?: "",
            emailId = it.agent?.partnerInfo?.partner?.email ?: "",
            name = it.agent?.phone ?: "",
            role = "Seller's Agent",
            phone = it.agent?.id ?: ""
        ))
    }

    basicDetail?.servicerProfile.let {
        relatedContactsList.add(LoanRelatedContact(
            rolePartnerName = it?.name,
            rolePartnerExternalId = it?.id,
            rolePartnerId = it?.name,
            emailId = it?.id,
            name = "${it?.email} ${it?.phone}",
            role = "Loan Officer"
        ))
    }


    return LoanDetailV2(
        borrower = address,
        loanMilestones = loanProgress,
        loanTaskCount = loanTaskCount,
        loanRelatedContacts = relatedContactsList
    )
}

/**
 * The ID combines the app user's guid and id. Missing names and phone become empty strings.
 */
fun BorrowerDto.Contact.toUserInfo(): AbstractContact.AppUserContact {
    return AbstractContact.AppUserContact(
        id = ContactID(ContactType.APP_USER,
            this.appUser.guid, this.appUser.id),
        firstName = this.appUser.firstName ?: "",
        lastName = this.appUser.lastName ?: "",
        workPhoneValue = this.appUser.homePhone ?: ""
    )
}

/**
 * Null string fields become empty strings. userInfo is null when there is no contact, and
 * externalId is passed through as is.
 */
fun FullLoanFragment.Borrower.toAddress(): LoanBorrower =
    LoanBorrower(
        this.dto.firstName ?: "",
        this.dto.lastName ?: "",
        singleHomePhone = this.dto.homePhone ?: "",
        singleWorkPhone = this.dto.workPhone ?: "",
        singleLoanBorrowerId = this.dto.loanBorrowerGuid ?: "",
        singleEmail = this.dto.email ?: "",
        singleMobilePhone = this.dto.cellPhone ?: "",
        singleGuid = this.dto.guid ?: "",
        singleUserInfo = this.dto.contact?.toUserInfo(),
        econsentDataVal = this.dto.externalId
    )


fun List<FullLoanFragment.Milestone?>.toParticipants(): List<LoanMilestone> {
    val loanProgress = mutableListOf<LoanMilestone>()
    // rank is the list position, starting at 0. A null entry still yields a milestone with empty
    // text and false flags, so [a, null, b] gets ranks 0, 1, 2.
    this.forEachIndexed { index, milestone ->
        loanProgress.add(
            LoanMilestone(
                complete = milestone?.milestoneDto?.complete
                    ?: false,
                rank = index,
                name = milestone?.milestoneDto?.details?.name
                    ?: "",
                description = milestone?.milestoneDto?.details?.description
                    ?: "",
                isCurrent = milestone?.milestoneDto?.isCurrentMilestone
                    ?: false

            )
        )
    }
    return loanProgress
}

/**
 * A null receiver gives 0 of 0, and each missing count defaults to 0.
 */
fun FullLoanFragment.PartnerLoanTaskCount?.toLatLng(): PartnerTaskCount =
    PartnerTaskCount(this?.complete ?: 0, this?.total ?: 0)
