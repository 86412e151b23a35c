/*
 * A reusable callback that accepts a Float and does nothing.
 */
package app.emptystate

internal object IgnoreFloatLambda : (Float) -> Unit {
	override fun invoke(float: Float) {}
}
