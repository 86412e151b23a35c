package com.ralmetia.auth.controllers

import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** Job 10: the borrower picks one of the loans the server lists, and the dashboard opens for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class BorrowerContextPickerActivityTest {

    private fun card(title: String, guid: String) = """{"__typename":"PropertyCard","title":"$title","subtitle":"Purchase",
        "description":"In process","alertCount":0,"accentColor":null,"guid":"$guid","guidType":"loan","sac":"ABC",
        "primaryAvatar":null,"primaryInitials":"JD","secondaryAvatar":null,"secondaryInitials":null}"""

    @Test
    fun theListedLoansShowAndTheOnePickedOpensTheDashboard() {
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject("""{"borrowerContextPicker":{"data":{"contextPicker":[
            {"__typename":"Title","title":"Your loans","headingLevel":1,"count":2,"countColor":null},
            ${card("12 Elm St", "L1")},${card("9 Oak Ave", "L2")}]}}}""")))
        try {
            Phone.online()
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "account_type" to "app_user"))
            val picker = Robolectric.buildActivity(BorrowerContextPickerActivity::class.java).setup().get()

            assertTrue(Phone.idleUntil { Phone.texts(picker).contains("9 Oak Ave") })
            assertTrue(Phone.texts(picker).containsAll(listOf("Your loans", "12 Elm St", "9 Oak Ave")))
            Phone.tap(picker, "9 Oak Ave")

            val next = shadowOf(picker).nextStartedActivity
            assertEquals(BorrowerDashboardActivity::class.java.name, next.component?.className)
            assertTrue(next.getBooleanExtra("FROM_CONTEXT_PICKER", false))
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL borrowerContextPicker"))
        } finally {
            backend.shutdown()
        }
    }
}
