/*
 * Provides two composable lambdas that draw vector icons from the theme's icon set: the email icon
 * and the alert icon. Both fill their parent and are clipped to CircleShape. Their descriptions
 * are read from string resources through the current Context.
 */
package app.crop

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import app.graphql.ResourceIds
import app.ui.theme.AppTheme

@Suppress("SameParameterValue")
object LoginPreviews {
    class EmailFieldContent {
        @Composable
        fun render() {
            // fillMaxSize runs before clip, so the shape is cut from whatever area the parent
            // grants. In a non-square slot, CircleShape's half-size corners give a pill rather
            // than a circle.
            Icon(
                ImageVector.vectorResource(AppTheme.icons.email.resId),
                contentDescription = LocalContext.current.getString(ResourceIds.emailIconDescription),
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        }
    }

    /**
     * Same layout as the email icon, but drawn with the alert icon.
     */
    class PasswordFieldContent {
        @Composable
        fun render() {
            Icon(
                ImageVector.vectorResource(AppTheme.icons.alert.resId),
                contentDescription = LocalContext.current.getString(ResourceIds.passwordIconDescription),
                modifier = Modifier.fillMaxSize().clip(CircleShape)
            )
        }
    }

    val emailFieldContent: @Composable () -> Unit = { EmailFieldContent().render() }

    val passwordFieldContent: @Composable () -> Unit = { PasswordFieldContent().render() }
}
