/*
 * Holds a composable lambda that only shows the default provider's name as text.
 */
package app.ui4

import androidx.compose.runtime.Composable
import app.graphql.ResourceIds
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource

object PreviewHolder {

    val preview: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.defaultProvider))
    }

}
