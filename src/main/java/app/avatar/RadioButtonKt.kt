/*
 * Draws a selectable radio row and its trailing indicator from a RadioButtonState. RadioButtonItem
 * picks text, border and background colours from the state and builds a bordered, clickable row
 * modifier. It then lays out an optional avatar or icon, the title and description, and a
 * RadioIndicator. A tap hands the caller a copy of the state with selected set to true. The row
 * holds no state of its own, so the caller must pass the new state back in for the row to change;
 * the second overload reduces that callback to a plain click.
 */
package app.avatar

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SelectedColor
import app.ui.theme.UnselectedColor
import app.format.clickToggle
import app.format.testTag
import app.attrs2.R
import app.emptystate.IconImage

/**
 * A Single Radio Button Item Component
 *
 * @param modifier Modifier
 * @param state the object that defines content of row
 * @param onStateChange call when row state changes
 */
@Composable
fun RadioButtonItem(
    modifier: Modifier = Modifier,
    state: RadioButtonState,
    onStateChange: (RadioButtonState) -> Unit = {},
) {
    // These are declared without values, so the when below must assign all three in every branch
    // or the code will not compile.
    val textColor: Color
    val backgroundColor: Color
    val borderColor: Color

    // Branches are checked in order, so disabled wins over error and error wins over selected: a
    // disabled row that is also in error and selected gets the disabled colours.
    when {
        !state.enabled -> {
            // Disabled state
            textColor = AppTheme.colors.textDisabled
            borderColor = AppTheme.colors.border
            backgroundColor = AppTheme.colors.backgroundDisabled
        }

        state.error -> {
            // Error state
            textColor = AppTheme.contentColors.primary
            borderColor = AppTheme.colors.borderError
            backgroundColor = AppTheme.colors.background
        }

        state.selected -> {
            // Selected State
            textColor = AppTheme.contentColors.primary
            borderColor = AppTheme.colors.borderSelected
            backgroundColor = AppTheme.colors.backgroundSelected
        }

        else -> {
            textColor = AppTheme.contentColors.primary
            borderColor = AppTheme.colors.border
            backgroundColor = AppTheme.colors.background
        }
    }

    val strokeLineWidth = 1.dp

    // The minimum height is 82.dp when a description is present and 72.dp otherwise;
    // IntrinsicSize.Max lets taller content grow the row past that. The click handler's enabled
    // flag follows state.enabled.
    val radioButtonModifier = modifier
        .border(strokeLineWidth, borderColor, AppTheme.shapes.container)
        .defaultMinSize(minHeight = if (state.descriptionText != null) 82.dp else 72.dp)
        // Sizes the row to the intrinsic height of its tallest child
        .height(IntrinsicSize.Max)
        .fillMaxWidth()
        .background(backgroundColor)
        .clickToggle(enabled = state.enabled) {
            // This always reports selected = true, even when the row is already selected, so a tap
            // cannot clear the selection; all other fields are copied unchanged.
            onStateChange(state.copy(selected = true))
        }

    Row(
        modifier = radioButtonModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading row element
        if (state.avatarState != null) {
            // An avatar takes precedence over an icon; with neither, the content column starts the
            // row.
            AvatarLayout(
                avatarState = { state.avatarState },
                sizeProvider = { AvatarSize.ExtraSmall.size },
                modifier = Modifier.padding(start = 16.dp),
            )
        } else if (state.icon != null) {
            // The icon uses the same textColor as the title, so it dims along with it when
            // disabled.
            IconImage(
                state.icon,
                modifier = Modifier.padding(start = 16.dp),
                color = textColor,
            )
        }

        // Content Body Column
        Column(modifier = Modifier
            .padding(start = 16.dp)
            .weight(1f),
        ) {
            // The column's weight(1f) takes all width left over by the leading element and the
            // indicator, which keeps the indicator at the row's end. The test tag embeds
            // displayText, so the tag changes with the title.
            Text(
                text = state.displayText,
                modifier = Modifier.testTag("Radio Button Title: ${state.displayText}"),
                color = textColor,
                style = AppTheme.typography.title,
            )
            state.descriptionText?.let { descriptionText ->
                Text(
                    text = descriptionText,
                    modifier = Modifier.testTag("Radio Button Description: $descriptionText"),
                    color = AppTheme.colors.textSecondary,
                    style = AppTheme.typography.subtitle,
                )
            }
        }

        // Trailing Element
        RadioIndicator(
            selected = state.selected,
            error = state.error,
            modifier = Modifier.padding(end = 16.dp),
        )
    }
}

/**
 * An indicator for a Radio Button
 *
 * @param selected if indicator should be selected
 * @param error if indicator should display error variant
 * @param modifier Modifier
 */
@Composable
fun RadioIndicator(
    selected: Boolean,
    error: Boolean,
    modifier: Modifier = Modifier,
) {
    // The transition springs between SelectedColor and UnselectedColor each time selected changes,
    // while the icon shape below switches at once.
    val transition = updateTransition(selected, label = "Selected")
    val colorState = transition.animateColor(
        transitionSpec = { spring() },
        label = "Selected Color",
    ) {
        if (it) {
            SelectedColor
        } else {
            UnselectedColor
        }
    }

    val imageVector = ImageVector.vectorResource(
        if (selected) R.drawable.ic_radio_selected else R.drawable.ic_radio_unselected,
    )

    // Error overrides the animated colour, so both the selected and unselected shapes show the
    // error tint.
    val tint = when {
        error -> {
            AppTheme.contentColors.error
        }

        else -> {
            colorState.value
        }
    }

    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = modifier,
        tint = tint,
    )
}

/**
 * [RadioButtonItem] for screens that only need to know the row was picked.
 */
@Composable
fun RadioButtonItem(
    modifier: Modifier = Modifier,
    state: RadioButtonState,
    onItemClick: () -> Unit,
) = RadioButtonItem(modifier, state, onStateChange = { onItemClick() })
