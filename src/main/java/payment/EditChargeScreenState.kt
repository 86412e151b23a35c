package payment

/**
 * Defaults are an empty Charge, no errors and no-op callbacks. errors may also be null.
 */
data class EditChargeScreenState(
    val charge: Charge = Charge(""),
    val errors: Map<String, Int>? = emptyMap(),
    val editCharge: (Charge) -> Unit = { _ -> },
    val validateCharge: () -> Unit = {},
) {
    // The callbacks under the names the edit screens call them by
    val onChargeChanged: (Charge) -> Unit get() = editCharge
    val onRetry: () -> Unit get() = validateCharge

    /** Loads [charge] into the edit screen. */
    fun setCharge(charge: Charge) = editCharge(charge)
}
