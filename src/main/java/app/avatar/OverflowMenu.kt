/*
 * Renders an icon button that opens and closes a dropdown listing the given items, each shown with
 * an optional icon and its text. The open flag lives in remembered state that belongs to each
 * OverflowMenu call. The button flips the flag, a tap outside the menu sets it false, and choosing
 * an item closes the menu before running that item's action. A lowercase wrapper forwards to it
 * with the default icon.
 */
package app.avatar

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.attrs2.ResourceIdsC
import app.ui.theme.AppTheme

@Composable
fun OverflowMenu(
    items: List<OverflowMenuItem>,
    iconId: Int = ResourceIdsC.ic_overflow_menu,
    modifier: Modifier = Modifier
) {
    // Remembered so the open or closed state survives recomposition; the menu starts closed.
    var expanded by remember { mutableStateOf(false) }

    // The Button that launches the menu
    IconButton(
        onClick = { expanded = !expanded },
        modifier = modifier
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(iconId),
            contentDescription = "Overflow Menu",
            tint = AppTheme.colors.content
        )
    }

    // The DropdownMenu composable that displays the list of options
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false }, // Closes the menu if clicking outside
        modifier = Modifier.wrapContentSize()
    ) {
        // Items render in list order. With an empty list the button still toggles a menu that has
        // no entries.
        items.forEachIndexed { index, item ->
            DropdownMenuItem(
                onClick = {
                    expanded = false // Close the menu on selection
                    item.click() // Execute the specific item's action
                }
            ) {
                val text = item.displayString
                // The icon is drawn only when iconId is non-null, with 12dp end padding to
                // separate it from the text.
                item.iconId?.let { iconId ->
                    Icon(
                        imageVector = ImageVector.vectorResource(iconId),
                        contentDescription = "$text icon",
                        modifier = Modifier.padding(0.dp, 0.dp, 12.dp, 0.dp),
                        tint = AppTheme.colors.content
                    )
                }
                Text(
                    text = text,
                    color = AppTheme.colors.content,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}

/**
 * The overflow menu under the name the link dialog uses.
 */
@Composable
fun overflowMenu(overFlowItems: List<OverflowMenuItem>, modifier: Modifier = Modifier) {
    // Passes no iconId, so the default overflow icon is used.
    OverflowMenu(items = overFlowItems, modifier = modifier)
}
