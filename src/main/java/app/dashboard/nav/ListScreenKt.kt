/*
 * Draws a dashboard section as a scrolling list beneath a collapsing header area that holds an
 * illustration and a toolbar. ScreenWithToolbar owns the scroll state. Its nested scroll
 * connection shrinks or grows a dp offset before the list itself may scroll, and values derived
 * from that offset drive the illustration position, the toolbar title, the elevation and the
 * background color. A LaunchedEffect copies those values into one ExpandedFeedCardToolbarState,
 * and renderContent only reads that state to place the list, the illustration and the toolbar.
 * Header texts, the illustration and the divider fall back to shimmering placeholders while
 * loading or when placeholders are requested.
 */
package app.dashboard.nav

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.snui.widget.ToolbarState
import app.dashboard.state.DashboardItem
import feeditems.MilestoneCard
import feeditems.MilestoneRow
import feeditems.NoteRow
import illustration.ResourceIllustration
import app.format.shimmer
import app.ui.theme.AccentColor
import app.ui.theme.AppTheme
import app.ui.theme.DividerColor
import theme.PrimaryColor
import theme.ToolbarCollapsedColor
import toolbar.NavigationIcon
import toolbar.Toolbar

/**
 * Stacks three layers in one Box: the list, the illustration above it and the toolbar on top, with
 * later children drawn over earlier ones. All geometry comes from state and nothing here changes
 * it; the only callback, onActionClick, is invoked by the toolbar's navigation icon.
 */
@Composable
private fun renderContent(
    item: DashboardItem.Section?,
    isLoading: Boolean,
    showPlaceholder: Boolean,
    state: ExpandedFeedCardToolbarState,
    onActionClick: () -> Unit,
) {
    Box {
        // The list is shifted down by the current collapsing height through graphicsLayer, so it
        // follows the header during a drag without re-measuring. For example, with a 120dp full
        // height the list starts 120dp down and reaches 0 when the area is fully collapsed.
        LazyColumn(
            modifier = Modifier
                .graphicsLayer { translationY = state.toolbarHeight.toPx() }
                .fillMaxSize()
                .background(
                    AppTheme.backgrounds.card,
                    RoundedCornerShape(
                        topStart = AppTheme.dimensions.cornerRadius,
                        topEnd = AppTheme.dimensions.cornerRadius
                    )
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A single leading item carries the section header: a 64dp gap, the headline, the
            // subheadline, an accent divider and a 16dp gap, all scrolling with the list.
            item {
                Spacer(modifier = Modifier.height(64.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Real text wins over the placeholder, so a non-null header is shown even
                    // while loading. Only a null header with loading or showPlaceholder set shows
                    // a shimmering 150x22dp bar; otherwise the slot stays empty.
                    if (item?.header != null) {
                        Text(
                            text = item.header,
                            modifier = Modifier.fillMaxWidth(),
                            color = PrimaryColor,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.headline
                        )
                    } else if (isLoading || showPlaceholder) {
                        Box(
                            modifier = Modifier
                                .padding(bottom = 4.dp)
                                .size(150.dp, 22.dp)
                                .clip(AppTheme.shapes.placeholder)
                                .shimmer(true)
                        )
                    }
                }
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    // Same rule as the header: the text if present, otherwise a 300x32dp shimmer
                    // bar while loading or in placeholder mode.
                    if (item?.subheader != null) {
                        Text(
                            text = item.subheader,
                            modifier = Modifier.fillMaxWidth(),
                            color = AppTheme.colors.onSurface,
                            textAlign = TextAlign.Center,
                            style = AppTheme.typography.subtitle
                        )
                    } else if (isLoading || showPlaceholder) {
                        Box(
                            modifier = Modifier
                                .size(300.dp, 32.dp)
                                .clip(AppTheme.shapes.placeholder)
                                .shimmer(true)
                        )
                    }
                }
                // The accent divider appears when the section has a body or while content is
                // pending. Its shimmer is switched on only in the pending case, so a loaded
                // section shows a plain divider.
                if ((item?.hasBody == true) || showPlaceholder || isLoading) {
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                        horizontalArrangement = Arrangement.Center
                    ) {
                        Divider(
                            modifier = Modifier.width(88.dp).shimmer(showPlaceholder || isLoading),
                            color = AccentColor,
                            thickness = 2.dp
                        )
                    }
                }
                Spacer(modifier = Modifier.height(16.dp))
            }
            // A null section yields an empty list, so only the header item and the trailing spacer
            // are composed.
            val items = item?.items.orEmpty()
            // Each entry is drawn according to its subtype. Rows receive showPlaceholder while
            // milestone cards receive isLoading, and any other subtype renders nothing.
            items(items) { listItem ->
                when (listItem) {
                    is DashboardItem.MilestoneListItem -> MilestoneRow(
                        item = listItem,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        showPlaceholder = showPlaceholder
                    )
                    is DashboardItem.NoteListItem -> NoteRow(
                        noteItem = listItem,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        showPlaceholder = showPlaceholder
                    )
                    is DashboardItem.MilestoneCardListItem -> MilestoneCard(
                        item = listItem,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        isLoading = isLoading
                    )
                    is DashboardItem.DividerListItem -> Divider(
                        color = DividerColor,
                        thickness = 1.dp
                    )
                    is DashboardItem.SpacerListItem -> Spacer(modifier = Modifier.height(listItem.height.dp))
                    else -> Unit
                }
            }
            item {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // The illustration layer is pinned to the top and pushed down by illustrationPadding. That
        // value is clamped at zero because it goes negative once the collapsing height drops below
        // 60dp; for example, a height of 40dp gives -20dp and is drawn at 0.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .graphicsLayer { translationY = max(0.dp, state.illustrationPadding).toPx() }
                .height(120.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            if (item?.title != null) {
                // The illustration fades out once illustrationPadding drops below 4dp.
                // ScreenWithToolbar uses the same threshold to show the title and switch the
                // toolbar color, so the toolbar takes over as the image disappears.
                AnimatedVisibility(
                    visible = state.illustrationPadding >= 4.dp,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    ResourceIllustration(
                        resource = item?.title.orEmpty(),
                        fraction = 0.75f
                    )
                }
            } else if (isLoading || showPlaceholder) {
                // Without a title, a 120dp shimmer square stands in for the illustration while
                // content is pending.
                Box(
                    modifier = Modifier
                        .size(120.dp)
                        .clip(AppTheme.shapes.placeholder)
                        .shimmer(true)
                )
            }
        }

        // The toolbar band is 66dp plus the status bar inset and paints state.toolbarColorFrom
        // itself. The Toolbar inside is given a transparent background, so only this band's
        // animated color shows.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .height(66.dp + state.statusBarHeight)
                .background(state.toolbarColorFrom)
        ) {
            // isTransparent is true whenever the band color differs from the theme surface color,
            // and that includes every intermediate frame of a fade.
            Toolbar(
                modifier = Modifier.padding(top = state.statusBarHeight),
                isTransparent = state.toolbarColorFrom != AppTheme.colors.surface,
                backgroundColor = Color.Transparent,
                contentColor = state.contentColorFrom,
                navigationIcon = { tint ->
                    NavigationIcon(tint = tint, onClick = { onActionClick() })
                },
                title = {
                    if (state.toolbarState.title.isNotEmpty()) {
                        // The title is an empty string until the illustration is nearly hidden, so
                        // this slot stays blank while the header is expanded.
                        Text(text = state.toolbarState.title)
                    }
                }
            )
        }
    }
}


/**
 * Owns the collapsing state and passes it to renderContent. toolbarTitle appears only once the
 * area has collapsed past the 4dp illustration threshold. navIconClick is both stored in the
 * ToolbarState and passed on as the navigation icon action.
 */
@Composable
fun ScreenWithToolbar(
    toolbarTitle: String,
    item: DashboardItem.Section?,
    isLoading: Boolean = false,
    showPlaceholder: Boolean = false,
    navIconClick: () -> Unit
) {
    val density = LocalDensity.current
    val statusBarInset = with(density) { WindowInsets.statusBars.getTop(density).toDp() }
    // The inset is captured on the first composition and kept, so later inset changes do not alter
    // the sizes derived from it.
    val statusBarHeight = remember { statusBarInset }
    // Full height of the collapsing area is 56dp plus the status bar plus 40dp. With a 24dp status
    // bar this is 120dp, which is also the upper bound of scrollOffset.
    val toolbarHeight = remember { 56.dp + statusBarHeight + 40.dp }
    val lazyListState = rememberLazyListState()

    // current height of the collapsing toolbar area
    val scrollOffset = remember { mutableStateOf(toolbarHeight) }

    // True only when the area is fully collapsed. The scroll connection then stops consuming
    // deltas, so the list scrolls on its own.
    val showToolbar by remember {
        derivedStateOf { scrollOffset.value == 0.dp }
    }

    // Once the first item has left the top, drags no longer change scrollOffset. The header can
    // therefore only regrow after the list is back at its first item.
    val isScrolled by remember {
        derivedStateOf { lazyListState.firstVisibleItemIndex > 0 }
    }

    // The illustration offset trails the collapsing height by 60dp, so a 120dp height gives 60dp.
    // Any height under 64dp puts it below the 4dp threshold used throughout.
    val illustrationOffset by remember {
        derivedStateOf { scrollOffset.value - 60.dp }
    }

    val contentColorFrom = AppTheme.colors.onSurface
    val navIcon = ImageVector.vectorResource(AppTheme.icons.navBack.resId)
    // Initial header state: transparent and fully expanded. The LaunchedEffect below replaces it
    // as a whole on each relevant change.
    val toolbarState = remember {
        mutableStateOf(
            ExpandedFeedCardToolbarState(
                statusBarHeight = statusBarHeight,
                toolbarHeight = toolbarHeight,
                illustrationPadding = illustrationOffset,
                toolbarColorFrom = Color.Transparent,
                contentColorFrom = contentColorFrom,
                toolbarState = ToolbarState(
                    hasDrawer = false,
                    hasNavIcon = true,
                    navIcon = navIcon,
                    navIconClick = navIconClick,
                    elevation = 0.dp
                )
            )
        )
    }

    val systemUiController = rememberSystemUiController()
    // Runs on every recomposition of this function. It keeps the status bar transparent with dark
    // icons so the band drawn behind it shows through.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = true)

    val toolbarColorTo = AppTheme.colors.surface
    // toolbarColor is the settled color, either Transparent or the surface color. The fade
    // listeners and onPostFling set it, and the effect below reads it to decide whether a fade is
    // still pending.
    val (toolbarColor, setToolbarColor) = remember { mutableStateOf(Color.Transparent) }

    // fades the toolbar background in once the illustration is scrolled away
    val fadeInColor by animateColorAsState(
        targetValue = if (illustrationOffset < 4.dp) ToolbarCollapsedColor else Color.Transparent,
        animationSpec = keyframes {
            // The keyframes ramp the surface color's alpha from 0 to full over 300ms, steepest
            // between 60 and 200ms. When the animation ends on a non-transparent value, the
            // surface color is recorded as settled.
            durationMillis = 300
            Color.Transparent at 0
            toolbarColorTo.copy(alpha = 0.05f) at 30
            toolbarColorTo.copy(alpha = 0.1f) at 60
            toolbarColorTo.copy(alpha = 0.25f) at 120
            toolbarColorTo.copy(alpha = 0.5f) at 150
            toolbarColorTo.copy(alpha = 0.75f) at 200
            toolbarColorTo.copy(alpha = 0.85f) at 250
            toolbarColorTo at 300
        },
        finishedListener = { if (it != Color.Transparent) setToolbarColor(toolbarColorTo) }
    )

    // fades the toolbar background out again when the illustration comes back
    val fadeOutColor by animateColorAsState(
        targetValue = if (illustrationOffset < 4.dp) ToolbarCollapsedColor else Color.Transparent,
        animationSpec = keyframes {
            // Mirror of the fade-in: alpha falls from full to 0 over 300ms. Ending on Transparent
            // records Transparent as settled.
            durationMillis = 300
            toolbarColorTo at 0
            toolbarColorTo.copy(alpha = 0.85f) at 30
            toolbarColorTo.copy(alpha = 0.75f) at 60
            toolbarColorTo.copy(alpha = 0.5f) at 120
            toolbarColorTo.copy(alpha = 0.25f) at 150
            toolbarColorTo.copy(alpha = 0.1f) at 200
            toolbarColorTo.copy(alpha = 0.05f) at 250
            Color.Transparent at 300
        },
        finishedListener = { if (it == Color.Transparent) setToolbarColor(Color.Transparent) }
    )

    // This re-runs when the offset, the settled color or either fade color changes.
    LaunchedEffect(scrollOffset.value, toolbarColor, fadeInColor, fadeOutColor) {
        val currentState = toolbarState.value
        // The background is chosen by the threshold and the settled color. With illustrationOffset
        // at 3dp and toolbarColor still Transparent, fadeInColor is used. At 10dp with
        // toolbarColor still the surface color, fadeOutColor is used. Once the settled color
        // matches the side of the threshold, it is used directly. Title and elevation switch at
        // the same 4dp threshold.
        toolbarState.value = currentState.copy(
            toolbarHeight = scrollOffset.value,
            illustrationPadding = illustrationOffset,
            toolbarColorFrom = if (illustrationOffset <= 4.dp && toolbarColor != toolbarColorTo) {
                fadeInColor
            } else if (illustrationOffset > 4.dp && toolbarColor != Color.Transparent) {
                fadeOutColor
            } else {
                toolbarColor
            },
            toolbarState = toolbarState.value.toolbarState.copy(
                elevation = (if (illustrationOffset <= 4.dp) -1 else 0).dp,
                title = if (illustrationOffset <= 4.dp) toolbarTitle else ""
            )
        )
    }

    // shrinks the toolbar area before the list scrolls
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before the list sees each drag delta.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The scroll delta is converted from pixels to dp. A negative y (content
                // moving up) shrinks the area and a positive y grows it.
                val delta = with(density) { available.y.toDp() }
                // The header only resizes while the list's first item is still the first visible
                // one, and the value is clamped to the range from 0 to the full height.
                if (!isScrolled) {
                    scrollOffset.value = (scrollOffset.value + delta).coerceIn(0.dp, toolbarHeight)
                }
                // The whole vertical delta is claimed while the area sits strictly between
                // collapsed and fully expanded, so the list stays still during a collapse. With a
                // 120dp height, dragging up 30dp sets 90dp and consumes the delta. At 0dp nothing
                // is consumed and the list scrolls. Pulling down at 120dp leaves the value at the
                // cap and passes the delta on.
                return if (!showToolbar && scrollOffset.value != toolbarHeight) {
                    Offset(x = Offset.Zero.x, y = available.y)
                } else {
                    Offset.Zero
                }
            }

            /**
             * Any delta the list left unused is absorbed under the same condition, so it does not
             * reach outer scrollers mid-collapse.
             */
            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                return if (!showToolbar && scrollOffset.value != toolbarHeight) {
                    Offset(x = Offset.Zero.x, y = available.y)
                } else {
                    Offset.Zero
                }
            }

            /**
             * While the area is not fully collapsed, the whole fling velocity is claimed and the
             * list does not fling. The header stays where the drag left it, since nothing here
             * animates scrollOffset.
             */
            override suspend fun onPreFling(available: Velocity): Velocity {
                return if (!showToolbar) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }

            /**
             * After a fling, if the illustration is under the threshold, the surface color is
             * recorded as settled. The effect above then uses it directly instead of fadeInColor.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (illustrationOffset <= 4.dp) {
                    setToolbarColor(toolbarColorTo)
                }
                return if (!showToolbar) Velocity(Velocity.Zero.x, available.y) else Velocity.Zero
            }
        }
    }

    // The connection sits on the parent of the list, so it receives each drag and fling from the
    // LazyColumn both before and after the list handles it.
    Box(
        modifier = Modifier
            .nestedScroll(nestedScrollConnection)
            .background(AppTheme.backgrounds.screen)
    ) {
        // Only the latest state is passed down, and renderContent recomposes when the effect
        // replaces it.
        renderContent(item = item, isLoading = isLoading, showPlaceholder = showPlaceholder, state = toolbarState.value, onActionClick = navIconClick)
    }
}
