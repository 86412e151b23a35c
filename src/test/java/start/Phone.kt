package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.json.JSONTokener
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.net.BindException

/**
 * The phone as the job tests need it: online, with a session stored the way the app stores it, the backend stand-in
 * with the test's own data, and the main looper run until something the app does in the background shows.
 */
object Phone {
    fun online() {
        // Log trees are static in the JVM: one an earlier test's application planted (the crash log) would outlive it.
        timber.log.Timber.uprootAll()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    /** A loan officer ("servicer") as the sign-in stores one; pass it to [signIn] with the permissions the job needs. */
    val loanOfficer: Array<Pair<String, Any>> = arrayOf("user_id" to 7, "first_name" to "Lee", "last_name" to "Officer",
        "account_type" to "servicer", "guid" to "lo-guid", "contact_id" to 7, "contact_guid" to "lo-1", "contact_type" to "servicer",
        "user_email" to "lee@example.com", "active" to true, "accountLocked" to false)

    /** The phone online and a session stored as the app stores it: a token, fresh, with [values] (user, permissions) beside it. */
    fun signIn(vararg values: Pair<String, Any>): GlobalApplication {
        online()
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        SessionStorage(app).apply { invalidate(); putAll(mapOf("token" to "tok-1", "session_last_updated" to System.currentTimeMillis().toString(), *values)) }
        return app
    }

    fun idleUntil(seconds: Int = 10, done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            Thread.sleep(30)
        }
        return done()
    }

    /** This run's backend port, free when first asked for; the same in every test of the run (kept as a JVM property). */
    val port: Int get() = System.getProperty("tj.backend.port")?.toInt()
        ?: java.net.ServerSocket(0).use { it.localPort }.also { System.setProperty("tj.backend.port", it.toString()) }

    /**
     * Starts the backend stand-in on this run's port ([OwnPortEnvApplication] points the app at it), with [data]
     * (stubs/backend/data.json when null) plus [graphql] (operation name to answer) and [rest] ("METHOD path" to answer).
     */
    fun backend(data: JSONObject? = null, graphql: Map<String, String> = emptyMap(), rest: Map<String, String> = emptyMap()): backend.Backend {
        val all = data ?: JSONObject(File("stubs/backend/data.json").readText())
        if (graphql.isNotEmpty()) all.put("graphql", (all.optJSONObject("graphql") ?: JSONObject()).apply { graphql.forEach { (name, answer) -> put(name, JSONObject(answer)) } })
        if (rest.isNotEmpty()) all.put("rest", (all.optJSONObject("rest") ?: JSONObject()).apply { rest.forEach { (key, answer) -> put(key, JSONTokener(answer).nextValue()) } })
        // A run of the same port a moment ago may not have let it go yet.
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            try {
                return backend.Backend(all).start(port)
            } catch (e: BindException) {
                if (System.currentTimeMillis() > until) throw e
                Thread.sleep(100)
            }
        }
    }

    /** Backend data whose answer to one REST key or GraphQL operation changes with each call: the last one repeats. */
    fun answers(key: String, vararg answers: JSONObject): JSONObject = object : JSONObject() {
        var calls = 0
        override fun opt(name: String?): Any? =
            if (name == key) answers[minOf(calls++, answers.size - 1)] else super.opt(name)
    }
}
