package payment

/**
 * Defaults are an empty Charge, no errors and no-op callbacks. errors may also be null.
 */
data class EditChargeScreenState(
    val charge: Charge = Charge(""),
    val errors: Map<*, *>? = emptyMap<Any, Any>(),
    val editCharge: (Charge) -> Unit = { _ -> },
    val validateCharge: () -> Unit = {},
)
