package app.borrower

/**
 * The loan, loan application or user a borrower's screens are about, as the context picker shows
 * it: a title and subtitle, the id of the picked entity and its type, whether the borrower may
 * switch to another one, and whether the loan is active. The default is an empty user context.
 */
data class BorrowerContext(
    val title: String = "",
    val subtitle: String = "",
    val contextId: String = "",
    val contextType: LoanContextType = LoanContextType.USER,
    val canSwitch: Boolean = true,
    val isActive: Boolean = true,
    val isLoan: Boolean = contextType != LoanContextType.USER,
) {
    /**
     * The form the screen list builds: the subtitle is called a description and the id a guid.
     */
    constructor(
        title: String,
        description: String,
        guid: String,
        type: LoanContextType,
        isLoan: Boolean,
    ) : this(title = title, subtitle = description, contextId = guid, contextType = type, isLoan = isLoan)

    enum class LoanContextType {
        LOAN,
        LOAN_APP,
        USER
    }

    val id: String
        get() = contextId

    val guid: String
        get() = contextId

    val type: LoanContextType
        get() = contextType

    val description: String
        get() = subtitle

    val displayName: String
        get() = title

    val hasLoan: Boolean
        get() = contextType != LoanContextType.USER && contextId.isNotBlank()
}
