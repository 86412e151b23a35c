/*
 * Drives the services screen end to end under Robolectric against a local Backend. That backend
 * answers GraphQL operations by name and REST routes by method and path. The first test walks the
 * pricing flow. The services page opens the pricing activity, whose product search first asks for
 * LOS fields and then returns quotes. A chosen rate leads to compliance questions and then a lock,
 * and the variables sent are checked. The test then serves a locked loan and checks that the row
 * opens the lock details. The second test checks the query text sent for a loan application's
 * services.
 */
package app.services

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.pricing.controllers.OBActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The pricing row of a loan's services page opens product and pricing on its rate-lock branch for that loan:
 * the loan's LOS fields, then its quotes; a rate chosen from them is locked for the loan once the lender's compliance
 * questions are answered. Once the rate is locked, the row opens the lock's details.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ServicesScreenTest {

    @Test
    fun thePricingRowQuotesTheLoanAndLocksTheChosenRate() {
        // field builds one currency field definition, and each form's phases list the field keys
        // its step shows.
        val field = { key: String, label: String -> """{"key": "$key", "type": "currency", "label": "$label"}""" }
        val losFields = """{"name": "Loan fields", "phases": [[{"fields": ["loan_amount", "appraised_value"]}]],
            "fields": [${field("loan_amount", "Loan amount")}, ${field("appraised_value", "Appraised value")}],
            "values": {"loan_amount": "320000", "appraised_value": "400000"}}"""
        val questions = """{"name": "Compliance", "phases": [[{"fields": ["occupancy"]}]],
            "fields": [{"key": "occupancy", "type": "text", "label": "How will the borrower occupy the property?"}], "values": {}}"""
        // rate builds one priced scenario for a product with a lock_period of 30.
        val rate = { product: String, rate: String, price: String -> """{"product_id": "$product", "rate": "$rate", "price": "$price", "lock_period": "30"}""" }
        // p-30 has two scenarios and p-15 one. The field list's suffixes are why the screen shows
        // rates such as 6.500%.
        val quote = """{"identifiers": {"search_id": "s-1"}, "fields": [{"key": "rate", "label": "Rate", "suffix": "%"},
            {"key": "price", "label": "Price"}, {"key": "lock_period", "label": "Lock", "suffix": " days"}],
            "products": [{"product_id": "p-30", "product_label": "30 Yr Fixed", "is_available": true,
               "scenarios": [${rate("p-30", "6.500", "100.125")}, ${rate("p-30", "6.375", "99.750")}]},
              {"product_id": "p-15", "product_label": "15 Yr Fixed", "is_available": true, "scenarios": [${rate("p-15", "5.750", "100.000")}]}],
            "product_details": {"p-30": {"product_label": "30 Yr Fixed", "product_id": "p-30", "adjustments": [], "notes": []},
              "p-15": {"product_label": "15 Yr Fixed", "product_id": "p-15", "adjustments": [], "notes": []}}}"""
        // search wraps an answer in the data envelope that obProductSearch returns.
        val search = { answer: JSONObject -> JSONObject().put("data", JSONObject().put("ob_product_search", answer)) }
        // The loan's search first asks for its LOS fields, then, with them, gives the quote.
        val graphql = Phone.answers("obProductSearch", search(JSONObject().put("success", false).put("custom_form", losFields)),
            search(JSONObject().put("success", true).put("search_results", quote)))
            .put("getComplianceQuestions", JSONObject().put("data", JSONObject().put("ob_compliance_questions", questions)))
            .put("submitComplianceQuestions", JSONObject("""{"data": {"ob_submit_compliance_questions": {"success": true}}}"""))
            .put("obLockRate", JSONObject("""{"data": {"ob_lock_rate": {"success": true, "lock_status": "LOCKED", "lock_period": 30}}}"""))
        // The REST route answers the loan lookup for loan-1 with its guid and borrower name.
        val backend = Phone.backend(JSONObject().put("graphql", graphql)
            .put("rest", JSONObject("""{"GET /app_api/v1/loan/loan-1": {"guid": "loan-1", "name": "Cara Cole"}}""")))
        try {
            val application = Phone.signIn(*Phone.loanOfficer, "rate_locking_enabled" to true, "push_updates_to_los_enabled" to true)
            // The pricing vendor preference chooses which vendor the row offers, and the row is
            // found below by that vendor's display name.
            AppPreferences(application).setStringValue(StringPref.PRICING_VENDOR, "OPTIMAL_BLUE")
            val loan = LoanKey(LoanType.LOAN, "loan-1")
            // A bare ComponentActivity hosts the composable, so ServicesScreen runs without its
            // own activity.
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            host.setContent { ServicesScreen(loan, {}) }
            // The row appears only after the services load, so the test waits for it before
            // tapping.
            assertTrue(Phone.idleUntil { Phone.texts(host).any { it.contains("Optimal Blue") } })
            Phone.tap(host, Phone.texts(host).first { it.contains("Optimal Blue") })

            // The tap starts the pricing activity by intent, which Robolectric records instead of
            // launching.
            val pricing = shadowOf(host).nextStartedActivity
            assertEquals(OBActivity::class.java.name, pricing.component!!.className)
            // The loan travels as the abstract_loan_id extra and equals the key the screen was
            // given.
            assertEquals(loan, pricing.getParcelableExtra<LoanKey>("abstract_loan_id"))
            // The recorded intent is used to build and set up the pricing activity.
            val screen = Robolectric.buildActivity(OBActivity::class.java, pricing).setup().get()
            // The first search answer has success false and a custom form, so the screen shows the
            // LOS fields first.
            assertTrue(Phone.idleUntil { "Appraised value" in Phone.texts(screen) })
            // Submitting the LOS fields triggers the second search, which returns the quote.
            Phone.tap(screen, "Submit")
            // Rates carry the field list's % suffix, and products appear by their labels.
            val quotes = listOf("15 Yr Fixed", "30 Yr Fixed", "6.500%", "100.125", "6.375%", "5.750%")
            // The longer wait covers loading the quote, and the texts shown are printed if the
            // check fails.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil(30) { Phone.texts(screen).containsAll(quotes) })

            // Tapping a rate chooses its scenario, after which the screen offers Lock rate.
            Phone.tap(screen, "6.500%")
            assertTrue(Phone.idleUntil { "Lock rate" in Phone.texts(screen) })
            // Locking first fetches the compliance questions, shown as a form with one text
            // answer.
            Phone.tap(screen, "Lock rate")
            assertTrue(Phone.idleUntil { "How will the borrower occupy the property?" in Phone.texts(screen) })
            // inputs collects every EditText under a view, depth first.
            fun inputs(view: View): List<EditText> = if (view is EditText) listOf(view)
                else (view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { inputs(group.getChildAt(it)) } }.orEmpty()
            // A finger on the answer's box, then the keys.
            val answer = inputs(screen.window.decorView).single { it.isShown }
            // The touch lands in the box's centre, measured in window coordinates, so focus moves
            // there as a real tap would.
            val at = IntArray(2).also { answer.getLocationInWindow(it) }
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
                screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at[0] + answer.width / 2f, at[1] + answer.height / 2f, 0)) }
            // KeyCharacterMap turns the answer text into key events, which are dispatched to the
            // focused box.
            android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Primary residence".toCharArray())
                .forEach { screen.dispatchKeyEvent(it) }
            // Idling the main looper runs the work queued by the typing before Submit is tapped.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Phone.tap(screen, "Submit")
            // Cancel appearing marks that the answers were accepted. Lock rate is then tapped
            // again to send the lock itself.
            assertTrue(Phone.idleUntil { "Cancel" in Phone.texts(screen) })
            Phone.tap(screen, "Lock rate")
            // The result message is formatted with the lock period 30, the same value the
            // obLockRate answer returns.
            val locked = listOf("Rate locked", screen.getString(app.R.string.lock_result_message, 30))
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil(30) { Phone.texts(screen).containsAll(locked) })

            // received and bodies are parallel lists, so an operation's body sits at the index of
            // its name.
            val answers = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL submitComplianceQuestions")]).getJSONObject("variables")
            // The answers are sent as a JSON string variable whose values map holds the typed text
            // under the question's key.
            assertEquals("Primary residence", JSONObject(answers.getString("answers")).getJSONObject("values").getString("occupancy"))
            assertEquals("loan-1", answers.getString("loanGuid"))
            val lock = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL obLockRate")]).getJSONObject("variables")
            // The lock sends the search id, product id and loan guid, then the chosen scenario's
            // rate, price and lock period as numbers, so "6.500" arrives as 6.5.
            assertEquals(listOf("s-1", "p-30", "loan-1", 6.5, 100.125, 30),
                listOf("search_id", "product_id", "loan_guid", "rate", "price", "lock_period").map { lock.get(it) })

            // The loan is locked now: its services page, opened again, has the pricing row open the lock's details.
            graphql.put("getServicesScreen", JSONObject("""{"data": {"voieOrders": [], "creditReports": [], "latestFinding": null,
                "du": null, "lpa": null, "user_loan_app": null, "loan": {"borrower_full_name": "Cara Cole", "rate_locked": true,
                "ob_loan": {"__typename": "ObLoan", "guid": "ob-1", "id": "1", "status": "locked", "rate": 6.5, "rate_lock_period": 30,
                  "rate_lock_expiration_date": "2025-01-31T12:00:00Z", "rate_lock_price": 100.125, "rate_lock_apr": 6.62}}}}"""))
            // graphql is the object the backend was built from, so the answer just put in it
            // serves this second services page.
            val services = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            services.setContent { ServicesScreen(loan, {}) }
            assertTrue(Phone.idleUntil { Phone.texts(services).any { it.contains("Optimal Blue") } })
            Phone.tap(services, Phone.texts(services).first { it.contains("Optimal Blue") })
            // This time the row's intent opens the pricing activity on the lock's details.
            val details = Robolectric.buildActivity(OBActivity::class.java, shadowOf(services).nextStartedActivity).setup().get()
            // The rate 6.5 is shown with two decimals as 6.50%.
            val lockDetails = listOf("Rate locked", "STATUS", "Locked", "RATE", "6.50%", "View current pricing")
            assertTrue(Phone.texts(details).toString(), Phone.idleUntil { Phone.texts(details).containsAll(lockDetails) })
            // A height above zero shows the action button was laid out on the details page.
            assertTrue(details.findViewById<View>(app.R.id.action_button).height > 0)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aLoanAppsServicesAskForItsLatestVoaOrder() {
        // The graphql map is empty because the test reads only the query the screen sends, not any
        // answer.
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject()))
        try {
            Phone.signIn(*Phone.loanOfficer, "hasVoa" to true)
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            // A LOAN_APP key, so the services query is built for a loan application.
            host.setContent { ServicesScreen(LoanKey(LoanType.LOAN_APP, "app-1"), {}) }
            // The wait is for the request to arrive, not for a response.
            assertTrue(Phone.idleUntil { "GRAPHQL getServicesScreen" in backend.received })
            // The loan app's one VOA order is its newest: sorted by when each was created, newest first.
            val query = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL getServicesScreen")]).getString("query")
            // The exact text is checked: limit 1 with created_at descending asks for the newest
            // order only.
            assertTrue(query, query.contains("loanAppVOIEOrders: verification_orders(limit: 1, order: \"created_at DESC\")"))
        } finally {
            backend.shutdown()
        }
    }
}
