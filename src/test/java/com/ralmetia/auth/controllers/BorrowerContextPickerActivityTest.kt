/*
 * Signs in as a borrower, opens the context picker, taps one of two loan cards, and checks three
 * results: the dashboard is started, the picked loan is stored as the context, and the dashboard
 * query carries that loan. The backend answers the picker, the context check and the dashboard
 * query.
 */
package com.ralmetia.auth.controllers

import app.borrower.AppDatabase
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** A borrower's context picker lists their loans; the one tapped becomes the stored context and the dashboard opens
 * for it. */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class BorrowerContextPickerActivityTest {

    @Test
    fun theTappedLoanIsStoredAndTheDashboardOpensForIt() {
        // Builds one card JSON; only guid and title vary.
        fun card(guid: String, title: String) = """{"__typename": "PropertyCard", "title": "$title", "subtitle": "Purchase",
            "description": "In process", "alertCount": 0, "accentColor": null, "guid": "$guid", "guidType": "loan", "sac": "ABC",
            "primaryAvatar": null, "primaryInitials": "AB", "secondaryAvatar": null, "secondaryInitials": null}"""
        // The picker reply is a heading with a count of 2 followed by both cards. The context
        // check and the dashboard both answer for L2, the card that is tapped.
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject("""{"borrowerContextPicker": {"data": {"contextPicker": [
            {"__typename": "Title", "title": "Your loans", "headingLevel": 1, "count": 2, "countColor": null},
            ${card("L1", "12 Elm St")}, ${card("L2", "3 Oak Ave")}]}},
            "borrowerContextCheck": {"data": {"contextPickerContext": {"sideMenuTitle": "3 Oak Ave", "sideMenuSubtitle": null,
              "appUserGuid": "u-1", "loanGuid": "L2", "loanAppGuid": null, "showSwitchLoan": true}, "loan": null}},
            "borrowerDashboard": {"data": {"dashboardDetails": [{"content": [{"__typename": "Title", "title": "Welcome to 3 Oak Ave",
              "headingLevel": 2, "count": null, "countColor": null}]}]}}}""")))
        try {
            // The returned context is used below to open the same database the app writes to.
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "borrower_dashboard" to true, "active" to true)
            val picker = Robolectric.buildActivity(BorrowerContextPickerActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(picker).containsAll(listOf("12 Elm St", "3 Oak Ave")) })

            Phone.tap(picker, "3 Oak Ave")

            // Takes the intent that the tap recorded and removes it from the queue.
            val dashboard = shadowOf(picker).nextStartedActivity
            assertEquals(BorrowerDashboardActivity::class.java.name, dashboard.component!!.className)
            val store = AppDatabase.getInstance(app)
            // The context is written asynchronously, so the first value of the flow is polled
            // until it names L2.
            assertTrue(Phone.idleUntil { runBlocking { store.contextFlow().first() }?.contextId == "L2" })
            // Building the dashboard from the picker's own intent makes it run with whatever the
            // tap passed.
            val shown = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, dashboard).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(shown).contains("Welcome to 3 Oak Ave") })
            // Checks the raw request bodies: the dashboard operation must have been sent with L2
            // as its loan guid.
            assertTrue(backend.bodies.any { it.contains("\"operationName\":\"borrowerDashboard\"") && it.contains("\"loanGuid\":\"L2\"") })
            assertTrue(backend.received.contains("GRAPHQL borrowerContextPicker"))
        } finally {
            backend.shutdown()
        }
    }
}
