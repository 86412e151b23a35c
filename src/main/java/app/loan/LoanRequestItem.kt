package app.loan

import java.util.Date

/**
 * A generated letter of a loan (pre-qualification, pre-approval): the letter it came from and the
 * artifact itself, when it was made, its name and amount, the borrower it is for and its image.
 */
data class LoanRequestItem(
    val id: String,
    val artifactId: String,
    val createdAt: Date?,
    val updatedAt: Date?,
    val letterName: String,
    val letterAmount: String,
    val borrowerFullName: String,
    val imageUrl: String,
) {
    val fullName: String
        get() = borrowerFullName

    val amount: String
        get() = letterAmount

    /** The letter's name, shown where the list shows a status. */
    val status: String
        get() = letterName

    /** The latest change of the letter. */
    val date: Date?
        get() = updatedAt ?: createdAt
}
