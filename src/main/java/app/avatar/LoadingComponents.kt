/*
 * Shows a loading dialog. LoadingMessage opens a Dialog whose column stacks the looping
 * LoadingAnimation above an optional message, and LoadingAnimation plays a Lottie asset at 56dp.
 * The dialog stays on screen for as long as the caller keeps LoadingMessage in composition.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.theme.AppTheme
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.material.Text

@Composable fun LoadingMessage (message: String = "Loading...", modifier : Modifier = Modifier
){
    // Dismiss requests are ignored, so back presses and outside taps do not close it.
    Dialog (
        onDismissRequest = {}
    ){
        // The caller's modifier comes first, before the surface background and the 16dp padding.
        Column (modifier.background(AppTheme.colors.surface).padding(16.dp)){
            LoadingAnimation(Modifier.align(Alignment.CenterHorizontally))
            // The message line is only shown when there is visible text
            if (!message.isBlank()){
                Text(
                    text = message,
                    modifier = Modifier.padding(top = 6.dp),
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

@Composable
fun LoadingAnimation (modifier: Modifier = Modifier) {
    // The composition is loaded from the app's assets and remembered across recompositions, and
    // the delegated value is null until loading finishes.
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("snui_loading.json")
    )
    // The animation repeats forever.
    LottieAnimation(
        composition,
        modifier = modifier.size(56.dp),
        iterations = LottieConstants.IterateForever,
    )
}
