package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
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

    /** The texts a screen shows, in layout order: its views' texts and its Compose nodes' texts. */
    fun texts(activity: android.app.Activity): List<String> = nodes(activity.window.decorView).mapNotNull { node ->
        when (node) {
            is android.widget.TextView -> node.text?.toString()?.takeIf { node.isShown && it.isNotBlank() }
            is androidx.compose.ui.semantics.SemanticsNode ->
                node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }
            else -> null
        }
    }

    /** Taps what shows [text] (a view, or a Compose node or its nearest clickable parent), as the user would. */
    fun tap(activity: android.app.Activity, text: String) {
        val node = nodes(activity.window.decorView).firstOrNull { node ->
            when (node) {
                is android.widget.TextView -> node.isShown && node.text?.toString() == text
                is androidx.compose.ui.semantics.SemanticsNode ->
                    node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") == text
                else -> false
            }
        } ?: throw AssertionError("\"$text\" is not on the screen: ${texts(activity)}")
        if (node is android.view.View) {
            var view: android.view.View? = node
            while (view != null && !view.isClickable) view = view.parent as? android.view.View
            (view ?: node).performClick()
        } else {
            var semantics: androidx.compose.ui.semantics.SemanticsNode? = node as androidx.compose.ui.semantics.SemanticsNode
            while (semantics != null && !semantics.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)) semantics = semantics.parent
            (semantics ?: throw AssertionError("\"$text\" can't be tapped")).config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: android.view.View): List<Any> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> view.measureAndLayoutForTest().let { semantics(view.semanticsOwner.unmergedRootSemanticsNode) }
        is android.view.ViewGroup -> listOf<Any>(view) + (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun semantics(node: androidx.compose.ui.semantics.SemanticsNode): List<Any> =
        listOf<Any>(node) + node.children.flatMap { semantics(it) }
}
