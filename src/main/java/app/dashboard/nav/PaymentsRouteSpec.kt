package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.slideOutHorizontally
import androidx.navigation.NavBackStackEntry

/**
 * The identity PaymentsIndexBoxer keeps the value slideOutHorizontally supplies as the offset.
 */
@Suppress("ktlint:standard:property-naming")
private val PaymentsRouteSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition = {
    slideOutHorizontally(
        targetOffsetX = PaymentsIndexBoxer,
    )
}
