package viewutil

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Gives the view the look of a card: a white rounded background, raised slightly above its parent.
 */
fun View.applyCardStyle() {
    val density = resources.displayMetrics.density
    background = GradientDrawable().apply {
        cornerRadius = 8 * density
        setColor(Color.WHITE)
    }
    elevation = 2 * density
}
