/*
 * Identifies one borrower and marks them as main borrower or co-borrower.
 */
package app.loan2

data class Borrower(val name: String,
                    val id: String,
                    val guid: String,
                    val borrowerType: BorrowerType,) {

    enum class BorrowerType {
        Borrower, CoBorrower
    }
}
