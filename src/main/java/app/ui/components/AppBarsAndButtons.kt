package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.avatar.AppTopBar
import app.ui.theme.AppTheme

/**
 * The app's top bar; the navigation icon (handed the bar's content colour) shows only while
 * [hasNavIcon].
 */
@Composable
fun AppToolbar(
    modifier: Modifier = Modifier,
    hasNavIcon: Boolean = true,
    navigationIcon: @Composable (Color) -> Unit = {},
    title: @Composable () -> Unit = {},
) = AppTopBar(
    modifier = modifier,
    title = title,
    navigationIcon = { tint -> if (hasNavIcon) navigationIcon(tint) },
)

/** The toolbar's back arrow, tinted [tint]. */
@Composable
fun BackIconButton(tint: Color = AppTheme.colors.icon, onClick: () -> Unit) =
    app.avatar.BackIconButton(tint, onClick)

/** The filled main button. */
@Composable
fun PrimaryButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = app.avatar.PrimaryButton(onClick = onClick, text = text, modifier = modifier, enabled = enabled)

/** A borderless button whose label is drawn in [color]. */
@Composable
fun TextActionButton(
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = app.about.textButton(text = text, color = color, modifier = modifier, onClick = onClick)
