package app.services

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.auth2.SessionStorage
import app.loan.LoanKey
import app.loan.LoanType
import app.prefs.AppPreferences
import app.prefs.StringPref
import com.ralmetia.GlobalApplication
import com.ralmetia.pricing.controllers.OBActivity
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
import start.OwnPortEnvApplication
import start.Phone

/**
 * Job 48: the pricing row of a loan's services page opens product and pricing on its rate-lock branch for that loan,
 * which asks the pricing engine for the loan's quotes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class ServicesScreenTest {

    private fun nodes(activity: ComponentActivity): List<SemanticsNode> {
        fun of(view: android.view.View): List<SemanticsNode> = when (view) {
            is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(false)
            is android.view.ViewGroup -> (0 until view.childCount).flatMap { of(view.getChildAt(it)) }
            else -> emptyList()
        }
        return of(activity.window.decorView)
    }

    @Test
    fun thePricingRowOpensTheRateLockForTheLoan() {
        val backend = Phone.backend(JSONObject("""{"graphql": {}}"""))
        try {
            Phone.online()
            val application = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(application).putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid",
                "rate_locking_enabled" to true))
            AppPreferences(application).setStringValue(StringPref.PRICING_VENDOR, "OPTIMAL_BLUE")
            val loan = LoanKey(LoanType.LOAN, "loan-1")
            val host = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            host.setContent { ServicesScreen(loan, {}) }
            val row = { nodes(host).firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.contains("Optimal Blue") == true } }
            assertTrue(Phone.idleUntil { row() != null })
            generateSequence(row()) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
                .config[SemanticsActions.OnClick].action!!.invoke()

            val pricing = shadowOf(host).nextStartedActivity
            assertEquals(OBActivity::class.java.name, pricing.component!!.className)
            assertEquals(loan, pricing.getParcelableExtra<LoanKey>("abstract_loan_id"))
            Robolectric.buildActivity(OBActivity::class.java, pricing).setup()
            assertTrue(Phone.idleUntil { backend.received.contains("GRAPHQL obProductSearch") })
        } finally {
            backend.shutdown()
        }
    }
}
