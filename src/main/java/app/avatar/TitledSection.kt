package app.avatar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.theme.AppTheme

/**
 * The function provides a customizable section with a title, rendered
 * as a top app bar.
 *
 * The title is rendered with the theme's title text style, tinted with
 * [SNUITopAppBarColors.titleContentColor].
 *
 * @param title Composable used to render the section title.
 *
 * @param modifier Modifier applied to the section container.
 *
 * @param placeholder Composable shown in the navigation icon slot of the bar.
 *
 * @param item Composable slot for the actions shown in the bar.
 *
 * @param windowInsets Window insets applied to the bar.
 *
 * @param colors Colors applied to the bar and its title.
 *
 * @param scrollBehavior Optional scroll behavior of the bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun drawTitledSection(
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    placeholder: @Composable () -> Unit = {},
    item: @Composable RowScope.() -> Unit = {},
    windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
    colors: SNUITopAppBarColors = defaultSectionColors(),
    scrollBehavior: TopAppBarScrollBehavior? = null,
) {
    // The bar takes its colors from colors.toTopAppBarColors(), but the title text style is tinted
    // separately from colors.titleContentColor. Both must hold the same title color, or the title
    // will not match the bar.
    TopAppBar(
        title = {
            ProvideTextStyle(
                AppTheme.typography().title.copy(
                    color = colors.titleContentColor
                )
            ) {
                // The caller's title content is emitted inside the wrapper that receives the
                // tinted title style.
                title()
            }
        },
        modifier = modifier,
        navigationIcon = placeholder,
        actions = item,
        windowInsets = windowInsets,
        colors = colors.toTopAppBarColors(),
        scrollBehavior = scrollBehavior
    )
}


/**
 * Every default reads AppTheme, so this can only be called during composition. Navigation and
 * action icons share the theme icon color unless overridden.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun defaultSectionColors(
    containerColor: Color = AppTheme.colors().container,
    scrolledContainerColor: Color = AppTheme.colors().scrolledContainer,
    navigationIconContentColor: Color = AppTheme.colors().icon,
    titleContentColor: Color = AppTheme.colors().title,
    actionIconContentColor: Color = AppTheme.colors().icon,
): SNUITopAppBarColors {
    // Each color goes into the TopAppBarColors and is also kept as its own field.
    // drawTitledSection reads titleContentColor from that field, so both copies come from one
    // argument here.
    return SNUITopAppBarColors(
        topAppBarColors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
            scrolledContainerColor = scrolledContainerColor,
            navigationIconContentColor = navigationIconContentColor,
            titleContentColor = titleContentColor,
            actionIconContentColor = actionIconContentColor
        ),
        containerColor = containerColor,
        scrolledContainerColor = scrolledContainerColor,
        navigationIconContentColor = navigationIconContentColor,
        titleContentColor = titleContentColor,
        actionIconContentColor = actionIconContentColor
    )
}
