package app.schedule

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 54: the compensation snapshot (CompensafeActivity's view model) picks the first active pay calendar, resolves its pay
 * date and shows that period's net pay per loan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class ScheduleViewModelTest {

    @Test
    fun showsTheNetPayOfTheFirstActiveCalendarsPeriod() {
        val graphql = JSONObject()
            .put("CompensafePayCalendar", JSONObject("""{"data":{"lbaWarePayCalendar":[
                {"payCalendarID":3,"calendarName":"Closed","isDefault":false,"isActive":false},
                {"payCalendarID":5,"calendarName":"Monthly","isDefault":true,"isActive":true}]}}"""))
            .put("CompensafePayDateOffset", JSONObject("""{"data":{"lbaWarePayCalendarOffset":{"payDate":"2024-05-31"}}}"""))
            .put("CompensafeNetPay", JSONObject("""{"data":{"lbaWareNetPay":{"payrollDetails":[{"borr":"Ann Buyer","loanNo":"L-100",
                "loanID":100,"loanAmt":250000,"amount":1250.5,"bps":50,"adjType":"Purchase"}],"payrollSummary":{"loanAmt":250000,"amount":1250.5}}}}"""))
            .put("CompensafeDraws", JSONObject("""{"data":{"lbaWareDraws":null}}"""))
            .put("CompensafeHeld", JSONObject("""{"data":{"lbaWareHeld":null}}"""))
        val backend = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            val model = ScheduleViewModel(Phone.signIn(*Phone.loanOfficer))
            model.loadItems()
            assertTrue(Phone.idleUntil { model.state.value.isDone })

            val state = model.state.value
            assertFalse(state.hasError)
            assertEquals(5, state.request.payCalendarId)
            assertEquals(listOf("All", "Closed", "Monthly"), state.options.map { it.label })
            val offer = state.ownerDetails!!.offers.single()
            assertEquals("Ann Buyer", offer.borrower)
            assertEquals(0, java.math.BigDecimal("1250.5").compareTo(offer.commission))
            assertTrue(backend.received.containsAll(listOf("GRAPHQL CompensafePayDateOffset", "GRAPHQL CompensafeNetPay")))
        } finally {
            backend.shutdown()
        }
    }
}
