package com.ralmetia.devtools

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsActions
import app.ui.theme.AppColors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone

/**
 * The developer tools (opened from the menu once the console turned them on) list their tools, with the "Show Account
 * Tab" switch showing while off; System Info shows the server the app talks to.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class DevToolsActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun systemInfoShowsTheAppsServer() {
        Phone.signIn(*Phone.loanOfficer)
        val tools = Robolectric.buildActivity(DevToolsActivity::class.java).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(tools).containsAll(listOf("Dev Tools", "User Data", "Feature Flags")) })

        // The switch (the tappable node with nothing inside) is off: right of its white thumb, its grey track shows on the white row.
        val box = Phone.semanticsNodes(tools).single { SemanticsActions.OnClick in it.config && it.children.isEmpty() }.boundsInWindow
        val shown = Bitmap.createBitmap(tools.window.decorView.width, tools.window.decorView.height, Bitmap.Config.ARGB_8888)
        tools.window.decorView.draw(Canvas(shown))
        assertEquals(AppColors.gray02().toArgb(), shown.getPixel((box.right - box.height / 2).toInt(), box.center.y.toInt()))

        Phone.tap(tools, "System Info")
        val next = shadowOf(tools).nextStartedActivity
        assertEquals(SystemInfoActivity::class.java.name, next.component!!.className)
        val info = Robolectric.buildActivity(SystemInfoActivity::class.java, next).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(info).containsAll(listOf("BaseUrl:", "Environment:")) })
        val texts = Phone.texts(info)
        assertEquals("http://localhost:${Phone.port}", texts[texts.indexOf("BaseUrl:") + 1])
        assertEquals("[feature]", texts[texts.indexOf("Environment:") + 1])
    }

    /** System Info names the install's own app id (its package), not a fixed one. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun systemInfoShowsTheInstallsAppId() {
        Phone.signIn(*Phone.loanOfficer)
        val tools = Robolectric.buildActivity(DevToolsActivity::class.java).setup().get()
        assertTrue(Phone.idleUntil { "System Info" in Phone.texts(tools) })
        Phone.tap(tools, "System Info")
        val info = Robolectric.buildActivity(SystemInfoActivity::class.java, shadowOf(tools).nextStartedActivity).setup().get()
        assertTrue(Phone.idleUntil { "App ID:" in Phone.texts(info) })
        val texts = Phone.texts(info)
        assertEquals(info.packageName, texts[texts.indexOf("App ID:") + 1])
    }
}
