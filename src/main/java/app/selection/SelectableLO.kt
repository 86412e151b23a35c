package app.selection

import app.loan.LoanFilter

data class SelectableLO( val fullName: String,val id: String,val isMe: Boolean = false
) {
    /**
     * The isMe flag is dropped; only name and id reach the filter.
     */
    fun toItem(): LoanFilter.LoanOfficerFilter = LoanFilter.LoanOfficerFilter(fullName = fullName, id = id)
}
