/*
 * Draws a Material 3 navigation bar with one NavigationBarItem for each BottomNavItem, in list
 * order. Each item supplies its own selection state, badge, icon, label and click handling. A
 * selected item gets the primary colour for its icon and text. The indicator colour equals the
 * surface colour, so no highlight shape shows behind the selected icon.
 */
package components

import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.avatar.BottomNavItem
import app.emptystate.SnuiIconImage
import app.ui.theme.AppTheme

/**
 * The app's bottom navigation bar: one tab per item, the selected one highlighted, a badge with
 * the count where the item asks for one. A click goes to the item (reselect or select).
 */
@Composable
fun BottomNavBar(items: List<BottomNavItem>, modifier: Modifier = Modifier) {
    NavigationBar(modifier = modifier, containerColor = AppTheme.colors.surface) {
        items.forEach { item ->
            NavigationBarItem(
                selected = item.selected,
                onClick = { item.dispatchClick() },
                icon = {
                    BadgedBox(badge = {
                        if (item.showBadge) {
                            // The badge shows whenever showBadge is true. With a null badgeCount
                            // it is drawn with no number.
                            Badge { item.badgeCount?.let { Text(it.toString()) } }
                        }
                    }) {
                        // The tint is chosen here from item.selected: primary for the selected
                        // item, the theme icon colour for the others.
                        SnuiIconImage(
                            icon = item.type.icon,
                            tint = if (item.selected) AppTheme.colors.primary else AppTheme.colors.icon
                        )
                    }
                },
                label = { Text(stringResource(item.type.labelRes)) },
                colors = NavigationBarItemDefaults.colors(
                    selectedTextColor = AppTheme.colors.primary,
                    indicatorColor = AppTheme.colors.surface
                )
            )
        }
    }
}
