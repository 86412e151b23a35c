package model

import lending.BorrowerAuthorizationState
import lending.CreditBorrowerType

/**
 * A borrower of a loan as the credit authorization screens list them: name, role on the loan and
 * where the borrower's credit authorization stands.
 */
data class Borrower(
    val firstName: String = "",
    val lastName: String = "",
    val borrowerType: CreditBorrowerType = CreditBorrowerType.UNKNOWN__,
    val authorizationStatus: BorrowerAuthorizationState = BorrowerAuthorizationState.UNKNOWN__,
) {
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
