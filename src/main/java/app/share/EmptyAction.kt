/*
 * A do-nothing callback, used as the email dropdown's dismiss handler.
 */
package app.share

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
