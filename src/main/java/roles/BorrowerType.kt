package roles

/**
 * Which borrower of a loan application a person is. [displayName] is the label shown for the role.
 */
enum class BorrowerType(val displayName: String) {
    BORROWER("Borrower"),
    CO_BORROWER("Co-Borrower"),
    UNKNOWN("Unknown"),
}
