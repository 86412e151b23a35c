package app.loans.injection

import androidx.compose.runtime.Composable
import app.graphql.ResourceIds

/**
 * Shared footer text content
 */
object ListFooterContent {
    /**
     * Text content built from the ResourceIds.footerTitle string resource.
     */
    val footerContent: @Composable () -> Unit = {
        k1.k3_2.b(
            z2.g_2.c(ResourceIds.footerTitle)
        )
    }
}
