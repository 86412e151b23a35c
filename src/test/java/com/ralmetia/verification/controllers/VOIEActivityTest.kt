package com.ralmetia.verification.controllers

import android.content.Intent
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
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
 * The loan-app sheet's VOIE action opens income and employment verification with a tab per borrower of the loan app;
 * a ready report shows its employers one under another, readable, is approved on its confirmation, offers its payroll and
 * paystub PDFs to choose from, and its menu opens; a borrower with no order gets the
 * order form, whose fields say what they are and whose state picker shows the state picked.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class VOIEActivityTest {

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun person(first: String) = """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower",
            "email": "${first.lowercase()}@example.com", "home_phone": null, "cell_phone": "5550100", "work_phone": null}"""

    private fun open(): VOIEActivity {
        Phone.online()
        val application = RuntimeEnvironment.getApplication() as GlobalApplication
        SessionStorage(application).putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid", "voie_enabled" to true))
        val intent = Intent(application, VOIEActivity::class.java).putExtra("VOIE_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
        return Robolectric.buildActivity(VOIEActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheLoanAppsBorrowers() {
        // A payroll and a paystub order, each with its report's PDF; the payroll one is the newest.
        val order = { guid: String, type: String, employer: String, at: String -> """{"__typename": "VOIEOrderType", "guid": "$guid",
            "loanDocGuid": "ld-$guid", "isRefreshing": false, "orderType": "$type", "report": {"__typename": "VOIEReportType", "reportId": "r-$guid",
            "employers": [$employer]}, "reportApproved": false, "reportReady": true, "reportReadyAt": "$at", "reportRefreshedAt": null, "updatedAt": "$at"}""" }
        val orders = order("vo-1", "payroll", """{"__typename": "VOIEEmployerType", "confidence": 100, "employerName": "Acme Corp",
            "grossMonthlyIncome": 8500.0}""", "2024-05-01T10:00:00Z") + "," + order("vo-2", "paystub", """{"__typename": "VOIEEmployerType",
            "confidence": 50, "employerName": "Birch Bakery", "grossMonthlyIncome": 1200.0}""", "2024-05-01T09:00:00Z")
        val backend = Phone.backend(JSONObject("""{"graphql": {"getVOIELoanAppDetails": {"data": {"user_loan_app":
            {"borrower": ${person("Ann")}, "co_borrower": ${person("Ben")}}}}, "getVOIEOrders": {"data": {"voieOrders": [$orders]}},
            "approveVOIE": {"data": {"verificationVoieApproveReport": {"success": true}}}, "loanDoc": {"data": {"document": {"__typename": "LoanDoc",
              "id": "7", "guid": "ld-vo-2", "borrower_completed_at": null, "image_url": "http://localhost:${Phone.port}/files/paystub.pdf",
              "name": "Paystub report", "status": "accepted", "notes": null, "can_view": true}}}},
            "rest": {"GET /files/paystub.pdf": "%PDF-1.4\n1 0 obj<</Type /Pages /Count 1>>endobj\n2 0 obj<</Type /Page>>endobj\n%%EOF\n"}}"""))
        try {
            val activity = open()
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).containsAll(listOf("Ann Borrower", "Ben Borrower")) })
            assertTrue(texts(activity.window.decorView).contains("Ann Borrower"))
            assertFalse(activity.isFinishing)
            assertTrue(backend.received.contains("GRAPHQL getVOIELoanAppDetails"))
            // The ready report shows, and its menu offers to call the borrower.
            assertTrue(Phone.idleUntil { texts(activity.window.decorView).contains("Acme Corp") })
            // Each employer's row is drawn across the page, one under another: its name and income fit on one line.
            val rows = activity.findViewById<ViewGroup>(app.R.id.employer_rows_container)!!
            val drawn = (0 until rows.childCount).flatMap { row -> listOf(app.R.id.employer_name_text, app.R.id.income_text)
                .map { rows.getChildAt(row).findViewById<TextView>(it)!! } }
            assertEquals(listOf("Acme Corp", "$8,500.00", "Birch Bakery", "$1,200.00"), drawn.map { it.text.toString() })
            assertTrue(drawn.joinToString { "${it.text} ${it.width}px" }, Phone.idleUntil { drawn.all { it.isShown && it.height > 0
                && it.layout?.lineCount == 1 && it.paint.measureText(it.text.toString()) <= it.width } })
            assertTrue("rows side by side", rows.getChildAt(1).top >= rows.getChildAt(0).bottom)
            // The report's two controls say what they do.
            assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).containsAll(listOf("View PDF report", "Approve report")))
            // Approving: the confirmation covers the report, and its button sends the approval of the newest order.
            Phone.tap(activity, "Approve report")
            assertTrue(Phone.idleUntil { activity.findViewById<TextView>(app.R.id.approve_button)?.text.toString() == "Confirm approval" })
            val confirmation = activity.findViewById<View>(app.R.id.approve_button)!!.parent as View
            assertEquals(255, (confirmation.background as android.graphics.drawable.ColorDrawable).alpha)
            assertEquals(activity.findViewById<View>(app.R.id.contentFrame)!!.height, confirmation.height)
            Phone.tap(activity, "Confirm approval")
            assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL approveVOIE" in backend.received &&
                activity.getString(app.R.string.voie_result_approved) in Phone.texts(activity) })
            assertEquals("vo-1", JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL approveVOIE")]).getJSONObject("variables").getString("orderGuid"))
            // The report, fetched again (once the message has left), offers its two PDFs to choose from; the paystub's opens.
            assertTrue(Phone.idleUntil { activity.findViewById<View>(app.R.id.approve_button) == null && "View PDF report" in Phone.texts(activity) &&
                activity.getString(app.R.string.voie_result_approved) !in Phone.texts(activity) })
            Phone.tap(activity, "View PDF report")
            Phone.tapInDialog("Paystub report")
            assertTrue(backend.received.toString(), Phone.idleUntil { "GET /files/paystub.pdf" in backend.received })
            assertEquals("ld-vo-2", JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL loanDoc")]).getJSONObject("variables").getString("guid"))
            org.robolectric.Shadows.shadowOf(activity).clickMenuItem(app.R.id.moreOptions)
            assertTrue(Phone.idleUntil { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }.orEmpty()
                .contains(activity.getString(app.R.string.call_borrower, "Ann Borrower")) })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun theOrderFormSendsTheEmailTyped() {
        val backend = Phone.backend(JSONObject("""{"graphql": {"getVOIELoanAppDetails": {"data": {"user_loan_app": {"borrower": ${person("Ann")},
            "co_borrower": null}}}, "getVOIEOrders": {"data": {"voieOrders": []}}, "getVOIEOrderFormData": {"data": {"verificationBorrower": {
            "__typename": "VerificationBorrower", "dob": "01/02/1980", "email": null, "firstName": "Ann", "lastName": "Borrower", "phone": "4155550100",
            "ssn": "123456789", "street1": "12 Elm St", "street2": null, "city": "Springfield", "state": "TX", "zip": "62701"}}},
            "orderVOIE": {"data": {"verificationVoieOrderReport": {"success": true}}}}}"""))
        try {
            val activity = open()
            assertTrue(Phone.idleUntil { "Submit" in texts(activity.window.decorView) })
            // Each field says what it is; a finger on the email's box, then the keys.
            val email = activity.findViewById<View>(app.R.id.email)!!.findViewById<EditText>(app.R.id.input_edit_text)!!
            assertEquals(listOf("Email", "First name", "Phone"), listOf(app.R.id.email, app.R.id.first_name, app.R.id.phone).map {
                activity.findViewById<View>(it)!!.findViewById<EditText>(app.R.id.input_edit_text)!!.hint.toString() })
            val at = IntArray(2).also { email.getLocationInWindow(it) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + email.width / 2f, at[1] + email.height / 2f, 0)) }
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("ann@example.com".toCharArray()).forEach { activity.dispatchKeyEvent(it) }
            // The typed email shows (a phone draws it before the next touch); Submit, below the fold, is scrolled to and pressed.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            // The state field shows Texas; a finger on it opens the list of states (a popup window of its own), where
            // Colorado, scrolled into sight, is touched; the field then shows Colorado.
            Phone.tap(activity, "Texas")
            val popup = org.robolectric.Shadows.shadowOf(activity.application).latestPopupWindow
            assertTrue(Phone.idleUntil { popup?.isShowing == true })
            val colorado = (popup.contentView as ViewGroup).getChildAt(0).let { list -> (0 until (list as ViewGroup).childCount)
                .map { list.getChildAt(it) as TextView }.first { it.text.toString() == "Colorado" } }
            colorado.requestRectangleOnScreen(android.graphics.Rect(0, 0, colorado.width, colorado.height), true)
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            val spot = IntArray(2).also { colorado.getLocationInWindow(it) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                colorado.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, spot[0] + colorado.width / 2f, spot[1] + colorado.height / 2f, 0)) }
            val state = activity.findViewById<ViewGroup>(app.R.id.state)!!
            assertTrue(texts(state).toString(), Phone.idleUntil { popup.isShowing.not() && texts(state) == listOf("Colorado") })
            Phone.tap(activity, "Submit")
            assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL orderVOIE" in backend.received })
            val form = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL orderVOIE")]).getJSONObject("variables").getJSONObject("orderForm")
            assertEquals(listOf("ann@example.com", "Ann", "CO"), listOf("email", "first_name", "state").map { form.getString(it) })
        } finally {
            backend.shutdown()
        }
    }
}
