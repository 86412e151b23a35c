package app.dashboard.nav

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.graphql.ResourceIds

/**
 * Shared text content lambda.
 */
object EmptyStateLambdas {

    /**
     * Renders the [ResourceIds.contentText] string as plain text.
     */
    val contentLambda: @Composable () -> Unit = {
        Text(stringResource(ResourceIds.contentText))
    }
}
