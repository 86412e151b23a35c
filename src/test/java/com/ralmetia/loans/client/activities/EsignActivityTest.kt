package com.ralmetia.loans.client.activities

import android.content.Intent
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 19 (e-sign in a vendor page): the signed-in screen opens the signing page it was given; without one it closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class EsignActivityTest {

    @Test
    fun theSigningPageOpensAndAMissingOneClosesTheScreen() {
        val app = Phone.signIn()
        val intent = Intent(app, EsignActivity::class.java).putExtra("esign_url", "https://esign.example/doc/1").putExtra("title", "Sign")
        val activity = Robolectric.buildActivity(EsignActivity::class.java, intent).setup().get()
        val web = activity.findViewById<WebView>(activity.resources.getIdentifier("web_view", "id", activity.packageName))
        Phone.idleUntil { shadowOf(web).lastLoadedUrl != null }
        assertEquals("https://esign.example/doc/1", shadowOf(web).lastLoadedUrl)

        val empty = Robolectric.buildActivity(EsignActivity::class.java, Intent(app, EsignActivity::class.java)).setup().get()
        assertTrue(empty.isFinishing)
    }
}
