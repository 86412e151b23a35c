/*
 * A pill-shaped on/off switch whose track colour comes from the checked and enabled flags and
 * whose thumb sits on one of two anchors held by a swipeable state. A tap reports the flipped
 * value through onChange without moving the thumb itself. A drag settles on an anchor, and a
 * settled value that differs from checked is reported through onValueChange, or through onChange
 * when that is null. Changes to checked or enabled from outside animate both thumb and colour, and
 * ToggleSwitch forwards to Switch with its default size.
 */
package app.avatar

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun Switch(
    checked: Boolean,
    enabled: Boolean,
    modifier: Modifier = Modifier,
    height: Dp = 20.dp,
    width: Dp = 38.dp,
    onValueChange: ((Boolean) -> Unit)? = null,
    onChange: (Boolean) -> Unit,
) {
    // The thumb fills the track height less 2dp on each side, so the default 20dp height gives a
    // 16dp thumb.
    val padding = 2.dp
    val thumbSize = height - padding * 2

    val color = resolveColor(checked, enabled)
    // Remembered once with the first colour, so recomposition alone never changes the track
    // colour; only the animateTo calls below do.
    val animatable = remember { Animatable(color) }
    val swipeableState = rememberSwipeableState(
        initialValue = checked,
        animationSpec = TweenSpec(durationMillis = 100),
        confirmStateChange = { true },
    )
    // Thumb travel in pixels: with the defaults, 38dp - 16dp - 4dp = 18dp, which is 36px at
    // density 2.
    val maxOffsetX = with(LocalDensity.current) { (width - thumbSize - padding * 2).toPx() }
    // Pixel offsets mapped to values: the left edge is unchecked and the right edge is checked.
    val anchors = mapOf(0f to false, maxOffsetX to true)
    val scope = rememberCoroutineScope()

    // Follow external changes of the checked/enabled state.
    LaunchedEffect(checked, enabled) {
        // Keyed on checked and enabled, so this also runs on first composition; the thumb finishes
        // moving before the colour animation starts, since both run in one coroutine.
        swipeableState.animateTo(checked)
        animatable.animateTo(resolveColor(checked, enabled))
    }

    // A drag released past 30% of the gap between anchors settles on the other side; a tap only
    // calls onChange, and the thumb follows once the caller passes the new checked value.
    Box(
        modifier = modifier
            .height(height)
            .width(width)
            .background(animatable.value, CircleShape)
            .clip(CircleShape)
            .clickable(enabled = enabled, onClick = { onChange(!checked) })
            .swipeable(
                state = swipeableState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = enabled,
                thresholds = { _, _ -> FractionalThreshold(0.3f) },
            ),
    ) {
        Box(
            modifier = Modifier
                .offset {
                    // The offset is read in the layout phase and rounded to whole pixels, so the
                    // thumb tracks the finger without recomposing.
                    IntOffset(swipeableState.offset.value.roundToInt(), 0)
                }
                .padding(padding)
                .background(AppColors.white(), CircleShape)
                .size(thumbSize)
        )
    }

    // Report a swipe that settled on a different value and animate the track colour to it.
    DisposableEffect(swipeableState.currentValue) {
        // Comparing with checked keeps a settle caused by the effect above, which already matches
        // checked, from being reported again.
        if (checked != swipeableState.currentValue) {
            // invoke returns Unit when onValueChange is set, so onChange runs only when
            // onValueChange is null.
            onValueChange?.invoke(swipeableState.currentValue) ?: onChange(swipeableState.currentValue)
            // The effect body cannot suspend, so the colour animation runs in the remembered
            // composition scope.
            scope.launch {
                animatable.animateTo(resolveColor(swipeableState.currentValue, enabled))
            }
        }
        onDispose { }
    }
}

/**
 * Each of the four checked and enabled combinations maps to its own theme colour.
 */
private fun resolveColor(checked: Boolean, enabled: Boolean): Color {
    return if (checked && enabled) AppColors.primary()
    else if (checked && !enabled) AppColors.primaryDisabled()
    else if (!checked && enabled) AppColors.surface()
    else AppColors.surfaceDisabled()
}

/**
 * The switch under the name the settings screen uses.
 */
@Composable
fun ToggleSwitch(
    checked: Boolean,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit,
) = Switch(checked, enabled, modifier, onChange = onCheckedChange)
