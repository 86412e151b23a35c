package app.loans.injection

import androidx.compose.runtime.Composable
import app.graphql.ResourceIds

/**
 * Shared header text content
 */
object ListHeaderContent {
    /**
     * Text content built from the ResourceIds.headerTitle string resource.
     */
    val headerContent: @Composable () -> Unit = {
        k1.k3_2.b(
            z2.g_2.c(ResourceIds.headerTitle)
        )
    }
}
