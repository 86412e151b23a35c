/*
 * Drives the borrower dashboard against a stubbed backend whose GraphQL responses are keyed by
 * operation name, from the dashboard's share button through the email share form. The officer
 * profile is fetched through SearchViewModel before the dashboard is built, so the share screen
 * has its link to show. The test renders the window to a bitmap to check the link's contrast,
 * fills the name and email fields through their semantics actions, and taps the share button. The
 * backend's received names and bodies, kept in the same order, are read to check that
 * createProspect, with the name split into its parts, goes out before shareApp.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.graphics.ColorUtils
import app.loan.LoanKey
import app.loan.LoanType
import com.ralmetia.GlobalApplication
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone

/**
 * A borrower shares the app: the dashboard's share button opens the share screen; by email to a typed name,
 * the prospect is created with the name's first and last parts in their places and the share email is sent; the officer's
 * share link reads on its box.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ShareScreenTest {

    /**
     * Sets the text of the index-th node, in semantics tree order, that offers a SetText action,
     * so index 0 is the first such field on screen. It then calls idleUntil with a condition that
     * never holds, letting queued work run after the change; that result is not checked.
     */
    private fun type(activity: BorrowerDashboardActivity, index: Int, text: String) {
        Phone.semanticsNodes(activity).filter { it.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.idleUntil(1) { false }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDashboardsShareButtonOpensTheShareWhichCreatesTheProspectWithTheNameInOrderAndSendsTheEmail() {
        // Each GraphQL key is an operation name paired with its response. The dashboard has a
        // single SmallButton whose action is share_app, and createProspect and shareApp report no
        // error. getLOProfile's default_code.short_url is the link the share screen is checked
        // for.
        val backend = Phone.backend(JSONObject("""{"graphql":{
            "borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"12 Elm St","sideMenuSubtitle":null,
              "appUserGuid":"U1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":false},"loan":null}},
            "borrowerDashboard":{"data":{"dashboardDetails":[{"content":[{"__typename":"SmallButton","title":"Tell a friend",
              "icon":null,"action":"share_app","actionIcon":null,"appendedIcon":null,"appendedIconText":null,"inCard":false,
              "style":"primary","cardColor":null}]}]}},
            "createProspect":{"data":{"create_prospect":{"prospect":null,"errors":null}}},
            "shareApp":{"data":{"send_email":{"error":null,"success":true}}},
            "getLOProfile":{"data":{"servicer_activation_code":{"partner":null,"servicer_profile":{"__typename":"ServicerProfile",
              "guid":"LO1","id":"11","name":"Nora","lastName":"Lind","default_code":{"short_url":"https://lnd.example/nora","id":"1"}}},
              "app_user":null}}}}"""))
        // The try/finally shuts the backend down even when an assertion fails.
        try {
            Phone.online()
            val phone = RuntimeEnvironment.getApplication() as GlobalApplication
            // The session is filled before any screen is built; its guid U1 matches appUserGuid in
            // the borrowerContextCheck stub.
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1", "borrower_dashboard" to true, "active" to true))
            // The officer's profile, with the share link, is stored as the app stores it.
            var profile: Any? = null
            SearchViewModel(phone).loProfileProvider.getProfile(true).subscribe { profile = it }
            // The test goes on only once the subscription has delivered a profile; idleUntil's
            // result is asserted, so a timeout fails here.
            assertTrue(Phone.idleUntil { profile != null })
            // The borrower context is loan L1, the same as the loanGuid in the
            // borrowerContextCheck stub.
            val intent = Intent(phone, BorrowerDashboardActivity::class.java).putExtra("borrower_context", LoanKey(LoanType.LOAN, "L1"))
            val screen = Robolectric.buildActivity(BorrowerDashboardActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { "Tell a friend" in Phone.texts(screen) })

            Phone.tap(screen, "Tell a friend")
            // The email option's label is read from string resources, and the assertion's message
            // below dumps every text on screen.
            val email = screen.getString(app.R.string.emailOption)
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { email in Phone.texts(screen) })
            // The link is drawn in a colour that reads on its box.
            assertTrue(Phone.idleUntil { "https://lnd.example/nora" in Phone.texts(screen) })
            // The link's node is found by its joined text, and its bounds in the window are kept.
            val link = Phone.semanticsNodes(screen).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "https://lnd.example/nora" }.boundsInWindow
            // Renders the decor view into an ARGB bitmap the size of the window, which relies on
            // the native graphics mode set on the test. Every pixel inside the link's bounds is
            // then collected, column by column.
            val px = screen.window.decorView.let { root -> Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) } }
                .let { shown -> (link.left.toInt() until link.right.toInt()).flatMap { x -> (link.top.toInt() until link.bottom.toInt()).map { shown.getPixel(x, it) } } }
            // The first pixel, the box's top left corner, stands for the background. The check
            // passes if some pixel contrasts with it at 4.5:1 or more, so a link drawn entirely in
            // the box's own colour gives ratios of 1 and fails.
            assertTrue(px.any { ColorUtils.calculateContrast(it, px.first()) >= 4.5 })
            Phone.tap(screen, email)
            // Index 0 is the name field and index 1 the email field, in semantics order; "Sam Roe"
            // is expected to reach createProspect as first name Sam and last name Roe.
            type(screen, 0, "Sam Roe")
            type(screen, 1, "sam@example.com")
            Phone.tap(screen, screen.getString(app.R.string.shareButton), last = true)

            assertTrue(backend.received.toString(), Phone.idleUntil { "GRAPHQL shareApp" in backend.received })
            // bodies is indexed like received, so the position of the first createProspect entry
            // picks its request body. If none was received, indexOf gives -1 and the lookup
            // throws.
            val prospect = backend.bodies[backend.received.indexOf("GRAPHQL createProspect")]
            val variables = JSONObject(prospect).getJSONObject("variables")
            assertEquals(listOf("Sam", "Roe", "sam@example.com"), listOf("firstName", "lastName", "email").map { variables.getString(it) })
            // Filtering on names ending in Prospect or shareApp checks both order and count:
            // exactly one createProspect, then exactly one shareApp.
            assertEquals(listOf("GRAPHQL createProspect", "GRAPHQL shareApp"), backend.received.filter { it.endsWith("Prospect") || it.endsWith("shareApp") })
            // Sent, the share closes onto the dashboard.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "Tell a friend" in Phone.texts(screen) })
        } finally {
            backend.shutdown()
        }
    }
}
