package animation

/**
 * The attributes read from an animated-vector element and from each of its target elements, in
 * the order the parser reads them by index.
 */
object AnimatedVectorStyleable {
    /** 0: the vector drawable to animate. */
    @JvmField
    val animatedVectorAttrs = intArrayOf(android.R.attr.drawable)

    /** 0: the name of the animated group or path; 1: the animator applied to it. */
    @JvmField
    val targetAttrs = intArrayOf(android.R.attr.name, android.R.attr.animation)
}
