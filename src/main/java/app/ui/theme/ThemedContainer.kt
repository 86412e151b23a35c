/*
 * Builds light and dark Material palettes from the app's base, contrast, accent and error colors.
 * ThemedSurface layers the app's composition locals, then a MaterialTheme, then the content color
 * around the content, and can pad the content below the status bar.
 */
package app.ui.theme

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.material.LocalContentColor
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import app.format.isDark

/**
 * In the light palette, the base color fills every surface and the contrast color is used for
 * everything drawn on it.
 */
private val lightColors = lightColors(
    primary = baseColor,
    secondary = accentColor,
    background = baseColor,
    surface = baseColor,
    error = errorColor,
    onPrimary = contrastColor,
    onSecondary = contrastColor,
    onBackground = contrastColor,
    onSurface = contrastColor,
    onError = contrastColor)

/**
 * The dark palette swaps those roles. onSecondary is contrastColor when accentColor is dark and
 * baseColor otherwise.
 */
private val darkColors = darkColors(
    primary = contrastColor,
    secondary = accentColor,
    background = contrastColor,
    surface = contrastColor,
    error = errorColor,
    onPrimary = baseColor,
    onSecondary = if (accentColor.isDark()) contrastColor else baseColor,
    onBackground = baseColor,
    onSurface = baseColor,
    onError = contrastColor)

@Composable
fun ThemedSurface(
    isDarkMode: Boolean = false,
    // Keeps the content below the status bar when true
    useStatusBarPadding: Boolean = false,
    content: @Composable () -> Unit
) {
    ThemeModeEffect(isDarkMode)
    val colorScheme = extendedColors(isDarkMode)
    // Either palette is copied with secondary and onSecondary recomputed from accentColor on every
    // composition.
    val customColors = if (isDarkMode) lightColors.copy(secondary = accentColor, onSecondary = if (accentColor.isDark()) contrastColor else baseColor)
    else darkColors.copy(secondary = accentColor, onSecondary = if (accentColor.isDark()) contrastColor else baseColor)

    // These app-specific locals wrap MaterialTheme, so the theme and all of the content see them.
    CompositionLocalProvider(
        LocalTextStyles provides createTextStyles(isDarkMode),
        localTypography provides elevation,
        localSpacing provides spacing,
        localSizes provides sizes,
        LocalEntityType provides defaultEntityType,
        LocalActionOption provides defaultActionOption,
        LocalExtendedColors provides colorScheme
    ) {
        MaterialTheme(
            colors = customColors,
            typography = compactTypography,
            shapes = colors
        )
        {
            // Provided innermost, so this content color overrides any value set by enclosing
            // providers.
            CompositionLocalProvider(LocalContentColor provides contentTheme(isDarkMode)) {
                if (useStatusBarPadding) {
                    Box(Modifier.statusBarsPadding()) { content() }
                } else {
                    content()
                }

            }
        }
    }
}
