package model

import app.dashboard.fragment.CreditLoanAppBorrowerFragment
import app.dashboard.fragment.CreditLoanBorrowerFragment
import lending.BorrowerAuthorizationState
import lending.CreditBorrowerType

/**
 * A borrower of a loan as the credit authorization screens list them: name, role on the loan and
 * where the borrower's credit authorization stands.
 */
data class Borrower(
    var firstName: String = "",
    var lastName: String = "",
    val borrowerType: CreditBorrowerType = CreditBorrowerType.UNKNOWN__,
    var authorizationStatus: BorrowerAuthorizationState = BorrowerAuthorizationState.UNKNOWN__,
    var ssn: String = "",
    var dateOfBirth: String = "",
    var userGuid: String = "",
    var id: String = "",
) {
    /**
     * The form's order of the fields: the id and role carry over from the bound borrower, the rest
     * comes from the edit form.
     */
    constructor(
        id: String,
        firstName: String,
        lastName: String,
        ssn: String,
        dateOfBirth: String,
        authorizationState: BorrowerAuthorizationState,
        borrowerType: CreditBorrowerType,
    ) : this(
        firstName = firstName,
        lastName = lastName,
        borrowerType = borrowerType,
        authorizationStatus = authorizationState,
        ssn = ssn,
        dateOfBirth = dateOfBirth,
        id = id,
    )

    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")

    // The full name under the names the credit screens show it by
    val displayName: String get() = fullName
    val name: String get() = fullName
    fun name(): String = fullName

    // The role on the loan, as the credit screens ask for it
    val type: CreditBorrowerType get() = borrowerType
    fun type(): CreditBorrowerType = borrowerType

    val authorizationState: BorrowerAuthorizationState get() = authorizationStatus

    /** The date of birth as entered, for the credit order. */
    val dob: String get() = dateOfBirth

    /**
     * Takes over the edited details of [other], which stands for the same borrower; the role on the
     * loan stays.
     */
    fun update(other: Borrower) {
        firstName = other.firstName
        lastName = other.lastName
        authorizationStatus = other.authorizationStatus
        ssn = other.ssn
        dateOfBirth = other.dateOfBirth
        userGuid = other.userGuid.ifEmpty { userGuid }
        id = other.id
    }

    companion object {
        /**
         * A borrower of a loan in [type]'s role; a null [authorizationState] is unknown. Missing
         * name, SSN or birth date become empty text.
         */
        fun fromLoanBorrower(
            fragment: CreditLoanBorrowerFragment,
            type: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?,
        ) = Borrower(
            firstName = fragment.firstName.orEmpty(),
            lastName = fragment.lastName.orEmpty(),
            borrowerType = type,
            authorizationStatus = authorizationState ?: BorrowerAuthorizationState.UNKNOWN__,
            ssn = fragment.ssn.orEmpty(),
            dateOfBirth = fragment.dob.orEmpty(),
            userGuid = fragment.guid,
        )

        /** The same for a borrower of a loan application, which carries no user guid. */
        fun fromLoanAppBorrower(
            fragment: CreditLoanAppBorrowerFragment,
            type: CreditBorrowerType,
            authorizationState: BorrowerAuthorizationState?,
        ) = Borrower(
            firstName = fragment.firstName.orEmpty(),
            lastName = fragment.lastName.orEmpty(),
            borrowerType = type,
            authorizationStatus = authorizationState ?: BorrowerAuthorizationState.UNKNOWN__,
            ssn = fragment.ssn.orEmpty(),
            dateOfBirth = fragment.dob.orEmpty(),
        )
    }
}
