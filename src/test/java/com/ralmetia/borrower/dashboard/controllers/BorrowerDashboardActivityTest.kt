/*
 * Opens BorrowerDashboardActivity for a stored borrower session and a LOAN context. The backend's
 * GraphQL answers build the home from ten typed items and serve its tasks, quick links, progress,
 * loan details, folder, messages and assignment status; a REST route serves the disclosure's
 * e-sign address. Helpers walk every Compose root in the window, lay each one out, and match nodes
 * by text or content description. tap climbs to a clickable ancestor, started consumes the next
 * started intent, and back waits for the home's greeting. The main test runs its steps in a fixed
 * order, each leaving the screen where the next expects it; two more tests check the unread badge
 * offline and the menu icon's contrast at night.
 */
package com.ralmetia.borrower.dashboard.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.graphics.ColorUtils
import app.loan.LoanDoc
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.pdf.TEMPpdfViewerActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import start.Phone

/**
 * The borrower's home: a borrower with a loan context opens the dashboard, which shows the server's
 * ten items (an add-document pane among them); each kind of item's tap opens its screen, and the menu icon opens the drawer.
 */
@RunWith(start.StartApp.Runner::class)
// A tall phone, so the dashboard's list lays out all its items.
@Config(qualifiers = "w411dp-h2000dp", application = start.OwnPortEnvApplication::class)
class BorrowerDashboardActivityTest {

    /**
     * Builds a TaskCard item. route and detail are raw JSON, so a string route needs its own
     * quotes, and the default "null" leaves the field null.
     */
    private fun task(title: String, action: String, guid: String, route: String = "null", detail: String = "null") =
        """{"__typename":"TaskCard","title":"$title","subtitle":null,"taskCardFragmentIcon":null,"accentColor":null,
        "action":"$action","urgent":null,"taskStatus":"incomplete","taskCardFragmentActionIcon":null,"guid":"$guid",
        "guidType":"task","activationRoute":$route,"docGuids":null,"unactionableText":null,"taskDetail":$detail}"""

    /**
     * color is raw JSON as well: either a quoted hex string or null.
     */
    private fun document(guid: String, title: String, color: String) = """{"__typename":"Document","documentGuid":"$guid",
        "documentTitle":"$title","status":null,"accentColor":$color,"documentAction":"viewDocument","actionIcon":null,"url":null}"""

    /**
     * A format template whose %s takes the title text.
     */
    private val title = """{"__typename":"Title","title":"%s","headingLevel":2,"count":null,"countColor":null}"""

    /**
     * A progress panel with two cards: one with two milestones and footer action expandProgress,
     * one empty with expandLoanDetails. It also answers the loan-progress query.
     */
    private val progress = """{"__typename":"ExpansionPanel","style":"progress","panelTitle":${title.format("Your loan")},"cards":[
        {"__typename":"ExpansionCard","cardTitle":${title.format("Loan progress")},"items":[
          {"__typename":"Milestone","stepNumber":1,"totalSteps":2,"currentStep":false,"complete":true,"title":"Application","subtitle":"Done"},
          {"__typename":"Milestone","stepNumber":2,"totalSteps":2,"currentStep":true,"complete":false,"title":"Processing","subtitle":"Under way"}],
         "footerAction":"expandProgress","footerText":"See progress"},
        {"__typename":"ExpansionCard","cardTitle":${title.format("Loan details")},"items":[],
         "footerAction":"expandLoanDetails","footerText":"See details"}]}"""

    /**
     * The disclosure a task carries as taskDetail; its guid D1 matches the REST entity route and
     * the assignmentStatus answer.
     */
    private val disclosure = """{"__typename":"DisclosureAssignment","disclosuresGuid":"D1",
        "disclosuresName":"Initial disclosures","disclosuresCompleted":false,"disclosuresActionType":"esign",
        "disclosuresSublabel":"Sign by Friday","disclosuresDueAt":null,"disclosuresCompletedAt":null,"disclosuresStartedAt":null,
        "disclosureStatus":"pending","disclosuresPackage":null,"formatted_vendor_name":"DocMagic","entity":{"__typename":"Loan"},
        "disclosuresUserAssignments":[{"assignmentType":"esign","assignmentLabel":"E-sign","assignmentStyle":"primary"}],"assignee":null}"""

    /**
     * The home's ten items, in order.
     */
    private val items = listOf(
        title.format("Welcome home, Pat"),
        """{"__typename":"DashboardCallToActionCard","title":"Finish your application","callToActionSubtitle":null,
          "illustration":null,"description":"Two steps left","callToActionText":"Continue","actionType":"continueLoanApp","actionUrl":"LA1"}""",
        progress,
        task("Sign your disclosures", "startDisclosureAssignment", "D1", detail = disclosure),
        task("Answer income questions", "borrowerTask", "BT1", route = "\"income\""),
        task("Give your consent", "giveConsent", "FR1"),
        task("Upload pay stubs", "uploadDocument", "T2"),
        """{"__typename":"QuickLink","title":"Rates today","action":"open_link","actionUrl":"https://example.com/rates","launchBrowser":false}""",
        """{"__typename":"AddDocPane","addDocPaneIcon":"sn-icon-document","text":"Add a document","action":"uploadDocument"}""",
        """{"__typename":"SmallButton","title":"View all tasks","icon":null,"action":"view_borrower_tasks","actionIcon":null,
          "appendedIcon":null,"appendedIconText":null,"inCard":false,"style":"primary","cardColor":null}""",
    )

    /**
     * One payload answers both message queries; unread_count 3 is the badge the offline test
     * checks.
     */
    private val messages = """{"data":{"user":{"push_message_record_service":{"__typename":"PushMessageRecordService","records":null,"unread_count":3,"total_count":5,"subtitle":null}}}}"""

    /**
     * Keys under graphql name the operations the backend answers, which the received list logs as
     * "GRAPHQL" plus the name; keys under rest are method and path.
     */
    private val data = JSONObject("""{"graphql":{"PushMessageRecordMetaData":$messages,"PushMessageRecords":$messages,
        "borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"12 Elm St","sideMenuSubtitle":null,
          "appUserGuid":"u-1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":true},"loan":null}},
        "borrowerDashboard":{"data":{"dashboardDetails":[{"content":[${items.joinToString(",")}]}]}},
        "borrowerDashboardTasks":{"data":{"dashboardTasklist":[{"__typename":"TaskGroup","incompleteTasksTitle":"To do",
          "completeTasksTitle":"Done","completeTasks":[],"incompleteTasks":[${task("Upload pay stubs", "uploadDocument", "T2")},
          ${task("Verify your employer", "borrowerTask", "T3")}]}]}},
        "borrowerDashboardQuickLinks":{"data":{"dashboardQuickLinks":[{"__typename":"QuickLink","title":"Rates today",
          "action":"open_link","actionUrl":"https://example.com/rates","launchBrowser":false}]}},
        "borrowerDashboardLoanProgress":{"data":{"dashboardProgress":[$progress]}},
        "borrowerDashboardLoanDetails":{"data":{"dashboardLoanDetails":[${title.format("Loan number 1234")}]}},
        "assignmentStatus":{"data":{"disclosure_assignment":{"guid":"D1","current_state":"complete"}}},
        "borrowerDashboardFolder":{"data":{"dashboardDocFolder":[{"content":[{"__typename":"FolderHeader",
          "docUploadHeaderTitle":"Pay stubs","subtitle":"2 needed","subtitleColor":"#D0021B","description":null},
          ${document("DOC1", "Stub April", "\"#1E9E61\"")},${document("DOC2", "Stub May", "null")}]}]}}},
        "rest":{"GET /api/v1/assignments/D1/entity":{"url":"https://esign.example/D1","url_type":"esign"}}}""")

    private lateinit var backend: backend.Backend
    private lateinit var activity: BorrowerDashboardActivity

    @Before
    fun start() {
        backend = Phone.backend(data)
        Phone.online()
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        // Stored before the activity is built, with account_type app_user and the borrower flags
        // the home reads.
        GlobalApplication.appComponent.sessionRepository().getStorage().putAll(mapOf("token" to "t1", "guid" to "u-1", "account_type" to "app_user",
            "borrower_dashboard" to true, "active" to true, "first_name" to "Pat"))
        // The LOAN key L1 matches loanGuid in the context check's answer.
        val intent = Intent(app, BorrowerDashboardActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN, "L1"))
        activity = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, intent).setup().get()
    }

    @After
    fun stop() = backend.shutdown()

    /** The screen's Compose nodes, laid out first (Robolectric draws no frames, where Compose lays out what changed). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.measureAndLayoutForTest().let { all(view.semanticsOwner.unmergedRootSemanticsNode) }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth first, each node before its children, so first and last follow tree order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Text matches when any text part equals it; content description matches by membership, which
     * is how icons are found.
     */
    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
        config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(text)

    /**
     * Rereads the tree on each poll and passes only when every text shows on some node.
     */
    private fun shows(vararg texts: String) = Phone.idleUntil {
        val shown = nodes(activity.window.decorView)
        texts.all { text -> shown.any { it.says(text) } }
    }

    /** Taps the nearest clickable node around the one that shows [text]. */
    private fun tap(text: String) {
        // Asserting first turns a missing text into a failure that names it, instead of an error
        // from first.
        assertTrue(text, shows(text))
        // Takes the first node in tree order, then climbs to the first ancestor with OnClick;
        // reaching the root without one fails on !!.
        var node: SemanticsNode? = nodes(activity.window.decorView).first { it.says(text) }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * Waits for an intent and removes it from the queue, so the next call sees only a new one.
     */
    private fun started(): Intent {
        assertTrue(Phone.idleUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }

    /**
     * The greeting shows only on the home, so waiting for it confirms that back left the
     * sub-screen.
     */
    private fun back() {
        activity.onBackPressedDispatcher.onBackPressed()
        shows("Welcome home, Pat")
    }

    // One screen session for all the jobs: Compose in a second test of the same class draws no navigation content.
    @Test
    fun everyItemShowsAndItsTapReachesItsScreen() {
        // The ten items.
        assertTrue(shows("Welcome home, Pat", "Finish your application", "Your loan", "Loan progress", "Loan details",
            "Sign your disclosures", "Answer income questions", "Give your consent", "Upload pay stubs", "View all tasks",
            "Rates today", "Add a document"))

        // The call to action continues the loan application.
        tap("Finish your application")
        // The call to action's actionUrl LA1 becomes a LOAN_APP key.
        var intent = started()
        assertEquals("com.ralmetia.loans.client.activities.EmbeddedLoanAppActivity", intent.component!!.className)
        assertEquals(LoanKey(LoanType.LOAN_APP, "LA1"), intent.getParcelableExtra("abstract_loan_id"))

        // A borrower task opens in its web view.
        tap("Answer income questions")
        intent = started()
        assertEquals("com.ralmetia.borrowerTasks.controllers.BorrowerTaskActivity", intent.component!!.className)
        // The task's activationRoute becomes the route extra.
        assertEquals("income", intent.getStringExtra("route"))

        // A consent opens its custom form.
        tap("Give your consent")
        intent = started()
        assertEquals("com.ralmetia.forms.controllers.CustomFormRequestActivity", intent.component!!.className)
        // The task guid becomes REQUEST_GUID.
        assertEquals("FR1", intent.getStringExtra("REQUEST_GUID"))

        // The disclosures' e-sign page, asked of the server.
        tap("Sign your disclosures")
        intent = started()
        // The e-sign address is fetched by assignment guid from the REST route before the screen
        // starts, and the disclosure's name becomes its title.
        assertTrue(backend.received.contains("GET /api/v1/assignments/D1/entity"))
        assertEquals("com.ralmetia.loans.client.activities.EsignActivity", intent.component!!.className)
        assertEquals("https://esign.example/D1", intent.getStringExtra("esign_url"))
        assertEquals("Initial disclosures", intent.getStringExtra("title"))

        // The progress with its milestones, and the loan details.
        tap("See progress")
        // Waiting for the greeting to leave ensures the milestones are read from the progress
        // screen, not the home.
        assertTrue(Phone.idleUntil { "Welcome home, Pat" !in Phone.texts(activity) })
        assertTrue(shows("Application", "Processing", "Under way"))
        back()
        tap("See details")
        assertTrue(shows("Loan number 1234"))
        // Loan details are fetched on demand by their own query.
        assertTrue(backend.received.contains("GRAPHQL borrowerDashboardLoanDetails"))
        back()
        // The signing left for the vendor's page is asked after when the dashboard loads again.
        assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL assignmentStatus" in backend.received })

        // All tasks, the server's two.
        tap("View all tasks")
        // The all-tasks list is the tasklist query's two incomplete tasks, one of which is also on
        // the home.
        assertTrue(shows("Verify your employer", "Upload pay stubs"))
        back()

        // The upload folder shows its header's subtitle and its documents (one has no colour); a document opens in the viewer.
        Phone.tap(activity, "Upload pay stubs")
        // Phone.tap on the upload task opened its folder; the header's red subtitle and both
        // documents must show.
        assertTrue(shows("Pay stubs", "2 needed", "Stub April", "Stub May"))
        // DOC2 is the document whose accent colour is null.
        Phone.tap(activity, "Stub May")
        intent = started()
        assertEquals("com.ralmetia.pdf.TEMPpdfViewerActivity", intent.component!!.className)
        assertEquals("DOC2", intent.getParcelableExtra<LoanDoc>("loan_doc")!!.guid)
        // The viewer shows its back arrow at the top, above the document, and a touch on it leaves the viewer.
        val viewer = Robolectric.buildActivity(TEMPpdfViewerActivity::class.java, intent).setup().get()
        // The viewer's views are found by ID in the app's R class, not through Compose.
        val backButton = viewer.findViewById<View>(app.R.id.back_button)!!
        val document = viewer.findViewById<View>(app.R.id.fragmentContainer)!!
        // The view's position in the window as [x, y].
        fun at(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        // The back button must be visible with its bottom edge at or above the document's top
        // edge.
        assertTrue(Phone.idleUntil { backButton.isShown && at(backButton)[1] + backButton.height <= at(document)[1] })
        // The centre of the back button in window coordinates.
        val (x, y) = at(backButton).let { it[0] + backButton.width / 2f to it[1] + backButton.height / 2f }
        // A down and an up at the same point, with times of 0, make one tap through the viewer's
        // touch dispatch.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { viewer.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, y, 0)) }
        assertTrue(Phone.idleUntil { viewer.isFinishing })
        // The folder's toolbar shows its back arrow; a touch on it leaves the folder for the home.
        assertTrue(shows("Back Arrow"))
        // The node's window bounds give the point to touch, since the arrow is reached here by a
        // real touch rather than its OnClick.
        val arrow = nodes(activity.window.decorView).first { it.says("Back Arrow") }.boundsInWindow.center
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, arrow.x, arrow.y, 0)) }
        // The home is back and the folder's documents are gone.
        assertTrue(Phone.idleUntil { "Welcome home, Pat" in Phone.texts(activity) && "Stub May" !in Phone.texts(activity) })

        // With the refreshed home: the consent's sheet says it can't go on here, not that something was done.
        GlobalApplication.appComponent.sessionRepository().getStorage().putAll(mapOf("borrower_home_page_refresh" to true))
        Phone.tap(activity, "Give your consent")
        // The sheet's title and message come from the app's string resources.
        assertTrue(shows(activity.getString(app.R.string.info_banner_title), activity.getString(app.R.string.info_banner_message)))
        assertTrue("Thank you" !in Phone.texts(activity))
        back()
        // The e-sign page, left, does not open again when the dashboard loads again.
        Phone.tap(activity, "Sign your disclosures")
        // The disclosure shows a sheet with "Open" instead of starting the e-sign page again.
        assertTrue(shows("Open"))
        back()
        // The borrower pulls the home down to load it again.
        val loads = backend.received.count { it == "GRAPHQL borrowerDashboard" }
        val down = SystemClock.uptimeMillis()
        // Thirteen events 16 ms apart at x 200: a down at y 600, eleven moves 60 px apart, and an
        // up at y 1320. After each one the looper advances 16 ms, so the gesture plays out in
        // time.
        for (i in 0..12) {
            val action = if (i == 0) MotionEvent.ACTION_DOWN else if (i == 12) MotionEvent.ACTION_UP else MotionEvent.ACTION_MOVE
            // Event times grow with i, giving the drag a speed; the source is set to touchscreen.
            val event = MotionEvent.obtain(down, down + i * 16L, action, 200f, 600f + i * 60f, 0).apply { source = InputDevice.SOURCE_TOUCHSCREEN }
            activity.dispatchTouchEvent(event)
            event.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        // The pull must cause at least one more borrowerDashboard query.
        assertTrue(Phone.idleUntil { backend.received.count { it == "GRAPHQL borrowerDashboard" } > loads })
        // This bounded wait must run out: the reload must not show "Open" again.
        assertFalse(Phone.idleUntil(3) { "Open" in Phone.texts(activity) })

        // The menu icon opens the drawer: its entries slide onto the screen.
        assertTrue(shows("Messages", "Support", "Settings"))
        // Before the drawer opens, its entries are already in the tree, off to the left; Menu Icon
        // is matched by content description.
        tap("Menu Icon")
        // The drawer counts as open once the Messages entry's left edge, in root coordinates, is
        // zero or more.
        assertTrue(Phone.idleUntil { nodes(activity.window.decorView).first { it.says("Messages") }.boundsInRoot.left >= 0f })
    }

    @Test
    fun theMessagesBadgeStaysWhenTheHomeOpensAgainOffline() {
        // "3" is the unread_count from the messages payload.
        assertTrue(shows("Messages", "3"))
        // Back on the home with the server out of reach: the unread count already known still shows.
        backend.shutdown()
        // The backend is already shut down, so no query can answer and any "3" must come from the
        // first load; the same intent opens the same loan context.
        activity = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, activity.intent).setup().get()
        assertTrue(shows("Messages", "Settings"))
        assertTrue(shows("3"))
    }

    /** On a phone set to dark, the home is drawn dark around its light buttons: the menu icon reads on its bar. */
    @Test
    @Config(qualifiers = "+night")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theMenuIconReadsOnTheDarkHome() {
        // Waiting for both ensures the icon's node exists and the home has rendered before it is
        // drawn.
        assertTrue(shows("View all tasks", "Menu Icon"))
        assertTrue(Phone.idleUntil {
            val icon = nodes(activity.window.decorView).first { it.says("Menu Icon") }.boundsInWindow
            // Draws the whole decor view into an ARGB bitmap; native graphics mode gives real
            // pixels here.
            val shown = activity.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) } }
            // Every pixel inside the icon's bounds, column by column, so the first one is its
            // top-left corner.
            val px = (icon.left.toInt() until icon.right.toInt()).flatMap { x -> (icon.top.toInt() until icon.bottom.toInt()).map { shown.getPixel(x, it) } }
            // Passes when some pixel has a contrast ratio of at least 3.0 against that top-left
            // pixel, taken as the bar's colour behind the icon.
            px.any { ColorUtils.calculateContrast(it, px.first()) >= 3.0 }
        })
    }
}
