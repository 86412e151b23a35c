package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutVertically
import androidx.navigation.NavBackStackEntry

/**
 * The identity TabIndexBoxer keeps the value slideOutVertically supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val TabRouteSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = {
    slideOutVertically(
        targetOffsetY = TabIndexBoxer,
    )
}
