/*
 * One test that sends a message from the contact list. TabbedContactsActivity loads two app users
 * from a canned members query, and tapping one opens a sheet whose send-message row opens
 * SendMessageDialog. The test types a message and confirms it. It then checks that the POST
 * arrived, that the dialog closed and that a toast showed the sent message. Finally it reads the
 * posted body, using received and bodies as parallel lists, to check the text, the guid and the
 * recipient kind.
 */
package com.ralmetia.loans.client.dialogs

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.ralmetia.contacts.controllers.TabbedContactsActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.Phone

/** A message typed for a contact, from the sheet its row in the contact list opens, is sent to the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class SendMessageDialogTest {

    @Test
    fun aMessageTypedFromTheContactSheetIsSentForThatContact() {
        val backend = Phone.backend(JSONObject("""{"graphql":{
          "members":{"data":{"members":{"totalCount":2,"pageInfo":{"hasNextPage":false,"endCursor":"c"},"nodes":[
             {"__typename":"AppUser","id":"21","guid":"a1","first_name":"Ann","last_name":"Client","unformatted_phone":"4155550201","user":{"email":"ann@example.com"}},
             {"__typename":"AppUser","id":"22","guid":"a2","first_name":"Ben","last_name":"Buyer","unformatted_phone":"4155550202","user":{"email":"ben@example.com"}}]}}}
        },"rest":{"GET /api/v1/contacts/sync":{"data":{"is_configured":false,"is_synchronizing":false}}}}"""))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            // The tab label is the app-users title followed by the count; " (2)" matches
            // totalCount in the members reply.
            val clients = "${screen.getString(app.R.string.appUsersTitle)} (2)"
            // This wait's result is not asserted. The taps that follow fail on their own if the
            // texts never show.
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf(clients, "Ann Client")) }
            Phone.tap(screen, clients)
            Phone.tap(screen, "Ann Client")
            // single() fails if the tap opened no dialog fragment, or more than one.
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            val label = sheet.dialog!!.findViewById<TextView>(app.R.id.bottom_sheet_send_message_name)
            // The test expects this view to show the send-message title, and clicking it should
            // open the dialog.
            assertEquals(screen.getString(app.R.string.send_message_title), label.text.toString())
            label.performClick()
            assertTrue(Phone.idleUntil { screen.supportFragmentManager.findFragmentByTag("SendMessageDialog") != null })

            val dialog = (screen.supportFragmentManager.findFragmentByTag("SendMessageDialog") as SendMessageDialog).dialog as AlertDialog
            dialog.findViewById<EditText>(res.ViewIds.text_input).setText("Your rate is locked")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // All three outcomes are awaited together, because the dialog closes and the toast
            // shows only after the request completes.
            assertTrue(Phone.idleUntil { backend.received.contains("POST /app_api/v1/send_message") && !dialog.isShowing &&
                ShadowToast.getTextOfLatestToast() == screen.getString(app.R.string.message_sent) })

            // The body at the same index as the send_message entry in received is that request's
            // JSON body.
            val sent = JSONObject(backend.bodies[backend.received.indexOf("POST /app_api/v1/send_message")])
            assertEquals("Your rate is locked", sent.getString("message"))
            // "a1" is Ann's guid from the members reply, so the message goes to the tapped contact
            // and not to Ben ("a2").
            assertEquals("a1", sent.getString("guid"))
            assertEquals("app_user", sent.getString("to"))
            // These are checked again after the wait, so the failure message says which outcome is
            // missing.
            assertFalse(dialog.isShowing)
            assertEquals(screen.getString(app.R.string.message_sent), ShadowToast.getTextOfLatestToast())
        } finally {
            backend.shutdown()
        }
    }
}
