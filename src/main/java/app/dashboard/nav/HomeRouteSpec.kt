package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInVertically
import androidx.navigation.NavBackStackEntry

/**
 * The identity HomeIndexBoxer keeps the value slideInVertically supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val HomeRouteSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
    slideInVertically(
        initialOffsetY = HomeIndexBoxer,
    )
}
