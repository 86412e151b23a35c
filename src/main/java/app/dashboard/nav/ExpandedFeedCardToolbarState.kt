/*
 * Holds the layout sizes in Dp, the two starting colors and a SnuiToolbarState used for an
 * expanded feed card's toolbar, as one immutable value with data-class equality and copy.
 */
package app.dashboard.nav

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SnuiToolbarState

data class ExpandedFeedCardToolbarState(
    val statusBarHeight: Dp,
    val toolbarHeight: Dp,
    val illustrationPadding: Dp,
    val toolbarColorFrom: Color,
    val contentColorFrom: Color,
    val toolbarState: SnuiToolbarState,
)
