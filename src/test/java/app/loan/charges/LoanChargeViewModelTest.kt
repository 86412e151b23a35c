package app.loan.charges

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import payment.Charge

/**
 * Job 26 (loan charges), the add-charges rules: which half-filled rows are flagged, and that only named charges reach the
 * itemized list and its total.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.LocalEnvApplication::class)
class LoanChargeViewModelTest {

    private val model = LoanChargeViewModel(RuntimeEnvironment.getApplication())
    private val add get() = model.uiState.value.addChargesScreenState

    @Test
    fun continuingFlagsTheEmptyFormAndEachHalfFilledRow() {
        add.validateCharges()
        assertEquals(mapOf("charge_name" to setOf(0), "charge_amount" to setOf(0)), add.errors)

        add.editChargeName(0, "Appraisal")
        add.addCharge()
        add.editChargeAmount(1, "25")
        add.validateCharges()
        assertEquals(mapOf("charge_name" to setOf(1), "charge_amount" to setOf(0)), add.errors)

        add.editChargeAmount(0, "450")
        assertEquals(emptySet<Int>(), add.errors["charge_amount"])
    }

    @Test
    fun onlyNamedChargesAreItemizedAndTotalled() {
        val details = model.uiState.value.paymentDetails
        details.addItemizedCharges(listOf(Charge("Appraisal", "450"), Charge("", "9"), Charge("Credit report", "abc")))
        details.addItemizedCharges(listOf(Charge("Flood cert", "12.5")))

        val state = model.uiState.value
        assertEquals(listOf("Appraisal", "Credit report", "Flood cert"), state.paymentDetails.charges.map { it.name })
        assertEquals(String.format("%.2f", 462.5), state.paymentDetails.amount)
        assertEquals(listOf(Charge("", "")), state.addChargesScreenState.charges)
    }
}
