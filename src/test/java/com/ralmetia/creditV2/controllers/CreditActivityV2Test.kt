package com.ralmetia.creditV2.controllers

import android.content.Intent
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 45: credit v2, opened from the loan-app sheet for a loan app whose credit is not ordered and whose borrower has
 * authorised, reads the credit state and the borrowers and starts at the report-type step.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CreditActivityV2Test {

    @Test
    fun aNotOrderedLoanAppStartsAtTheReportTypeStep() {
        val backend = Phone.backend(JSONObject("""{"graphql": {
          "getCreditStatus": {"data": {"creditTypes": {"softCreditCheck": true, "hardCreditCheck": true},
            "creditState": {"state": "NOT_ORDERED", "borrowerAuthorizationState": {"authorizationState": "AUTHORIZED"},
              "coBorrowerAuthorizationState": null}, "creditReports": []}},
          "getCreditLoanAppBorrowers": {"data": {"user_loan_app": {
            "borrower": {"__typename": "UserLoanAppBorrower", "first_name": "Ann", "last_name": "Borrower", "dob": "1980-01-01", "ssn": "123456789"},
            "co_borrower": null}}}}}"""))
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "active" to true))
            val intent = Intent(app, CreditActivityV2::class.java).putExtra("CREDIT_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val screen = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "Choose the report type" in Phone.texts(screen) })
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getCreditStatus", "GRAPHQL getCreditLoanAppBorrowers")))
        } finally {
            backend.shutdown()
        }
    }
}
