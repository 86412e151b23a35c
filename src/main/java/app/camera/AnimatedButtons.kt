/*
 * Shows a dimming flash overlay and draws a round capture-style button. The overlay is driven by
 * its own local flag rather than by `visible` directly. When `visible` turns true, a coroutine
 * shows the overlay for a fixed 200 ms, hides it, then calls back. The button is an outer ringed
 * circle that takes the click, with an inner disc painted by `DrawBehindColor`.
 */
package app.camera

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.format.clickToggle
import kotlinx.coroutines.delay

@Composable
fun AnimatedBackgroundOverlay(
    visible: Boolean,
    modifier: Modifier = Modifier,
    onAnimationFinished: () -> Unit
) {
    // This flag is separate from `visible`, so the overlay hides itself even while the caller
    // keeps `visible` true; the effect reruns only when `visible` changes, so the caller must
    // reset it to false before another flash.
    var showBackgroundOverlay by remember {
        mutableStateOf(false)
    }
    // Show the overlay briefly, then report completion
    LaunchedEffect(visible) {
        if (visible) {
            showBackgroundOverlay = true
            delay(200)
            showBackgroundOverlay = false
            // This runs as soon as hiding is requested, while the fade-out is still playing, not
            // after it ends.
            onAnimationFinished()
        }
    }

    AnimatedVisibility(
        visible = showBackgroundOverlay,
        modifier = modifier,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Box(
            modifier = modifier
                .background(
                    AppTheme.colors.overlay
                        .copy(alpha = 0.5f)
                )
        )
    }
}

@Composable
fun TintedClickButton(
    modifier: Modifier = Modifier,
    color: Color = AppTheme.colors.captureButton,
    onClick: () -> Unit
) {
    // The outer 64 dp circle has a 3 dp ring; the 52 dp inner disc leaves (64 - 52) / 2 = 6 dp per
    // side, so 3 dp of gap shows inside the ring.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .clickToggle(true) { onClick() }
            .size(64.dp)
            .border(3.dp, AppTheme.colors.captureButton, CircleShape)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .size(52.dp)
                .drawWithCache { onDrawBehind(DrawBehindColor(color)) }
        )
    }
}
