package app.selection

import app.loan.LoanFilter

data class SelectableLO( val fullName: String,val id: String,val isMe: Boolean = false
) {
    /**
     * The isMe flag is dropped; only name and id reach the filter.
     */
    fun toItem(): LoanFilter.LoanOfficerFilter = LoanFilter.LoanOfficerFilter(loName = fullName, loId = id)
}

/** The same item under the spelling the loan screens use. */
typealias SelectableLo = SelectableLO
