package com.ralmetia.borrowerTasks.controllers

import android.content.Intent
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * A borrower task in a web view: the signed-in task page opens with the session, goes to the task it was given once
 * loaded, and the page's "task complete" closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class BorrowerTaskActivityTest {

    @Test
    fun theTaskPageOpensTheGivenTaskAndClosesWhenDone() {
        val app = Phone.signIn("borrower_task_refresh_enabled" to true)
        // A phone with no browser that offers custom tabs.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        val intent = Intent(app, BorrowerTaskActivity::class.java).putExtra("route", """{"task":"T1"}""")
        val activity = Robolectric.buildActivity(BorrowerTaskActivity::class.java, intent).setup().get()
        val web = shadowOf(activity.borrowerTaskWebView)

        assertEquals("http://localhost:${Phone.port}/homehub/task?fromMobile=true", web.lastLoadedUrl)
        assertEquals("Token token=tok-1", web.lastAdditionalHttpHeaders["Authorization"])

        web.webViewClient.onPageFinished(activity.borrowerTaskWebView, web.lastLoadedUrl)
        Phone.idleUntil { web.lastLoadedUrl.startsWith("javascript") }
        assertEquals("""javascript: window.navigateTo({"task":"T1"})""", web.lastLoadedUrl)

        (web.getJavascriptInterface("webkit") as BorrowerTaskWebView.JsBridge).taskComplete("{}")
        assertTrue(activity.isFinishing)
        assertEquals(true, activity.borrowerTaskWebView.state.value.success)
    }
}
