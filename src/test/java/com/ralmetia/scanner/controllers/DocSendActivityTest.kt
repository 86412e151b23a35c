package com.ralmetia.scanner.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.io.File

/**
 * Sending a file to a loan folder: the scanner's Send File picks a PDF and hands it to the send screen, and the
 * name the user types there is the name the upload sends with the file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DocSendActivityTest {

    @Test
    fun aPickedPdfIsSentUnderTheTypedName() {
        val backend = Phone.backend()
        try {
            Phone.online()
            val context = Phone.signIn(*Phone.loanOfficer)
            val main = Robolectric.buildActivity(ScannerMain::class.java).setup().get()
            Phone.tap(main, "Send File")
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val picker = shadowOf(main).nextStartedActivity
            assertEquals("application/pdf", picker.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.type)
            val pdf = File(context.cacheDir, "statement.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
            shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val screen = Robolectric.buildActivity(DocSendActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).contains("statement") })

            screen.findViewById<TextView>(app.R.id.doc_name_input).text = "May bank statement"
            Phone.tap(screen, "Send")

            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /api/v1/loan_docs.json") })
            val sent = backend.bodies[backend.received.indexOf("POST /api/v1/loan_docs.json")]
            assertTrue(sent, sent.contains("filename=\"May bank statement.pdf\""))
            val metadata = sent.substringAfter("name=\"body\"").let { JSONObject(it.substring(it.indexOf('{'), it.lastIndexOf('}') + 1)) }
            assertEquals("May bank statement", metadata.getString("name"))
        } finally {
            backend.shutdown()
        }
    }
}
