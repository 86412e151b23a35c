package recycler

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * An item animator that moves, adds, removes and changes rows at once, with no animation, so the
 * form does not flicker when its rows are bound again.
 */
class NoAnimationItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
        addDuration = 0
        removeDuration = 0
        moveDuration = 0
        changeDuration = 0
    }
}
