/*
 * Shows a list of tips as a swipeable full-screen pager, with a close button in the top bar, one
 * card per tip, and a footer holding an action button and page-indicator dots. showTipsPager owns
 * the single PagerState and coroutine scope, and the pager, footer and back handler all read and
 * drive that same state, so swipes, button taps and back presses stay in step. The footer button
 * moves forward one page, or calls onClose on the last page.
 */
package app.scanner2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.avatar.CardSurface
import app.avatar.ConfigManager
import app.avatar.button
import app.avatar.drawCardButton
import app.emptystate.EnumIllustration
import app.scanner.TipLabels
import app.ui.theme.AppTheme
import app.ui.theme.regular
import kotlinx.coroutines.launch
import scanner.Tip

/**
 * Footer with one action button above a row of indicator dots, one dot per page. The button calls
 * onClose on every tap whatever the page, so the caller decides whether a tap advances or closes.
 */
@Composable
private fun drawPageHeader(
    pageCount: Int,
    pagerState: PagerState,
    modifier :Modifier = Modifier,
    onClose: () -> Unit,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The label is remembered per currentPage, so it is recomputed only when the page changes:
        // with 4 pages, indices 0 to 2 show the next label and index 3 shows done.
        button(
            onClick = { onClose() },
            text = stringResource(remember(pagerState.currentPage) { if (pagerState.currentPage == pageCount - 1) TipLabels.done else TipLabels.next }),
            disabled = false,
            size = ConfigManager.STANDARD
        )
        Spacer(modifier = Modifier.height(32.dp))
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The dot for the current page is filled with the primary colour, and every other dot
            // is only outlined in it.
            repeat(pageCount) { index ->
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .then(
                            if (pagerState.currentPage == index) {
                                Modifier.background(AppTheme.colors.primary)
                            } else {
                                Modifier.border(
                                    width = 1.dp,
                                    color = AppTheme.colors.primary,
                                    shape = CircleShape
                                )
                            }
                        )
                )
            }
        }
    }
}

/**
 * One tip's illustration, title and description, centred. The vertical scroll lets a long
 * description be read on a short screen instead of being clipped.
 */
@Composable
private fun drawTipCard(t: Tip, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        EnumIllustration(t.illustration)
        Spacer(Modifier.height(24.dp))
        Text(text = t.title,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.subtitle.regular)
        Spacer(Modifier.height(24.dp))
        Text(text = t.description, modifier = Modifier.padding(horizontal = 16.dp), textAlign = TextAlign.Center)
    }
}

@Composable
internal fun showTipsPager(tips: List<Tip>, modifier: Modifier = Modifier, onClose: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The page count is passed as a lambda, so the pager reads tips.size whenever it needs the
    // count.
    val pagerState = rememberPagerState(pageCount = { tips.size })
    // Back goes to the previous tip, or closes when already on the first one.
    BackHandler {
        // animateScrollToPage suspends, so it runs in the scope tied to this composable rather
        // than inside the handler.
        if (pagerState.canScrollBackward) scope.launch {
            pagerState.animateScrollToPage(pagerState.currentPage - 1)
        } else onClose()
    }
    Scaffold(modifier = modifier, topBar = {
        CardSurface(elevated = true, content = { color ->
            drawCardButton(color, onClick = { onClose() })
        })
    }) { innerPadding ->
        Column(
            modifier = Modifier.padding(paddingValues = innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights split the column's height after padding between pager and footer in the
            // ratio 1.0 to 0.3: with 1300 px free, the pager gets 1000 px and the footer 300 px.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1.0f)) { page ->
                drawTipCard(tips[page], Modifier.fillMaxWidth())
            }
            // With 3 tips, a tap on index 0 or 1 animates to the next page, while on index 2 the
            // index equals tips.size - 1, so the tap closes instead.
            drawPageHeader(tips.size, pagerState, Modifier.weight(0.3f), onClose = {
                if (pagerState.currentPage == tips.size - 1) onClose() else
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
            })
        }
    }
}
