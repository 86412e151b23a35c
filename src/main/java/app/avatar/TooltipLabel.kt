/*
 * Shows text in a plain Material 3 tooltip anchored to the given content, with visibility driven
 * by the passed TooltipState. Text of more than two space-separated words keeps its natural width.
 * Shorter text gets a fixed width computed by measuring it in the anchor style (labelMedium) and
 * in the tooltip style (labelSmall). SNUITooltip and the state-taking TooltipLabel forward
 * unchanged to Tooltip, while the icon-taking TooltipLabel forwards to iconLabelButton.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PlainTooltip
import androidx.compose.material3.TooltipBox
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.TooltipState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class, ExperimentalTextApi::class)
@Composable
fun Tooltip(
    modifier: Modifier = Modifier,
    tooltipState: TooltipState = TooltipState(),
    text: String,
    content: @Composable () -> Unit,
) {
    // The split is on single spaces: "Save draft now" gives three parts and stays natural width,
    // while "Save draft" gives two and is measured.
    val isMultiLine by remember(text) {
        derivedStateOf { text.split(" ").size > 2 }
    }
    // Single-line labels get a fixed width derived from the measured text.
    val widthModifier = if (isMultiLine) {
        Modifier
    } else {
        val anchorStyle = AppTheme.typography.labelMedium
        val tooltipStyle = AppTheme.typography.labelSmall
        val textMeasurer = rememberTextMeasurer()
        // Each measurement is cached per text, style and measurer, and gives a width in pixels
        // that is converted to dp below.
        val anchorTextWidth = remember(text, anchorStyle, textMeasurer) {
            textMeasurer.measure(text, anchorStyle).size.width
        }
        val tooltipTextWidth = remember(text, tooltipStyle, textMeasurer) {
            textMeasurer.measure(text, tooltipStyle).size.width
        }
        val tooltipWidth = with(LocalDensity.current) { tooltipTextWidth.toDp() }
        val anchorWidth = with(LocalDensity.current) { anchorTextWidth.toDp() }
        // If the anchor-style width exceeds the tooltip-style width by less than 20dp, 12dp is
        // added. For example, 60dp against 50dp gives a 72dp width, while 120dp against 95dp stays
        // at 120dp.
        if (anchorWidth - tooltipWidth < 20.dp) {
            Modifier.width(anchorWidth + 12.dp)
        } else {
            Modifier.width(anchorWidth)
        }
    }
    // The caller's modifier is applied to the tooltip container, not to the anchored content.
    TooltipBox(
        positionProvider = TooltipDefaults.rememberPlainTooltipPositionProvider(),
        state = tooltipState,
        tooltip = {
            PlainTooltip(
                modifier = modifier.then(widthModifier),
                containerColor = AppTheme.colors.tooltipContainer,
                contentColor = AppTheme.colors.tooltipContent,
            ) {
                // Padding is 4dp at the start, top and bottom only, with none at the end.
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 4.dp, top = 4.dp, bottom = 4.dp),
                    color = AppTheme.colors.tooltipContent,
                    style = AppTheme.typography.labelSmall
                )
            }
        },
    ) {
        content()
    }
}

/**
 * The plain tooltip under the names the contact screens use.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SNUITooltip(
    state: TooltipState,
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Tooltip(modifier, state, text, content)

/**
 * Differs from SNUITooltip only by name; the overload below with the same name takes an icon
 * instead of a state.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TooltipLabel(
    state: TooltipState,
    text: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) = Tooltip(modifier, state, text, content)

/**
 * An icon and its text as one button; a long press (to show the text's tooltip) is reported
 * through onLongClick.
 */
@Composable
fun TooltipLabel(
    icon: androidx.compose.ui.graphics.vector.ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    onLongClick: () -> Unit = {},
    onClick: () -> Unit,
) = iconLabelButton(icon, text, modifier, onLongPress = onLongClick, onClick = onClick)
