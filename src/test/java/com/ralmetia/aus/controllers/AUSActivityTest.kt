package com.ralmetia.aus.controllers

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/** Job 47: the automated-underwriting screen for a loan app names the borrowers it runs for in its bar. */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class AUSActivityTest {

    @Test
    fun theBarNamesTheLoanAppsBorrowers() {
        val person = { first: String -> """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower"}""" }
        val backend = Backend(JSONObject("""{"graphql": {"getAUSLoanAppBorrowers": {"data": {"user_loan_app":
            {"borrower": ${person("Ann")}, "co_borrower": ${person("Ben")}}}}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer, "aus_enabled" to true, "du_enabled" to true)
            val intent = Intent(RuntimeEnvironment.getApplication(), AUSActivity::class.java)
                .putExtra("AUS_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(activity)[AusViewModel::class.java]
            assertTrue(Phone.idleUntil { viewModel.navBarState.value.subtitle.isNotEmpty() })
            assertEquals("Ann Borrower & Ben Borrower", viewModel.navBarState.value.subtitle)
            assertTrue(backend.received.contains("GRAPHQL getAUSLoanAppBorrowers"))
        } finally {
            backend.shutdown()
        }
    }
}
