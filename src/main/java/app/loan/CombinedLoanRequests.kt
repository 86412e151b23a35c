/*
 * Bundles a loan with its form requests, disclosure packages and document folders, and derives
 * progress counts from them on every read; nothing is cached. Page totals sum each package's
 * other-assignment counts, form totals sum its user-assignment counts, and the alternate or active
 * variants count only completed items. The methods that take countAltTasks decide whether the
 * number of loanDocs and formRequests is added to those sums.
 */
package app.loan

import app.model.CustomFormRequest
import contacts.AbstractContact.AppUserContact

data class CombinedLoanRequests(
    val loan: AbstractLoan? = null,
    val formRequests: List<CustomFormRequest> = emptyList(),
    val disclosurePackages: List<DisclosurePackage> = emptyList(),
    val loanDocs: List<LoanDocFolder> = emptyList(),
    val appUser: AppUserContact? = loan?.repaymentInfo
) {
    val totalPages: Int
        get() = sumPageCounts()
    val totalAlternate: Int
        get() = sumAlternateCounts()
    /**
     * Sums over disclosurePackages, e.g. otherAssignmentCount values 5 and 3 with countActiveOtherAssignments() values 2 and 1 give 8 - 3
     * = 5.
     */
    val pageDifference: Int
        get() = totalPages - totalAlternate

    fun totalCount(countAltTasks: Boolean): Int {
        // For example, 2 loanDocs, 1 form request and user-assignment counts summing to 4 give 7
        // when countAltTasks is true and 4 when it is false.
        return if (countAltTasks) loanDocs.size + formRequests.size + sumBasePageCounts() else sumBasePageCounts()
    }

    fun totalAlternate(countAltTasks: Boolean): Int {
        // The item counts are added only when countAltTasks is false, so true returns totalPages
        // alone.
        return if (countAltTasks) totalPages else loanDocs.size + formRequests.size + totalPages
    }

    val totalForm: Int
        get() = sumBasePageCounts()
    val totalFormAlternate: Int
        get() = sumBaseCounts()

    val formDifference: Int
        get() = totalForm - totalFormAlternate

    val totalDocsActive: Int
        get() = countActiveDocs()

    fun documentCount(countAltTasks: Boolean): Int {
        // Adds only items marked completed, unlike totalCount, which adds every item.
        return if (countAltTasks) totalDocsActive + countActiveRequests() + totalFormAlternate else totalFormAlternate
    }

    fun unpaidCount(countAltTasks: Boolean): Int {
        return if (countAltTasks) totalAlternate else totalDocsActive + countActiveRequests() + totalAlternate
    }

    fun countActiveRequests(): Int {
        // Counts requests whose completed flag is set, not requests still open.
        return formRequests.count { it.completed }
    }

    private fun countActiveDocs(): Int {
        return loanDocs.count { it.isBorrowerCompleted }
    }

    private fun sumPageCounts(): Int {
        return disclosurePackages.sumOf { it.otherAssignmentCount }
    }

    private fun sumAlternateCounts(): Int {
        return disclosurePackages.sumOf { it.countActiveOtherAssignments() }
    }

    private fun sumBasePageCounts(): Int {
        return disclosurePackages.sumOf { it.userAssignmentCount }
    }

    private fun sumBaseCounts(): Int {
        return disclosurePackages.sumOf { it.countActiveUserAssignments() }
    }

    companion object
}
