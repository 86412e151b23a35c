package com.ralmetia.core.receivers

import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 81: the custom tab's menu items, sent back to [CustomTabBroadcastReceiver] with the page's link as data. */
@RunWith(RobolectricTestRunner::class)
class CustomTabBroadcastReceiverTest {

    private val app = RuntimeEnvironment.getApplication()
    private val link = Uri.parse("https://example.test/loan/1")

    private fun receive(source: Int) =
        CustomTabBroadcastReceiver().onReceive(app, Intent(app, CustomTabBroadcastReceiver::class.java)
            .putExtra("SN_ACTION_SOURCE", source).setData(link))

    @Test
    fun copyLinkPutsThePageLinkOnTheClipboard() {
        receive(98)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals(link.toString(), clip.getItemAt(0).uri.toString())
    }

    @Test
    fun shareLinkOpensAChooserWithTheLinkAndAnUnknownSourceDoesNothing() {
        receive(99)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(link.toString(), send.getStringExtra(Intent.EXTRA_TEXT))
        receive(5)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
