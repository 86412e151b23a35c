package theme

/**
 * Colour resources of the four animated splash shapes, from the first (largest band) to the last.
 */
object SplashColors {
    val shape1: Int = app.R.color.splash_shape1
    val shape2: Int = app.R.color.splash_shape2
    val shape3: Int = app.R.color.splash_shape3
    val shape4: Int = app.R.color.splash_shape4
}
