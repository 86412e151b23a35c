/*
 * Holds the settings for a toolbar: navigation icon and its click handler, title, subtitle,
 * notification count, elevation, theme and composable slots for center content and actions. Both
 * slots run in a Row scope; a null center content means no center slot is given.
 */
package com.ralmetia.snui.widget

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp

data class SNUIToolbarState(
    val hasDrawer: Boolean = false,
    val hasNavIcon: Boolean = true,
    val navIcon: ImageVector? = null,
    val navIconClick: () -> Unit = {},
    val notificationCount: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val useNewFonts: Boolean = false,
    val elevation: Dp = AppBarDefaults.TopAppBarElevation,
    val centerContent: (@Composable RowScope.() -> Unit)? = null,
    val actions: @Composable RowScope.() -> Unit = {},
    val theme: ToolbarTheme = ToolbarTheme.DEFAULT,
    // A toolbar that is not elevated is drawn flat whatever its elevation.
    val elevated: Boolean = true,
) {
    // Picks one of two toolbar styles; DEFAULT applies unless the caller sets theme.
    enum class ToolbarTheme { DEFAULT, BRAND }
}
