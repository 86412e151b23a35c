/*
 * Both tests open GlossaryActivity with a servicer session written into SessionStorage and a
 * canned reply for GET /app_api/v1/retrieve_glossary_terms.json. The first test reads the
 * adapter's items as GlossaryItem titles and then the on-screen texts. The second opens the screen
 * twice and counts the requests the backend recorded, showing that the terms kept from the first
 * visit are reused.
 */
package com.ralmetia.learn.controllers

import android.widget.ListView
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import glossary.GlossaryItem
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/** The glossary screen lists the terms the backend gives a signed-in user, each with its definition. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class GlossaryActivityTest {

    @Test
    fun theGlossaryListsTheBackendsTerms() {
        // Two terms, so that the order of titles in the adapter can be checked.
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/retrieve_glossary_terms.json",
            JSONObject("""{"terms":[{"term":"APR","definition":"Annual percentage rate"},{"term":"Escrow","definition":"Held funds"}]}"""))))
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1", "account_type" to "servicer"))
            val activity = Robolectric.buildActivity(GlossaryActivity::class.java).setup().get()
            // glossary is the ListView's resource name; !! fails at once if the layout lacks it.
            val list = activity.findViewById<ListView>(activity.resources.getIdentifier("glossary", "id", activity.packageName))!!
            assertTrue(Phone.idleUntil { list.adapter.count > 0 })
            // Items are cast to GlossaryItem, so the adapter must hold that type, and titles must
            // keep the backend's order.
            assertEquals(listOf("APR", "Escrow"), (0 until list.adapter.count).map { (list.adapter.getItem(it) as GlossaryItem).title })
            // Definitions are checked on screen, since the adapter check covers only titles.
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("APR", "Annual percentage rate", "Escrow", "Held funds")) })
            assertTrue(backend.received.contains("GET /app_api/v1/retrieve_glossary_terms.json"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aSecondVisitTheSameDayShowsTheKeptTermsWithoutAskingTheBackend() {
        val backend = Phone.backend(JSONObject().put("rest", JSONObject().put("GET /app_api/v1/retrieve_glossary_terms.json",
            JSONObject("""{"terms":[{"term":"APR","definition":"Annual percentage rate"}]}"""))))
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1", "account_type" to "servicer"))
            // Both activities are created within one test run, so the second visit falls on the
            // same day as the first.
            repeat(2) {
                val activity = Robolectric.buildActivity(GlossaryActivity::class.java).setup().get()
                assertTrue(Phone.idleUntil { Phone.texts(activity).contains("Annual percentage rate") })
                // The first screen is finished before the second is built.
                activity.finish()
            }
            // Exactly one request: the second screen showed the definition without a new fetch.
            assertEquals(1, backend.received.count { it == "GET /app_api/v1/retrieve_glossary_terms.json" })
        } finally {
            backend.shutdown()
        }
    }
}
