/*
 * Draws a 56 dp elevated top bar from optional slots and supplies the icon button those slots can
 * use. Toolbar reads the theme's primary text colour once and passes it to the navigation and end
 * slots and into the title and subtitle text styles, so everything in the bar shares one content
 * colour. ActionIcon takes that colour as its tint, so an end slot can pass the colour it receives
 * straight through.
 */
package toolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * A top bar built from slots: the navigation slot at the start, then the title and subtitle (or
 * [iconComposable] in their place), and [titleComposable] at the end. Slots left null are not
 * drawn; the navigation and end slots get the content colour.
 */
@Composable
fun Toolbar(
    title: (@Composable () -> Unit)?,
    modifier: Modifier = Modifier,
    subtitle: (@Composable () -> Unit)? = null,
    navigationContent: (@Composable (Color) -> Unit)? = null,
    iconComposable: (@Composable () -> Unit)? = null,
    titleComposable: (@Composable RowScope.(Color) -> Unit)? = null,
) {
    val contentColor = AppTheme.colors.primaryText
    Surface(color = AppTheme.colors.surface, elevation = 4.dp, modifier = modifier) {
        Row(
            modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            navigationContent?.invoke(contentColor)
            // weight(1f) gives the middle area whatever width the start and end slots leave, so a
            // long title is held within it rather than pushing the end slot off the bar.
            Box(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
                // An iconComposable replaces the title and subtitle entirely and is centred in the
                // middle area; with neither given, that area stays empty.
                if (iconComposable != null) {
                    Box(modifier = Modifier.align(Alignment.Center)) { iconComposable() }
                } else {
                    Column {
                        // ProvideTextStyle sets the style that Text inside the slot inherits, so a
                        // plain Text passed as title takes the toolbar style and content colour.
                        title?.let { ProvideTextStyle(AppTheme.typography.toolbarTitle.copy(color = contentColor)) { it() } }
                        subtitle?.let { ProvideTextStyle(AppTheme.typography.caption.copy(color = contentColor)) { it() } }
                    }
                }
            }
            // The Row is passed as receiver, so the end slot can use RowScope modifiers such as
            // weight or align.
            titleComposable?.invoke(this, contentColor)
        }
    }
}

/** A toolbar button showing [icon] in [color]. */
@Composable
fun ActionIcon(color: Color, icon: SnuiIcon, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        // The icon's enum name serves as its content description.
        Icon(
            painter = painterResource(icon.resId),
            contentDescription = icon.name,
            tint = color,
            modifier = Modifier.size(24.dp)
        )
    }
}
