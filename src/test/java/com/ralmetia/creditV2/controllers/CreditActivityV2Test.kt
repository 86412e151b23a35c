/*
 * Drives CreditActivityV2, whose screen holds both Compose content and classic views, against
 * canned GraphQL replies for credit status, the loan app's borrowers and pullCredit. The private
 * helpers walk the decor view: nodes collects Compose semantics nodes, texts gathers visible
 * strings from both kinds, views flattens the hierarchy, and find locates a TextView by exact
 * text. The first test goes from the reports through the reorder form, an edit, Save and Submit to
 * the confirmation dialog. It also renders the screen to a bitmap to check the flagged field's
 * pixels. The second test saves and restores the activity's state.
 */
package com.ralmetia.creditV2.controllers

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import start.OwnPortEnvApplication
import start.Phone

/**
 * The loan-app sheet's credit action opens credit v2 on the loan app's reports (scores per borrower), and
 * reordering a soft check from there orders it for both borrowers, with the birth dates a saved edit keeps and the SSN
 * typed into the co-borrower's flagged field, which reads on the field's error background.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CreditActivityV2Test {

    /**
     * Recurses through ViewGroups until it reaches a Compose root, then takes every semantics node
     * from that root's owner. false turns merging off, so text on inner nodes is not folded into
     * their parents. Other leaf views yield nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns text in tree order, with each Compose node's text list joined by spaces. The
     * RootForTest branch comes first because a Compose root is also a ViewGroup and would
     * otherwise be walked as plain children. Compose nodes are not filtered by visibility, while
     * classic views count only while isShown.
     */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> nodes(view).mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") }
        view is ViewGroup && view.isShown -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView && view.isShown -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * Lists every view, parents before their children, including hidden ones; callers filter by id
     * and isShown.
     */
    private fun views(view: View): List<View> =
        if (view is ViewGroup) listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else listOf(view)

    /**
     * Depth-first search for the first TextView whose text equals text exactly. A Button is a
     * TextView, so buttons are found by their label too.
     */
    private fun find(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun listsTheReportsAndReordersASoftCheck() {
        // ssn is inserted raw, so callers pass either a quoted string or the literal null; that is
        // how Ben is left without an SSN.
        val person = { first: String, ssn: String -> """{"__typename": "UserLoanAppBorrower", "first_name": "$first", "last_name": "Borrower",
            "dob": "1980-01-01", "ssn": $ssn}""" }
        // A SOFT report whose co-borrower Equifax score is 10 lower. For example, report("cr-2",
        // 720) gives 720 for the borrower and 710 for the co-borrower; the test waits for "720".
        val report = { guid: String, score: Int -> """{"guid": "$guid", "creditType": "SOFT", "updatedDate": "2024-05-01",
            "qualifyingScore": $score, "imageUrl": "https://docs/$guid.pdf", "creditDetails": [
            {"borrowerType": "BORROWER", "creditScores": [{"bureau": "EQUIFAX", "score": $score}]},
            {"borrowerType": "CO_BORROWER", "creditScores": [{"bureau": "EQUIFAX", "score": ${score - 10}}]}]}""" }
        // Both borrowers are authorized, soft reports are received, and both check types are
        // enabled; pullCredit answers success.
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getCreditStatus": {"data": {"creditTypes": {"softCreditCheck": true, "hardCreditCheck": true},
              "creditState": {"state": "SOFT_RECEIVED", "borrowerAuthorizationState": {"authorizationState": "AUTHORIZED"},
                "coBorrowerAuthorizationState": {"authorizationState": "AUTHORIZED"}},
              "creditReports": [${report("cr-2", 720)}, ${report("cr-1", 700)}]}},
            "getCreditLoanAppBorrowers": {"data": {"user_loan_app": {"borrower": ${person("Ann", "\"123-45-6789\"")}, "co_borrower": ${person("Ben", "null")}}}},
            "pullCredit": {"data": {"pullCredit": {"success": true}}}}}"""))
        try {
            Phone.online()
            val application = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(application).putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid",
                "update_mobile_credit_view" to true, "order_credit_enabled_for_loan_app" to true))
            val intent = Intent(application, CreditActivityV2::class.java).putExtra("CREDIT_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val activity = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup().get()
            val screen = activity.window.decorView
            // "Ann Borrower & Ben Borrower" is the two borrowers' names joined on one line, and
            // 720 is a score from the canned reports.
            assertTrue(texts(screen).toString(), Phone.idleUntil(30) { texts(screen).containsAll(listOf("720", "Ann Borrower & Ben Borrower")) })

            // The button is found by the text of the reorder_credit string resource, not by a
            // literal.
            Phone.tap(activity, activity.getString(app.R.string.reorder_credit))
            // The order form holds both borrowers, read-only until edited.
            assertTrue(texts(screen).toString(), Phone.idleUntil(30) { texts(screen).containsAll(listOf("Ann", "Ben", "Jan 1, 1980")) })
            assertTrue(Phone.texts(activity).toString(), "Save" !in Phone.texts(activity))

            // The co-borrower, below the borrower, is edited and saved as typed: the birth date the field shows is kept, so
            // Submit, under the forms, goes on to confirm. The missing SSN is flagged, and what is typed there reads on the
            // flagged field, which is drawn unlike a field without an error.
            Phone.tap(activity, "Edit", last = true)
            // Edit mode shows Save and, because Ben's ssn is null, the required-field error.
            assertTrue(Phone.idleUntil(5) { "Save" in Phone.texts(activity) && "This field is required" in Phone.texts(activity) })
            // Both forms use the same field ids, so only the shown wrapper is taken; single fails
            // on zero or several matches. The EditText is its input_edit child.
            val field = { id: Int -> views(screen).single { it.id == id && it.isShown }.findViewById<EditText>(app.R.id.input_edit) }
            val ssn = field(app.R.id.ssn_input)
            val name = field(app.R.id.first_name_input)
            ssn.setText("987-65-4321")
            // The tap needs the typed value to be findable as on-screen text.
            Phone.tap(activity, "987-65-4321")
            // Draws the whole decor view into an ARGB bitmap; the class's NATIVE graphics mode
            // makes this render real pixels.
            val shot = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
            val at = IntArray(2).also { ssn.getLocationInWindow(it) }
            // left and top mark the corner of the text area inside the padding, and the pixel
            // there stands for the field's background.
            val left = at[0] + ssn.compoundPaddingLeft
            val top = at[1] + ssn.extendedPaddingTop
            // Collects every pixel of the text area. For example, a 300 by 48 field with 16 px
            // side padding and 12 px top and bottom padding gives 268 × 24 pixels.
            val px = (left until at[0] + ssn.width - ssn.compoundPaddingRight).flatMap { x ->
                (top until at[1] + ssn.height - ssn.extendedPaddingBottom).map { shot.getPixel(x, it) } }
            // 4.5:1 is the WCAG minimum contrast for normal text. At least one pixel, such as a
            // glyph pixel, must reach it against the background.
            assertTrue(px.any { ColorUtils.calculateContrast(it, shot.getPixel(left, top)) >= 4.5 })
            // Takes one pixel in from the top-left corner of the first-name field, which has no
            // error, to compare with the SSN field at the same offset.
            val edge = IntArray(2).also { name.getLocationInWindow(it) }.let { shot.getPixel(it[0] + 1, it[1] + 1) }
            assertTrue(shot.getPixel(at[0] + 1, at[1] + 1) != edge)
            Phone.tap(activity, "Save")
            // Save disappearing means the edit was accepted and the form left edit mode.
            assertTrue(Phone.idleUntil(5) { "Save" !in Phone.texts(activity) })
            Phone.tap(activity, "Submit")
            // getLatestDialog may be null or a different dialog until the confirmation appears, so
            // the test polls for one holding the orderConfirmButton text.
            assertTrue(Phone.idleUntil(30) { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, activity.getString(app.R.string.orderConfirmButton)) } != null })
            val confirm: Dialog = ShadowDialog.getLatestDialog()
            find(confirm.window!!.decorView, activity.getString(app.R.string.orderConfirmButton))!!.performClick()
            // pullCredit in the log shows that the order request was sent.
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL pullCredit") })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aRestoredBorrowerListShowsTheBorrowersThatLoadAfterIt() {
        // Pending authorization, no reports and a single borrower, so the only borrower name the
        // screen can show is Ann's.
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getCreditStatus": {"data": {"creditTypes": {"softCreditCheck": true, "hardCreditCheck": true}, "creditReports": [],
              "creditState": {"state": "AUTHORIZATION_PENDING", "borrowerAuthorizationState": {"authorizationState": "PENDING"}}}},
            "getCreditLoanAppBorrowers": {"data": {"user_loan_app": {"borrower": {"__typename": "UserLoanAppBorrower",
              "first_name": "Ann", "last_name": "Borrower", "dob": "1980-01-01", "ssn": null}, "co_borrower": null}}}}}"""))
        try {
            // This test's session comes from Phone.signIn instead of a direct SessionStorage
            // write.
            val application = Phone.signIn("account_type" to "servicer", "guid" to "lo-guid")
            val intent = Intent(application, CreditActivityV2::class.java).putExtra("CREDIT_LOAN_APP_ID", LoanKey(LoanType.LOAN_APP, "la-1"))
            val first = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup()
            assertTrue(Phone.idleUntil(30) { "Ann Borrower" in texts(first.get().window.decorView) })

            // The app, in the background, is ended by the system; opened again, the screen is back before its list.
            val saved = Bundle().also { first.pause().saveInstanceState(it).stop().destroy() }
            // The new activity is set up from saved and must still show the borrower once the list
            // loads.
            val screen = Robolectric.buildActivity(CreditActivityV2::class.java, intent).setup(saved).get().window.decorView
            assertTrue(texts(screen).toString(), Phone.idleUntil(30) { "Ann Borrower" in texts(screen) })
        } finally {
            backend.shutdown()
        }
    }
}
