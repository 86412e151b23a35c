/*
 * Renders a two-option yes/no selector from a SelectionState and reports each pick by passing a
 * copy of that state to onChange, never changing the state it was given. drawSelectionItem chooses
 * border and fill colours from the enabled and error flags, lays two showOptionContent halves side
 * by side in a fixed-size row, and adds a warning line underneath when hasError is set. The
 * selection only appears once the caller passes the new copy back in as state. While answer is
 * null the outer row draws one shared border with a divider between the halves; once answered,
 * each half draws its own rounded border instead.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.theme.AppColors
import app.ui.theme.AppTheme

@Composable
fun drawSelectionItem(
    modifier: Modifier = Modifier,
    state: SelectionState,
    onChange: (SelectionState) -> Unit,
) {
    // Disabled is checked first, so a disabled item that also has an error gets the disabled
    // border colour, while the error line below still shows.
    val borderColor = if (!state.isEnabled) {
        AppColors.disabled
    } else if (state.hasError) {
        AppTheme.colors.error
    } else {
        AppColors.unselected
    }
    // Both enabled branches yield the surface colour, so only the disabled case changes the fill.
    val containerColor = if (!state.isEnabled) {
        AppColors.disabledContainer
    } else if (state.hasError) {
        AppTheme.colors.surface
    } else {
        AppTheme.colors.surface
    }

    Column(
        modifier = modifier,
    ) {
        // The outer border is applied only while unanswered; after an answer it is dropped so the
        // two per-half borders below form the outline.
        Row(
            modifier = Modifier
                .then(if (state.answer == null) Modifier.border(width = 1.dp, color = borderColor, shape = AppTheme.shapes.medium) else Modifier)
                .background(color = containerColor)
                .size(width = 342.dp, height = 72.dp),
        ) {
            // The yes half rounds only its left corners and the no half only its right, so
            // together their borders make one rounded outline. Here a null answer becomes
            // unchecked through the elvis default.
            showOptionContent(
                modifier = Modifier
                    .weight(weight = 1f)
                    .then(if (state.answer != null) Modifier.border(
                        width = 1.dp,
                        color = if (state.answer == true) AppColors.selected else AppColors.unselected,
                        shape = RoundedCornerShape(
                            topStart = AppTheme.dimens.cornerRadius,
                            topEnd = 0.dp,
                            bottomEnd = 0.dp,
                            bottomStart = AppTheme.dimens.cornerRadius,
                        ),
                    ) else Modifier),
                text = state.yesLabel,
                checked = state.answer ?: false,
                enabled = state.isEnabled,
                onClick = { onChange(state.copy(answer = true)) },
            )
            // The divider exists only in the unanswered layout, where the halves have no borders
            // of their own, and it takes the same colour as the outer border.
            if (state.answer == null) {
                Divider(
                    modifier = Modifier
                        .height(72.dp)
                        .width(1.dp),
                    color = borderColor,
                )
            }
            // Checked is answer == false, so a null answer leaves both radio buttons unselected.
            showOptionContent(
                modifier = Modifier
                    .weight(weight = 1f)
                    .then(if (state.answer != null) Modifier.border(
                        width = 1.dp,
                        color = if (state.answer == false) AppColors.selected else AppColors.unselected,
                        shape = RoundedCornerShape(
                            topStart = 0.dp,
                            topEnd = AppTheme.dimens.cornerRadius,
                            bottomEnd = AppTheme.dimens.cornerRadius,
                            bottomStart = 0.dp,
                        ),
                    ) else Modifier),
                text = state.noLabel,
                checked = state.answer == false,
                enabled = state.isEnabled,
                onClick = { onChange(state.copy(answer = false)) },
            )
        }

        // This depends only on hasError, so the warning also shows on a disabled item.
        if (state.hasError) {
            Row(
                modifier = Modifier
                    .padding(top = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 4.dp),
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_warning),
                    contentDescription = "Warning",
                    tint = AppTheme.colors.error,
                )
                Text(
                    text = state.errorMessage,
                    color = AppTheme.colors.error,
                    style = AppTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Draws one half as a radio button and label inside a clickable row, passing taps to onClick only
 * when enabled.
 */
@Composable
private fun showOptionContent(
    modifier: Modifier = Modifier,
    text: String,
    checked: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // Disabled outranks checked: a checked but disabled option uses the disabled colour. This
    // colour styles only the radio button, not the label.
    val textColor = when {
        !enabled -> AppColors.disabled
        checked -> AppColors.selected
        else -> AppColors.unselected
    }
    Row(
        modifier = modifier
            .size(width = 172.dp, height = 72.dp)
            .background(if (checked) AppColors.selectedContainer else Color.Transparent)
            .clickable(
                onClick = {
                    if (enabled) {
                        onClick()
                    }
                },
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The radio button handles its own taps, so the enabled guard is repeated; without it a
        // tap directly on the button would call onClick even when disabled.
        RadioButton(
            modifier = Modifier
                .size(24.dp),
            selected = checked,
            onClick = {
                if (enabled) {
                    onClick()
                }
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = AppColors.selected,
                unselectedColor = textColor,
                disabledColor = textColor,
            ),
        )
        // The label colour ignores checked, so it is onSurface whether or not this option is
        // selected, as long as it is enabled.
        Text(
            modifier = Modifier
                .padding(start = 12.dp),
            text = text,
            color = if (!enabled) AppColors.disabled else AppTheme.colors.onSurface,
            style = AppTheme.typography.body,
        )
    }
}
