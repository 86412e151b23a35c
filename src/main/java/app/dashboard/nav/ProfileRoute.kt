package app.dashboard.nav

import androidx.compose.animation.EnterTransition
import androidx.navigation.NavBackStackEntry
import r0.J

/**
 * Builds the enter transition by passing J a lambda that returns its argument unchanged.
 */
object ProfileRoute {
    fun createRoute(composable: r0.f<NavBackStackEntry>): EnterTransition =
        J { it }
}
