package app.loans.injection

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import app.ui.theme.ThemedContainer
import ui.layout.PlaceholderContent

/**
 * Shared Compose content.
 */
object SharedComposables {

    /**
     * Empty state image with its description, 48 units in size
     */
    val emptyStateContent: @Composable () -> Unit = {
        Image(
            painterResource(DrawableResources.emptyStateImage),
            stringResource(ResourceIds.emptyStateDescription),
            Modifier.size(
                48.dp
            )
        )
    }

    /**
     * Loading content inside a themed container
     */
    val toggleContent: @Composable () -> Unit = {
        ThemedContainer.ThemedSurface(content = loadingContent)
    }

    /**
     * Loading state content using shared PlaceholderContent
     */
    val loadingContent: @Composable () -> Unit = {
        PlaceholderContent.Placeholder()
    }
}
