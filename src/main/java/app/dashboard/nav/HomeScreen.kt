package app.dashboard.nav

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import app.about.DashboardItemList
import app.dashboard.DashboardViewModel
import app.dashboard.state.BorrowerDashboardItem
import app.ui.theme.AppTheme
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import contacts.AddressContact
import loans.Loan

/**
 * The borrower's home page: the dashboard items of the current loan under a bar with search and
 * the loan team. A tap on the team reports whether a loan context is still missing and who is on
 * the team; a tap on a task card while a loan context is missing reports that, whether the borrower
 * has no loan application yet and whether there are several loans to choose from. Other taps go to
 * the view model, which hands them to the dashboard's click handler. Pulling down reloads the page.
 */
@Composable
fun HomeScreen(
    viewModel: DashboardViewModel,
    onTapSearch: () -> Unit,
    onViewContacts: (Boolean, List<AddressContact>) -> Unit,
    onMyLoanCardClick: (Boolean, Boolean, Boolean) -> Unit = { _, _, _ -> },
) {
    val itemsState by viewModel.itemsState.collectAsState()
    val dashboardState by viewModel.dashboardState.collectAsState()
    LaunchedEffect(Unit) { viewModel.refreshDashboard() }

    val isLoanContextRequired = dashboardState.borrowerState.borrowerContext?.hasLoan != true
    SwipeRefresh(
        state = rememberSwipeRefreshState(itemsState.loading && !itemsState.initialLoading),
        onRefresh = { viewModel.refreshDashboard(forceRefresh = true) },
    ) {
        Column(Modifier.fillMaxSize()) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Spacer(Modifier.weight(1f))
                IconButton(onClick = onTapSearch) {
                    Icon(Icons.Filled.Search, contentDescription = "Search", tint = AppTheme.colors.icon)
                }
                IconButton(onClick = { onViewContacts(isLoanContextRequired, viewModel.buildCombinedList()) }) {
                    Icon(Icons.Filled.Person, contentDescription = "Loan team", tint = AppTheme.colors.icon)
                }
            }
            DashboardItemList(
                items = { itemsState.items.filterIsInstance<BorrowerDashboardItem>() },
                modifier = Modifier.weight(1f),
                isLoading = itemsState.initialLoading,
                contentPadding = PaddingValues(16.dp),
            ) { item ->
                if (item is BorrowerDashboardItem.Loan && isLoanContextRequired) {
                    val loans = dashboardState.loans
                    onMyLoanCardClick(
                        isLoanContextRequired,
                        loans.none { it.type == Loan.Type.LOAN_APP },
                        loans.size > 1,
                    )
                } else {
                    viewModel.addDashboardItem(item)
                }
            }
        }
    }
}

/** The home page as the home route shows it, without the loan card action. */
@Composable
fun ChatViewModel(
    viewModel: DashboardViewModel,
    homePageTapSearch: () -> Unit,
    navigateToContacts: (Boolean, List<AddressContact>) -> Unit,
) = HomeScreen(viewModel, homePageTapSearch, navigateToContacts)

/** The task overview with [onBack] as its back action. */
@Composable
fun ScreenRoot(viewModel: DashboardViewModel, onBack: () -> Unit) =
    DashboardContent(vm = viewModel, openTab = "", onBackPress = onBack)
