package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The phone as the job tests need it: online, and the main looper run until something the app does in the background shows. */
object Phone {
    fun online() {
        // Log trees are static in the JVM: one an earlier test's application planted (the crash log) would outlive it.
        timber.log.Timber.uprootAll()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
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

    /** Starts the backend stand-in on this run's port ([OwnPortEnvApplication] points the app at it). */
    fun backend(data: JSONObject? = null): backend.Backend =
        (if (data == null) backend.Backend() else backend.Backend(data)).start(port)

    /** Backend data whose answer to one REST key or GraphQL operation changes with each call: the last one repeats. */
    fun answers(key: String, vararg answers: JSONObject): JSONObject = object : JSONObject() {
        var calls = 0
        override fun opt(name: String?): Any? =
            if (name == key) answers[minOf(calls++, answers.size - 1)] else super.opt(name)
    }
}
