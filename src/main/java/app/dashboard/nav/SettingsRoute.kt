/*
 * Gives the settings destination no enter transition, so it appears at once; the transition scope
 * argument is unused.
 */
package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry

object SettingsRoute {
    fun createRoute(composable: AnimatedContentTransitionScope<NavBackStackEntry>): EnterTransition =
        EnterTransition.None
}
