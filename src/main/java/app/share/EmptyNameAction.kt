/*
 * A do-nothing callback, used as the name dropdown's dismiss handler.
 */
package app.share

object EmptyNameAction : () -> Unit {
    override fun invoke() {}
}
