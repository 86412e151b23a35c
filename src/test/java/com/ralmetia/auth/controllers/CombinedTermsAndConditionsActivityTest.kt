package com.ralmetia.auth.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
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
 * Job 6: the terms step shows the lender's terms as text (not their HTML); accepting sends the answer and the tabbed
 * sign-in opens with the server's next step; a step with terms and consents shows every switch, on or off as the user
 * touched it, and sends what it showed.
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
            "third_party_consent_field": {"key": "third_party", "type": "agreement"},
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
            touch(consent, switches().last())
            assertTrue(Phone.idleUntil { switches().map { shown(consent, it) } == listOf(on, on, Color.WHITE) })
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

    /** A finger down and up at the centre of [node]. */
    private fun touch(activity: android.app.Activity, node: SemanticsNode) {
        val at = node.boundsInWindow.center
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            activity.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, it, at.x, at.y, 0))
        }
    }
}
