/*
 * Holds one payment line's name and amount text and whether each may be edited.
 */
package payment

data class Charge(
    val name: String,
    val amount: String = "",
    val nameEditable: Boolean = true,
    val amountEditable: Boolean = true
) {
    val isNameEditable: Boolean get() = nameEditable
    val isAmountEditable: Boolean get() = amountEditable
}
