/*
 * A reusable callback that accepts an Offset and does nothing.
 */
package app.emptystate

import androidx.compose.ui.geometry.Offset

internal object IgnoreOffsetLambda : (Offset) -> Unit {
	override fun invoke(offset: Offset) {}
}
