package loans

import app.borrower.BorrowerContext

/**
 * A loan, loan application or the user's own account as the loan selection lists it: its id,
 * the name shown, what kind of entry it is and whether the loan is still active. The default is
 * an empty user entry.
 */
data class Loan(
    val id: String = "",
    val name: String? = null,
    val type: Type = Type.USER,
    val isActive: Boolean = true,
) {
    enum class Type {
        LOAN,
        LOAN_APP,
        USER
    }

    /** The borrower context this entry selects. */
    fun toBorrowerContext(): BorrowerContext = BorrowerContext(
        title = name.orEmpty(),
        contextId = id,
        contextType = when (type) {
            Type.LOAN -> BorrowerContext.LoanContextType.LOAN
            Type.LOAN_APP -> BorrowerContext.LoanContextType.LOAN_APP
            Type.USER -> BorrowerContext.LoanContextType.USER
        },
        isActive = isActive,
    )

    companion object {
        fun from(context: BorrowerContext): Loan = Loan(
            id = context.contextId,
            name = context.title,
            type = when (context.contextType) {
                BorrowerContext.LoanContextType.LOAN -> Type.LOAN
                BorrowerContext.LoanContextType.LOAN_APP -> Type.LOAN_APP
                BorrowerContext.LoanContextType.USER -> Type.USER
            },
            isActive = context.isActive,
        )
    }
}
