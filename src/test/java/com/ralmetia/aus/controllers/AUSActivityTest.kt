package com.ralmetia.aus.controllers

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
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
 * Job 47: the loan-app sheet's AUS action opens the underwriting screen, which shows the latest DU finding of the loan app with its
 * figures; an earlier finding opened from the full list shows its own.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class AUSActivityTest {

    private fun texts(view: View): List<String> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            .mapNotNull { node -> node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheLatestFindingOfTheLoanApp() {
        val person = { first: String -> """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower"}""" }
        val finding = """{"__typename": "AusFindingRecord", "guid": "f-2", "riskAssessment": "APPROVED", "loanType": "CONVENTIONAL",
            "purchasePrice": 400000, "loanAmount": 320000, "loanToValueRatio": 80, "combinedLoanToValueRatio": 80,
            "highTotalLoanToValueRatio": 80, "paymentInterestTaxInsurance": 2100, "liabilities": 450, "frontendDebtToIncomeRatio": 28,
            "backendDebtToIncomeRatio": 36, "assetsRequired": 20000, "assetsVerified": 25000, "propertyWaiver": false, "status": "COMPLETE",
            "submissionAt": "2024-05-01T10:00:00Z", "recommendations": [], "documents": []}"""
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getAUSLoanAppBorrowers": {"data": {"user_loan_app": {"borrower": ${person("Ann")}, "co_borrower": ${person("Ben")}}}},
            "ausState": {"data": {"latestFinding": $finding, "getListQuery": [{"guid": "f-1"}, {"guid": "f-2"}]}},
            "ausFindings": {"data": {"getListQuery": [{"__typename": "AusFindingRecord", "guid": "f-1", "riskAssessment": "APPROVED",
              "loanType": "CONVENTIONAL", "submissionAt": "2024-04-01T10:00:00Z"}]}},
            "ausFinding": {"data": {"ausFindingRecord": ${finding.replace("320000", "310000")}}}}}"""))
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1",
                "account_type" to "servicer", "guid" to "lo-guid", "aus_enabled" to true, "du_enabled" to true))
            val intent = Intent(RuntimeEnvironment.getApplication(), AUSActivity::class.java)
                .putExtra("AUS_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val activity = Robolectric.buildActivity(AUSActivity::class.java, intent).setup().get()
            val approved = activity.getString(app.graphql.ResourceIds.risk_approved)
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf(approved, "$320,000.00", "28.00% / 36.00%",
                activity.getString(app.graphql.ResourceIds.viewAllFindings), activity.getString(app.graphql.ResourceIds.refreshDu))) &&
                backend.received.containsAll(listOf("GRAPHQL getAUSLoanAppBorrowers", "GRAPHQL ausState")) })
            val shown = texts(activity.window.decorView)
            // Two findings listed for the loan app: the summary offers the full list, and DU can be run again.
            assertTrue(shown.toString(), shown.contains(activity.getString(app.graphql.ResourceIds.viewAllFindings)))
            assertTrue(shown.toString(), shown.contains(activity.getString(app.graphql.ResourceIds.refreshDu)))
            // The finding's own figures: its loan amount under "Loan amount", its loan-to-value ratios under "LTV", its debt-to-income ratios under "Ratios".
            val loanAmount = shown.indexOf(activity.getString(app.graphql.ResourceIds.loanAmountLabel))
            assertEquals(shown.toString(), "$320,000.00", shown[loanAmount + 1])
            assertEquals(shown.toString(), "80.00% / 80.00% / 80.00%", shown[shown.indexOf(activity.getString(app.graphql.ResourceIds.ltvLabel)) + 1])
            assertEquals(shown.toString(), "28.00% / 36.00%", shown[shown.indexOf(activity.getString(app.graphql.ResourceIds.ratiosLabel)) + 1])
            // What a finding does not carry (total income, cash to close, eligibility) stays empty; it is not another figure.
            val notCarried = listOf(app.graphql.ResourceIds.totalIncomeLabel, app.graphql.ResourceIds.cashToCloseLabel, app.graphql.ResourceIds.eligibleLabel)
            fun empty(shown: List<String>) = notCarried.map { activity.getString(it) }.all { shown.getOrNull(shown.indexOf(it) + 1) == "" }
            assertTrue(shown.toString(), empty(shown))
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getAUSLoanAppBorrowers", "GRAPHQL ausState")))
            // A finding opened from the full list shows its own record's figures.
            start.Phone.tap(activity, activity.getString(app.graphql.ResourceIds.viewAllFindings))
            assertTrue(Phone.idleUntil { "Apr 1, 2024" in texts(activity.window.decorView) })
            start.Phone.tap(activity, "Apr 1, 2024")
            assertTrue(texts(activity.window.decorView).toString(), Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf("$310,000.00", "$400,000.00")) &&
                empty(texts(activity.window.decorView)) })
        } finally {
            backend.shutdown()
        }
    }
}
