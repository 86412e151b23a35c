package com.ralmetia.learn.controllers

import android.widget.ListView
import glossary.GlossaryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** Job 77: the glossary screen lists the terms the backend gives a signed-in user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class GlossaryActivityTest {

    @Test
    fun theGlossaryListsTheBackendsTerms() {
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/retrieve_glossary_terms.json" to
            """{"terms":[{"term":"APR","definition":"Annual percentage rate"},{"term":"Escrow","definition":"Held funds"}]}"""))
        try {
            Phone.signIn("account_type" to "servicer")
            // The screen's last step logs the screen to Crashlytics, which can't be had here (Firebase's manifest parts are
            // not in the test manifest) and throws; the glossary load it started just before runs on.
            val controller = Robolectric.buildActivity(GlossaryActivity::class.java)
            runCatching { controller.create() }
            val activity = controller.get()
            val list = activity.findViewById<ListView>(activity.resources.getIdentifier("glossary", "id", activity.packageName))
            Phone.idleUntil { list.adapter.count > 0 }
            assertEquals(listOf("APR", "Escrow"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as GlossaryItem).title })
            assertTrue(backend.received.contains("GET /app_api/v1/retrieve_glossary_terms.json"))
        } finally {
            backend.shutdown()
        }
    }
}
