package com.ralmetia.auth.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.content.Intent
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.ui.theme.AppColors
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.OwnPortEnvApplication
import start.Phone

/**
 * The terms step shows the lender's terms as text (not their HTML); accepting sends the answer and the tabbed
 * sign-in opens with the server's next step; a step with terms and consents shows every switch, on or off as the user
 * touched it, and sends what it showed; the third-party notice's link shows bold and a touch on it opens its address.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class CombinedTermsAndConditionsActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTermsShowAndAcceptingGoesOn() {
        val termsStep = JSONObject("""{"current_state": "terms", "values": {"auth_guid": "a-1"},
            "current_state_definition": {"title": "terms", "fields": [{"key": "agreed_terms", "type": "agreement"}],
            "terms_and_conditions_required_field": {"key": "agreed_terms", "type": "agreement", "label": "Lender terms",
              "text": "<p>Pay on time.</p><p>Keep your home insured.</p>"},
            "primary_action": {"label": "Accept", "key": "action", "value": "accept"}}}""")
        val consentStep = JSONObject("""{"current_state": "consent", "values": {"auth_guid": "a-1"},
            "current_state_definition": {"title": "consent", "fields": [{"key": "agreed_terms", "type": "agreement"}],
            "terms_and_conditions_required_field": {"key": "agreed_terms", "type": "agreement", "label": "Lender terms", "text": "Pay on time."},
            "loan_access_consent_field": {"key": "loan_access", "type": "agreement"},
            "third_party_consent_field": {"key": "third_party", "type": "agreement",
              "text": "We may share your loan with <a href='https://example.com/partners'>its partners</a>."},
            "primary_action": {"label": "Accept", "key": "action", "value": "accept"}}}""")
        val nextStep = JSONObject("""{"current_state": "auth_complete", "values": {"auth_guid": "a-1"}}""")
        val backend = Phone.backend(JSONObject().put("rest", Phone.answers("POST /auth/v1/sync", termsStep, consentStep, nextStep)))
        try {
            Phone.online()
            val sessions = GlobalApplication.appComponent.sessionRepository()
            assertTrue(Phone.idleUntil { sessions.getAuthSubject().value != null })
            val terms = Robolectric.buildActivity(CombinedTermsAndConditionsActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(terms).contains("Lender terms") && Phone.texts(terms).any { it.startsWith("Pay on time.") } })
            assertTrue(Phone.texts(terms).any { it.startsWith("Pay on time.") && it.contains("Keep your home insured.") && !it.contains("<p>") })

            Phone.tap(terms, "Accept")
            assertTrue(Phone.idleUntil { shadowOf(terms).peekNextStartedActivity() != null && sessions.getAuthSubject().value?.state == "consent" })
            assertEquals(TabbedAuthenticationMainActivity::class.java.name, shadowOf(terms).nextStartedActivity.component!!.className)
            assertEquals("true", JSONObject(backend.bodies.last()).optString("agreed_terms"))

            // The consent step, with the terms too, as the tabbed sign-in opens it: the terms switch and both consents show
            // on (filled); a touch turns loan access off (empty), the third-party one is left on.
            val consent = Robolectric.buildActivity(CombinedTermsAndConditionsActivity::class.java).setup().get()
            val switches = { Phone.semanticsNodes(consent).filter { it.config.contains(SemanticsProperties.ToggleableState) } }
            val on = AppColors.accent.toArgb()
            assertTrue(Phone.idleUntil { switches().size == 3 && switches().all { shown(consent, it) == on } })
            switches().last().boundsInWindow.center.let { touch(consent, it.x, it.y) }
            assertTrue(Phone.idleUntil { switches().map { shown(consent, it) } == listOf(on, on, Color.WHITE) })
            // The notice shows its link bold, and a touch on the link opens its address.
            val notice = views(consent.window.decorView).filterIsInstance<TextView>().first { it.text.endsWith("its partners.") }
            val link = notice.text.indexOf("its partners") + 2
            assertTrue((notice.text as Spanned).getSpans(link, link, StyleSpan::class.java).any { it.style == Typeface.BOLD })
            val at = IntArray(2).also { notice.getLocationInWindow(it) }
            touch(consent, at[0] + notice.totalPaddingLeft + notice.layout.getPrimaryHorizontal(link),
                at[1] + notice.totalPaddingTop + notice.layout.getLineBaseline(notice.layout.getLineForOffset(link)) - 4f)
            assertTrue(Phone.idleUntil { shadowOf(consent).peekNextStartedActivity()?.action == Intent.ACTION_VIEW })
            assertEquals("https://example.com/partners", shadowOf(consent).nextStartedActivity.dataString)
            Phone.tap(consent, "Accept")
            assertTrue(Phone.idleUntil { sessions.getAuthSubject().value?.state == "auth_complete" })
            val sent = JSONObject(backend.bodies.last())
            assertEquals(listOf("false", "true", "true"), listOf("loan_access", "third_party", "agreed_terms").map { sent.optString(it) })
            assertEquals(3, backend.received.count { it == "POST /auth/v1/sync" })
        } finally {
            backend.shutdown()
        }
    }

    /** The colour drawn at the centre of [node]. */
    private fun shown(activity: android.app.Activity, node: SemanticsNode): Int {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        return node.boundsInWindow.center.let { bitmap.getPixel(it.x.toInt(), it.y.toInt()) }
    }

    /** A finger down and up at [x], [y] in the window. */
    private fun touch(activity: android.app.Activity, x: Float, y: Float) {
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, x, y, 0))
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
}
