package app.loans.injection

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds

/**
 * Shared footer text content
 */
object ListFooterContent {
    /**
     * Text content built from the ResourceIds.footerTitle string resource.
     */
    val footerContent: @Composable () -> Unit = {
        Text(
            stringResource(ResourceIds.footerTitle)
        )
    }

    /** The footer content, as the toolbars take it. */
    fun defaultContent(): @Composable () -> Unit = footerContent
}
