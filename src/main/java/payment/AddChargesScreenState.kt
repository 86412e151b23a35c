package payment

/**
 * Starts with one blank charge, an empty error set for each charge field, and callbacks that do
 * nothing.
 */
data class AddChargesScreenState(
	val charges:List<Charge> = listOf(Charge("","")),
	val errors:Map<String,Set<String>> = mapOf("charge_name" to setOf(),"charge_amount" to setOf()),
	val editChargeName:(index:Int, name:String) -> Unit = { _, _ -> },
	val editChargeAmount:(index:Int, amount:String) -> Unit = { _, _ -> },
	val addCharge:() -> Unit = {},
	val validateCharges:() -> Unit = {}
)
