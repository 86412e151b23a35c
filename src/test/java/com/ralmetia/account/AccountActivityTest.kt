package com.ralmetia.account

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.support.SupportActivity
import com.ralmetia.messages.controllers.MessagesActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/** Job 78: the Account tab shows who is signed in, its rows open their screens, and Settings' switches move. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class AccountActivityTest {

    private val backend = Phone.backend(graphql = mapOf("enableChat" to """{"data":{"enable_contextual_chat":{"success":true,"enabled":true,"error_message":null}}}"""))

    @After
    fun stop() = backend.shutdown()

    @Test
    fun theAccountShowsTheUserAndItsRowsOpenTheirScreens() {
        Phone.online()
        SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication).putAll(mapOf("token" to "t1",
            "account_type" to "app_user", "first_name" to "Ada", "last_name" to "Lee", "user_email" to "ada@example.test"))
        val account = Robolectric.buildActivity(AccountActivity::class.java).setup().get()
        assertTrue(Phone.texts(account).toString(), Phone.idleUntil { "Ada Lee" in Phone.texts(account) })

        Phone.tap(account, "Support")
        assertEquals(SupportActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        Phone.tap(account, "Messages")
        assertEquals(MessagesActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        Phone.tap(account, "Settings")
        assertTrue(Phone.idleUntil { Phone.texts(account).containsAll(listOf("Chat", "Caller ID", "Passcode", "Log out")) })

        // The switches (chat, caller ID) move when flipped, and turning chat on is sent.
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On, ToggleableState.Off), switches(account).map { it.config[SemanticsProperties.ToggleableState] })
        switches(account).take(2).forEach { it.config[SemanticsActions.OnClick].action!!.invoke() }
        assertTrue(Phone.idleUntil { switches(account).map { it.config[SemanticsProperties.ToggleableState] }.take(2) == listOf(ToggleableState.On, ToggleableState.Off) })
        assertTrue(backend.received.toString(), "GRAPHQL enableChat" in backend.received)
    }

    private fun switches(activity: android.app.Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        val root = (activity.window.decorView as android.view.ViewGroup).let { generateSequence(listOf<android.view.View>(it)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map { g.getChildAt(it) } } ?: emptyList() }.takeIf { it.isNotEmpty() } }.flatten() }
            .filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().first()
        return all(root.semanticsOwner.unmergedRootSemanticsNode).filter { SemanticsProperties.ToggleableState in it.config }
    }
}
