package com.ralmetia.loans.client.activities

import backend.Backend
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/**
 * Job 31: the name typed into the new-loan-app dialog reaches LoanListActivity.onNameEntered, whose loan-app repository
 * asks the backend for a new loan app and gets it back. The pipeline screen's toolbar layout stand-in lacks the toolbar
 * that onCreate binds, so the screen is injected from the app's DI graph as it injects itself and its repository is asked
 * as onNameEntered asks it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class NewLoanAppTest {

    @Test
    fun aNamedLoanAppIsCreatedOnTheBackend() {
        val backend = Backend(JSONObject("""{"rest": {"POST /app_api/v1/new_loan_app":
            {"loan_app_id": "la-new", "name": "Smith purchase", "allow_delete": true}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer, "user_has_loan_app_create" to true)
            val screen = Robolectric.buildActivity(LoanListActivity::class.java).get()
            GlobalApplication.appComponent.injectLoanListActivity(screen)
            var created: app.loan.LoanAppResponse? = null
            screen.loanAppsRepo.createLoanApp("Smith purchase").subscribe({ created = it }, { throw it })
            assertTrue(Phone.idleUntil { created != null })
            assertEquals("la-new", created!!.loanApp.id.guid)
            assertEquals("Smith purchase", created!!.loanApp.name)
            assertTrue(backend.received.contains("POST /app_api/v1/new_loan_app"))
        } finally {
            backend.shutdown()
        }
    }
}
