/*
 * Pins an element to all four parent edges and stretches its height to the space between top and
 * bottom, so it fills the layout's full height.
 */
package app.crop

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class TopFieldConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) { applyConstraints(constrainAs) }
    fun applyConstraints(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.fillToConstraints
    }
}
