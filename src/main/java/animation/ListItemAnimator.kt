package animation

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The default list animations, with one duration for adds, removals, moves and changes.
 */
open class ListItemAnimator : DefaultItemAnimator() {
    fun setAnimationDuration(duration: Long) {
        addDuration = duration
        removeDuration = duration
        moveDuration = duration
        changeDuration = duration
    }
}
