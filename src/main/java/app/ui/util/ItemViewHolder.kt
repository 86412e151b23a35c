package app.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * This is a generic view holder class that is used to give a ViewHolder a reference back to its
 * view when needed.
 */
class ItemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
    /**
     * This is the same view passed to the constructor, which is also itemView.
     */
    fun getItemView() = view
}
