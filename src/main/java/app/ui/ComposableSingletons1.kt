/*
 * Holds one shared composable lambda that draws the label_title string resource as Material 3
 * Text.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds

internal object ComposableSingletons1 {
    val content: @Composable () -> Unit = {
        Text(text = stringResource(ResourceIds.label_title))
    }
}
