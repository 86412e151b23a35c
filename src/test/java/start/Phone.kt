package start

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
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

    /** Runs the main looper until [done] holds, for as long as a busy machine may take over a network or database step. */
    fun idleUntil(seconds: Int = 30, done: () -> Boolean): Boolean {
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

    /** The texts a screen shows, in layout order: its views' texts and its Compose nodes' texts. */
    fun texts(activity: android.app.Activity): List<String> = nodes(activity.window.decorView).mapNotNull { node ->
        when (node) {
            is android.widget.TextView -> node.text?.toString()?.takeIf { node.isShown && it.isNotBlank() }
            is androidx.compose.ui.semantics.SemanticsNode ->
                node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ")?.takeIf { it.isNotBlank() }
            else -> null
        }
    }

    /**
     * Taps what shows [text] (a view, or a Compose node) as the user's finger does: down and up at its centre, through the
     * window, so a disabled or covered control does nothing and a row that acts on touches acts; the [last] of several alike.
     */
    @JvmOverloads fun tap(activity: android.app.Activity, text: String, last: Boolean = false) {
        val window = activity.window.decorView
        fun centre(node: Any) = if (node is android.view.View) IntArray(2).also { node.getLocationInWindow(it) }.let { it[0] + node.width / 2f to it[1] + node.height / 2f }
            else (node as androidx.compose.ui.semantics.SemanticsNode).boundsInWindow.takeUnless { it.isEmpty }?.center?.let { it.x to it.y }
                ?: node.positionInWindow.let { it.x + node.size.width / 2f to it.y + node.size.height / 2f }
        fun shown(node: Any) = (if (node is android.view.View) node.width > 0 && node.height > 0
            else (node as androidx.compose.ui.semantics.SemanticsNode).size.let { it.width > 0 && it.height > 0 }) &&
            centre(node).let { (x, y) -> x >= 0 && y >= 0 && x < window.width && y < window.height }
        // What shows the text: of several alike the first (or [last]) on the screen, else the first (or last) at all.
        fun find() = nodes(window).filter { node ->
            when (node) {
                is android.widget.TextView -> node.isShown && node.isAttachedToWindow && node.text?.toString() == text
                is androidx.compose.ui.semantics.SemanticsNode ->
                    node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.joinToString(" ") == text
                else -> false
            }
        }.let { if (last) it.reversed() else it }.let { all -> all.firstOrNull { shown(it) } ?: all.firstOrNull() }
            ?: throw AssertionError("\"$text\" is not on the screen: ${texts(activity)}")
        var node = find()
        // The user scrolls what is below the fold into sight (a list's row not laid out yet is further down); a page or
        // sheet still sliding in is tapped once it has come onto the screen, its scrolls run as a phone's frames run them.
        (node as? android.view.View)?.let { it.requestRectangleOnScreen(android.graphics.Rect(0, 0, it.width, it.height), true) }
        for (i in 1..20) {
            val semantics = node as? androidx.compose.ui.semantics.SemanticsNode ?: break
            if (shown(semantics)) break
            val list = generateSequence(semantics) { it.parent }.firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollBy in it.config } ?: break
            val by = if (semantics.size.height == 0) window.height / 2f else centre(semantics).second - window.height / 2f
            list.config[androidx.compose.ui.semantics.SemanticsActions.ScrollBy].action!!.invoke(0f, by)
            idleUntil(1) { node = find(); shown(node) }
        }
        if (!idleUntil(5) { nodes(window).forEach { (it as? android.view.View)?.computeScroll() }; shown(node) })
            throw AssertionError("\"$text\" is off the screen at ${centre(node)}")
        // A page sliding back in, or a list drawn again, is tapped where it comes to rest, as a finger lands once it stops.
        var before = centre(node)
        idleUntil(5) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); node = find(); centre(node).let { (it == before).also { _ -> before = it } } }
        val (x, y) = centre(node)
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A finger on what shows [text] in the dialog on top that shows it: down and up at its centre, through its window. */
    fun tapInDialog(text: String) {
        fun find() = org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { dialog ->
            nodes(dialog.window!!.decorView).filter { it is android.widget.TextView && it.isShown && it.text.toString() == text }
                .map { dialog to it as android.view.View } }.lastOrNull()
        if (!idleUntil { find() != null }) throw AssertionError("\"$text\" is in no dialog shown")
        val (dialog, view) = find()!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val down = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
            val event = android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            dialog.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Every Compose node a screen draws, unmerged (text fields, icon buttons), laid out first. */
    fun semanticsNodes(activity: android.app.Activity): List<androidx.compose.ui.semantics.SemanticsNode> =
        nodes(activity.window.decorView).filterIsInstance<androidx.compose.ui.semantics.SemanticsNode>()

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    private fun nodes(view: android.view.View): List<Any> = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> view.measureAndLayoutForTest().let { semantics(view.semanticsOwner.unmergedRootSemanticsNode) }
        is android.view.ViewGroup -> listOf<Any>(view) + (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun semantics(node: androidx.compose.ui.semantics.SemanticsNode): List<Any> =
        listOf<Any>(node) + node.children.flatMap { semantics(it) }
}
