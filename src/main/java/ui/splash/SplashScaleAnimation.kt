/*
 * Animates a splash view's shape scale from zero up to the given factors.
 */
package ui.splash

import android.view.animation.Animation
import android.view.animation.Transformation
import com.ralmetia.auth.views.ThemedSplashView

class SplashScaleAnimation(private val splashView: ThemedSplashView,
                           private val scaleX: Float,
                           private val scaleY: Float) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        with(splashView) {
            // Scale grows linearly with interpolated time, e.g. scaleX 2 at time 0.5 gives 1, then
            // layout is requested.
            shapeScaleX = scaleX * interpolatedTime
            shapeScaleY = scaleY * interpolatedTime
            requestLayout()
        }
    }
}
