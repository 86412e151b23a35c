package com.ralmetia.snui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 83: a dialog run as its own activity, built with [SNUIDialog.Builder]. */
@RunWith(RobolectricTestRunner::class)
class SNUIDialogTest {

    @After
    fun clearListeners() = SNUIDialog.listeners.clear()

    /**
     * The build's androidx.core R has no ColorStateListItem_android_lStar, so AppCompat's view inflater fails on any
     * selector colour. A factory set before onCreate keeps AppCompat from installing its own: the card inflates as
     * framework views, and the dialog's code runs as it is.
     */
    private fun launch(intent: Intent): SNUIDialog {
        val controller = Robolectric.buildActivity(SNUIDialog::class.java, intent)
        controller.get().layoutInflater.factory2 = object : LayoutInflater.Factory2 {
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? = null
            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
        }
        return controller.setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun settleAnimations() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    private fun <T : View> SNUIDialog.view(id: Int): T = fadeView.findViewById(id)

    @Test
    fun builtDialogShowsItsTextAndRunsThePositiveActionOnce() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val clicked = mutableListOf<SNUIDialog>()
        SNUIDialog.Builder(host)
            .setTitle("Delete draft?")
            .setMessage("The scan is removed from this device.")
            .setPositiveButton("Delete") { clicked += this }
            .setNegativeButton("Keep", null)
            .show()

        val started = shadowOf(host).nextStartedActivity
        assertEquals(SNUIDialog::class.java.name, started.component?.className)
        assertEquals(1, SNUIDialog.listeners.size)

        val dialog = launch(started)
        assertEquals("Delete draft?", dialog.view<TextView>(R.id.title).text.toString())
        assertEquals("The scan is removed from this device.", dialog.view<TextView>(R.id.message).text.toString())

        val positive = dialog.view<Button>(R.id.positive)
        assertEquals("Delete", positive.text.toString())
        positive.performClick()
        settleAnimations()

        assertEquals(1, clicked.size)
        assertSame(dialog, clicked.single())
        assertTrue(SNUIDialog.listeners.isEmpty())
        assertTrue(dialog.isFinishing)
    }

    @Test
    fun withoutTitleOrButtonExtrasTheDividerAndButtonAreaAreHidden() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNUIDialog::class.java)
            .putExtra("MESSAGE", "Saved")
        val dialog = launch(intent)

        assertEquals(View.GONE, dialog.view<TextView>(R.id.title).visibility)
        assertEquals(View.GONE, dialog.view<View>(R.id.divider).visibility)
        assertEquals(View.INVISIBLE, dialog.view<Button>(R.id.positive).visibility)
        assertEquals(View.GONE, dialog.view<View>(R.id.content).visibility)
    }

    @Test
    fun backIsIgnoredWhenTheDialogIsNotCancelable() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNUIDialog::class.java)
            .putExtra("MESSAGE", "Uploading")
            .putExtra("CANCELABLE", false)
        val dialog = launch(intent)

        dialog.onBackPressed()
        settleAnimations()

        assertFalse(dialog.isFinishing)
    }

    @Test
    fun aTapOnTheOverlayClosesACancelableDialog() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SNUIDialog::class.java)
            .putExtra("MESSAGE", "Uploading")
        val dialog = launch(intent)

        dialog.fadeView.performClick()
        settleAnimations()

        assertTrue(dialog.isFinishing)
    }
}
