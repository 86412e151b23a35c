/*
 * Draws a full-width tappable card with content in a row slot, an optional trailing chevron, and a
 * dimming veil while disabled. Both SlotCardButton overloads and SNUISlotCardButton hand their
 * work to SlotCard. The first overload lays out a title and optional subtitle, the second passes
 * its content through, and SNUISlotCardButton adds margins, a minimum row height and an optional
 * divider. SlotCard tracks the pressed state itself from raw touch events and calls onClick on
 * touch release, not through the Surface's own click handling.
 */
package app.avatar

import android.view.MotionEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Divider
import app.R
import app.ui.theme.AppTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
internal fun SlotCardButton(
    selected: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    title: String,
    subtitle: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    SlotCard(
        selected = selected,
        enabled = enabled,
        showChevron = showChevron,
        onClick = onClick,
        modifier = modifier,
        slot = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title has maxLines 1 but keeps the default overflow, so a long title is
                // clipped rather than ended with an ellipsis.
                Text(
                    text = title,
                    maxLines = 1,
                    style = AppTheme.typography.title
                )
                // With a null subtitle only the title line is drawn.
                subtitle?.let { subtitle ->
                    Text(
                        text = subtitle,
                        modifier = Modifier
                            .padding(
                                top = 4.dp
                            ),
                        color = AppTheme.colors.textSecondary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.subtitle
                    )
                }
            }
        }
    )
}

/**
 * A card button that draws [content] in its slot: enabled and with a chevron as given, and in the
 * selected style when [selected].
 */
@Composable
internal fun SlotCardButton(
    enabled: Boolean,
    showChevron: Boolean,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) = SlotCard(
    selected = selected,
    enabled = enabled,
    showChevron = showChevron,
    onClick = onClick,
    modifier = modifier,
    slot = content,
)

/**
 * A selected card is square-cornered and flat; otherwise it takes the theme card shape and
 * elevation. verticalAlignment only places the slot row and chevron within the padded outer row.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
internal fun SlotCard(
    selected: Boolean,
    enabled: Boolean,
    showChevron: Boolean,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    slot: @Composable RowScope.() -> Unit,
) {
    val scope = rememberCoroutineScope()
    // This flag drives only the surface colour; clicks are decided separately in onTouch.
    var isPressed by remember { mutableStateOf(false) }

    // The pressed state follows raw touch events; its release is delayed so the pressed color stays visible briefly.
    val onTouch: (MotionEvent) -> Boolean = { motionEvent ->
        when (motionEvent.action) {
            // On a disabled card the down event is returned unconsumed and the pressed colour is
            // never set.
            MotionEvent.ACTION_DOWN -> if (!enabled) false else {
                isPressed = true
                true
            }
            MotionEvent.ACTION_UP -> if (!enabled) false else {
                // ACTION_MOVE is consumed without any change, so every enabled ACTION_UP fires
                // onClick, including one that ends a drag.
                onClick()
                scope.launch {
                    // For example, a tap released at time t keeps the pressed colour until about t
                    // plus 100 ms.
                    delay(100)
                    isPressed = false
                }
                true
            }
            MotionEvent.ACTION_MOVE -> true
            else -> {
                // Any other action, such as ACTION_CANCEL, clears the press at once and fires no
                // click.
                isPressed = false
                true
            }
        }
    }

    // The Surface's own onClick does nothing; the click comes only from onTouch through the
    // interop filter.
    Surface(
        onClick = {},
        modifier = modifier
            .pointerInteropFilter(onTouchEvent = onTouch)
            .fillMaxWidth(),
        enabled = enabled,
        shape = if (selected) RectangleShape else AppTheme.shapes.card,
        color = if (isPressed) AppTheme.colors.backgroundPressed else AppTheme.colors.background,
        elevation = if (selected) 0.dp else AppTheme.elevations.card
    ) {
        // IntrinsicSize.Min bounds the box to its content height, so the dimming overlay's
        // fillMaxSize matches the card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            contentAlignment = Alignment.Center
        ) {
            Row(
                modifier = Modifier
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = verticalAlignment
            ) {
                // weight(1f) gives the slot all the width the chevron leaves, which keeps the
                // chevron at the right edge.
                Row(
                    modifier = Modifier
                        .weight(1f),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    slot()
                }

                if (showChevron) {
                    // The 8dp start padding sits inside the 24dp size, so the glyph is drawn in a
                    // 16dp-wide area.
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_chevron_right),
                        contentDescription = "Right chevron",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = 8.dp),
                        tint = AppTheme.colors.iconTint
                    )
                }
            }
            // Dims the whole card while it is disabled
            if (!enabled) {
                // It is declared after the row, so it draws on top of the content, using the
                // background colour at 0.7 alpha.
                Box(
                    modifier = Modifier
                        .background(
                            color = AppTheme.colors.background
                                .copy(alpha = 0.7f)
                        )
                        .fillMaxSize()
                )
            }
        }
    }
}

/**
 * The slot card for screens outside this package. marginTop and marginBottom add 8dp of space
 * above and below the card.
 */
@Composable
fun SNUISlotCardButton(
    selected: Boolean = false,
    enabled: Boolean = true,
    showChevron: Boolean = false,
    marginTop: Boolean = false,
    marginBottom: Boolean = false,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showLeftIcon: Boolean = false,
    subTitle: Boolean = false,
    showDivider: Boolean = false,
    isPrimary: Boolean = false,
    slot: @Composable RowScope.() -> Unit,
) {
    // A slot with a subtitle line gets the two-line row height (72dp), one with only a leading
    // icon or avatar the one-line height (56dp).
    val rowHeight = if (subTitle) Modifier.heightIn(min = 72.dp) else if (showLeftIcon) Modifier.heightIn(min = 56.dp) else Modifier
    // A primary card is drawn in the selected style; showDivider puts a line under the card.
    @Suppress("NAME_SHADOWING") val selected = selected || isPrimary
    Column {
    // The margins are applied as padding before the height rule, so the minimum height counts
    // inside them. With subTitle and marginTop, for example, the card takes at least 72 + 8 =
    // 80dp.
    SlotCard(
        selected = selected,
        enabled = enabled,
        showChevron = showChevron,
        onClick = onClick,
        modifier = modifier.padding(top = if (marginTop) 8.dp else 0.dp, bottom = if (marginBottom) 8.dp else 0.dp).then(rowHeight),
        slot = slot
    )
    // The divider sits outside the padded card, so a bottom margin leaves 8dp between the card and
    // the line.
    if (showDivider) Divider(color = AppTheme.colors.divider)
    }
}
