package com.ralmetia.account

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

/** Job 78: the Account tab shows who is signed in, its rows open their screens, and Settings shows the switches. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class AccountActivityTest {

    private val backend = Phone.backend()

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
    }
}
