package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.graphql.ResourceIds
import com.ralmetia.GlobalApplication
import contacts.ContactID
import contacts.ContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Phone

/** Job 74: a message typed in the dialog for a contact is sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class SendMessageDialogTest {

    private val app = RuntimeEnvironment.getApplication() as GlobalApplication

    private fun open(): AlertDialog {
        Phone.signIn("account_type" to "servicer")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = SendMessageDialog.createForContact(ContactID(ContactType.APP_USER, "c-1", "1"))
        fragment.show(host.supportFragmentManager, "send")
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.dialog as AlertDialog
    }

    private fun AlertDialog.send(text: String) {
        findViewById<EditText>(res.ViewIds.text_input).setText(text)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun aTypedMessageIsPostedForTheContact() {
        val backend = Phone.backend()
        try {
            val dialog = open()
            dialog.send("Your rate is locked")
            Phone.idleUntil { backend.received.contains("POST /app_api/v1/send_message") }
            // The stand-in keeps the body posted and gives it back on a GET of the same path. (The confirmation toast comes
            // after an analytics call that needs Firebase, whose manifest parts the test manifest lacks.)
            val sent = java.net.URL("http://localhost:${Phone.port}/app_api/v1/send_message").readText()
            assertTrue(sent, sent.contains("Your rate is locked") && sent.contains("c-1"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun anEmptyMessageIsRefused() {
        val dialog = open()
        dialog.send("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(ResourceIds.empty_message), ShadowToast.getTextOfLatestToast())
    }
}
