package text

import android.widget.TextView
import app.format.setTextFromResource as setTextFromResourceOn

/**
 * Shows the string resource [textResId] in [view].
 */
fun setTextFromResource(view: TextView, textResId: Int) {
    view.setTextFromResourceOn(textResId)
}
