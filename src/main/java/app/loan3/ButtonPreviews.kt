/*
 * Holds composable lambdas for the action button: slot content with a title and a subtitle taken
 * from string resources, and a preview that draws the whole ActionButton.
 */
package app.loan3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.TextPrimary
import app.ui.theme.TextSecondary

object ButtonPreviews {
    /**
     * It is typed as a RowScope extension so SlotCard can take it directly as content.
     * ActionButton also renders this as its real content, not only in previews.
     */
    val slotButtonPreview: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(ResourceIds.actionButtonTitle),
                color = TextPrimary,
                style = AppTheme.typography.title,
            )

            Text(
                text = stringResource(ResourceIds.actionButtonSubtitle),
                color = TextSecondary,
                style = AppTheme.typography.body,
            )
        }
    }

    /**
     * The click handler does nothing, so this preview shows layout only.
     */
    val cardPreview: @Composable () -> Unit = {
        ActionButton(
            onClick = {},
        )
    }
}
