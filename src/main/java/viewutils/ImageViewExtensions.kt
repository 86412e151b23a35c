package viewutils

import android.widget.ImageView

/**
 * Shows the drawable with this id; 0 (no such drawable) clears the image.
 */
fun ImageView.setDrawableResource(resId: Int) {
    if (resId == 0) setImageDrawable(null) else setImageResource(resId)
}
