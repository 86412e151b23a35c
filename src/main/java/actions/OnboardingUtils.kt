package actions

import androidx.recyclerview.widget.RecyclerView

/** Helpers for the empty-state decoration of the task list. */
object OnboardingUtils {

    /** Takes the empty-state decorations off [recyclerView]. */
    fun removeCards(recyclerView: RecyclerView) {
        for (index in recyclerView.itemDecorationCount - 1 downTo 0) {
            if (recyclerView.getItemDecorationAt(index) is EmptyStateFactory.EmptyStateDecoration) {
                recyclerView.removeItemDecorationAt(index)
            }
        }
    }

    /**
     * Makes room under the header for the empty-state view while it is shown, and gives the room
     * back once it is gone.
     */
    fun shift(recyclerView: RecyclerView, emptyViewShown: Boolean) {
        val extra = if (emptyViewShown) (200 * recyclerView.resources.displayMetrics.density).toInt() else 0
        recyclerView.setPadding(recyclerView.paddingLeft, recyclerView.paddingTop, recyclerView.paddingRight, extra)
        recyclerView.clipToPadding = !emptyViewShown
    }
}
