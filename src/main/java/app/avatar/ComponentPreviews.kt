/*
 * Holds ready-made composable slot lambdas. Each chip input slot shows the same fixed text inside
 * a RowScope, and both picture slots draw the same 14dp tinted picture icon with 8dp of start
 * padding.
 */
package app.avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.IconTint
import app.ui.theme.SnuiIcon
import androidx.compose.material.Text
import app.emptystate.EmptyStateIcon

object ComponentPreviews{
    val chipInputSlot: @Composable (RowScope.() ->Unit) = {
        Text("Input text")
    }
    val pictureSlot:  @Composable (() -> Unit) = {
        EmptyStateIcon(SnuiIcon.Picture,
            Modifier.padding(start = 8.dp),
            tint = IconTint,
            size = 14.dp,
        )

    }
    /**
     * Every variant below has the same body as its base slot, so a change to one slot leaves the
     * others as they are.
     */
    val chipInputSlotDark: @Composable (RowScope.() ->Unit) = {
        Text("Input text")
    }

    val pictureSlotDark: @Composable (() -> Unit) ={
        EmptyStateIcon(SnuiIcon.Picture,
            Modifier.padding(start = 8.dp),
            tint = IconTint,
            size = 14.dp,
        )
    }
    val chipInputSlotLarge: @Composable (RowScope.() ->Unit) = {
        Text("Input text")
    }
    val chipInputSlotSmall: @Composable (RowScope.() ->Unit) = {
        Text("Input text")
    }
}
