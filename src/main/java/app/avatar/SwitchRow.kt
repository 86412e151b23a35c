package app.avatar

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

/**
 * A switch placed inside a small box with rounded corners.
 *
 * While the switch is unchecked, the box shows a border whose color
 * animates between the error, enabled and disabled colors of the theme.
 *
 * @param checked Current on/off state of the switch.
 *
 * @param modifier Modifier applied to the root layout element.
 *
 * @param enabled Controls interactivity of the switch and the border color.
 *
 * @param isError Indicates an error state, which takes precedence over
 * [enabled] when the border color is chosen.
 *
 * @param onCheckedChange Callback invoked when the user toggles the switch.
 */
@Composable
fun drawSwitchRow(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    // The target color is recomputed on every recomposition, so a change of enabled or isError
    // animates the border instead of switching at once.
    val switchColor: Color by animateColorAsState(
        switchTrackColor(
            enabled = enabled,
            isError = isError
        )
    )
    // The border exists only while unchecked. Border and clip use the same 3.dp corner radius so
    // the outline follows the clipped edge of the 18.dp box.
    Box(
        modifier = modifier
            .then(
                if (checked) {
                    Modifier
                } else {
                    Modifier.border(
                        width = 1.dp,
                        color = switchColor,
                        shape = RoundedCornerShape(3.dp)
                    )
                }
            )
            .clip(RoundedCornerShape(3.dp))
            .size(18.dp),
        contentAlignment = Alignment.Center
    ) {
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            enabled = enabled,
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppTheme.colors().accent,
                checkedTrackColor = AppTheme.colors().accent,
                uncheckedThumbColor = AppTheme.colors().background,
                uncheckedTrackColor = AppTheme.colors().background
            )
        )
    }
}

@Composable
private fun switchTrackColor(
    enabled: Boolean = false,
    isError: Boolean = false
): Color {
    // Branch order sets precedence: isError wins over enabled, so an error color shows even when
    // the switch is disabled.
    return when {
        isError -> AppTheme.colors().error
        enabled -> AppTheme.colors().outline
        else -> AppTheme.colors().muted
    }
}
