package app.loans.injection

import androidx.compose.runtime.Composable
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
        w0.r_2.a(
            z2.e_2.d(DrawableResources.emptyStateImage),
            z2.g_2.c(ResourceIds.emptyStateDescription),
            androidx.compose.foundation.layout.o_2.q(
                androidx.compose.ui.e_2.a_5,
                o3.g_2.h(48)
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
