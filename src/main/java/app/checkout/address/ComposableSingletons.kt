/*
 * Keeps two composable lambdas in a private object: one shows the localized empty-state label, the
 * other supplies lazy-list item content showing a horizontally padded placeholder followed by a 40
 * dp spacer.
 */
package app.checkout.address

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.checkout.components.LiabilityPlaceholder
import app.graphql.ResourceIds

private object ComposableSingletons {

    val emptyStatePreview: @Composable () -> Unit =
        { Text(text = stringResource(ResourceIds.empty_state_label)) }

    /**
     * The Int item index is ignored, so every item built from this lambda looks identical.
     */
    val listItemsPreview: @Composable LazyItemScope.(Int) -> Unit = {
        LiabilityPlaceholder(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        )
        Spacer(modifier = Modifier.height(40.dp))
    }

}
