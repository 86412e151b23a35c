package app.share

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.auth2.SessionStorage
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

/**
 * Job 25 (a borrower shares the app, the dashboard's share_app route): by email to a typed name, the prospect is
 * created with the name's first and last parts in their places and the share email is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class ShareScreenTest {

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> = Phone.semanticsNodes(activity)

    /** Taps the last node showing [text] (the share link's action and the submit button may read alike). */
    private fun tapLast(activity: ComponentActivity, text: String) {
        var node: SemanticsNode? = nodes(activity).last { n -> n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") == text }
        while (node != null && !node.config.contains(SemanticsActions.OnClick)) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        Phone.idleUntil(1) { false }
    }

    private fun type(activity: ComponentActivity, index: Int, text: String) {
        nodes(activity).filter { it.config.contains(SemanticsActions.SetText) }[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        Phone.idleUntil(1) { false }
    }

    @Test
    fun sharingByEmailCreatesTheProspectWithTheNameInOrderAndSendsTheEmail() {
        val backend = Phone.backend(JSONObject("""{"graphql":{
            "createProspect":{"data":{"create_prospect":{"prospect":null,"errors":null}}},
            "shareApp":{"data":{"send_email":{"error":null,"success":true}}}}}"""))
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication)
                .putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1"))
            val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            var sent = false
            screen.setContent { ShareScreen(navigateToSettings = {}, navigateBack = {}, emailSent = { sent = true }) }
            assertTrue(Phone.idleUntil { screen.getString(app.R.string.emailOption) in Phone.texts(screen) })

            Phone.tap(screen, screen.getString(app.R.string.emailOption))
            type(screen, 0, "Sam Roe")
            type(screen, 1, "sam@example.com")
            tapLast(screen, screen.getString(app.R.string.shareButton))

            assertTrue(backend.received.toString(), Phone.idleUntil { sent })
            val prospect = backend.bodies[backend.received.indexOf("GRAPHQL createProspect")]
            val variables = JSONObject(prospect).getJSONObject("variables")
            assertEquals(listOf("Sam", "Roe", "sam@example.com"), listOf("firstName", "lastName", "email").map { variables.getString(it) })
            assertEquals(listOf("GRAPHQL createProspect", "GRAPHQL shareApp"), backend.received.filter { it.startsWith("GRAPHQL") })
        } finally {
            backend.shutdown()
        }
    }
}
