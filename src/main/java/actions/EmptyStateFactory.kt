package actions

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds a decoration that draws an empty-state view over a list while the list has no rows
 * besides its header.
 */
class EmptyStateFactory private constructor(private val recyclerView: RecyclerView) {

    private var view: View? = null

    fun setView(view: View): EmptyStateFactory {
        this.view = view
        return this
    }

    fun build(): RecyclerView.ItemDecoration = EmptyStateDecoration(requireNotNull(view))

    /** Draws [view] under the first row of the list when the list has at most one row. */
    class EmptyStateDecoration(val view: View) : RecyclerView.ItemDecoration() {
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (state.itemCount > 1) return
            val width = parent.width - parent.paddingLeft - parent.paddingRight
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            val top = parent.getChildAt(0)?.bottom ?: 0
            c.save()
            c.translate(parent.paddingLeft.toFloat(), top.toFloat())
            view.draw(c)
            c.restore()
        }
    }

    companion object {
        fun forRecyclerView(recyclerView: RecyclerView) = EmptyStateFactory(recyclerView)
    }
}
