package start

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import backend.Backend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The start: the application and the manifest's launcher, on a phone that is online and set to this machine's backend, with
 * no session stored, show the sign-in actions that the backend's auth state gives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class StartTest {

    @Test
    fun withNoSessionTheLauncherShowsSignIn() {
        val backend = Backend().start()
        try {
            val app = RuntimeEnvironment.getApplication()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
                shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            })
            @Suppress("UNCHECKED_CAST")
            val launcher = Class.forName("com.ralmetia.auth.controllers.RalmeTiaMain") as Class<Activity>
            val intent = Intent(app, launcher).setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val activity = Robolectric.buildActivity(launcher, intent).setup().get()
            val primary = activity.findViewById<Button>(activity.resources.getIdentifier("primary_btn", "id", activity.packageName))
            val deadline = System.currentTimeMillis() + 20_000
            while (primary.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
                Thread.sleep(50)
            }
            assertEquals(View.VISIBLE, primary.visibility)
            assertEquals("Sign in", primary.text.toString())
            assertTrue(backend.received.contains("POST /auth/v1/sync"))
        } finally {
            backend.shutdown()
        }
    }
}
