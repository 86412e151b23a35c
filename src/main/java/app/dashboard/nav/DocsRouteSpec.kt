package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The identity DocsIndexBoxer keeps the value slideInHorizontally supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val DocsRouteSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
    slideInHorizontally(
        initialOffsetX = DocsIndexBoxer,
    )
}
