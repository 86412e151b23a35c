package app.ui3

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

/**
 * The app's snackbar: dark background, white text, action in the brand colour, an optional icon
 * before the message. The caller adds an action and shows it.
 */
object SnackbarStyler {

    private const val BACKGROUND = 0xFF1B2A3A.toInt()
    private const val ACTION = 0xFF8CC4FF.toInt()

    fun makeStyled(
        view: View,
        text: String,
        icon: Drawable? = null,
        duration: Int = Snackbar.LENGTH_LONG
    ): Snackbar {
        val snackbar = Snackbar.make(view, text, duration)
        snackbar.view.setBackgroundColor(BACKGROUND)
        snackbar.setActionTextColor(ACTION)
        ((snackbar.view as? ViewGroup)?.getChildAt(0) as? SnackbarContentLayout)?.messageView?.apply {
            setTextColor(Color.WHITE)
            maxLines = 4
            if (icon != null) {
                setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
                compoundDrawablePadding = (8 * resources.displayMetrics.density).toInt()
            }
        }
        return snackbar
    }

    /** The styled snackbar with the default length and no icon. */
    fun make(view: View, text: String): Snackbar = makeStyled(view, text)
}
