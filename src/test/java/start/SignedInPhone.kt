package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

/** The phone as a job test needs it: online, with a session stored the way the app stores it, and a looper to wait on. */
object SignedInPhone {

    /** Reports the phone online and stores a loan officer's (or, with [values], another user's) session. */
    fun signIn(vararg values: Pair<String, Any>): GlobalApplication {
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        SessionStorage(app).putAll(mapOf("token" to "tok-1", "user_id" to 7, "guid" to "user-1", "account_type" to "servicer",
            "contact_type" to "servicer", "contact_guid" to "lo-1", "contact_id" to "11",
            "session_last_updated" to System.currentTimeMillis().toString()) + values)
        return app
    }

    /** Runs the main looper until [done] holds or 15 s pass (the app's calls run on background threads). */
    fun idleUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }
}
