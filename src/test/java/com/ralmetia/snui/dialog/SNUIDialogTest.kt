/*
 * Signs in as a loan officer, opens the profile of servicer 7 from a fake backend and taps Text;
 * the dialog is then built from the intent the profile started. The test checks the dialog's
 * wording, measures label contrast in a drawn bitmap once the fade-in ends, and checks that Send
 * text starts an smsto intent with the officer's number and finishes the dialog.
 */
package com.ralmetia.snui.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.core.graphics.ColorUtils
import com.ralmetia.contacts.controllers.ProfileActivity
import contacts.ContactID
import contacts.ContactType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone

/** The dialog run as its own activity, as a loan officer's profile opens it from Text before a text goes out. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class SNUIDialogTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theProfilesTextAsksFirstAndSendTextWritesToTheOfficer() {
        // The lookup for sid 7 returns a first and last name, which the profile shows as "Lee
        // Officer", and a digits-only phone, which later appears unchanged in the sms address.
        val backend = Phone.backend(rest = mapOf("GET /app_api/v1/contact/servicer/7" to """{"guid":"lo-guid","sid":"7","servicerName":"Lee",
            "servicerLastName":"Officer","servicerTitle":"Senior Loan Officer","servicerUnformattedPhone":"4155550100"}"""))
        try {
            // No browser with Custom Tabs on this phone.
            shadowOf(Phone.signIn(*Phone.loanOfficer)).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // The contact's sid "7" matches the path of the stubbed servicer lookup.
            val profile = Robolectric.buildActivity(ProfileActivity::class.java, Intent()
                .putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "lo-guid", "7"))).setup().get()
            assertTrue(Phone.texts(profile).toString(), Phone.idleUntil { "Lee Officer" in Phone.texts(profile) })
            Phone.tap(profile, "Text")

            // The dialog gets the intent the profile's Text produced, so it runs with the extras
            // the profile itself passes.
            val dialog = Robolectric.buildActivity(SNUIDialog::class.java, shadowOf(profile).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { "Send text" in Phone.texts(dialog) })
            assertEquals(listOf("Text message", "The text opens in your phone's messaging app and is sent from your own number, not through Ralmetia.",
                "Not now", "Send text"), Phone.texts(dialog))
            // Both buttons' labels read on the white card (4.5:1), once the dialog has faded in.
            assertTrue(Phone.idleUntil { dialog.fadeView.alpha == 1f })
            val root = dialog.window.decorView
            // Drawing the decor view into a bitmap gives real pixels only under the native
            // graphics mode set on this test.
            val shown = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // Collects every pixel inside a view's on-window bounds.
            fun pixels(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { (left, top) ->
                (left until left + view.width).flatMap { x -> (top until top + view.height).map { shown.getPixel(x, it) } } }
            // The card's top-left pixel serves as its background colour.
            val card = pixels(root.findViewById(app.R.id.card)).first()
            for (button in listOf(app.R.id.negative, app.R.id.positive)) {
                // A button passes if at least one of its pixels reaches 4.5:1 against the card.
                assertTrue(pixels(root.findViewById(button)).any { ColorUtils.calculateContrast(it, card) >= 4.5 })
            }
            Phone.tap(dialog, "Send text")
            // The intent read back carries the unformatted number after "smsto:".
            assertEquals("smsto:4155550100", shadowOf(profile).nextStartedActivity.dataString)
            assertTrue(dialog.isFinishing)
        } finally {
            backend.shutdown()
        }
    }
}
