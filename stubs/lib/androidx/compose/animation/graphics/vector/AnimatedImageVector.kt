package androidx.compose.animation.graphics.vector

// Stand-in for androidx.compose.animation:animation-graphics (AnimatedImageVector and its
// targets): the registries this build reaches do not serve that library. It holds what an
// animated-vector resource declares, the vector and its named targets with their animators.

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * An animated vector: the [imageVector] to draw and the [targets] that animate its groups and
 * paths, each by name.
 */
class AnimatedImageVector(
    val imageVector: ImageVector,
    val targets: List<AnimatedVectorTarget>
) {
    /**
     * The time in milliseconds until the longest target animation ends.
     */
    val totalDuration: Int
        get() = targets.maxOfOrNull { it.animator.totalDuration } ?: 0
}

/**
 * One target of an animated vector: the [name] of the group or path and the [animator] run on it.
 */
class AnimatedVectorTarget(
    val name: String,
    val animator: Animator
)

/**
 * An animator loaded from an animator resource.
 */
class Animator(val animator: android.animation.Animator) {
    /**
     * Start delay plus duration in milliseconds; an infinite animation counts as Int.MAX_VALUE.
     */
    val totalDuration: Int
        get() = animator.totalDuration.let { if (it < 0 || it > Int.MAX_VALUE) Int.MAX_VALUE else it.toInt() }
}
