package com.ralmetia.snui.activities

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The in-app web page a contact's link opens (extra `webview_url`, as the contact page passes it) loads the
 * link, shows it in its toolbar, and its menu's "Copy link" puts the link on the clipboard.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class SNUIWebViewActivityTest {

    @Test
    fun theLinkLoadsShowsInTheToolbarAndIsCopiedFromTheMenu() {
        Phone.online()
        val app = RuntimeEnvironment.getApplication()
        // Frames come with the clock, as on a phone: the open menu asks for one after each, which the host would otherwise draw without end.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val link = "https://lender.example/rates"
        val page = Robolectric.buildActivity(SNUIWebViewActivity::class.java,
            Intent(app, SNUIWebViewActivity::class.java).putExtra("webview_url", link)).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(page).contains(link) })
        assertEquals(link, shadowOf(views(page.window.decorView).filterIsInstance<WebView>().single()).lastLoadedUrl)

        click(nodes(page.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Overflow Menu") })
        // The menu opens in a window of its own.
        assertTrue(Phone.idleUntil { windows().flatMap { nodes(it) }.any { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == "Copy link" } })
        val menu = windows().flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == "Copy link" }
        click(menu)

        assertEquals(link, app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString())
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    private fun nodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return views(root).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** The root views of the app's windows (the activity's and any popup's). */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        return names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
    }

    private fun click(node: SemanticsNode) {
        var clickable: SemanticsNode? = node
        while (clickable != null && !clickable.config.contains(SemanticsActions.OnClick)) clickable = clickable.parent
        clickable!!.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.idleUntil(1) { false }
    }
}
