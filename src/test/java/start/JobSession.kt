package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.auth2.SessionStorage
import backend.Backend
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.BindException
import java.time.Duration

/** What the job tests share: the phone online, a stored session, the backend stand-in with extra answers, main-looper idling. */
object JobSession {

    /** The backend stand-in with data.json plus [graphql] (operation name to answer) and [rest] ("METHOD path" to answer). */
    fun backend(graphql: Map<String, String> = emptyMap(), rest: Map<String, String> = emptyMap()): Backend {
        val data = JSONObject(File("stubs/backend/data.json").readText())
        graphql.forEach { (name, answer) -> data.getJSONObject("graphql").put(name, JSONObject(answer)) }
        rest.forEach { (key, answer) -> data.getJSONObject("rest").put(key, org.json.JSONTokener(answer).nextValue()) }
        // Port 3000 is the app's local environment; another run on this machine may hold it for a moment.
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            try {
                return Backend(data).start()
            } catch (e: BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(100)
            }
        }
    }

    /** The phone online and a session stored as the app stores it, with [values] (permissions, flags, ids) beside the token. */
    fun signIn(vararg values: Pair<String, Any>): GlobalApplication {
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        SessionStorage(app).putAll(mapOf("token" to "t1", *values))
        return app
    }

    /** Idles the main looper until [done] holds or 10 s pass (the app's network calls run on background threads). */
    fun idleUntil(done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(30)
        }
        return done()
    }
}
