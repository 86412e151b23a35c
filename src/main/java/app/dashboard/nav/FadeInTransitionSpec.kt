package app.dashboard.nav

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.navigation.NavBackStackEntry

/**
 * Ignores its scope argument; the spec always uses tween(1000).
 */
@Suppress("ktlint:standard:property-naming")
private val FadeInTransitionSpec: (AnimatedContentTransitionScope<NavBackStackEntry>) -> EnterTransition = {
    fadeIn(
        animationSpec = tween(1000),
    )
}
