package com.ralmetia.devtools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/** Job 82: the developer tools (opened from the menu once the console turned them on) list their tools; System Info shows the server the app talks to. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DevToolsActivityTest {

    @Test
    fun systemInfoShowsTheAppsServer() {
        Phone.signIn(*Phone.loanOfficer)
        val tools = Robolectric.buildActivity(DevToolsActivity::class.java).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(tools).containsAll(listOf("Dev Tools", "User Data", "Feature Flags")) })

        Phone.tap(tools, "System Info")
        val next = shadowOf(tools).nextStartedActivity
        assertEquals(SystemInfoActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(SystemInfoActivity::class.java, next).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(info).containsAll(listOf("BaseUrl:", "Environment:")) })
        val texts = Phone.texts(info)
        assertEquals("http://localhost:${Phone.port}", texts[texts.indexOf("BaseUrl:") + 1])
        assertEquals("[feature]", texts[texts.indexOf("Environment:") + 1])
    }
}
