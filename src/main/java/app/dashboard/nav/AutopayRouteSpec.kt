package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.slideInHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The identity AutopayIndexBoxer keeps the value slideInHorizontally supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val AutopayRouteSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
    slideInHorizontally(
        initialOffsetX = AutopayIndexBoxer,
    )
}
