/*
 * Wraps content in a box that can be zoomed and panned by touch, and optionally dragged downward
 * to dismiss. Gesture handlers write the shared scale and offset state. The graphics layer draws
 * those values directly during a live gesture, or their animated versions after a double tap or
 * release, as chosen by the drag flag. Double taps toggle between 1× and 3× around the tapped
 * point. Pinch and pan keep the scale between 1 and 5. The dismiss drag reports progress through
 * onFloat and can end by calling onSettled.
 */
package app.emptystate

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroidSize
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.absoluteValue
import kotlin.math.max

@Composable
fun OverscrollBox(
    modifier: Modifier = Modifier,
    size: Size? = null,
    onOffset: (Offset) -> Unit = IgnoreOffsetLambda,
    onFloat: (Float) -> Unit = IgnoreFloatLambda,
    onSettled: (() -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {
	val coroutine = rememberCoroutineScope()
	BoxWithConstraints(modifier.fillMaxWidth()) {
		val density = LocalDensity.current
		val widthPx = with(density) { this@BoxWithConstraints.maxWidth.toPx() }
		val heightPx = with(density) { this@BoxWithConstraints.maxHeight.toPx() }
		// box and boy are the content size in pixels, falling back to the measured constraints
		// when size is null. x0 and y0 are the margins that centre that size inside the
		// constraints.
		val box = remember(size, widthPx) { size?.width ?: widthPx }
		val boy = remember(size, heightPx) { size?.height ?: heightPx }
		val x0 = remember(box, widthPx) { (widthPx - box) / 2 }
		val y0 = remember(boy, heightPx) { (heightPx - boy) / 2 }
		var scale by remember { mutableStateOf(1f) }
		var offset by remember { mutableStateOf(Offset.Zero) }
		var drag by remember { mutableStateOf(false) }
		var counter by remember { mutableStateOf(0) }
		val a_scale by animateFloatAsState(targetValue = scale)
		val a_offX by animateFloatAsState(targetValue = offset.x)
		val a_offY by animateFloatAsState(targetValue = offset.y)
		// Largest translation that still keeps the scaled content covering the box
		val offX0 by remember(scale, box, x0) { derivedStateOf { max(0f, (box * scale - box) / 2 - x0).takeIf { !it.isNaN() } ?: ((box * scale - box) / 2) } }
		// If x0 or y0 is NaN, max returns NaN, and the fallback drops the margin term. Example:
		// box 1000, x0 0 and scale 3 give (3000 − 1000) / 2 = 1000.
		val offY0 by remember(scale, boy, y0) { derivedStateOf { max(0f, (boy * scale - boy) / 2 - y0).takeIf { !it.isNaN() } ?: ((boy * scale - boy) / 2) } }
		// Setting drag makes the toggle animate, and incrementing counter restarts the gesture
		// loop below.
		val handleDoubleClick: (Offset) -> Unit = { offset2: Offset ->
			drag = true
			if (scale > 1) {
				scale = 1f
				offset = Offset.Zero
			} else {
				scale = 3f
				// Shifts the content so the tapped point moves toward the centre. With box 1000,
				// x0 0 and offX0 1000, a tap at x 250 gives 1000 − 250 / 1000 × 1000 × 2 = 500,
				// which is then clamped to ±offX0.
				offset = Offset(offX0 - (offset2.x - x0) / box * offX0 * 2, offY0 - (offset2.y - y0) / boy * offY0 * 2).let {
					Offset(it.x.coerceIn(-offX0, offX0), it.y.coerceIn(-offY0, offY0))
				}
			}
			counter++
		}
		Box(
			Modifier
				.fillMaxWidth()
				.align(Alignment.Center)
				.graphicsLayer {
					// During a live gesture the raw state is drawn so the content follows the
					// finger without lag.
					if (drag) {
						this.scaleX = a_scale
						this.scaleY = a_scale
						this.translationX = a_offX
						this.translationY = a_offY
					} else {
						this.scaleX = scale
						this.scaleY = scale
						this.translationX = offset.x
						this.translationY = offset.y
					}
				}
				.pointerInput(offX0, offY0, box, boy, x0, y0) {
					detectTapGestures(
						onDoubleTap = handleDoubleClick,
						onLongPress = null,
						onTap = onOffset
					)
				}
				.pointerInput(counter) {
					awaitEachGesture {
						// The dismiss threshold is a twentieth of the height, or 120 px when the
						// height is NaN. For example, a height of 2000 gives 100 px.
						var flingThres = 120f.takeIf { heightPx.isNaN() } ?: (heightPx / 20)
						var scale2 = 1f
						var pan2 = Offset.Zero
						var flingOut = false
						var fling = false
						var gesture = false
						awaitFirstDown(requireUnconsumed = false)
						while (true) {
							val event = awaitPointerEvent()
							val scaleChange = event.calculateZoom()
							val panChange = event.calculatePan()
							if (!gesture) {
								scale2 *= scaleChange
								pan2 += panChange
								// The distance the fingers moved through zooming: the centroid
								// size times how far the cumulative zoom is from 1.
								val paddedPanSize = event.calculateCentroidSize(false).let { (1 - scale2).absoluteValue * it }
								val panMotion = pan2.getDistance()
								// Nothing is applied until zoom or pan passes touch slop. From
								// then on, the gesture kind stays fixed for the rest of this
								// press.
								if (paddedPanSize > viewConfiguration.touchSlop || panMotion > viewConfiguration.touchSlop) {
									gesture = true
									// Unzoomed content passes the gesture on, except a mainly downward drag that flings it away
									flingOut = (scale2 == 1f && scale == 1f)
									if (flingOut && onSettled != null && pan2.y > 0 && pan2.y.absoluteValue > pan2.x.absoluteValue) {
										flingOut = false
										fling = true
									}
								}
							}
							if (gesture && !flingOut) {
								drag = false
								if (fling) {
									// Progress grows with the vertical offset. offset.y 50 with a
									// threshold of 100 gives 0.5 and a scale of 0.95, and the
									// scale never drops below 0.9 here.
									val flingA = (offset.y.absoluteValue / flingThres).coerceIn(0f, 1f)
									scale = 1f - flingA / 10
									offset = Offset(offset.x + panChange.x * scale, offset.y + panChange.y * scale)
									event.changes.forEach(PointerInputChange::consume)
									onFloat(flingA)
								} else {
									// Pinch and pan keep the scale within 1 to 5, and
									// clampedOffset limits each axis.
									scale = (scale * scaleChange).coerceIn(1f, 5f)
									offset = Offset(
										clampedOffset(offset.x, panChange.x, scale, offX0),
										clampedOffset(offset.y, panChange.y, scale, offY0)
									)
									event.changes.forEach(PointerInputChange::consume)
								}
							}
							// A pass-through gesture ends the loop at once without consuming
							// events. Other gestures end when every pointer is up.
							if (flingOut || !event.changes.any { it.pressed }) {
								if (fling) {
									// Released past half the threshold, the content animates to
									// scale 0 and onSettled runs after 200 ms. Otherwise it
									// springs back and reports progress 0.
									if (offset.y.absoluteValue > flingThres / 2) {
										drag = true
										offset = Offset.Zero
										scale = 0f
										coroutine.launch {
											delay(200)
											onSettled?.invoke()
										}
									} else {
										drag = true
										offset = Offset.Zero
										scale = 1f
										onFloat(0f)
									}
								}
								break
							}
						}
						// Pass-through gestures leave counter unchanged, so the loop is not
						// restarted.
						if (!flingOut) {
							counter++
						}
					}
				}
		) {
			content()
		}
	}
}

/**
 * Adds the delta scaled by the zoom and keeps the result within ±clamper. For example, offset 90,
 * delta 10, scale 2 and clamper 100 give 110, which is clamped to 100.
 */
private fun clampedOffset(offset: Float, delta: Float, scale: Float, clamper: Float): Float {
	return (offset + delta * scale).coerceIn(-clamper, clamper)
}
