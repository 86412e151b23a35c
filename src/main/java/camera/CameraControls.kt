/*
 * Compose controls for a camera screen: a white capture flash, a group of flash, restart and close
 * buttons, and a shutter button. Each group comes in a column form for wide screens and a row
 * form. Both forms share one private body, so the buttons keep the same order and behaviour in
 * either layout. Callers own all state: the buttons only report clicks through their lambdas, and
 * the overlay reports when its flash has finished.
 */
package camera

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A white flash over the preview when a picture is taken: shown at once when [capturing] turns
 * true, then faded out, after which [onShown] clears the request.
 */
@Composable
fun CaptureOverlay(capturing: Boolean, modifier: Modifier = Modifier, onShown: () -> Unit) {
    // remember keeps the Animatable across recompositions, and starting at 0 keeps the overlay
    // invisible until a capture.
    val alpha = remember { Animatable(0f) }
    // The effect is keyed on capturing, so it restarts whenever the flag changes. A change to
    // false runs it, but it does nothing.
    LaunchedEffect(capturing) {
        if (capturing) {
            alpha.snapTo(0.8f)
            // Fades from 0.8 to 0 over 300 ms. onShown runs only after the fade ends, and never
            // runs if capturing changes first and cancels the effect.
            alpha.animateTo(0f, tween(300))
            onShown()
        }
    }
    Box(modifier.alpha(alpha.value).background(Color.White))
}

/** Flash, camera restart and close buttons, stacked for a wide screen. */
@Composable
fun CameraOptionsColumn(
    modifier: Modifier = Modifier,
    hasFlash: Boolean,
    flashOn: Boolean,
    updateFlash: (Boolean) -> Unit,
    requestCamera: () -> Unit,
    close: () -> Unit,
) {
    Column(
        modifier.fillMaxHeight().padding(16.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CameraOptions(hasFlash, flashOn, updateFlash, requestCamera, close)
    }
}

/** Flash, camera restart and close buttons, in a row along the top. */
@Composable
fun CameraOptionsRow(
    modifier: Modifier = Modifier,
    hasFlash: Boolean,
    flashOn: Boolean,
    updateFlash: (Boolean) -> Unit,
    requestCamera: () -> Unit,
    close: () -> Unit,
) {
    Row(
        modifier.fillMaxWidth().padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CameraOptions(hasFlash, flashOn, updateFlash, requestCamera, close)
    }
}

@Composable
private fun CameraOptions(
    hasFlash: Boolean,
    flashOn: Boolean,
    updateFlash: (Boolean) -> Unit,
    requestCamera: () -> Unit,
    close: () -> Unit,
) {
    // Buttons are placed close, restart, flash, so close sits at the top in the column and at the
    // start in the row.
    IconButton(onClick = close) {
        Icon(Icons.Filled.Close, contentDescription = null, tint = Color.White)
    }
    IconButton(onClick = requestCamera) {
        Icon(Icons.Filled.Refresh, contentDescription = null, tint = Color.White)
    }
    if (hasFlash) {
        // Reports the opposite of flashOn. The icon changes only when the caller passes the new
        // value back in.
        IconButton(onClick = { updateFlash(!flashOn) }) {
            Icon(if (flashOn) Icons.Filled.FlashOn else Icons.Filled.FlashOff, contentDescription = null, tint = Color.White)
        }
    } else {
        // A 48dp spacer, the default IconButton touch size, keeps the slot filled. This lets
        // SpaceBetween place the other two buttons where they would be with a flash button.
        Spacer(Modifier.size(48.dp))
    }
}

/** The shutter button, for a wide screen. */
@Composable
fun CaptureButtonsColumn(modifier: Modifier = Modifier, capture: () -> Unit) {
    Column(modifier.fillMaxHeight().padding(16.dp), verticalArrangement = Arrangement.Center) {
        ShutterButton(capture)
    }
}

/** The shutter button, centred along the bottom. */
@Composable
fun CaptureButtonsRow(modifier: Modifier = Modifier, capture: () -> Unit) {
    Row(modifier.fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.Center) {
        ShutterButton(capture)
    }
}

@Composable
private fun ShutterButton(capture: () -> Unit) {
    // Modifier order matters here. The 72dp white ring is drawn first, then the padding insets the
    // filled white disc by 8dp, leaving a gap between ring and disc. The empty content means the
    // button is only these two shapes.
    IconButton(
        onClick = capture,
        modifier = Modifier
            .size(72.dp)
            .border(4.dp, Color.White, CircleShape)
            .padding(8.dp)
            .background(Color.White, CircleShape),
    ) {}
}
