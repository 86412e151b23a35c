/*
 * Base for the detail list's row holders. Subclasses implement bind for arbitrary data and share
 * helpers that convert dp and sp to pixels and resolve strings through the item view's context.
 */
package app.detail

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.dpToRoundedPx
import app.ui.util.resolveStringResourceFromView

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    abstract fun bind(data: Any)

    /**
     * Installs new full-width, wrap-height params with zero margins, so callers must set any
     * margins after calling this.
     */
    open fun setFullWidth() {
        itemView.layoutParams =
                RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    protected fun dpToPx(dp: Float): Int {
        return dpToRoundedPx(dp, itemView.context.resources)
    }

    protected fun spToPx(dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dp,
                itemView.context.resources.displayMetrics)
    }

    protected fun String.localize(): String {
        return resolveStringResourceFromView(this, itemView)
    }
}
