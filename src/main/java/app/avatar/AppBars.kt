/*
 * Draws the app's top bars and toolbar icon buttons in the theme's colours. AppTopBar does all the
 * bar work: a full-width Surface holding a Column that shows either the caller's contentSection or
 * a box of navigation icon, title block and actions, then an optional divider. TopBar,
 * SNUIToolbar, SnuiTopAppBar, ActionBar and SimpleAppBar forward to it with their own names and
 * defaults, and each passes a null subtitle. The icon buttons go through ToolbarIconButton, which
 * only picks the icon and tint. The button, switch and avatar functions hand their arguments on to
 * button, drawSwitchRow and snuiAvatar.
 */
package app.avatar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.emptystate.SnuiIconImage
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon

/**
 * The app's top bar. The navigation icon and contentSection are handed the bar's content colour.
 * Title and subtitle sit after the navigation icon, or centred with centerTitle. transparent drops
 * the background, flat the elevation, showDivider draws a line under the bar and roundedCorners
 * rounds its bottom corners. With showCustomBehaviour the bar shows contentSection instead of
 * title and actions.
 */
@Composable
fun AppTopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    subtitle: (@Composable () -> Unit)? = null,
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    centerTitle: Boolean = false,
    showDivider: Boolean = false,
    transparent: Boolean = false,
    flat: Boolean = true,
    roundedCorners: Boolean = false,
    backgroundColor: Color = AppTheme.colors.toolbar,
    contentColor: Color = AppTheme.colors.toolbarText,
    showCustomBehaviour: Boolean = false,
    contentSection: (@Composable (Color) -> Unit)? = null,
) {
    // Only the two bottom corners are rounded, by 16 dp each, and the top edge stays square. The
    // Surface uses this shape for its background and its shadow.
    val shape = if (roundedCorners) RoundedCornerShape(bottomStart = 16.dp, bottomEnd = 16.dp) else RectangleShape
    // transparent overrides both backgroundColor and elevation. With transparent set, the bar has
    // no fill and no shadow even when flat is false. Setting contentColor here makes it the
    // LocalContentColor for everything inside.
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = if (transparent) Color.Transparent else backgroundColor,
        contentColor = contentColor,
        elevation = if (flat || transparent) 0.dp else AppTheme.elevations.medium,
        shape = shape,
    ) {
        Column {
            // Both conditions must hold. A contentSection passed without showCustomBehaviour is
            // ignored, and the flag without a contentSection falls back to the standard layout.
            if (showCustomBehaviour && contentSection != null) {
                // In this branch title, subtitle, navigationIcon and actions are not drawn at all.
                contentSection(contentColor)
            } else {
                // A Box is used instead of a Row so that a centred title can be placed at the
                // bar's true middle, whatever the widths of the icon and actions. heightIn keeps
                // the bar at least 56 dp tall even when every slot is empty.
                Box(Modifier.fillMaxWidth().heightIn(min = 56.dp)) {
                    Row(Modifier.align(Alignment.CenterStart), verticalAlignment = Alignment.CenterVertically) {
                        navigationIcon(contentColor)
                        // Without centring, the title follows the icon at an 8 dp start gap, so
                        // its position depends on the icon's width.
                        if (!centerTitle) TitleBlock(title, subtitle, Modifier.padding(start = 8.dp))
                    }
                    // The centred title is a separate Box child aligned to the middle. Its 64 dp
                    // of padding on each side leaves room for one icon button at either edge.
                    if (centerTitle) TitleBlock(title, subtitle, Modifier.align(Alignment.Center).padding(horizontal = 64.dp))
                    // The actions get their own Row aligned to the end, so the RowScope lambda can
                    // use row modifiers. This Row is drawn after the title, so it sits on top of
                    // it where the two meet.
                    Row(Modifier.align(Alignment.CenterEnd), verticalAlignment = Alignment.CenterVertically, content = actions)
                }
            }
            // The divider sits inside the Column and the Surface, so it is drawn below whichever
            // content was shown and within the bar's shape.
            if (showDivider) Divider(color = AppTheme.colors.divider)
        }
    }
}

/**
 * Stacks the title over the optional subtitle, both left-aligned. It wraps each slot in
 * ProvideTextStyle, so plain Text calls in them get the toolbar title style and bodySmall
 * respectively. A null subtitle adds nothing.
 */
@Composable
private fun TitleBlock(title: @Composable () -> Unit, subtitle: (@Composable () -> Unit)?, modifier: Modifier) {
    Column(modifier, horizontalAlignment = Alignment.Start) {
        ProvideTextStyle(AppTheme.typography.toolbarTitle) { title() }
        subtitle?.let { ProvideTextStyle(AppTheme.typography.bodySmall) { it() } }
    }
}

// The same bar under the names the screens use for it

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    transparent: Boolean = false,
    isFlat: Boolean = true,
    backgroundColor: Color = AppTheme.colors.toolbar,
) = AppTopBar(modifier, title, null, navigationIcon, actions, transparent = transparent, flat = isFlat, backgroundColor = backgroundColor)

/**
 * Puts the bar in a Column so that bottomContent is laid out under it, outside the bar's Surface
 * and shape. isMainToolbar is passed as the inverse of flat, so only the main toolbar gets
 * elevation.
 */
@Composable
fun SNUIToolbar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable (Color) -> Unit = {},
    centerTitle: Boolean = false,
    roundedCorners: Boolean = false,
    isMainToolbar: Boolean = false,
    // Shown under the bar, e.g. a banner that belongs to the screen's header
    bottomContent: @Composable () -> Unit = {},
) = Column(modifier) {
    // Here actions take a Color, so they are wrapped in a RowScope lambda that reads
    // LocalContentColor inside the Surface, which is toolbarText by default. The caller's modifier
    // goes to the outer Column, and the bar itself gets a plain Modifier.
    AppTopBar(Modifier, title, null, navigationIcon, { actions(androidx.compose.material.LocalContentColor.current) }, centerTitle = centerTitle, roundedCorners = roundedCorners, flat = !isMainToolbar)
    bottomContent()
}

/**
 * Passes showDivider and flat through to AppTopBar; every other option keeps its default.
 */
@Composable
fun SnuiTopAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    showDivider: Boolean = false,
    flat: Boolean = true,
) = AppTopBar(modifier, title, null, navigationIcon, actions, showDivider = showDivider, flat = flat)

/**
 * Only title centring is exposed here. flat keeps its default of true, so this bar casts no
 * shadow.
 */
@Composable
fun ActionBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
    centerTitle: Boolean = false,
) = AppTopBar(modifier, title, null, navigationIcon, actions, centerTitle = centerTitle)

/**
 * A bar with a title and navigation icon only: no actions, no divider, no elevation.
 */
@Composable
fun SimpleAppBar(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable (Color) -> Unit = {},
) = AppTopBar(modifier, title, null, navigationIcon)

/**
 * A toolbar icon button showing a design-system icon in tint.
 */
@Composable
fun ToolbarIconButton(icon: SnuiIcon, tint: Color = AppTheme.colors.icon, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The modifier goes to the IconButton, not to the icon, and IconButton handles the click and
    // the touch area.
    IconButton(onClick = onClick, modifier = modifier) {
        SnuiIconImage(icon = icon, tint = tint)
    }
}

// Back and close buttons, each under the names the screens use

@Composable
fun BackButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

/**
 * This and the back buttons below draw the same ArrowLeft icon with the same default tint as
 * BackButton.
 */
@Composable
fun BackIconButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

@Composable
fun ToolbarBackButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

@Composable
fun SnuiBackButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

@Composable
fun SNUIBackButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

@Composable
fun BackNavigationButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

@Composable
fun TopBarBackButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

/**
 * Draws SnuiIcon.ArrowLeft, the same icon as the back buttons above.
 */
@Composable
fun ActionButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.ArrowLeft, tint, onClick = onClick)

/**
 * CloseButton, CloseIconButton and ToolbarCloseButton draw SnuiIcon.Close with the theme's icon
 * tint as default.
 */
@Composable
fun CloseButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.Close, tint, onClick = onClick)

@Composable
fun CloseIconButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.Close, tint, onClick = onClick)

@Composable
fun ToolbarCloseButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) = ToolbarIconButton(SnuiIcon.Close, tint, onClick = onClick)

/**
 * The filled main button.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.LARGE,
) = button(onClick, text, modifier, enabled = enabled, size = size)

/**
 * [PrimaryButton] with a [style] (its width), an optional leading [icon], and [loading] to show it
 * busy; the style has no default so that only calls naming it reach this one.
 */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: androidx.compose.ui.graphics.vector.ImageVector? = null,
    loading: Boolean = false,
    style: ButtonStyle,
) = button(onClick, text, modifier, icon = icon, enabled = enabled, disabled = loading, size = style)

@Composable
fun SwitchRow(
    checked: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isError: Boolean = false,
    onCheckedChange: (Boolean) -> Unit,
) = drawSwitchRow(checked, modifier, enabled, isError, onCheckedChange)

/**
 * [SwitchRow] under the names of the account form; the modifier comes first so that only named
 * calls reach it.
 */
@Composable
fun SwitchRow(
    modifier: Modifier = Modifier,
    value: Boolean,
    enabled: Boolean = true,
    valueChange: (Boolean) -> Unit,
) = drawSwitchRow(value, modifier, enabled, false, valueChange)

/**
 * The filled main button; compact gives the standard (smaller) size.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    compact: Boolean = false,
    enabled: Boolean = true,
) = button(onClick, text, modifier, enabled = enabled, size = if (compact) ButtonSize.STANDARD else ButtonSize.LARGE)

/**
 * A button: filled when isPrimary, outlined otherwise; loading shows it busy.
 */
@Composable
fun SnuiButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
    loading: Boolean = false,
    size: ButtonSize = ButtonSize.LARGE,
) = button(onClick, text, modifier, enabled = enabled, filled = isPrimary, disabled = loading, size = size)

/**
 * One avatar at its state's size.
 */
@Composable
fun SnuiAvatar(avatarState: AvatarState, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null) =
    snuiAvatar(modifier, avatarState, onClick)
