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

/** Job 10: a borrower's context picker lists their loans; the one tapped becomes the stored context and the dashboard opens. */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class BorrowerContextPickerActivityTest {

    @Test
    fun theTappedLoanIsStoredAndTheDashboardOpens() {
        fun card(guid: String, title: String) = """{"__typename": "PropertyCard", "title": "$title", "subtitle": "Purchase",
            "description": "In process", "alertCount": 0, "accentColor": null, "guid": "$guid", "guidType": "loan", "sac": "ABC",
            "primaryAvatar": null, "primaryInitials": "AB", "secondaryAvatar": null, "secondaryInitials": null}"""
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject("""{"borrowerContextPicker": {"data": {"contextPicker": [
            {"__typename": "Title", "title": "Your loans", "headingLevel": 1, "count": 2, "countColor": null},
            ${card("L1", "12 Elm St")}, ${card("L2", "3 Oak Ave")}]}}}""")))
        try {
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user")
            val picker = Robolectric.buildActivity(BorrowerContextPickerActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(picker).containsAll(listOf("12 Elm St", "3 Oak Ave")) })

            Phone.tap(picker, "3 Oak Ave")

            assertEquals(BorrowerDashboardActivity::class.java.name, shadowOf(picker).nextStartedActivity.component!!.className)
            val store = AppDatabase.getInstance(app)
            assertTrue(Phone.idleUntil { runBlocking { store.contextFlow().first() }?.contextId == "L2" })
            assertTrue(backend.received.contains("GRAPHQL borrowerContextPicker"))
        } finally {
            backend.shutdown()
        }
    }
}
