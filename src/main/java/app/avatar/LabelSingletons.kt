/*
 * Holds one composable lambda that shows the name of the current theme configuration's variant as
 * a label in the label color.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.emptystate.LabelText
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

internal object LabelSingletons {
    /**
     * Padding is given as start, top, end, bottom, so the text gets 16dp before it, 4dp after it
     * and none vertically.
     */
    val themeLabel: @Composable () -> Unit = {
        LabelText(
            text = AppTheme.configuration.variant.name,
            modifier = Modifier.padding(16.dp, 0.dp, 4.dp, 0.dp),
            color = AppColors.labelColor
        )
    }
}
