/*
 * Binds a section title into a TextView row and swaps its trailing icon between the expanded and
 * collapsed drawables.
 */
package app.detail

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.attrs2.DrawableIds
import app.ui.util.lazyHolderDrawable

class HeaderViewHolder(view: View) : BaseViewHolder(view) {
    private val collapsedIcon by lazyHolderDrawable(DrawableIds.headerCollapsed)
    private val expandedIcon by lazyHolderDrawable(DrawableIds.headerExpanded)
    override fun bind(data: Any) {
        // Any non-String throws. A row that is not a TextView still gets full width but no text.
        if (data !is String) throw IllegalArgumentException("HeaderViewHolder only binds strings")

        setFullWidth()
        (itemView as? TextView)?.text = data.localize()
    }

    /**
     * The icon goes into the right-hand compound slot, and the other three slots are cleared to
     * null.
     */
    fun setExpanded(expanded: Boolean) {
        (itemView as? TextView)?.setCompoundDrawablesWithIntrinsicBounds(null, null, if (expanded ) expandedIcon else collapsedIcon, null)
    }

    /**
     * The same icon choice seen from the other side: collapsed shows the collapsed icon.
     */
    fun setCollapsed(collapsed: Boolean) = setExpanded(!collapsed)
}
