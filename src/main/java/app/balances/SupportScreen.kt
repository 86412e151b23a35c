/*
 * Builds a support screen in Compose: a pull-to-refresh wrapper shows a payments view, an MFA view
 * or a two-page pager, depending on flags in the screen state. The same PagerState instance has to
 * be passed to both TabbedPager and SupportScreen, so that the tab row and the pager read and move
 * one shared page position. Pulling to refresh calls the view model, and the spinner follows the
 * state's isRefreshing flag.
 */
package app.balances

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import app.R
import app.schedule.ScheduleViewModel
import app.schedule.model.ScheduleState as SupportScreenState
import app.ui.theme.AppTheme
import app.theme.TabContentColor
import app.theme.TabTextColor
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SupportScreen(
    compensafeVM: ScheduleViewModel,
    screenState: SupportScreenState,
    navController: NavHostController,
    customerSupportPhoneNumber: String,
    pagerState: PagerState
) {
    // The spinner state is built from screenState.isRefreshing, so it keeps spinning until the
    // view model publishes a state with that flag cleared.
    SwipeRefresh(
        state = rememberSwipeRefreshState(screenState.isRefreshing),
        onRefresh = {
            compensafeVM.refresh()
        }
    ) {
        // Order matters: if showPayments and showMfa are both true, payments wins, and the pager
        // appears only when both are false.
        when {
            screenState.showPayments -> {
                Payments(customerSupportPhoneNumber = customerSupportPhoneNumber)
            }
            screenState.showMfa -> {
                MFA()
            }
            else -> {
                PagerContent(pagerState, screenState, navController)
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabbedPager(pagerState: PagerState) {
    // The scope is tied to this composition, so a tab-click scroll animation is cancelled when the
    // row leaves the screen.
    val scope = rememberCoroutineScope()
    // The indicator offset follows the pager's scroll as it happens, while selectedTabIndex only
    // changes when currentPage changes.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier
                    .pagerTabIndicatorOffset(
                        pagerState,
                        tabPositions
                    )
            )
        },
        contentColor = TabContentColor
    ) {
        // The indices 0 and 1 must match the page branches in PagerContent, or a tab will scroll
        // to an empty page.
        TabItem(stringResource(R.string.first_tab_title), 0, pagerState, scope)
        TabItem(stringResource(R.string.second_tab_title), 1, pagerState, scope)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TabItem(
    text: String,
    page: Int,
    pagerState: PagerState,
    scope: CoroutineScope
) {
    val selected = pagerState.currentPage == page
    val containerColor = TabContentColor
    // Clicking only starts an animated scroll, and the tab shows as selected once the pager's
    // currentPage reaches that page.
    Tab(
        selected = selected,
        onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
        text = {
            val textStyle = when {
                // Only the style differs between states, and the text colour is the same for
                // selected and unselected tabs.
                selected -> AppTheme.typography.selectedTabText
                else -> AppTheme.typography.tabText
            }
            Text(text, color = TabTextColor, style = textStyle)
        },
        selectedContentColor = containerColor
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun PagerContent(
    pagerState: PagerState,
    screenState: SupportScreenState,
    navController: NavHostController
) {
    // The page count comes from pagerState, and any page other than 0 or 1 renders nothing because
    // the when has no else branch.
    HorizontalPager(pagerState) { page ->
        when (page) {
            0 -> FirstTabContent(screenState.details)
            1 -> SecondTabContent(screenState, navController = navController)
        }
    }
}
