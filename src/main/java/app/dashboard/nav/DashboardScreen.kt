/*
 * Renders a two-page dashboard of borrower tasks. DashboardContent collects the view model's task
 * state, asks for a network load once on entry, and passes state and callbacks to TabbedDashboard.
 * TabbedDashboard splits the first Section of the items into open and completed lists and shows
 * them on pager pages 0 and 1, each with a tab. Each page is a TaskListContent that adds
 * pull-to-refresh and reports a flag from isTabEnabled after every scroll and fling.
 * TabbedDashboard stores that flag and passes it to the pager as isOpenTab.
 */
package app.dashboard.nav

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp

import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState

import kotlinx.coroutines.launch

import app.avatar.BackButton
import app.avatar.DashboardTab
import app.about.DashboardItemList
import app.emptystate.TabbedPagerScreen as TabbedPager
import app.theme.CarbonTheme
import app.dashboard.state.BorrowerDashboardItem
import app.dashboard.state.DashboardScreenState
import app.dashboard.DashboardViewModel

/**
 * Shows one page's items under pull-to-refresh. The indicator is on only while loading after the
 * first load, so the first load is left to DashboardItemList, which receives initialLoading.
 * Pulling calls onRefresh, and the indicator clears only when the caller's loading flag turns
 * false.
 */
@Composable
private fun TaskListContent(list: List<BorrowerDashboardItem>, loading: Boolean, initialLoading: Boolean, onScrollTracked: (Boolean) -> Unit, onRefresh: () -> Unit, onStateChange: (BorrowerDashboardItem) -> Unit) {
    SwipeRefresh(
        state = rememberSwipeRefreshState(loading && !initialLoading),
        onRefresh = { onRefresh() }
    ) {
        // The nested-scroll callbacks and DashboardItemList share this one list state, so
        // isTabEnabled reads the list's real scroll position.
        val scrollBehavior = rememberLazyListState()
        // Keyed on list so the callbacks use the current item count. Without the key, a reloaded
        // list would keep being judged against its old size.
        val nestedScrollConnection = remember(list, scrollBehavior) {
            object : NestedScrollConnection {
                /**
                 * Runs after the list has taken its share of a drag, so consumed.y is the distance
                 * it actually moved. The default result is returned, so no extra scroll is claimed
                 * from the parent.
                 */
                override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                    onScrollTracked(isTabEnabled(consumed.y, scrollBehavior, list.size))
                    return super.onPostScroll(consumed, available, source)
                }

                /**
                 * A fling is judged by the velocity left over, not the part used. A fling that
                 * stopped at an edge is therefore judged by what remained.
                 */
                override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                    onScrollTracked(isTabEnabled(available.y, scrollBehavior, list.size))
                    return super.onPostFling(consumed, available)
                }
            }
        }

        // The connection sits on a parent of the list, so it receives the list's post-scroll and
        // post-fling events.
        Box(
            modifier = Modifier.nestedScroll(nestedScrollConnection)
        ) {
            // Items are passed as a lambda returning the current list rather than as the list
            // itself.
            DashboardItemList(
                { list },
                Modifier.fillMaxSize(),
                scrollBehavior,
                true,
                initialLoading,
                PaddingValues(horizontal = 16.dp, vertical = 24.dp),
                onStateChange,
            )
        }
    }
}
@Composable
fun DashboardContent(vm: DashboardViewModel, openTab: String, onBackPress: () -> Unit) {
    // Computed only on the first composition, so a later change of openTab is ignored. It is true
    // unless openTab contains "COBORROWER", and every refresh call receives it.
    val isCoBorrower = remember { openTab.contains("COBORROWER").not() }
    val taskUIState by vm.tasksState.collectAsState()


    // A constant key runs this once each time DashboardContent enters composition, not on
    // recomposition. The first load passes true as its first argument, while pull-to-refresh
    // passes pullDown = false.
    LaunchedEffect(null) {
        vm.refreshFromNetwork(true, isCoBorrower)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(CarbonTheme.colorScheme.fillSurface)
    ) {
        TabbedDashboard(
            state = taskUIState,
            openTab = openTab,
            onTabSelected = { vm.addDashboardItem(it) },
            onRefresh = {
                vm.refreshFromNetwork(pullDown = false, isEncompass = isCoBorrower)
            },
            onBack = onBackPress,

            )
    }
}

@Composable
private fun TabbedDashboard(state: DashboardScreenState, openTab: String, onTabSelected: (BorrowerDashboardItem) -> Unit, onRefresh: () -> Unit, onBack: () -> Unit) {
    // The task group's section holds the open tasks and, as its footer, the completed ones. Without
    // one among the items, an empty group keeps both pages renderable.
    val taskListGroup by remember(state.items) {
        mutableStateOf(
            (state.items.firstOrNull { it is BorrowerDashboardItem.Section } as BorrowerDashboardItem.Section?)
                ?.let { BorrowerDashboardItem.TaskListGroup(activeItems = it.items, completedItems = it.footer) }
                ?: BorrowerDashboardItem.TaskListGroup()
        )
    }
    // rememberPagerState reads this only on the first composition. Any openTab containing "DONE"
    // opens the completed page; every other value opens page 0.
    val initialPage = if (openTab.contains("DONE")) 1 else 0
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()
    // Both pages write to this one flag, so whichever page scrolled last sets it. It starts as
    // true before any scroll.
    val (isOpenTab, onTabChecked) = remember { mutableStateOf(true) }

    TabbedPager(
        2,
        isOpenTab,
        Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
        pagerState,
        {},
        { tint ->
            BackButton(tint) { onBack() }
        },
        {
            // Each title comes from the task group when it has one, and from a string resource
            // otherwise. Selection follows the pager's current page, so swiping also moves the
            // highlighted tab.
            DashboardTab(
                title = taskListGroup.activeTitle ?: stringResource(id = app.R.string.s_home_tab),
                isSelected = pagerState.currentPage == 0,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(0) } }
            )
            DashboardTab(
                title = taskListGroup.completedTitle ?: stringResource(id = app.R.string.s_others_tab),
                isSelected = pagerState.currentPage == 1,
                onClick = { coroutineScope.launch { pagerState.animateScrollToPage(1) } }
            )
        },
        { page ->
            when (page) {
                // Both pages share one loading state and one refresh callback, so a pull on either
                // page reloads everything.
                0 -> TaskListContent(
                    list = taskListGroup.activeItems,
                    loading = state.loading,
                    initialLoading = state.initialLoading,
                    onScrollTracked = { onTabChecked(it) },
                    onRefresh = { onRefresh() },
                    onStateChange = onTabSelected
                )

                1 -> TaskListContent(
                    list = taskListGroup.completedItems,
                    loading = state.loading,
                    initialLoading = state.initialLoading,
                    onScrollTracked = { onTabChecked(it) },
                    onRefresh = { onRefresh() },
                    onStateChange = onTabSelected
                )

                else -> {}
            }
        }
    )
}

// Computes the scroll-tracking flag from the vertical scroll delta and the list position.
private fun isTabEnabled(
    scrollDelta: Float,
    listState: LazyListState,
    itemCount: Int
): Boolean {
    // Positive delta yields true on every path, so order only matters for non-positive deltas: an
    // empty list or layoutInfo.totalItemsCount == itemCount with firstVisibleItemIndex == 0 also
    // yields true. For example, delta -3 with 5 items and firstVisibleItemIndex == 2 gives false.
    return when {
        itemCount == 0 -> true
        listState.firstVisibleItemIndex != 0 && scrollDelta > 0f -> true
        // totalItemsCount comes from the last measure pass. It matches itemCount only after the
        // list has been laid out with the current items.
        listState.layoutInfo.totalItemsCount == itemCount && listState.firstVisibleItemIndex == 0 -> true
        scrollDelta > 0f -> true
        else -> false
    }
}
