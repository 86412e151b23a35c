/*
 * Runs one Robolectric test of the borrower dashboard against a local backend built from a JSON
 * object whose graphql keys are the operation names the requests carry. The task helper builds the
 * TaskCard entries nested in each dashboard reply, and the local check function builds the context
 * reply for a given loan guid. A stored task guid is seeded before the first activity is built.
 * The replies are then replaced in the same graphql object before a second activity is built for
 * another loan, so the test relies on the backend reading that object for every request.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.content.Intent
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import start.Phone

/**
 * The borrower's dashboard refreshes to the end: its items show, and the e-sign task the borrower left for a
 * finished DocMagic signing (no longer on the dashboard) is forgotten; the loan the borrower picks next shows its own items.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DashboardRefreshTest {

    /**
     * Only title and guid vary; every other field is fixed, taskStatus included, so cards built
     * here differ on screen by their title alone.
     */
    private fun task(title: String, guid: String) = """{"__typename":"TaskCard","title":"$title","subtitle":null,
        "taskCardFragmentIcon":null,"accentColor":null,"action":"borrowerTask","urgent":null,"taskStatus":"incomplete",
        "taskCardFragmentActionIcon":null,"guid":"$guid","guidType":"task","activationRoute":null,"docGuids":null,
        "unactionableText":null,"taskDetail":null}"""

    @Test
    fun theDashboardRefreshesForgetsAFinishedSigningAndShowsThePickedLoan() {
        // The reply names the given loan as its loanGuid, so calling it with "L1" and then "L2"
        // keeps the context check in step with the LoanKey in each launch intent.
        fun check(loan: String) = JSONObject("""{"data":{"contextPickerContext":{"sideMenuTitle":"12 Elm St","sideMenuSubtitle":null,
            "appUserGuid":"u-1","loanGuid":"$loan","loanAppGuid":null,"showSwitchLoan":true},"loan":null}}""")
        val graphql = JSONObject().put("borrowerContextCheck", check("L1")).put("borrowerDashboard", JSONObject("""{"data":{
            "dashboardDetails":[{"content":[${task("Upload pay stubs", "T1")},${task("Verify your employer", "T2")}]}]}}"""))
        // The backend is created before sign-in and stopped in finally, so a failed assertion
        // still shuts it down.
        val backend = Phone.backend(JSONObject().put("graphql", graphql))
        try {
            val app = Phone.signIn("guid" to "u-1", "account_type" to "app_user", "borrower_dashboard" to true, "active" to true)
            val prefs = AppPreferences(app)
            // Stored before the activity is built, so the first dashboard load already sees "D9",
            // while the dashboard reply lists only T1 and T2.
            prefs.putString(StringPref.DOCMAGIC_TASK_GUID, "D9")
            val intent = Intent(app, BorrowerDashboardActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN, "L1"))
            val dashboard = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, intent).setup().get()

            // Passes once the stored value is anything but "D9", a cleared or missing value
            // included; this wait is given 30 where the others take no argument.
            assertTrue(Phone.idleUntil(30) { prefs.getString(StringPref.DOCMAGIC_TASK_GUID) != "D9" })
            assertTrue(Phone.idleUntil { Phone.texts(dashboard).containsAll(listOf("Upload pay stubs", "Verify your employer")) })
            // Checks the request as well as the screen: some body must carry both the
            // borrowerDashboard operation and loanGuid L1, so items fetched for another loan would
            // fail here.
            assertTrue(backend.bodies.any { it.contains("\"operationName\":\"borrowerDashboard\"") && it.contains("\"loanGuid\":\"L1\"") })

            // The borrower picks their second loan: the dashboard opens again for it, with its own items at once.
            graphql.put("borrowerContextCheck", check("L2")).put("borrowerDashboard", JSONObject("""{"data":{
                "dashboardDetails":[{"content":[${task("Sign the note", "T3")}]}]}}"""))
            // Only this second intent sets FROM_CONTEXT_PICKER to true.
            val picked = Intent(app, BorrowerDashboardActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN, "L2"))
                .putExtra("FROM_CONTEXT_PICKER", true)
            val second = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, picked).setup().get()
            assertTrue(Phone.idleUntil { "Sign the note" in Phone.texts(second) })
            // The text list is the failure message, so an item left over from the first reply
            // shows what the second screen held.
            assertFalse(Phone.texts(second).toString(), "Upload pay stubs" in Phone.texts(second))
        } finally {
            backend.shutdown()
        }
    }
}
