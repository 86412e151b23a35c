/*
 * Holds preview lambdas for cards. They are skeleton slot content made of two placeholder bars, a
 * default CardWrapper and a default Divider. The skeleton lambda has a RowScope receiver, so it
 * fits the same content slot as real card content.
 */
package app.loan3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.snuiPlaceholder
import app.ui.theme.AppTheme

object CardPreviews {
    /**
     * It draws two 22dp-tall placeholder bars in a column, 148dp and 268dp wide, standing in for a
     * title line and a longer description line.
     */
    val cardContentPreview: @Composable RowScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .snuiPlaceholder(
                        visible = true,
                        color = AppTheme.colors.placeholder,
                    )
                    .height(22.dp)
                    .width(148.dp)
            )

            // Padding comes before the placeholder and size modifiers, so the 8dp top gap stays
            // outside the drawn bar, and the bar keeps its 22dp height inside the 30dp total.
            Spacer(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .snuiPlaceholder(
                        visible = true,
                        color = AppTheme.colors.placeholder,
                    )
                    .height(22.dp)
                    .width(268.dp)
            )
        }
    }

    /**
     * It renders CardWrapper with all of its defaults.
     */
    val cardWrapperPreview: @Composable () -> Unit = {
        CardWrapper()
    }

    /**
     * This Divider comes from the material package, not material3, and uses its default styling.
     */
    val dividerPreview: @Composable () -> Unit = {
        Divider()
    }
}
