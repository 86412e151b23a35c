/*
 * Bundles the paddings, sizes, colors, avatar lock flag and toolbar state of a collapsing toolbar
 * into one private, immutable value with generated equality and copy.
 */
package app.dashboard.nav

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.ralmetia.snui.widget.SnuiToolbarState

private data class CollapsingToolbarState(
    val lazyColumnPadding: Dp,
    val maxPadding: Dp,
    val statusBarHeight: Dp,
    val avatarSize: Dp,
    val contentColor: Color,
    val toolbarColor: Color,
    val avatarLockedToList: Boolean,
    val snuiToolbarState: SnuiToolbarState
)
