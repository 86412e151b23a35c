/*
 * Tests that drive LoanListActivity under Robolectric against a canned backend made by
 * Phone.backend from `data`. In `data`, GraphQL answers are keyed by operation name and REST
 * answers by "METHOD path". Each test signs in and builds the activity, then polls with
 * Phone.idleUntil until the screen text or backend.received shows the expected state, because
 * loading is asynchronous. backend.received and backend.bodies are read at the same index to pair
 * an operation with its request body. Every test shuts the backend down in finally, so a failed
 * assertion does not leave it running.
 */
package com.ralmetia.loans.client.activities

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.auth2.SessionStorage
import app.loan.LoanKey
import com.google.android.material.tabs.TabLayout
import com.ralmetia.GlobalApplication
import com.ralmetia.loanApp.lo1003.LO1003WebActivity
import com.ralmetia.loans.client.dialogs.NewLoanAppDialog
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone

/**
 * The loan officer's pipeline lists the loan apps and loans the backend gives, with their borrowers and
 * each tab's count; the filter drawer holds the sections of the tab shown, and a ticked filter reloads the list with it
 * at once; "+" creates a loan app and opens its 1003.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LoanListActivityTest {

    /**
     * The Robolectric application; the resources, package name and SessionStorage used below all
     * come from it.
     */
    private val app = RuntimeEnvironment.getApplication() as GlobalApplication

    // A rate-locked loan may come without a rate lock colour.
    private fun loan(n: Int, first: String, last: String, locked: Boolean = false) = """{"__typename": "Loan", "id": "$n", "guid": "loan-$n", "loan_amount": 300000,
        "created_at": "2024-03-0${n}T10:00:00Z", "updated_at": "2024-03-0${n}T10:00:00Z", "active": true, "loan_milestones": [],
        "rate_lock_enabled": $locked, "rate_locked": $locked,
        "borrower_pairs": [{"__typename": "BorrowerPair", "pair_index": 0, "pair_id": "p$n", "co_borrower": null, "borrower": {
          "__typename": "LoanBorrower", "id": "b$n", "guid": "bg$n", "first_name": "$first", "last_name": "$last", "email": null}}]}"""

    /**
     * The id is "1" followed by n, and the guid is "la-n". A Kotlin template turns a null into the
     * text null, so submitted = false writes a JSON null submitted_at, while true writes a quoted
     * timestamp; status.submitted follows the same flag.
     */
    private fun loanApp(n: Int, name: String, submitted: Boolean) = """{"__typename": "UserLoanApp", "id": "1$n", "guid": "la-$n",
        "app_user": {"name": "$name"}, "borrower": {"full_name": "$name"}, "submitted_at": ${if (submitted) "\"2024-03-05T10:00:00Z\"" else null}, "pending_voa_orders": 0,
        "needing_report_approval_voa_orders": 0, "status": {"__typename": "UserLoanAppStatus", "rejected": null, "submitted": $submitted, "started": "2024-03-01T10:00:00Z"}}"""

    /**
     * Wraps the given nodes in one servicer_profile.user_loan_apps page with hasNextPage false, so
     * no second page is asked for. joinToString's ", " separator keeps the nodes a valid JSON
     * array.
     */
    private fun loanApps(vararg apps: String) = JSONObject("""{"data": {"servicer_profile": {"user_loan_apps": {"pageInfo": {
        "__typename": "PageInfo", "hasNextPage": false, "endCursor": null}, "nodes": [${apps.joinToString()}]}}}}""")

    /**
     * Both filteredTotal values are 2, and they feed the "(2)" in each tab title. The custom
     * filters answer gives loans one Bool section and loan apps none. The LOPaginatedLoanApps
     * entry is added afterwards because loanApps returns a JSONObject rather than a string to
     * splice in.
     */
    private val data = JSONObject("""{"graphql": {
        "paginatedLoans": {"data": {"loans": {"filteredTotal": 2, "pageInfo": {"endCursor": null, "hasNextPage": false}, "nodes": [
          ${loan(1, "Ann", "Able")}, ${loan(2, "Bob", "Baker", locked = true)}]}}},
        "totalLoans": {"data": {"loans": {"filteredTotal": 2}}},
        "LOTotalLoanApps": {"data": {"servicer_profile": {"user_loan_apps": {"filteredTotal": 2}}}}},
      "rest": {"GET /app_api/v1/custom_loan_filters.json": {"loans": {"sorting_options": [], "filtering_options": [{"section_key": "credit",
          "section_title": "Credit", "filters": [{"key_value": "has_credit_reports", "filter_type": "Bool", "true_label": "Has credit",
          "false_label": "No credit"}]}]},
          "loan_applications": {"sorting_options": [], "filtering_options": []}},
        "POST /app_api/v1/new_loan_app": {"loan_app_id": "la-new", "name": "Smith purchase", "allow_delete": true}}}""")
        .also { it.getJSONObject("graphql").put("LOPaginatedLoanApps", loanApps(loanApp(1, "Cara Cole", false), loanApp(2, "Dan Dunn", true))) }

    /**
     * Walks the view tree depth-first and collects every ListView. The first branch returns a
     * ListView without searching inside it, so nested lists are not collected.
     */
    private fun lists(v: View): List<ListView> =
        if (v is ListView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList()

    /**
     * Looks a view id up by name at run time; getIdentifier returns 0 for a name the app does not
     * define.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)

    /**
     * Signs in as a servicer and returns an activity that setup() has already taken through
     * create, start and resume.
     */
    private fun open(): LoanListActivity {
        // Marks the phone online before the activity starts, so the activity can reach the canned
        // backend.
        Phone.online()
        // The session is written before buildActivity so the activity sees a signed-in loan
        // officer from its first lifecycle call. The loan-app access, create and 1003 flags are
        // the ones the tests below depend on.
        SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "first_name" to "Lee", "last_name" to "Officer",
            "account_type" to "servicer", "guid" to "lo-guid", "contact_id" to 7, "active" to true, "accountLocked" to false,
            "user_has_loan_app_access" to true, "user_has_loan_app_create" to true, "loan_officer_loan_access" to true,
            "has_mobile_lo_1003_enabled" to true, "session_last_updated" to System.currentTimeMillis().toString()))
        return Robolectric.buildActivity(LoanListActivity::class.java, Intent(app, LoanListActivity::class.java)).setup().get()
    }


    /**
     * NATIVE graphics mode makes Canvas drawing produce real pixels; the tab-colour check further
     * down samples one.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun listsTheLoanAppsAndLoansWithTheirBorrowersAndCounts() {
        val backend = Phone.backend(data)
        try {
            val screen = open()
            // Each loan-app row shows its status under the name: in progress, or submitted with its date.
            val shown = listOf("Loan Applications (2)", "Loans (2)", "Cara Cole", "In progress", "Dan Dunn", "Submitted 03/05/2024",
                "Ann Able", "Bob Baker", "Created Mar 1, 2024")
            // idleUntil keeps running queued work until the condition holds. The assert on the
            // next line repeats the check and puts the shown texts in its message, so a failure
            // prints what was on screen.
            Phone.idleUntil { Phone.texts(screen).containsAll(shown) }
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(shown))
            // All four operations must have been requested: the loan-app page, the loan page and
            // both tab totals.
            assertTrue(backend.received.containsAll(listOf("GRAPHQL LOPaginatedLoanApps", "GRAPHQL paginatedLoans", "GRAPHQL totalLoans",
                "GRAPHQL LOTotalLoanApps")))
            // The bottom nav sits under the list, not under the toolbar.
            assertTrue(screen.findViewById<View>(id("compose_view"))!!.top >= screen.findViewById<View>(id("view_pager"))!!.bottom)

            // A loan tapped opens its sheet, which asks for the loan by its guid.
            Phone.tap(screen, "Loans (2)")
            // The tab left draws its label in a colour that reads on its fill.
            val left = screen.findViewById<TabLayout>(id("tab_layout"))!!.getTabAt(0)!!.customView!!
            // Draws the tab into an ARGB bitmap and takes pixel (1, 1) as the colour of its fill.
            val fill = Bitmap.createBitmap(left.width, left.height, Bitmap.Config.ARGB_8888).also { left.draw(Canvas(it)) }.getPixel(1, 1)
            // 4.5 is the usual minimum contrast ratio for normal-size text; the title's colour
            // must reach it against the sampled fill.
            assertTrue(ColorUtils.calculateContrast(left.findViewById<TextView>(id("tab_title"))!!.currentTextColor, fill) >= 4.5)
            Phone.tap(screen, "Ann Able")
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL BottomSheetLoan") })
            // The request body is found through the index of its operation in received. The quoted
            // "loan-1" is the guid that loan(1, ...) built.
            assertTrue(backend.bodies[backend.received.indexOf("GRAPHQL BottomSheetLoan")].contains("\"loan-1\""))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aTeamMemberSeesTheTeamsLoanApps() {
        // Reuses the loan-app page but renames the servicer_profile key to team_member through a
        // string replace, so the page sits where a team member's query reads it.
        val teamApps = JSONObject(loanApps(loanApp(1, "Cara Cole", false), loanApp(2, "Dan Dunn", true)).toString().replace("servicer_profile", "team_member"))
        // The team's loan apps are the job here; the loans (one rate-locked) are left out.
        val backend = Phone.backend(JSONObject(data.toString()).also { it.getJSONObject("graphql").put("TMPaginatedLoanApps", teamApps).remove("paginatedLoans") })
        try {
            // A team member with loan-app access only, so the screen has to load the team's apps
            // instead of a servicer's.
            Phone.signIn("user_id" to 8, "first_name" to "Tia", "last_name" to "Member", "account_type" to "team_member",
                "contact_type" to "team_member", "guid" to "tm-guid", "contact_id" to 8, "active" to true, "accountLocked" to false,
                "user_has_loan_app_access" to true)
            val screen = Robolectric.buildActivity(LoanListActivity::class.java, Intent(app, LoanListActivity::class.java)).setup().get()
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Cara Cole", "Dan Dunn")) })
            // The team query was sent, not only rendered from data already present.
            assertTrue(backend.received.contains("GRAPHQL TMPaginatedLoanApps"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aTickedFilterReloadsTheListWithItAtOnce() {
        // The backend answers the filtered query (submitted apps only) once the filter is ticked.
        var ticked = false
        // An anonymous JSONObject subclass whose opt decides the loan-app answer each time it is
        // called. Before ticked is set the answer holds both apps; afterwards it holds only the
        // submitted one. Every other key falls through to the copied graphql data.
        val graphql = object : JSONObject(data.getJSONObject("graphql").toString()) {
            override fun opt(name: String?): Any? = if (name == "LOPaginatedLoanApps" && ticked) loanApps(loanApp(2, "Dan Dunn", true)) else super.opt(name)
        }
        // put replaces the graphql member of the copied data with the overriding object.
        val backend = Phone.backend(JSONObject(data.toString()).put("graphql", graphql))
        try {
            val screen = open()
            assertTrue(Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Cara Cole", "Loans (2)")) })
            // The filter label comes from the app's string resources, so the test follows whatever
            // wording the app uses.
            val submitted = app.getString(app.resources.getIdentifier("submitted_true_label", "string", app.packageName))
            // Collects only leaf views; a ViewGroup is expanded but never returned itself.
            fun rows(v: View): List<View> = if (v is ViewGroup) (0 until v.childCount).flatMap { rows(v.getChildAt(it)) } else listOf(v)
            fun drawer() = rows(screen.findViewById(id("filter_drawer_sections"))!!).mapNotNull { (it as? TextView)?.text?.toString() }
            // The Loans tab tapped, the drawer holds the loans' sections; back on the loan apps, theirs.
            Phone.tap(screen, "Loans (2)")
            // The loans tab's drawer must show the Bool filter from the custom filters answer and
            // not the loan-app submitted label, and the reverse after switching back.
            assertTrue(drawer().toString(), Phone.idleUntil { "Has credit" in drawer() && submitted !in drawer() })
            Phone.tap(screen, "Loan Applications (2)")
            assertTrue(drawer().toString(), Phone.idleUntil { submitted in drawer() && "Has credit" !in drawer() })
            // Opening the trailing button brings the sort radios into the drawer's sections, which
            // are checked next.
            screen.findViewById<View>(id("trailingButton"))!!.performClick()
            // The sort radios tell the checked one from the other.
            val radios = rows(screen.findViewById(id("filter_drawer_sections"))!!).filterIsInstance<android.widget.RadioButton>()
            // single fails unless exactly one radio is checked. The checked and unchecked button
            // drawables must differ in constant state, so the two are drawn differently.
            assertTrue(radios.single { it.isChecked }.buttonDrawable!!.current.constantState != radios.first { !it.isChecked }.buttonDrawable!!.current.constantState)
            // The drawer slides open frame by frame, which this host doesn't draw: the row is tapped in the drawer's sections.
            val label = rows(screen.findViewById(id("filter_drawer_sections"))!!).first { (it as? TextView)?.text == submitted }
            // The sort section shows its close icon and the first filter section a labelled Clear.
            val drawerViews = rows(screen.findViewById(id("filter_drawer_sections"))!!).filter { it.visibility == View.VISIBLE }
            // Among visible views, exactly one Clear is shown, and its text is "Clear".
            assertEquals(listOf("Clear"), drawerViews.filter { it.id == id("filter_drawer_clear") }.map { (it as TextView).text.toString() })
            assertTrue(drawerViews.single { it.id == id("filter_drawer_close") }.let { it is android.widget.ImageView && it.drawable != null })
            // Set just before the click, so only the reload caused by the tick gets the one-app
            // answer; every earlier load got both apps.
            ticked = true
            (label.parent as View).performClick()
            // The unsubmitted app must go and the submitted one stay, which shows the list
            // reloaded with the filter applied.
            assertTrue(Phone.idleUntil { "Cara Cole" !in Phone.texts(screen) && "Dan Dunn" in Phone.texts(screen) })
            assertTrue(Phone.texts(screen).contains("Dan Dunn"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun plusCreatesALoanAppAndOpensIts1003() {
        val backend = Phone.backend(data)
        try {
            val screen = open()
            // "+" shows its menu in a popup window of its own; its "new loan app" item shows the dialog.
            screen.findViewById<View>(id("navigationButton"))!!.performClick()
            // Robolectric's shadow application keeps the latest PopupWindow; the menu is the first
            // ListView found in its content.
            val menu = lists(shadowOf(app).latestPopupWindow.contentView).first()
            // The condition is never true, so this call only lets queued work run before the
            // adapter is read; its result is ignored.
            Phone.idleUntil(1) { false }
            // first throws NoSuchElementException if no menu item reads "New loan application".
            val item = (0 until menu.adapter.count).first { menu.adapter.getItem(it).toString() == "New loan application" }
            // performItemClick needs a row view, so the adapter builds a fresh one for that
            // position.
            menu.performItemClick(menu.adapter.getView(item, null, menu), item, menu.adapter.getItemId(item))
            Phone.idleUntil { screen.supportFragmentManager.findFragmentByTag("NewLoanAppDialog") != null }
            val dialog = (screen.supportFragmentManager.findFragmentByTag("NewLoanAppDialog") as NewLoanAppDialog).dialog as AlertDialog
            dialog.findViewById<EditText>(id("loan_app_name_input"))!!.setText("Smith purchase")
            // Clicking the positive button submits the typed name, which leads to the POST to
            // new_loan_app.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // peek waits without consuming; the next line then takes the started intent.
            assertTrue(Phone.idleUntil { shadowOf(screen).peekNextStartedActivity() != null })
            val opened = shadowOf(screen).nextStartedActivity
            assertEquals(LO1003WebActivity::class.java.name, opened.component?.className)
            // The LoanKey extra's guid must equal the loan_app_id from the canned POST answer.
            assertEquals("la-new", opened.getParcelableExtra<LoanKey>("abstract_loan_id")?.guid)
            assertTrue(backend.received.contains("POST /app_api/v1/new_loan_app"))
        } finally {
            backend.shutdown()
        }
    }
}
