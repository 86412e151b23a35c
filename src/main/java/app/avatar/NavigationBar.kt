/*
 * Draws the bottom navigation bar in Compose: a surface-coloured column topped by a divider,
 * holding a row of items that share the width. Each item shows a tinted icon, an optional badge
 * and a one-line label, and its colours and font weight follow the item's selected flag. Tapping
 * an item calls its dispatchClick, and its localized label also serves as its test tag.
 * NavigationBar forwards straight to renderNavBar.
 */
package app.avatar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.emptystate.SnuiIconImage
import app.format.testTag
import app.ui.theme.AppTheme

/**
 * The 65dp minimum height covers the 1dp divider plus each item's 64dp minimum.
 */
@Composable
fun renderNavBar(navItems: List<BottomNavItem>, modifier: Modifier = Modifier) {
    val dividerThickness = 1.dp

    val navBarModifier = modifier
        .heightIn(min = 65.dp)
        .fillMaxWidth()
        .background(AppTheme.colors.surface)

    Column(
        navBarModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Divider(color = AppTheme.colors.divider, thickness = dividerThickness)
        Row(
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) comes from the Row scope, so every item gets an equal share of the row's
            // width, e.g. four items in a 360dp row get 90dp each.
            navItems.forEach { renderNavItem(item = it, modifier = Modifier.weight(1f)) }
        }
    }
}

/**
 * Stacks the item top-down: an icon box with 12dp top padding, then the label with 4dp above and
 * 6dp below.
 */
@Composable
private fun renderNavItem(item: BottomNavItem, modifier: Modifier = Modifier) {

    val navItemModifier = modifier
        .heightIn(min = 64.dp)
        .widthIn(min = 76.dp)
        .clickable(onClick = { item.dispatchClick() }).testTag(stringResource(item.type.labelRes))

    val icon = item.type.icon

    // This colour tints only the icon; the label picks its own selected colour further down.
    val navItemColor =
        if (item.selected) AppTheme.colors.primary
        else AppTheme.colors.secondary

    Column(
        navItemModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(modifier = Modifier.padding(top = 12.dp), contentAlignment = Alignment.Center) {
            SnuiIconImage(icon = icon, tint = navItemColor)
            if (item.showBadge) {
                // The badge is offset toward the icon's top right corner and drawn on the surface
                // colour, passed as an ARGB int.
                badge(
                    modifier = modifier.offset(x = 14.dp, y = (-12).dp),
                    badgeCount = item.badgeCount,
                    backgroundColor = AppTheme.colors.surface.toArgb(),
                    removeBorder = false,
                )
            }
        }

        // Font size fixed in dp, ignoring the user's font scale.
        val fontSize = with(LocalDensity.current) { AppTheme.typography.bodySmall.fontSize.value.dp.toSp() }

        val labelColor =
            if (item.selected) AppTheme.colors.selectedText
            else AppTheme.colors.secondary

        val typography = AppTheme.typography.bodySmall
        // The explicit fontSize overrides the size in the bodySmall style, e.g. at font scale 1.5
        // a size of 12 becomes 8sp, which still renders at 12dp.
        Text(
            text = stringResource(item.type.labelRes),
            modifier = Modifier.padding(top = 4.dp, bottom = 6.dp),
            color = labelColor,
            fontSize = fontSize,
            style = typography,
            fontWeight = if (item.selected) FontWeight.Bold else null,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The bottom navigation bar under the name the activities use.
 */
@Composable
fun NavigationBar(navItems: List<BottomNavItem>, modifier: Modifier = Modifier) = renderNavBar(navItems, modifier)
