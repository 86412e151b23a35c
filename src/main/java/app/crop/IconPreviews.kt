/*
 * Wraps one composable lambda that draws the app icon drawable, taking its content description
 * from a string resource. Each invocation creates a new IconContent and calls render.
 */
package app.crop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphql.DrawableResources
import app.graphql.ResourceIds

@Suppress("SameParameterValue")
object IconPreviews {
    class IconContent {
        @Composable
        fun render() {
            // Padding is applied before size, so the 48 dp image sits inside a 16 dp margin on
            // every side and takes 80 dp in each direction when unconstrained.
            Image(
                painterResource(DrawableResources.icon),
                contentDescription = stringResource(ResourceIds.iconDescription),
                modifier = Modifier.padding(16.dp).size(48.dp)
            )
        }
    }

    val iconContent: @Composable () -> Unit = { IconContent().render() }
}
