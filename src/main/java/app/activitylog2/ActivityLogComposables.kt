package app.activitylog2

import a1.Spacer
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.layout.m
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.AppTheme
import k1.Text
import o3.Dp
import app.graphql.ResourceIds
import z2.stringResource

/**
 * Reusable composable elements for the Activity Log screens.
 */
object ActivityLogComposables {
    val textLambda1 = @Composable {
        Text(
            text = stringResource(ResourceIds.Be)
        )
    }
    /**
     * Begins with a 24 dp spacer, as textLambda3 does, to keep its texts apart from the content
     * above.
     */
    val textLambda2 = @Composable {
        Spacer(
            modifier = Modifier.i(Dp(24f))
        )

        Text(
            text = stringResource(ResourceIds.y3),
            style = AppTheme.typography.n()
        )

        Text(
            text = stringResource(ResourceIds.Ae),
            style = AppTheme.typography.d()
        )
    }
    val textLambda3 = @Composable {
        Spacer(
            modifier = Modifier.i(Dp(24f))
        )

        Text(
            text = stringResource(ResourceIds.Xe),
            style = AppTheme.typography.n()
        )
    }
    /**
     * Has a c_2 receiver, so it can only be invoked inside that scope; the animation gets a 16 dp
     * top offset.
     */
    val itemLambda: @Composable b1.c_2.() -> Unit = {
        app.avatar.LoadingComponents.LoadingAnimation(
            modifier = Modifier.h().m(
                top = Dp(16f)
            )
        )
    }
}
