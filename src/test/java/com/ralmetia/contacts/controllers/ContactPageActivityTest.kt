/*
 * Opens the contact page for a servicer contact as a signed-in loan officer with the contact-pages
 * flag on. A stub backend answers REST requests by method and path. The first test checks that the
 * servicer's first and last name, joined, and the email are shown after the GET for ID 31. The
 * second taps Make default and confirms in the Compose dialog. It then checks that the
 * make-default POST is sent and that no delete_partner request is.
 */
package com.ralmetia.contacts.controllers

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import contacts.ContactID
import contacts.ContactType
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Phone

/** The contact page opened for a loan officer shows the contact the server returns: name, persona and email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ContactPageActivityTest {

    @Test
    fun aCrmContactsPageShowsItsDetails() {
        // Only this GET is stubbed. The ContactID below carries guid "s1" and ID "31", and the
        // assertion expects the page to ask by the ID.
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/contact/servicer/31" to """{"guid":"s1","sid":"31","servicerName":"Lou",
            "servicerLastName":"Lender","servicerTitle":"Branch Manager","servicerEmail":"lou@example.com","servicerUnformattedPhone":"4155550131"}"""))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "show_snui_v1_mobile_contact_pages" to true)
            // No browser with Custom Tabs on this phone.
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // buildActivity targets ContactPageActivity itself, so this intent only carries the
            // CONTACT_ID extra.
            val screen = Robolectric.buildActivity(ContactPageActivity::class.java,
                Intent().putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "s1", "31"))).setup().get()
            // This wait is not asserted; the assertions below print the shown texts if the data
            // never arrived.
            Phone.idleUntil { Phone.texts(screen).any { it.contains("lou@example.com") } && Phone.texts(screen).any { it.contains("Lou Lender") } }

            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.any { it.contains("Lou Lender") } && shown.any { it.contains("lou@example.com") })
            assertTrue(backend.received.toString(), backend.received.contains("GET /app_api/v1/contact/servicer/31"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aLoanOfficerIsMadeTheDefaultOneNotDeleted() {
        // This answer leaves out the title and phone given in the first test; only the name and
        // email come back.
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/contact/servicer/31" to """{"guid":"s1","sid":"31","servicerName":"Lou",
            "servicerLastName":"Lender","servicerEmail":"lou@example.com"}"""))
        try {
            val phone = Phone.signIn(*Phone.loanOfficer, "show_snui_v1_mobile_contact_pages" to true)
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(ContactPageActivity::class.java,
                Intent().putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "s1", "31"))).setup().get()
            assertTrue(Phone.idleUntil { "Make default" in Phone.texts(screen) })
            Phone.tap(screen, "Make default")
            // The dialog's confirm button, a finger on its centre.
            val dialog = ShadowDialog.getShownDialogs().last()
            // Walks the view tree depth first and collects every Compose root under the dialog's
            // decor view; children of a root are not searched further.
            fun roots(v: View): List<RootForTest> = if (v is RootForTest) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } }.orEmpty()
            // Takes the last semantics node whose text is the question and uses the centre of its
            // window bounds as the touch point.
            val confirm = roots(dialog.window!!.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
                .last { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Make this your default loan officer?" }.boundsInWindow.center
            // A down then an up at the same point, with zero times, make one tap. It is dispatched
            // to the dialog so that it goes through the dialog's window, not the activity's.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, confirm.x, confirm.y, 0)) }

            // The POST path uses the guid s1, while the page was loaded by ID 31; the wait is
            // asserted so a missing POST fails with the request list.
            assertTrue(backend.received.toString(), Phone.idleUntil { "POST /app_api/v1/make_servicer_default/s1" in backend.received })
            // Any request whose text contains delete_partner fails the test.
            assertTrue(backend.received.none { it.contains("delete_partner") })
        } finally {
            backend.shutdown()
        }
    }
}
