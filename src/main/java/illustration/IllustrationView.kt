package illustration

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.ui.theme.FlowScreen

/**
 * Draws one of the theme's flow illustrations at its own size.
 */
@Composable
fun IllustrationView(illustration: FlowScreen, modifier: Modifier = Modifier) {
    Image(painter = painterResource(illustration.resId), contentDescription = null, modifier = modifier)
}
