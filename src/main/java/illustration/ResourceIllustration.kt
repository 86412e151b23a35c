package illustration

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The named illustration ([resource], e.g. "sn-illustration-open-box") drawn at [fraction] of its
 * size.
 */
@Composable
fun ResourceIllustration(resource: String, fraction: Float, modifier: Modifier = Modifier) {
    app.emptystate.ResourceIllustration(illustration = resource, modifier = modifier, scale = fraction)
}
