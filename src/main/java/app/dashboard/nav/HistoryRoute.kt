package app.dashboard.nav

import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry
import r0.P

/**
 * Builds the exit transition by passing P a lambda that returns its argument unchanged.
 */
object HistoryRoute {
    fun createRoute(composable: r0.f<NavBackStackEntry>): ExitTransition =
        P { it }
}
