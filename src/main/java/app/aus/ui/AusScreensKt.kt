/*
 * Runs a four-route Compose navigation flow for AUS findings: a summary of one finding, a list of
 * all findings, the detail of a picked finding, and a task list. AusNavHost owns the NavController
 * and a remembered index. Each route calls setNavBar on the shared AusViewModel while it composes,
 * so the top bar follows the current route. Data passes between routes through the view model. The
 * list stores the picked finding with selectFinding, and the summary and detail screens refill the
 * view model's tasks collection before they open the tasks route, which reads it back.
 * FindingDetails draws the summary and sends its actions out through callbacks, not through the
 * view model.
 */
package app.aus.ui

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.aus.AusFinding
import app.aus.ui.AusFindingRow
import app.avatar.button
import app.ui.theme.ActionColor
import app.ui.theme.AppTheme
import app.ui.theme.TaskColor
import app.loan.LoanDoc
import app.ui.util.formatDate
import app.graphql.PluralsRes
import app.graphql.ResourceIds
import com.ralmetia.aus.controllers.AusViewModel
import com.ralmetia.pdf.TEMPpdfViewerActivity

/**
 * Navigation graph for the AUS findings screens.
 * Each destination updates the top bar through [AusViewModel.setNavBar].
 */
@Composable
fun AusNavHost(
    providerType: AusViewModel.AusProviderType,
    ausFinding: AusFinding,
    numFindings: Int,
    ausViewModel: AusViewModel = viewModel()
) {
    val navController = rememberNavController()
    // Index of the finding last picked in the list, used in the detail title. It is held here,
    // outside the routes, so it keeps its value when moving from the list to the detail route. It
    // is 0 until a pick is made.
    var count by remember { mutableStateOf(0) }

    NavHost(
        navController = navController,
        startDestination = AusRoutes.Summary.route
    ) {
        // Start route. setNavBar runs during composition, so it runs again on every recomposition
        // of this route, with no back icon and with tabs shown.
        composable(AusRoutes.Summary.route) {
            ausViewModel.setNavBar(
                title = stringResource(ResourceIds.ausSummaryTitle),
                subtitle = ausViewModel.resultSummary,
                showBackIcon = false,
                showElevation = false,
                showTabs = true
            )
            // onBack asks the view model to fetch findings for the provider before the list route
            // opens, so it is not a back action. onTasks clears and refills the same tasks
            // collection that the Tasks route reads.
            FindingDetails(
                providerType,
                ausFinding,
                ausViewModel.title.value,
                ausViewModel.subtitle.value,
                numFindings,
                navController,
                onBack = { ausViewModel.fetchFindings(providerType) },
                onTasks = {
                    ausViewModel.tasks.clear()
                    ausViewModel.tasks.addAll(it)
                },
                onRefresh = { ausViewModel.pollProviderStatus(providerType) },
            )

        }
        composable(AusRoutes.Edit.route) {
            // Positional arguments follow the named call above: a title chosen by provider, an
            // empty subtitle, then back icon true, elevation true and tabs false.
            ausViewModel.setNavBar(stringResource(if (providerType == AusViewModel.AusProviderType.DU) ResourceIds.duFindingsTitle else ResourceIds.lpaFindingsTitle), "", true, true, false)
            Box(modifier = Modifier.fillMaxSize()) {
                FindingList(
                    Modifier.padding(top = 16.dp),
                    PaddingValues(start = 8.dp, end = 8.dp, bottom = 8.dp),
                    ausViewModel.findings,
                    ausViewModel.subtitle.value
                ) { selection ->
                    ausViewModel.selectFinding(selection.finding)
                    // The index is saved before navigating so the detail title can show it. The
                    // finding itself travels through selectFinding.
                    count = selection.index
                    navController.navigate(AusRoutes.Detail.route)
                }
            }
        }
        composable(AusRoutes.Detail.route) {
            // The title is set in a second call and only once a finding is selected. If
            // selectedFinding is null, nothing is drawn below the bar.
            ausViewModel.setNavBar(showBackIcon = true, showElevation = true, showTabs = false)
            ausViewModel.selectedFinding.value?.let { finding ->
                ausViewModel.setNavBar(stringResource(ResourceIds.findingTitleFormat, count, formatDate(finding.date)))
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    AusFindingContent(finding, ausViewModel.title.value, ausViewModel.subtitle.value, Modifier.padding(top = 16.dp))
                    if (finding.tasks.isNotEmpty()) {
                        // The size is passed twice, once to choose the plural form and once as the
                        // format argument. So 1 task picks the singular form and 3 tasks give the
                        // plural text with 3.
                        val taskStr = LocalContext.current.resources.getQuantityString(PluralsRes.taskCount, finding.tasks.size, finding.tasks.size)
                        ActionRow(Modifier.padding(top = 16.dp), AppTheme.icons.tasks.iconRes, TaskColor, taskStr) {
                            ausViewModel.tasks.clear()
                            ausViewModel.tasks.addAll(finding.tasks)
                            navController.navigate(AusRoutes.Tasks.route)
                        }
                    }
                }
            }
        }
        composable(AusRoutes.Tasks.route) {
            ausViewModel.setNavBar(stringResource(ResourceIds.tasksTitle), "", true, true, false)
            // Shows whatever the summary or detail screen last put into the view model's tasks.
            TaskList(Modifier.padding(top = 12.dp), ausViewModel.tasks)
        }

    }
}

/**
 * Draws the summary of one finding as a scrolling column: the finding content, then optional
 * actions for viewing all findings, its tasks and its PDF report, and finally a refresh button
 * whose label depends on the provider.
 */
@Composable
private fun FindingDetails(
    providerType: AusViewModel.AusProviderType,
    ausFinding: AusFinding,
    title: String,
    subtitle: String,
    numFindings: Int,
    navController: NavController,
    onBack: () -> Unit,
    onTasks: (List<AusFindingRow>) -> Unit,
    onRefresh: () -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        AusFindingContent(ausFinding, title, subtitle, Modifier.padding(top = 16.dp))
        // Shown only when numFindings is above 1, so with 0 or 1 findings this screen offers no
        // way to the list route.
        if (numFindings > 1)
            ActionRow(Modifier.padding(top = 16.dp), AppTheme.icons.findings.iconRes, ActionColor, stringResource(ResourceIds.viewAllFindings)) {
                onBack()
                navController.navigate(AusRoutes.Edit.route)
            }
        if (ausFinding.tasks.isNotEmpty()) {
            val taskStr = LocalContext.current.resources.getQuantityString(PluralsRes.taskCount, ausFinding.tasks.size, ausFinding.tasks.size)
            ActionRow(Modifier.padding(top = 16.dp), AppTheme.icons.tasks.iconRes, AppTheme.colors.accent, taskStr) {
                onTasks(ausFinding.tasks)
                navController.navigate(AusRoutes.Tasks.route)
            }
        }
        // Shown only when rows is non-null and non-empty. Only the first row's uri and file name
        // are used.
        ausFinding.rows?.firstOrNull()?.let { row ->
            val context = LocalContext.current
            // Context and title are read here, in composition, because stringResource and
            // LocalContext cannot be called inside the click lambda.
            val pdfTitle = stringResource(ResourceIds.pdfReportTitle)
            ActionRow(Modifier.padding(top = 16.dp), AppTheme.icons.report.iconRes, ActionColor, stringResource(ResourceIds.viewPdfReport)) {
                val intent = Intent(context, TEMPpdfViewerActivity::class.java)
                // A null fileName becomes an empty string, and hideSave is always true for this
                // viewer.
                intent.putExtra("loan_doc", LoanDoc(title = pdfTitle, uri = row.uri, fileName = row.fileName ?: "", hideSave = true))
                intent.putExtra("toolbar_title_text", pdfTitle)
                context.startActivity(intent)
            }
        }
        // A when used as a value must cover every case, so any new provider type needs a branch
        // here.
        val text = when (providerType) {
            AusViewModel.AusProviderType.DU -> stringResource(ResourceIds.refreshDu)
            AusViewModel.AusProviderType.LPA -> stringResource(ResourceIds.refreshLpa)
        }
        // Clicking calls onRefresh, which AusNavHost wires to pollProviderStatus for this
        // provider.
        button(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 16.dp),
            onClick = { onRefresh() },
        )
    }
}
