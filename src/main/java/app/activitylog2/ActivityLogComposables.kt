/*
 * Holds four composable lambdas as values on one object. Three emit string-resource text, two of
 * them after a 24 dp spacer and in AppTheme title or body style. The fourth needs a LazyItemScope
 * receiver and shows a full-width loading animation.
 */
package app.activitylog2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme
import androidx.compose.material.Text
import androidx.compose.ui.unit.Dp
import app.graphql.ResourceIds
import androidx.compose.ui.res.stringResource

/**
 * Reusable composable elements for the Activity Log screens.
 */
object ActivityLogComposables {
    /**
     * Shows one string resource in the default text style.
     */
    val textLambda1 = @Composable {
        Text(
            text = stringResource(ResourceIds.Be)
        )
    }
    val textLambda2 = @Composable {
        // Children are emitted without a wrapping layout, so the caller's container decides how
        // the spacer and texts are arranged.
        Spacer(
            modifier = Modifier.height(Dp(24f))
        )

        Text(
            text = stringResource(ResourceIds.y3),
            style = AppTheme.typography.title
        )

        Text(
            text = stringResource(ResourceIds.Ae),
            style = AppTheme.typography.body
        )
    }
    /**
     * Same 24 dp spacer as textLambda2, followed by a title only.
     */
    val textLambda3 = @Composable {
        Spacer(
            modifier = Modifier.height(Dp(24f))
        )

        Text(
            text = stringResource(ResourceIds.Xe),
            style = AppTheme.typography.title
        )
    }
    /**
     * Has a LazyItemScope receiver, so it can only be invoked inside that scope; the animation gets a 16 dp
     * top offset.
     */
    val itemLambda: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit = {
        app.avatar.LoadingAnimation(
            modifier = Modifier.fillMaxWidth().padding(
                top = Dp(16f)
            )
        )
    }
}
