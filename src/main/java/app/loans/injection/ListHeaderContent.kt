/*
 * Provides one shared composable lambda that shows the header title string resource as Text for
 * header slots.
 */
package app.loans.injection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds

/**
 * Shared header text content
 */
object ListHeaderContent {
    val headerContent: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.headerTitle)
        )
    }
}
