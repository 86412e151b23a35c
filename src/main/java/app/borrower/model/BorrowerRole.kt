/*
 * Enumerates borrower roles, each with a fixed display label and an empty companion object.
 */
package app.borrower.model

enum class BorrowerRole(val label: String) {
    BORROWER("Borrower"),
    CO_BORROWER("Co-borrower"),
    UNKNOWN("Unknown");

    companion object
}
