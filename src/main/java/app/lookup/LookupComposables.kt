/*
 * Holds a composable lambda that shows the header string in body1 type, used as the empty-result
 * screen's sub-content.
 */
package app.lookup

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

object LookupComposables {

    val content: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.headerText),
            style = AppTheme.typography.body1
        )
    }
}
