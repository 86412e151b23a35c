/*
 * Wraps a color as a DrawScope callback that fills a circle centered in the drawing area.
 */
package app.camera

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class DrawBehindColor(private val color : Color) : (DrawScope) -> Unit {
    override fun invoke(onDrawBehind: DrawScope) {
        onDrawBehind.drawCircle(color)
    }

}
