package com.ralmetia.loans.liabilities.controllers

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.address.CreditReportViewModel
import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 46: the liabilities screen loads the liabilities of the credit report it was opened for (the screen's own view
 * model, as its Compose content holds it) and keeps them as the list the screen draws.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class LiabilitiesActivityTest {

    private val liability = """{"__typename": "Liability", "id": "li-1", "liabilityProperty": null, "creditReportId": "cr-9",
        "accountIdentifier": "4411", "accountOwnershipType": "INDIVIDUAL", "accountStatusDate": null, "accountStatusType": "OPEN",
        "accountType": "REVOLVING", "highCreditAmount": 5000.0, "monthlyPaymentAmount": 75.5, "pastDueAmount": 0.0,
        "unpaidBalanceAmount": 1200.0, "creditorName": "FIRST  BANK CARD", "lienPosition": null, "taxesIncluded": null,
        "paidBeforeClosing": false, "omit": false}"""

    private fun open(backend: JSONObject): Pair<Backend, CreditReportViewModel> {
        val server = Phone.backend(backend)
        Phone.signIn(*Phone.loanOfficer)
        val intent = Intent(RuntimeEnvironment.getApplication(), LiabilitiesActivity::class.java).putExtra("LAST_CREDIT_ID", "cr-9")
        val activity = Robolectric.buildActivity(LiabilitiesActivity::class.java, intent).setup().get()
        return server to ViewModelProvider(activity)[CreditReportViewModel::class.java]
    }

    @Test
    fun showsTheCreditReportsLiabilities() {
        val (backend, viewModel) = open(JSONObject("""{"graphql": {"liabilities": {"data": {"liabilities": [$liability]}}}}"""))
        try {
            assertTrue(Phone.idleUntil { viewModel.state.value.liabilitiesList.isNotEmpty() })
            val shown = viewModel.state.value.liabilitiesList.single()
            assertEquals("li-1", shown.id)
            // The creditor's name is shown in title case with its spacing kept; amounts keep two decimals.
            assertEquals("First  Bank Card", shown.name)
            assertEquals("75.50", shown.monthlyPaymentAmount.toString())
            assertEquals("cr-9", viewModel.state.value.currentCreditID)
            assertTrue(backend.received.contains("GRAPHQL liabilities"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anUnreadableAnswerIsShownAsFailedNotLoading() {
        val (backend, viewModel) = open(JSONObject("""{"graphql": {"liabilities": "<html>Bad gateway</html>"}}"""))
        try {
            assertTrue(Phone.idleUntil { viewModel.state.value.failedToLoadLiabilities })
            assertFalse(viewModel.state.value.isLiabilitiesLoading)
        } finally {
            backend.shutdown()
        }
    }
}
