/*
 * Anchors an element to its parent's start, end and bottom edges and leaves its height free, so it
 * sits along the bottom.
 */
package app.crop

import androidx.constraintlayout.compose.ConstrainScope

class BottomFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) { applyBottomConstraints(constrainAs) }
    fun applyBottomConstraints(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}
