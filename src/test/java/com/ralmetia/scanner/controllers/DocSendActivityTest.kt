package com.ralmetia.scanner.controllers

import android.content.Intent
import android.widget.TextView
import app.auth2.SessionStorage
import app.documents.ScanDocument
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone
import java.io.File

/**
 * Job 56 (send a file to a loan folder, as the scanner hands it on): the name the user types is the name the upload
 * sends with the file to the loan's folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DocSendActivityTest {

    @Test
    fun theTypedNameIsSentWithTheFile() {
        val backend = Phone.backend()
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1"))
            val pdf = File(context.filesDir, "statement.pdf").apply { writeText("%PDF-1.4\n%%EOF\n") }
            val document = ScanDocument().apply { name = "Bank statement"; filePath = pdf.path; loanId = "L1"; folderGuid = "F1" }
            val screen = Robolectric.buildActivity(DocSendActivity::class.java,
                Intent(context, DocSendActivity::class.java).also { document.addToIntent(it) }).setup().get()
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).contains("Bank statement") })

            screen.findViewById<TextView>(app.R.id.doc_name_input).text = "May bank statement"
            screen.findViewById<android.view.View>(app.R.id.send_button).performClick()

            assertTrue(backend.received.toString(), Phone.idleUntil { backend.received.contains("POST /api/v1/loan_docs.json") })
            val sent = backend.bodies[backend.received.indexOf("POST /api/v1/loan_docs.json")]
            assertTrue(sent, sent.contains("filename=\"May bank statement.pdf\""))
            val metadata = sent.substringAfter("name=\"body\"").let { JSONObject(it.substring(it.indexOf('{'), it.lastIndexOf('}') + 1)) }
            assertEquals(listOf("May bank statement", "F1"), listOf(metadata.getString("name"), metadata.getString("loan_doc_folder_guid")))
        } finally {
            backend.shutdown()
        }
    }
}
