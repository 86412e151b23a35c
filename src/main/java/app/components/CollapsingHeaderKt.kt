package app.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.avatar.Avatar
import app.avatar.AvatarState
import app.avatar.AvatarStyle
import kotlin.math.max
import kotlin.math.min

/**
 * A header that collapses while [content] is scrolled, drawn with a curved bottom edge.
 * Once the header is collapsed the avatar moves up and then shrinks down to [avatarSize].
 */
@Composable fun CollapsingHeader(
    avatarStateProvider: () -> AvatarState,
    modifier: Modifier = Modifier,
    pageIndex: Int = 0,
    backgroundColor: Color = AppTheme.colors.background,
    headerHeight: Dp = 56.dp,
    maxHeaderHeight: Dp = 150.dp,
    avatarSize: Dp = AvatarStyle.ExtraSmall.size(),
    avatarPadding: Dp = (headerHeight - avatarSize) / 2,
    onAvatarClick: () -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {}
) {
    val density = LocalDensity.current
    val avatarSizePx = with(density) { avatarStateProvider().style.size().toPx() }
    val headerHeightPx = with(density) { headerHeight.toPx() }
    // Distance the header collapses before the avatar starts moving
    val headerExtent = with(density) { maxHeaderHeight.toPx() - headerHeight.toPx() } - avatarSizePx
    // Distance the avatar moves up before it starts shrinking
    val avatarOffset = headerHeightPx - with(density) { avatarPadding.toPx() }
    // With the headerExtent spacer, content at rest starts at headerHeightPx + avatarSizePx, just
    // below the avatar.
    val contentOffset = avatarSizePx - headerExtent

    val scrollableState = rememberScrollState()

    // This is the current header offset
    // 0 is where the header is fully expanded, it grows as the header collapses
    var headerHeightOffset by rememberSaveable { mutableStateOf(0f) }

    // Upper bound of the header offset
    // It shrinks once the content has been measured and is shorter than the viewport allows
    var maxHeightOffset by remember { mutableStateOf(headerExtent + avatarOffset + avatarSizePx) }

    val headerTranslation by animateFloatAsState(
        min(headerHeightOffset, headerExtent),
        label = "headerTranslation"
    )
    // Stays 0 until the header has collapsed by headerExtent, then follows the offset up to
    // avatarOffset.
    val collapsedOffset by remember {
        derivedStateOf { (headerHeightOffset - headerExtent).coerceIn(0f, avatarOffset) }
    }
    // The curve starts as deep as the avatar and flattens twice as fast as the avatar rises. It is
    // flat once collapsedOffset reaches half the avatar size.
    val headerCurve by animateFloatAsState(
        max(avatarSizePx - collapsedOffset * 2, 0f),
        label = "headerCurve"
    )
    val headerPath = remember { Path() }
    val avatarTranslationTarget by remember {
        derivedStateOf { headerHeightPx - collapsedOffset }
    }
    val avatarTranslation by animateFloatAsState(
        avatarTranslationTarget,
        label = "avatarTranslation"
    )
    // Shrinking only begins after both the header collapse and the avatar rise, and is capped at
    // the avatar's full size.
    val avatarShrink by remember {
        derivedStateOf { (headerHeightOffset - headerExtent - avatarOffset).coerceIn(0f, avatarSizePx) }
    }
    // Never smaller than avatarSize.
    val animatedAvatarSize by animateDpAsState(
        with(density) { max(avatarSizePx - avatarShrink, avatarSize.toPx()).toDp() },
        label = "avatarSizePx"
    )
    val contentTranslation by animateFloatAsState(
        contentOffset + avatarTranslationTarget - avatarShrink,
        label = "contentTranslation"
    )
    val clickAreaTranslation by remember {
        // The click area stops rising at headerHeight - headerExtent.
        derivedStateOf { max(contentTranslation, with(density) { headerHeight.toPx() } - headerExtent) }
    }

    // The header consumes the scroll before the content when collapsing,
    // and only what the content can't scroll when expanding
    val nestedConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val consumed = if (available.y < 0f) {
                    // Collapsing: take as much of the drag as still fits below maxHeightOffset and
                    // none once it is reached. For example, offset 100, max 300 and a drag of -50
                    // consumes all -50, moving the offset to 150.
                    max(min(headerHeightOffset - maxHeightOffset, 0f), available.y)
                } else {
                    // Expanding: the header only takes what is left after the content returns to
                    // its top, capped by its own offset. For example, a drag of 40 with scroll 10
                    // and offset 100 consumes 30, leaving the content 10 to scroll back to 0.
                    val headerConsumed = min(headerHeightOffset, available.y)
                    val scrollValue = scrollableState.value.toFloat()
                    val leftover = max(available.y - scrollValue - headerConsumed, 0f)
                    max(available.y - scrollValue - leftover, 0f)
                }
                // Consumed is negative when collapsing, so the offset grows. The clamp keeps it
                // from dropping below fully expanded.
                headerHeightOffset = max(headerHeightOffset - consumed, 0f)
                return Offset(0f, consumed)
            }
        }
    }

    // The current page index
    // If the page is changed, we will reset the scroll offset back to the top
    var pageIndexState by remember { mutableIntStateOf(pageIndex) }

    // If the page changed, then we should set the new page, and change the header offset
    // This is done so when we switch pages, the new page doesn't
    // inherit the scroll offset from the last page
    LaunchedEffect(pageIndex) {
        // Only a higher page index resets the header and scroll.
        if (pageIndex > pageIndexState) {
            pageIndexState = pageIndex
            headerHeightOffset = 0f
            scrollableState.animateScrollTo(0)
        }
    }

    // The whole box sits headerExtent lower at rest and moves up as the header collapses.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .graphicsLayer { translationY = headerExtent - headerTranslation }
            .nestedScroll(nestedConnection)
    ) {
        // maxWidth is in dp, so multiplying by density gives pixels for the path.
        val widthPx = (maxWidth * density.density).value
        val minContentHeightPx = ((maxHeight - maxHeaderHeight) * density.density).value

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollableState)
                .graphicsLayer { translationY = contentTranslation }
        ) {
            Column(
                modifier = Modifier.onGloballyPositioned {
                    // maxHeightOffset follows the content height, capped at its initial value. If the content is shorter than the
                    // viewport, the range goes negative and the header can no longer collapse.
                    val scrollRange = it.size.height - minContentHeightPx
                    maxHeightOffset = min(scrollRange, headerExtent + avatarOffset + avatarSizePx)
                }
            ) {
                Spacer(Modifier.height(with(density) { headerExtent.toDp() }))
                content()
            }
        }

        Spacer(
            Modifier
                .offset(y = -(maxHeaderHeight - with(density) { headerExtent.toDp() }))
                .graphicsLayer { translationY = clickAreaTranslation }
                .height(maxHeaderHeight)
                .fillMaxWidth()
                .clickableWithoutIndication(onAvatarClick)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .drawBehind {
                    headerPath.reset()
                    // The fill starts above the top edge, at -headerHeightPx. The bezier's lowest
                    // point is headerHeightPx + headerCurve / 2 at mid-width, not the control
                    // point's depth.
                    headerPath.moveTo(0f, -headerHeightPx)
                    headerPath.lineTo(0f, headerHeightPx)
                    headerPath.quadraticBezierTo(
                        widthPx * 0.5f,
                        headerHeightPx + headerCurve,
                        widthPx,
                        headerHeightPx
                    )
                    headerPath.lineTo(widthPx, -headerHeightPx)
                    drawPath(headerPath, backgroundColor, style = Fill)
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val typography = AppTheme.typography
            // The avatar text is scaled along with the avatar size
            val avatarTextStyle = remember(animatedAvatarSize, typography, avatarStateProvider().style) {
                val textStyle = avatarStateProvider().style.textStyle(typography)
                val scale = animatedAvatarSize / avatarStateProvider().style.size()
                textStyle.copy(fontSize = textStyle.fontSize * scale)
            }
            Avatar(
                avatarStateProvider,
                { animatedAvatarSize },
                Modifier.graphicsLayer { translationY = avatarTranslation },
                textStyle = avatarTextStyle
            )
        }
    }
}

/**
 * composed gives each use site its own remembered interaction source.
 */
private fun Modifier.clickableWithoutIndication(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick
    )
}
