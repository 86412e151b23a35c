/*
 * Builds a backend that answers the servicerActivationCode GraphQL query. It then checks that a
 * browsable VIEW link on the app's host resolves, through the manifest, to DynamicLinkActivity,
 * and starts that activity on the resolved component. The launch screen is expected at once, while
 * the stored code is polled for.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import app.prefs.AppPreferences
import app.prefs.StringPref
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/** An activation-code link opened on the phone reaches the link entry, which looks the code up and stores it, then opens the launch screen. */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class DynamicLinkActivityTest {

    @Test
    fun anActivationLinkStoresTheLendersCode() {
        // The code sits under data.public.servicer_activation_code, and the entry is expected to
        // store it as "SAC-77".
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject()
            .put("servicerActivationCode", JSONObject("""{"data": {"public": {"servicer_activation_code": {"code": "SAC-77"}}}}"""))))
        // shutdown is in finally so that a failed assertion still stops the backend.
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication()
            val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://ralmetia.example/c/k-9")).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolving through the package manager tests the manifest's intent filter as well as
            // the class; a null result fails here on !!.
            val resolved = app.packageManager.resolveActivity(link, 0)!!.activityInfo
            assertEquals(DynamicLinkActivity::class.java.name, resolved.name)
            // setClassName pins the intent to the resolved activity before it is built.
            val entry = Robolectric.buildActivity(DynamicLinkActivity::class.java, link.setClassName(app, resolved.name)).setup().get()

            assertEquals(RalmeTiaMain::class.java.name, shadowOf(entry).nextStartedActivity.component!!.className)
            val prefs = AppPreferences(app as com.ralmetia.GlobalApplication)
            // The lookup is asynchronous, so the preference is polled rather than read once after
            // setup.
            assertTrue(Phone.idleUntil { prefs.getStringValue(StringPref.ACTIVATION_CODE) == "SAC-77" })
            // List equality also proves that nothing else was requested, not even a second lookup.
            assertEquals(listOf("GRAPHQL servicerActivationCode"), backend.received)
        } finally {
            backend.shutdown()
        }
    }
}
