package com.ralmetia.creditV2.controllers

import app.loan.LoanKey
import app.loan.LoanType
import backend.Backend
import lending.CreditState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/**
 * Job 45: credit v2 for a loan app reads the credit state, the report types the lender allows and the borrowers who
 * can authorise a pull (the credit screen's view model, built as the screen's viewModels() builds it and given the loan
 * app as onCreate gives it; the screen's toolbar layout stand-in lacks the toolbar onCreate binds).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class CreditReportViewModelTest {

    @Test
    fun readsTheCreditStateReportTypesAndBorrowers() {
        val backend = Backend(JSONObject("""{"graphql": {
          "getCreditStatus": {"data": {"creditTypes": {"softCreditCheck": true, "hardCreditCheck": false},
            "creditState": {"state": "NOT_ORDERED", "borrowerAuthorizationState": {"authorizationState": "AUTHORIZED"},
              "coBorrowerAuthorizationState": null}, "creditReports": []}},
          "getCreditLoanAppBorrowers": {"data": {"user_loan_app": {
            "borrower": {"__typename": "UserLoanAppBorrower", "first_name": "Ann", "last_name": "Borrower", "dob": "1980-01-01", "ssn": "123456789"},
            "co_borrower": null}}}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            val viewModel = CreditReportViewModel(RuntimeEnvironment.getApplication())
            viewModel.setLoanID(LoanKey(LoanType.LOAN_APP, "la-1"))
            assertTrue(Phone.idleUntil { viewModel.orderStatus.value != null })
            assertEquals(CreditState.NOT_ORDERED, viewModel.orderStatus.value)
            assertEquals(mapOf(CreditReportViewModel.Companion.ConsentLevel.SOFT to true,
                CreditReportViewModel.Companion.ConsentLevel.HARD to false), viewModel.creditReportTypes)
            assertEquals(listOf("Ann"), viewModel.borrowersLive.value!!.map { it.firstName })
            assertTrue(backend.received.contains("GRAPHQL getCreditLoanAppBorrowers"))
        } finally {
            backend.shutdown()
        }
    }
}
