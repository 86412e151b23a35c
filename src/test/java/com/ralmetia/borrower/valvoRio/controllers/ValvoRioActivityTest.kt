/*
 * Tests the document portal activity with two Robolectric tests. portal() builds a backend that
 * answers one REST path with the PDF text and answers several GraphQL operations. Its loanDocUrl
 * reply points back at that REST path on Phone.port. open() stores a session, builds
 * ValvoRioActivity and waits for the folders, buttons and documents, so every test begins on a
 * loaded main page. drafts() reads back, through scannerUtils, the names of the drafts saved for
 * loan L1. The first test walks the add-document sheet, file picking, the PDF viewer and a
 * rejected document's actions; the second saves two drafts, renames one and deletes the other
 * through the not-sent folder. Each test builds its own backend and stops it in finally.
 */
package com.ralmetia.borrower.valvoRio.controllers

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyCharacterMap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.documents.ScanDocument
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import app.loan.LoanDoc
import app.loan.LoanDocStatus
import com.ralmetia.pdf.PdfViewerFragmentNew
import com.ralmetia.scanner.controllers.DocSendActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import start.Phone
import java.io.File
import java.time.Duration

/**
 * The document portal (bottom nav "Docs"): for the borrower's loan the main page lists the loan's documents
 * beside its folder slider and buttons, "Add a document" offers its choices, of which "Select file" asks for the folder
 * and then the file that goes to the send screen for that folder, and a tap on a document asks for that document and its
 * viewer stays open, showing its pages once the download bar has left, with no spinner, no share menu and no blank
 * control; a rejected document offers its labelled actions, of which "Send file" opens the file picker; the "not sent"
 * folder lists the drafts kept on the phone, which the user renames and deletes, its title counting them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ValvoRioActivityTest {

    /**
     * Builds a DocumentCardButton: the title is the text the tests tap, and documentGuid is the
     * guid the loanDocUrl request must carry when that card is tapped.
     */
    private fun document(guid: String, title: String) = """{"__typename":"DocumentCardButton","docButtonIcon":null,
        "docButtonIconColor":null,"title":"$title","docButtonSubtitle":"Uploaded","docButtonActionIcon":null,
        "documentType":"borrower","documentGuid":"$guid"}"""

    /**
     * A minimal PDF whose Pages object declares Count 2 and which holds two Page objects; the
     * viewer check later expects the page list to hold 2 items.
     */
    private val pdf = "%PDF-1.4\n1 0 obj<</Type /Pages /Count 2>>endobj\n2 0 obj<</Type /Page>>endobj\n3 0 obj<</Type /Page>>endobj\n%%EOF\n"

    /**
     * JSONObject.quote turns the PDF text into a JSON string value, so its newlines survive inside
     * the reply; the image_url uses Phone.port, so the document is downloaded from this same
     * backend.
     */
    private fun portal() = Phone.backend(JSONObject("""{"rest":{"GET /files/w2.pdf":${JSONObject.quote(pdf)}},"graphql":{
          "loanDocUrl":{"data":{"loan_doc":{"image_url":"http://localhost:${Phone.port}/files/w2.pdf"}}},
          "loanDocFoldersForAppUser":{"data":{"app_user":{"loan_doc_folders":[{"__typename":"LoanDocFolder","guid":"F1","name":"Income",
            "status":"incomplete","status_message":null,"borrower_complete_count":0,"borrower_marked_completed_at":null,"loan_docs":[]}]}}},
          "borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"My loan","sideMenuSubtitle":"12 Elm St",
            "appUserGuid":"U1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":false},"loan":{"active":true}}},
          "ValvoRio":{"data":{"valvoRio":[
            {"__typename":"CardSlider","sliderTitle":{"__typename":"Title","title":"Folders","headingLevel":2,"count":1,"countColor":null},
             "cards":[{"__typename":"DocumentFolderCard","title":"Income","subtitle":"3 files","image":null,"guid":"F1"},
                      {"__typename":"DocumentFolderCard","title":"Not sent","subtitle":"2 files","image":null,"guid":"not-sent"}]},
            {"__typename":"SmallButton","title":"View all documents","icon":null,"action":"view_all_documents","actionIcon":null,
             "appendedIcon":null,"appendedIconText":null,"inCard":false,"style":null,"cardColor":null},
            {"__typename":"SmallButton","title":"Add a document","icon":null,"action":"add_document","actionIcon":null,
             "appendedIcon":null,"appendedIconText":null,"inCard":false,"style":null,"cardColor":null},
            ${document("D1", "W-2 2023")},${document("D2", "Pay stub May")}]}}}}"""))

    private fun open(): ValvoRioActivity {
        Phone.online()
        val context = RuntimeEnvironment.getApplication() as GlobalApplication
        // contact_guid is stored along with guid, both "U1", before the activity is built.
        SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1", "contact_guid" to "U1"))
        val portal = Robolectric.buildActivity(ValvoRioActivity::class.java, Intent(context, ValvoRioActivity::class.java)).setup().get()
        // Waits for all five labels from the ValvoRio reply: both folder cards, one button and
        // both document cards.
        assertTrue(Phone.idleUntil { Phone.texts(portal).containsAll(listOf("Income", "Not sent", "View all documents", "W-2 2023", "Pay stub May")) })
        return portal
    }

    private fun drafts(portal: ValvoRioActivity): List<String>? {
        var names: List<String>? = null
        // Passes null and loan "L1" to getDocuments and keeps only the names; the wait's result is
        // ignored, so the function returns null if nothing is emitted in time.
        portal.scannerUtils.getDocuments(null, "L1").subscribe { docs -> names = docs.map { it.name } }
        Phone.idleUntil { names != null }
        return names
    }

    @Test
    fun theLoansFoldersButtonsAndDocumentsShowASelectedFileGoesToItsFolderAndATappedDocumentShowsItsPages() {
        val backend = portal()
        try {
            val portal = open()
            assertTrue(Phone.texts(portal).toString(), Phone.texts(portal).containsAll(
                listOf("Income", "Not sent", "View all documents", "W-2 2023", "Pay stub May")))

            Phone.tap(portal, "Add a document")
            // The sheet is taken as the latest dialog, and its three option labels are read by
            // view id in a fixed order.
            assertTrue(Phone.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals(listOf("Take picture", "Select file", "Choose photo"), listOf(app.R.id.take_picture_text, app.R.id.select_file_text,
                app.R.id.select_photo_text).map { sheet.findViewById<TextView>(it)!!.text.toString() })
            // The folder is chosen in a dialog after "Select file", before any picker starts.
            Phone.tapInDialog("Select file")
            Phone.tapInDialog("Income")
            assertTrue(Phone.idleUntil { shadowOf(portal).peekNextStartedActivityForResult() != null })
            // Unlike peek, this call takes the intent off the queue, and the same intent is then
            // passed to receiveResult as the request.
            val picker = shadowOf(portal).nextStartedActivityForResult.intent
            // The started intent carries an inner intent under EXTRA_INTENT, and it is that inner
            // intent whose action must be ACTION_GET_CONTENT.
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
            val file = File(portal.cacheDir, "pay.pdf").apply { writeText(pdf) }
            shadowOf(portal).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            assertTrue(Phone.idleUntil { shadowOf(portal).peekNextStartedActivity()?.component?.className == DocSendActivity::class.java.name })
            // The guid of the "Income" card, F1, must reach DocSendActivity under
            // scan_doc_loan_doc_folder_guid.
            assertEquals("F1", shadowOf(portal).nextStartedActivity.getStringExtra("scan_doc_loan_doc_folder_guid"))
            assertTrue(Phone.idleUntil { !sheet.isShowing })

            Phone.tap(portal, "W-2 2023")
            // Tapping the card sends loanDocUrl; its variables.guid must be D1, the documentGuid
            // of the "W-2 2023" card.
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL loanDocUrl") })
            val asked = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL loanDocUrl")]).getJSONObject("variables")
            assertTrue(asked.toString(), asked.getString("guid") == "D1")
            // Searches one level down, in each top fragment's child fragments, and takes the first
            // PdfViewerFragmentNew it finds.
            fun viewer() = portal.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<PdfViewerFragmentNew>().firstOrNull()
            assertTrue(Phone.idleUntil { viewer()?.isResumed == true })
            // Advances the main looper one more second and checks the viewer is still resumed, so
            // a viewer that closes itself soon after opening fails here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertTrue(viewer()?.isResumed == true)
            // The page list needs to be shown, hold 2 items to match the PDF's two Page objects,
            // and have a first child with a height above zero.
            val pages = viewer()!!.requireView().findViewById<RecyclerView>(app.R.id.f)
            assertTrue(Phone.idleUntil { pages.isShown && pages.adapter?.itemCount == 2 && pages.childCount > 0 && pages.getChildAt(0).height > 0 })
            val shown = viewer()!!.requireView()
            // None of these may be shown: the share button, the loading frame and the five views
            // with one-letter ids.
            assertTrue(listOf(app.R.id.share_pdf_fab, app.R.id.loading_frame, app.R.id.i, app.R.id.b, app.R.id.c, app.R.id.l, app.R.id.k)
                .none { shown.findViewById<View>(it).isShown })

            // Goes straight to loanDocDestination with a LoanDoc under "loan_doc" whose status is
            // REJECTED, instead of reaching it by tapping.
            portal.navController.navigate(app.R.id.loanDocDestination, bundleOf("loan_doc" to
                LoanDoc(name = "W-2 2023", guid = "D1", status = LoanDocStatus.REJECTED, canView = true)))
            assertTrue(Phone.idleUntil { Phone.texts(portal).contains("Send a new copy") })
            Phone.tap(portal, "Send a new copy")
            // After "Send a new copy" both choices must be on screen; "Send file" must then start
            // a picker whose inner action is ACTION_GET_CONTENT, as "Select file" does.
            assertTrue(Phone.texts(portal).toString(), Phone.texts(portal).containsAll(listOf("Take picture", "Send file")))
            Phone.tap(portal, "Send file")
            assertTrue(Phone.idleUntil { shadowOf(portal).peekNextStartedActivityForResult() != null })
            assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(portal).nextStartedActivityForResult.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun theNotSentFolderListsTheDraftsWhichTheUserRenamesAndDeletes() {
        val backend = portal()
        try {
            val portal = open()
            // Each save is started with a bare subscribe() and not awaited, so the next wait,
            // given 30, has to cover the saves as well.
            listOf("Draft A", "Draft B").forEach { name -> portal.scannerUtils.saveDraft(ScanDocument().apply { this.name = name; loanId = "L1" }).subscribe() }
            Phone.tap(portal, "Not sent")
            // The "Not sent" card's subtitle is fixed in the reply, so only the title "Not sent
            // (2)" and the listed names reflect the saved drafts.
            assertTrue(Phone.texts(portal).toString(), Phone.idleUntil(30) { Phone.texts(portal).containsAll(listOf("Not sent (2)", "Draft A", "Draft B")) })

            Phone.tap(portal, "Draft A")
            // A finger on the name in the sheet, then the keys: the old name erased, the new one typed, and Save.
            Phone.tapInDialog("Draft A")
            // Key events go to the latest dialog: seven DEL presses, each a down and an up, erase
            // the seven characters of "Draft A", then the virtual keyboard's events type the new
            // name.
            val sheet = ShadowDialog.getLatestDialog()
            (List(7) { KeyEvent.KEYCODE_DEL }.flatMap { listOf(KeyEvent(KeyEvent.ACTION_DOWN, it), KeyEvent(KeyEvent.ACTION_UP, it)) } +
                KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("May statement".toCharArray())).forEach { sheet.dispatchKeyEvent(it) }
            Phone.tapInDialog("Save")
            // After the rename the count stays at 2 and the new name is listed.
            assertTrue(Phone.texts(portal).toString(), Phone.idleUntil(30) { Phone.texts(portal).containsAll(listOf("Not sent (2)", "May statement")) })

            Phone.tap(portal, "Draft B")
            // "Delete" is tapped twice: first in the draft's sheet, then in the
            // DeleteDocumentDialog found by tag, which must be showing before the second tap.
            Phone.tapInDialog("Delete")
            assertTrue(Phone.idleUntil { (portal.supportFragmentManager.findFragmentByTag("DeleteDocumentDialog") as DialogFragment?)?.dialog?.isShowing == true })
            Phone.tapInDialog("Delete")
            // Waits until "Draft B" is gone and the title's count has fallen from 2 to 1.
            assertTrue(Phone.texts(portal).toString(), Phone.idleUntil(30) { Phone.texts(portal).let { !it.contains("Draft B") && it.contains("Not sent (1)") } })
            // The stored drafts must be exactly ["May statement"], so the rename and delete must
            // both reach storage, not just the screen.
            assertEquals(listOf("May statement"), drafts(portal))
        } finally {
            backend.shutdown()
        }
    }
}
