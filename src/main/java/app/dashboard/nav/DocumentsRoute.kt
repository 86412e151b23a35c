package app.dashboard.nav

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.slideInHorizontally

/**
 * Route helper that builds its enter transition by passing slideInHorizontally a lambda that returns its argument
 * unchanged.
 */
object DocumentsRoute {
    fun createRoute(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        slideInHorizontally { it }
}
