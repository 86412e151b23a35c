package app.dashboard.nav

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally

/**
 * Builds the enter transition by passing slideInHorizontally a lambda that returns its argument unchanged.
 */
object ProfileRoute {
    fun createRoute(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally { it }
}
