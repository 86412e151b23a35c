package app.dashboard.nav

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideOutHorizontally

/**
 * Builds the exit transition by passing slideOutHorizontally a lambda that returns its argument unchanged.
 */
object HistoryRoute {
    fun createRoute(composable: AnimatedContentTransitionScope<NavBackStackEntry>): ExitTransition =
        slideOutHorizontally { it }
}
