/*
 * Builds a Loan2.BottomSheetLoan from a RemoteLoan plus a credit state and a date supplied by the
 * caller. Nested fragments go through the same model mappers that LoanDtoMapper uses. A few values
 * are derived here: the disclosure group count, the total of disclosures with unread messages, the
 * credit report count and the latest report id. Everything is passed positionally to the
 * BottomSheetLoan constructor, with literal null, false and 0 filling the slots this source does
 * not supply.
 */
package app.loan

import app.dashboard.fragment.RemoteLoan
import app.eligibility.RateInfo
import app.model.CustomFormType
import app.ui.util.DateFormatter
import app.ui.util.isTrue
import app.ui.util.isTruthy
import lending.CreditState
import java.util.Date

object LoanMapper {
    fun convert(
        loan: RemoteLoan,
        creditState: CreditState?,
        date: Date?,
    ): Loan2.BottomSheetLoan {
        val loanGUID = loan.guid
        val alternateId = loan.alternateId
        // The loan key carries the alternate id. The loan-app key, built only when a loan-app guid
        // exists, does not carry it.
        val loanKey = LoanKey(loanType = LoanType.LOAN, guid = loanGUID, alternateId = alternateId)
        val loanAppGUID = loan.loanAppGuid
        val loanAppKey =
            if (loanAppGUID != null) {
                LoanKey(loanType = LoanType.LOAN_APP, guid = loanAppGUID)
            } else {
                null
            }
        // createdAt and updatedAt come from the same formatter and so share a type. They must stay
        // in this order in the positional call below, because swapping them would still compile.
        val createdAt = DateFormatter.format(loan.createdAt)
        val updatedAt = DateFormatter.format(loan.updatedAt)
        val loanNumber = loan.loanNumber ?: ""
        val loanAmount = loan.loanAmount?.toString()
        val isJumboLoan = isTruthy(loan.active)
        val loanTerm = loan.loanTerm.toString()
        val isCreditReportEnabled = isTruthy(loan.allowCreditOrder)
        val hasCreditReports = isTruthy(loan.hasCreditReports)
        val hasLoanDocs = isTruthy(loan.hasLoanDocs)
        val hasAppraisal = isTruthy(loan.hasAppraisal)
        val hasCompletedAppraisal = isTruthy(loan.hasCompletedAppraisal)
        val allowBorrowerAccessToLoanApp = isTruthy(loan.allowLoanAppAccess)
        // A missing dynamic-letters flag counts as not enabled.
        val isDynamicLetterReady = loan.isDynamicLettersEnabled ?: false

        val milestones =
            loan.milestones.filterNotNull().map { loanMilestoneFragment ->
                LoanMilestone.Companion.mapper(loanMilestoneFragment.loanMilestone)
            }

        // Null folder entries are dropped and an absent list becomes empty.
        val loanDocFolders =
            loan.loanDocFolders
                ?.filterNotNull()
                ?.map { folder -> LoanDocFolder.dtoMapper(folder.loanDocFolder) }
                ?: listOf()
        // Number of disclosures flagged with unread messages across all groups
        val disclosureTotalUnreadMessages =
            loan
                .disclosureGroups
                ?.filterNotNull()
                ?.sumOf { dGroup ->
                    dGroup.loanDisclosureGroup
                        ?.disclosures
                        ?.filter { d -> isTrue(d?.unreadMessages) }
                        ?.size ?: 0
                }
                ?: 0
        // Only non-null groups are counted. A group whose loanDisclosureGroup is null still counts
        // here but adds 0 to the unread sum above. For example, groups [g1 with 2 unread, null, g2
        // with none] give a group count of 2 and an unread total of 2.
        val disclosureGroupCount = loan.disclosureGroups?.filterNotNull()?.size ?: 0
        val showDocStatusSection = isTruthy(loan.partnerCanViewDocStatusSection)
        val showMilestones = isTruthy(loan.partnerCanViewMilestones)
        val borrowerMarkedLoanCompletedDate = loan.borrowerMarkedCompletedAt
        // The if yields a formatted date or null, and the trailing elvis turns null into an empty
        // string, so a loan never marked complete passes "" here.
        val borrowerMarkedCompletedAt =
            if (borrowerMarkedLoanCompletedDate != null) {
                DateFormatter.format(borrowerMarkedLoanCompletedDate)
            } else {
                null
            } ?: ""

        val ob = loan.obLoan
        // Rate info is mapped only when the fragment exists; the null check on ob?.obLoanFragment
        // lets the call use it as non-null.
        val rateInfo = if (ob?.obLoanFragment != null) {
            RateInfo.mapper(ob.obLoanFragment)
        } else {
            null
        }
        val rateLockEnabled = isTruthy(loan.rateLockEnabled)
        val rateLocked = isTruthy(loan.rateLocked)
        val hasRateLockApproval = isTruthy(loan.canViewDuFindings)
        val canRequestRateLockApproval = isTruthy(loan.canRequestDuFindings)
        val hasCustomFormRequests = isTruthy(loan.hasCustomFormRequests)
        // isRateLocked comes from its own field and fills a different constructor slot than
        // rateLocked above; the two are never combined.
        val isRateLocked = loan.isRateLocked ?: false
        val pendingVoaOrderCount = loan.pendingVoaOrderCount ?: 0
        val neededVoaOrderCount = loan.neededVoaOrderCount ?: 0
        val allowableFormRequests =
            loan.allowableFormRequests?.filterNotNull()?.map { formType ->
                CustomFormType.mapper(formType.formType)
            } ?: listOf()
        val borrowerPairs =
            loan.borrowerPairs?.filterNotNull()?.map { a -> BorrowerPair.mapper(a.borrowerPair) } ?: listOf()
        val partnerTaskCount = PartnerTaskCount.fromResponse(loan.partnerTaskCount)
        // The count includes null entries while creditRecords drops them, so [r1, null] gives a
        // count of 2 but one record.
        val creditReportCount = loan.creditReports?.size ?: 0
        val creditRecords = loan.creditReports?.mapNotNull { it?.creditReport } ?: listOf()
        // The default report id is chosen from the non-null records only.
        val defaultReportId = AbstractLoan.findLatestReportId(creditRecords)

        // Arguments are positional, so each value must line up with BottomSheetLoan's parameter
        // order. Adding or reordering a parameter silently shifts every later value of a matching
        // type. Only the last two are named.
        return Loan2.BottomSheetLoan(
            loanKey,
            loanAppKey,
            createdAt,
            updatedAt,
            loanTerm,
            loanNumber,
            null,
            loanAmount,
            isJumboLoan,
            null,
            null,
            null,
            isCreditReportEnabled,
            hasCreditReports,
            hasLoanDocs,
            false,
            false,
            isRateLocked,
            isDynamicLetterReady,
            partnerTaskCount,
            false,
            false,
            false,
            false,
            allowBorrowerAccessToLoanApp,
            hasAppraisal,
            hasCompletedAppraisal,
            false,
            milestones,
            null,
            null,
            loanDocFolders,
            null,
            showDocStatusSection,
            showMilestones,
            null,
            borrowerMarkedCompletedAt,
            rateInfo,
            rateLockEnabled,
            rateLocked,
            false,
            hasRateLockApproval,
            0,
            null,
            null,
            canRequestRateLockApproval,
            false,
            null,
            hasCustomFormRequests,
            pendingVoaOrderCount,
            neededVoaOrderCount,
            allowableFormRequests,
            borrowerPairs,
            null,
            null,
            creditState,
            creditReportCount,
            defaultReportId,
            disclosureGroupCount,
            disclosureTotalUnreadMessages = disclosureTotalUnreadMessages,
            date = date,
        )
    }
}
