/*
 * Draws a dashboard's small buttons and two general text buttons. smallButton takes a
 * DashboardItem.SelectableItem and hands it to one of five private renderers, chosen by
 * placeholder, isFilled, style, showLabel, label and icon. The first matching branch wins, so the
 * order of the checks decides the look. Only the labeled renderer keeps state of its own: it
 * remembers where its first text line overflowed and shows the rest in a second Text. The two
 * public textButton overloads stand apart from the dashboard items; one sets fill by isPrimary,
 * the other swaps its label for a spinner while loading.
 */
package app.about

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.TextButton
import androidx.compose.ui.graphics.Color
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.avatar.ButtonWidth
import app.avatar.button
import app.avatar.iconLabelButton
import app.dashboard.state.DashboardItem
import app.format.clickToggle
import app.format.drawableResId
import app.format.snIconName
import app.format.snuiPlaceholder
import app.format.testTag
import app.ui.theme.AppTheme
import app.ui.theme.regular
import app.ui.theme.default
import app.ui.theme.DisabledContent
import app.ui.theme.SecondaryContainer
import app.ui.theme.ThemedContainer
import app.ui.theme.compactTypography

/**
 * Picks the renderer for one item. placeholder overrides every field of the item, and highlighted
 * only reaches the secondary style, so it has no effect on the other four renderers. The same
 * click lambda is passed to whichever renderer is chosen.
 */
@Composable
fun smallButton(smallButton: DashboardItem.SelectableItem, placeholder: Boolean = false, highlighted: Boolean = false, click: () -> Unit) {
    when {
        // Skeleton block 56dp high, clipped to the small shape. It takes no clicks and reads none
        // of the item's fields.
        placeholder -> {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp)
                    .clip(AppTheme.shapes.small)
                    .snuiPlaceholder(true)
            )
        }

        // This must stay above the next branch, since both need isFilled. Swapped, a filled item
        // with style "secondary" would fall into filledButton instead.
        smallButton.isFilled && smallButton.style == "secondary" -> secondaryButton(smallButton, highlighted, click)
        smallButton.isFilled -> filledButton(smallButton, click)
        // A shown label wins over an icon. An unfilled item with a label and an icon but showLabel
        // false goes on to outlinedButton.
        !smallButton.isFilled && smallButton.showLabel && smallButton.label != null -> labeledButton(smallButton, Modifier, click)
        !smallButton.isFilled && smallButton.icon != null -> outlinedButton(smallButton, click)
        // Fallback for unfilled items that have neither a shown label nor an icon.
        !smallButton.isFilled -> textButton(smallButton, onClick = click)
        else -> {}
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun labeledButton(item: DashboardItem.SelectableItem, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // Offset where the first line ends once the text overflows it; the rest is shown in a second text
    val (lineEnd, setLineEnd) = remember(item.text) { mutableStateOf(0) }
    // Keyed on lineEnd and the text, so the derived remainder is rebuilt each time the first Text
    // reports a new line end or the item's text changes.
    val text by remember(lineEnd, item.text) {
        derivedStateOf {
            // lineEnd is 0 until an overflow is reported, and it is reset to 0 whenever item.text
            // changes, because that state is keyed on the text. In that case there is no
            // remainder. A null text also gives an empty remainder.
            if (lineEnd != 0) item.text?.substring(lineEnd..item.text.lastIndex) ?: "" else ""
        }
    }
    FlowRow(modifier = modifier.padding(top = 8.dp)) {
        Text(
            text = item.text ?: "",
            color = AppTheme.colors.primaryText,
            maxLines = 1,
            onTextLayout = { textLayoutResult -> if (textLayoutResult.hasVisualOverflow) setLineEnd(textLayoutResult.getLineEnd(0)) },
            style = AppTheme.typography.label,
        )
        // Appears only after an overflow has been seen. It has no maxLines, so the remainder may
        // take several lines.
        if (text.isNotEmpty()) Text(text = text, color = AppTheme.colors.primaryText, style = AppTheme.typography.label)
        // A null label becomes an empty string. The leading icon is resolved through drawableResId
        // with the current context.
        iconLabelButton(ImageVector.vectorResource(drawableResId(item.leadingIcon, LocalContext.current)), item.label ?: "", Modifier.padding(horizontal = 8.dp), onClick = onClick)
    }
}

/**
 * Full-width elevated card whose clicks go through clickToggle, which is given isEnabled. In the
 * ConstraintLayout, every child links its top and bottom to the parent so that each is vertically
 * centred. The leading icon sits at the start, the text follows it, and the trailing icon is
 * pinned to the end. All parts use the accent tint whether or not the item is enabled.
 */
@Composable
private fun filledButton(item: DashboardItem.SelectableItem, onClick: () -> Unit) {
    ThemedContainer {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickToggle(item.isEnabled, onClick = onClick)
                .testTag("Small Button Box"),
            elevation = AppTheme.elevations.small,
        ) {
            ConstraintLayout(modifier = Modifier.padding(horizontal = 12.dp, vertical = 16.dp)) {
                val (leadingIconRef, textRef, trailingIconRef) = createRefs()
                Icon(
                    imageVector = ImageVector.vectorResource(drawableResId(item.leadingIcon, LocalContext.current)),
                    contentDescription = item.leadingIcon?.let { snIconName(it) },
                    modifier = Modifier.constrainAs(leadingIconRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = AppTheme.colors.accent,
                )
                Text(
                    text = item.text ?: "",
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .constrainAs(textRef) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // The text starts 8dp after the leading icon, and its own 12dp
                            // horizontal padding adds to that gap.
                            start.linkTo(leadingIconRef.end, 8.dp)
                        }
                        .testTag("Small Button Text"),
                    color = AppTheme.colors.accent,
                    style = compactTypography.default,
                )
                Icon(
                    imageVector = ImageVector.vectorResource(drawableResId(item.icon, LocalContext.current)),
                    contentDescription = item.icon?.let { snIconName(it) },
                    modifier = Modifier.constrainAs(trailingIconRef) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    tint = AppTheme.colors.accent,
                )
            }
        }
    }
}

/**
 * The row is centred inside a full-width box, and only the row (text, then trailing icon) takes
 * clicks, not the empty space beside it. The text and the icon keep the accent colour whether or
 * not the item is enabled.
 */
@Composable
private fun outlinedButton(item: DashboardItem.SelectableItem, onClick: () -> Unit) {
    Box(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .clickToggle(item.isEnabled, onClick = onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.text ?: "",
                modifier = Modifier
                    .padding(vertical = 8.dp)
                    .testTag("Small Button: " + item.text)
                    .testTag("Small Secondary Button Text"),
                color = AppTheme.colors.accent,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.button,
            )
            Icon(
                imageVector = ImageVector.vectorResource(drawableResId(item.icon, LocalContext.current)),
                contentDescription = snIconName(item.icon),
                tint = AppTheme.colors.accent,
            )
        }
    }
}

/**
 * Full-width clickable row: leading icon, then text. Unlike the other renderers, it greys both out
 * with DisabledContent when the item is disabled.
 */
@Composable
private fun textButton(item: DashboardItem.SelectableItem, onClick: () -> Unit) {
    ThemedContainer {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickToggle(item.isEnabled, onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(drawableResId(item.leadingIcon, LocalContext.current)),
                contentDescription = item.leadingIcon?.let { snIconName(it) },
                modifier = Modifier.padding(end = 8.dp),
                tint = if (item.isEnabled) AppTheme.colors.accent else DisabledContent,
            )
            Text(
                text = item.text ?: "",
                color = if (item.isEnabled) AppTheme.colors.accent else DisabledContent,
                style = compactTypography.default,
            )
        }
    }
}

/**
 * Uses clickable with enabled rather than clickToggle, on a card with the SecondaryContainer
 * background. highlighted only swaps the text style between buttonHighlighted and
 * compactTypography.regular.
 */
@Composable
private fun secondaryButton(item: DashboardItem.SelectableItem, highlighted: Boolean, onClick: () -> Unit) {
    ThemedContainer {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(enabled = item.isEnabled, onClick = onClick)
                .testTag("Small Secondary Button Box"),
            backgroundColor = SecondaryContainer,
            elevation = AppTheme.elevations.small,
        ) {
            Box {
                Row(modifier = Modifier.align(Alignment.Center), verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = item.text ?: "",
                        modifier = Modifier
                            .padding(vertical = 16.dp)
                            .testTag("Small Button: " + item.text)
                            .testTag("Small Secondary Button Text"),
                        color = AppTheme.colors.accent,
                        textAlign = TextAlign.Center,
                        style = if (highlighted) AppTheme.typography.buttonHighlighted else compactTypography.regular,
                    )
                    // The icon is optional here, so an item without one shows centred text alone.
                    if (item.icon != null) {
                        Icon(
                            imageVector = ImageVector.vectorResource(drawableResId(item.icon, LocalContext.current)),
                            contentDescription = snIconName(item.icon),
                            tint = AppTheme.colors.accent,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A dialog's text button: the primary choice filled, the other outlined, [width] wide.
 */
@Composable
fun textButton(
    onClick: () -> Unit,
    text: String,
    isPrimary: Boolean = true,
    width: ButtonWidth = ButtonWidth.LARGE,
    modifier: Modifier = Modifier,
) = button(onClick = onClick, text = text, modifier = modifier, filled = isPrimary, size = width)

/**
 * A borderless button whose label is drawn in [color]; while [isLoading] it shows a small spinner
 * in place of the label and takes no taps.
 */
@Composable
fun textButton(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    onClick: () -> Unit,
) {
    // enabled is tied to !isLoading, so taps are ignored while the spinner shows. The 16dp spinner
    // takes the label's colour, which keeps the loading state in the same hue as the text it
    // replaces.
    TextButton(onClick = onClick, enabled = !isLoading, modifier = modifier) {
        if (isLoading) {
            CircularProgressIndicator(Modifier.size(16.dp), color = color, strokeWidth = 2.dp)
        } else {
            Text(text = text, color = color, style = AppTheme.typography.button)
        }
    }
}
