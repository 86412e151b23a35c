package app.dashboard.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * No-op composable lambdas used as placeholders.
 */
object ScreenPlaceholders {

    /** No-op navigation destination content. */
    val routeLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> }

    /** Second no-op navigation destination content. */
    val detailRouteLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { _ -> }

    /** No-op composable content. */
    val emptyLambda: @Composable () -> Unit = {}

    /** Second no-op composable content. */
    val placeholderLambda: @Composable () -> Unit = {}
}
