package app.dashboard

import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * Jobs 12-14, through the view model of the borrower dashboard screen (Compose): a signed-in borrower's loan context is
 * checked with the server, then the dashboard cards, the open tasks and the loan progress are what the server sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = OwnPortEnvApplication::class)
class DashboardViewModelTest {

    private val context = """"borrowerContextCheck":{"data":{"contextPickerContext":{"sideMenuTitle":"12 Elm St",
        "sideMenuSubtitle":null,"appUserGuid":"u-1","loanGuid":"L1","loanAppGuid":null,"showSwitchLoan":true},"loan":null}}"""

    private fun dashboard(graphql: String, load: (DashboardViewModel) -> Unit, shown: (DashboardViewModel) -> String): String {
        val backend = Phone.backend(JSONObject().put("graphql", JSONObject("{$context,$graphql}")))
        try {
            Phone.online()
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "account_type" to "borrower"))
            val viewModel = DashboardViewModel(RuntimeEnvironment.getApplication())
            load(viewModel)
            Phone.idleUntil { shown(viewModel).isNotEmpty() }
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL borrowerContextCheck"))
            return shown(viewModel)
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun job12TheDashboardShowsTheServersCards() {
        val shown = dashboard(""""borrowerDashboard":{"data":{"dashboardDetails":[{"content":[
            {"__typename":"DashboardCallToActionCard","title":"Finish your application","callToActionSubtitle":null,
             "illustration":null,"description":null,"callToActionText":"Continue","actionType":"continueLoanApp","actionUrl":null}]}]}}""",
            { it.refreshDashboard() }, { it.itemsState.value.items.joinToString() })
        assertTrue(shown, shown.contains("Finish your application") && shown.contains("continueLoanApp"))
    }

    @Test
    fun job13TheOpenTasksAreListed() {
        val shown = dashboard(""""borrowerDashboardTasks":{"data":{"dashboardTasklist":[{"__typename":"TaskGroup",
            "incompleteTasksTitle":"To do","completeTasksTitle":"Done","completeTasks":[],"incompleteTasks":[{"__typename":"TaskCard",
            "title":"Upload pay stubs","subtitle":null,"taskCardFragmentIcon":null,"accentColor":null,"action":"uploadDocument",
            "urgent":null,"taskStatus":null,"taskCardFragmentActionIcon":null,"guid":"T2","guidType":"loan_doc_folder",
            "activationRoute":null,"docGuids":null,"unactionableText":null,"taskDetail":{"__typename":"LoanDocFolder"}}]}]}}""",
            { it.refreshTasks() }, { it.tasksState.value.items.joinToString() })
        assertTrue(shown, shown.contains("title=Upload pay stubs") && shown.contains("status=Incomplete"))
    }

    @Test
    fun job14TheLoanProgressShowsItsMilestones() {
        val shown = dashboard(""""borrowerDashboardLoanProgress":{"data":{"dashboardProgress":[
          {"__typename":"ExpansionPanel","style":"progress",
           "panelTitle":{"__typename":"Title","title":"Loan progress","headingLevel":2,"count":null,"countColor":null},
           "cards":[{"__typename":"ExpansionCard",
             "cardTitle":{"__typename":"Title","title":"Milestones","headingLevel":3,"count":null,"countColor":null},
             "items":[{"__typename":"Milestone","stepNumber":2,"totalSteps":3,"currentStep":true,"complete":false,
                "title":"Processing","subtitle":"In progress"}],
             "footerAction":"expandLoanDetails","footerText":"See details"}]}]}}""",
            { it.refreshLoanProgress() }, { it.loanProgressState.value.items.joinToString() })
        assertTrue(shown, shown.contains("Loan progress") && shown.contains("Processing"))
    }
}
