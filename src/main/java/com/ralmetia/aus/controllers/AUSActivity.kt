/*
 * Shows the automated underwriting screen for one loan. onCreate reads a LoanKey from the intent
 * extras and passes it to AusViewModel.loadLoan before any composable collects view-model state.
 * The Compose tree then reads all of its state from that view model. navBarState drives the
 * toolbar. The body shows a provider's findings graph, a tabbed list of tasks or an empty message,
 * in that order of preference.
 */
package com.ralmetia.aus.controllers

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SnuiToolbar
import com.ralmetia.snui.widget.SnuiToolbarState
import components.TaskDetail
import components.ThemedEmptyMessage
import app.di.ComponentInjector
import app.loan.LoanKey
import app.aus.ui.AusNavHost
import model.AusTask
import resources.R
import theme.StatusBarColor
import theme.TabIndicatorColor
import app.ui.theme.ThemedSurface
import app.ui.theme.AppTheme.appTypography

class AUSActivity : SNAppCompatActivity() {

    private val viewModel: AusViewModel by viewModels()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectAUSControllerActivity(this)
    }

    /**
     * The AUS_LOAN_ID extra is checked first, and AUS_LOAN_APP_ID is used only if the first is
     * missing or is not a LoanKey.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (
                intent.extras?.get("AUS_LOAN_ID") as? LoanKey
                    ?: intent.extras?.get("AUS_LOAN_APP_ID") as? LoanKey
                )
            ?.let { viewModel.loadLoan( it ) }
        ?: notImplemented()

        setContent {
            ThemedSurface {
                // This call sits directly in the composable, so the system bar colour is set again
                // on every recomposition of this content.
                rememberSystemUiController().setSystemBarsColor(StatusBarColor, darkIcons = true)

                val state by viewModel.navBarState.collectAsState()
                // When showElevation is false the toolbar gets 0.dp, even though elevated is always
                // passed as true.
                val elevation = if (state.showElevation) AppBarDefaults.TopAppBarElevation else 0.dp

                // The toolbar state is rebuilt whenever navBarState emits. The nav icon goes
                // through onBackPressed, while the centre content's close button finishes the
                // activity directly.
                val toolbarState = SnuiToolbarState(
                    hasNavIcon = state.showBackIcon,
                    navIconClick = { onBackPressed() },
                    title = state.title,
                    subtitle = state.subtitle,
                    elevated = true,
                    elevation = elevation,
                    centerContent = { NavigationIconContent() },
                )

                Scaffold(
                    topBar = { SnuiToolbar(toolbarState) },
                ) {
                    // Keeps the load state collected while the screen is shown
                    viewModel.loading.collectAsState()
                    BodyContent(viewModel)
                }
            }
        }
    }

    /**
     * The body branches in a fixed priority. A provider with loan data always wins over tasks. For
     * example, with two providers where only the second has loanData, the second provider's graph
     * is shown even if tasks is non-empty.
     */
    @Composable
    private fun BodyContent(viewModel: AusViewModel) {
        // Labels keep the order of viewModel.tasks, so tab index i matches items[i].
        val tasks = viewModel.tasks.map { it.header.title }
        // The findings graph of the first provider that has a finding for this loan.
        val provider = viewModel.providerStatusList.firstOrNull { it.loanData != null }

        if (provider != null) {
            // The non-null assertion depends on the firstOrNull predicate above, which only
            // accepts providers whose loanData is non-null.
            AusNavHost(provider.provider, provider.loanData!!, provider.listQueriesCount, viewModel)
        } else if (tasks.isNotEmpty()) {
            TabChipList(
                labels = tasks,
                items = viewModel.tasks,
                showTabs = viewModel.navBarState.value.showTabs,
                onSelect = { viewModel.progress.value = it },
                detailText = viewModel.detailText.value,
            )
        } else{
            // The subject string is formatted into the title string as its argument.
            ThemedEmptyMessage(
                title = getString(R.string.empty_list_title, getString(R.string.empty_list_subject)),
                message = getString(R.string.empty_list_message),
            )
        }
    }

    @Composable
    private fun TabChipList(
        labels: List<String>,
        items: List<AusTask>,
        showTabs: Boolean,
        onSelect: (Int) -> Unit,
        detailText: String,
    ) {
        // The selected tab is local remembered state starting at 0. It is not read from
        // viewModel.progress, so the two stay in step only through tab clicks.
        var selectedTab by remember { mutableStateOf(0) }

        Column(
            modifier = Modifier.padding(horizontal = 8.dp).fillMaxSize()
        ) {
            // With showTabs false there is no way to switch tabs, so only the remembered selection
            // is shown, which is the first task unless a tab was clicked earlier.
            if (showTabs) {
                TabRow(
                    selectedTabIndex = selectedTab,
                    indicator = { tabPositions ->
                        Box(
                            Modifier
                                .tabIndicatorOffset(tabPositions[selectedTab])
                                .fillMaxWidth()
                                .height(4.dp)
                                .background(TabIndicatorColor)
                        )
                    },
                ) {
                    // A click updates the local selection first and then passes that same index to
                    // onSelect, which writes it to viewModel.progress.
                    labels.forEachIndexed { i, label ->
                        Tab(
                            selected = selectedTab == i,
                            onClick = {
                                selectedTab = i
                                onSelect(selectedTab)
                            },
                            text = { Text(text = label, style = appTypography.label) },
                        )
                    }
                }
            }

            // Only indexes 0 and 1 render a TaskDetail, and both receive the same detailText.
            // Selecting a third or later tab leaves the area below the row empty.
            when (selectedTab) {
                0 -> TaskDetail(items[0], detailText)
                1 -> TaskDetail(items[1], detailText)
                else -> {}
            }
        }
    }

    /**
     * The close button ends the activity outright instead of stepping back through onBackPressed
     * like the toolbar's nav icon.
     */
    @Composable
    private fun NavigationIconContent() {
        IconButton(onClick = { finish() }) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }
    }

    private fun notImplemented() {
        TODO("Not yet implemented")
    }

    companion object

}
