/*
 * Holds the add-charges screen's charges, error sets and edit callbacks, which default to one
 * blank charge, no errors and no-op actions.
 */
package payment

/**
 * Errors are keyed by charge_name and charge_amount, and each key holds a set of Int positions.
 */
data class AddChargesScreenState(
	val charges:List<Charge> = listOf(Charge("","")),
	val errors:Map<String,Set<Int>> = mapOf("charge_name" to setOf(),"charge_amount" to setOf()),
	val editChargeName:(index:Int, name:String) -> Unit = { _, _ -> },
	val editChargeAmount:(index:Int, amount:String) -> Unit = { _, _ -> },
	val addCharge:() -> Unit = {},
	val validateCharges:() -> Unit = {}
) {
	// The callbacks under the names the add-charges screen calls them by
	val onNameChange: (Int, String) -> Unit get() = editChargeName
	val onAmountChange: (Int, String) -> Unit get() = editChargeAmount
	val onAddCharge: () -> Unit get() = addCharge
	val onDone: () -> Unit get() = validateCharges
}
