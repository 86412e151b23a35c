package com.ralmetia.core.receivers

import android.app.Activity
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsIntent
import app.ui.util.openUrl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * A link the app opens in a custom tab carries the app's menu items; the browser sends the one the user picks
 * back with the page's link, and [CustomTabBroadcastReceiver] copies or shares that link.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CustomTabBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val page = "https://example.test/loan/1"

    /** Opens [page] in a custom tab as the app does and picks the tab's menu item [title], as the browser sends it. */
    private fun pick(title: String) {
        val screen = Robolectric.buildActivity(Activity::class.java).setup().get()
        screen.openUrl(page, null, useCustomTabs = true)
        val tab = shadowOf(screen).nextStartedActivity
        assertEquals(page, tab.dataString)
        @Suppress("DEPRECATION")
        val item = tab.getParcelableArrayListExtra<Bundle>(CustomTabsIntent.EXTRA_MENU_ITEMS)!!
            .single { it.getString(CustomTabsIntent.KEY_MENU_ITEM_TITLE) == title }
        @Suppress("DEPRECATION")
        item.getParcelable<PendingIntent>(CustomTabsIntent.KEY_PENDING_INTENT)!!.send(app, 0, Intent().setData(Uri.parse(page)))
        Phone.idleUntil(1) { false }
    }

    @Test
    fun copyLinkPutsThePageLinkOnTheClipboard() {
        pick("Copy link")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(page, clip.getItemAt(0).uri.toString())
    }

    @Test
    fun shareLinkOpensAChooserWithThePageLink() {
        pick("Share link")
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(page, send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
