/*
 * A do-nothing callback, used as the phone dropdown's dismiss handler.
 */
package app.share

object EmptyPhoneAction : () -> Unit {
    override fun invoke() {}
}
