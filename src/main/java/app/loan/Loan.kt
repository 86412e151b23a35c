package app.loan

/**
 * A loan as a contact's loan list holds it.
 */
typealias Loan = LoanInfo
