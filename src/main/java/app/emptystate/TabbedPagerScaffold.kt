/*
 * Builds a screen where a top app bar sits over a horizontally swipeable pager, and both are
 * driven by one PagerState. The same visible flag goes to TopAppBar and to an AnimatedVisibility
 * that expands or collapses the tab row. The default state is remembered with a pageCount lambda,
 * so it reads the count lazily.
 */
package app.emptystate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import components.CustomNavigationBar
import components.TopAppBar

/** Scaffold whose top bar shows or hides the tab row, over a horizontal pager of pages. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TabbedPagerScreen(
  pageCount: Int,
  visible: Boolean,
  modifier: Modifier = Modifier,
  pagerState: PagerState = rememberPagerState { pageCount },
  title: @Composable () -> Unit,
  navigationIcon: @Composable (Color) -> Unit,
  tabs: @Composable () -> Unit,
  pages: @Composable (page: Int) -> Unit,
) {
  // The Scaffold's content padding is applied to the pager, not to modifier, so the pages start
  // below the top bar.
  Scaffold(
    modifier = modifier,
    topBar = {
      TopAppBar(
        visible = visible,
        navigationIcon = { navigationIcon(it) },
        title = { title() },
      ) {
        // When visible turns false, the row shrinks out over 300 ms instead of vanishing. When it
        // turns true, the row expands back over the same time.
        AnimatedVisibility(
          visible = visible,
          enter = expandVertically(tween(300)),
          exit = shrinkVertically(tween(300)),
        ) {
          // The row fills the full width and uses centered arrangement, so the navigation bar
          // stays horizontally centered.
          Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
            // This is the same pagerState that HorizontalPager uses below. A caller who passes its
            // own state therefore drives both.
            CustomNavigationBar(pagerState) { tabs() }
          }
        }
      }
    },
  ) { paddingValues ->
    HorizontalPager(
      state = pagerState,
      modifier = Modifier.padding(paddingValues),
    ) { page ->
      pages(page)
    }
  }
}
