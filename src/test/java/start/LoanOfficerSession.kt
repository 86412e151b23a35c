package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** A signed-in loan officer ("servicer"), stored as SessionRepository stores a session, on a phone that is online. */
fun signInLoanOfficer(vararg permissions: String) {
    val app = RuntimeEnvironment.getApplication()
    val connectivity = app.getSystemService(ConnectivityManager::class.java)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    })
    val values = mutableMapOf<String, Any>(
        "token" to "lo-token", "user_id" to 7, "first_name" to "Lee", "last_name" to "Officer", "account_type" to "servicer",
        "guid" to "lo-guid", "contact_id" to 7, "user_email" to "lee@example.com", "active" to true, "accountLocked" to false,
        "session_last_updated" to System.currentTimeMillis().toString()
    )
    permissions.forEach { values[it] = true }
    SessionStorage(app as GlobalApplication).apply { invalidate(); putAll(values) }
}

/** Idles the main looper until [done] holds or 15 s pass (the app's calls run on background threads). */
fun idleUntil(done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 15_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}
