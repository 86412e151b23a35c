/*
 * Route strings for the charge graph; pathFor fills the edit route's placeholder, so pathFor(2)
 * gives editChargeScreen/2.
 */
package app.payment

sealed class ChargeRoute(val routeName: String) {
    data object AddChargeRoute : ChargeRoute("addChargeScreen")
    data object EditChargeScreen : ChargeRoute("editChargeScreen/{chargeIndex}") {
        fun pathFor(chargeIndex: Int) = "editChargeScreen/$chargeIndex"
    }
    data object RequestPaymentRoute : ChargeRoute("requestPaymentScreen")

    companion object
}
