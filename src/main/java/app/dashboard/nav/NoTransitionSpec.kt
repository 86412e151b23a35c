package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.navigation.NavBackStackEntry

/**
 * Ignores its argument and always returns ExitTransition.None.
 */
@Suppress("ktlint:standard:property-naming")
private val NoTransitionSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = {
    ExitTransition.None
}
