/*
 * Holds four preview composables as singleton lambda values. The first is a small-title text, the
 * second and third are icons from the theme's primary and secondary drawables, and the fourth is a
 * DatePanel with fixed strings and empty callbacks. Each lambda resolves its resources only when
 * composed, so the values can be reused across previews.
 */
package app.ui.preview

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import app.graphql.ResourceIds
import app.ui.theme.AppTheme

internal object ComposableSingletons {
    /**
     * The string comes from ResourceIds at composition time, so it follows the current
     * configuration's locale.
     */
    val `lambda-1`: @Composable() () -> Unit = @Composable {
        Text(
            text = stringResource(
                id = ResourceIds.ltr_or_rtl_combined
            ),
            style = AppTheme.typography.titleSmall
        )
    }
    val `lambda-2`: @Composable() () -> Unit = @Composable {
        // Lambdas 2 and 3 differ only in which theme icon supplies the drawable. Both use the
        // play description.
        Icon(
            ImageVector.vectorResource(
                id = AppTheme.icons.primary.drawableRes
            ),
            stringResource(
                id = ResourceIds.play
            )
        )
    }
    val `lambda-3`: @Composable() () -> Unit = @Composable {
        Icon(
            ImageVector.vectorResource(
                id = AppTheme.icons.secondary.drawableRes
            ),
            stringResource(
                id = ResourceIds.play
            )
        )
    }
    /**
     * Both string arguments are the same literal, and every lambda argument has an empty body.
     */
    val `lambda-4`: @Composable() () -> Unit = @Composable {
        DatePanel(
            "Jul 1 2022",
            {
            },
            "Jul 1 2022",
            {
            },
            {
            },
            {
            }
        )
    }
}
