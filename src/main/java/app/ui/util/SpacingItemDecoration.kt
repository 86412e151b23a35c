package app.ui.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Use this class when you need to add a padding around each item in a recyclerview. Only the
 * first item also gets the spacing on top.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) = with(outRect) {
        // Only position 0 gets top spacing. Other rows sit below the previous row's bottom
        // spacing, so the gap between rows is spacing, not twice it.
        if (parent.getChildAdapterPosition(view) == 0)
            top = spacing

        left = spacing
        right = spacing
        bottom = spacing
    }
}
