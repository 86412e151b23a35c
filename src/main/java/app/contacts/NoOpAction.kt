/*
 * An action that does nothing; setActionState uses it as the default confirm action.
 */
package app.contacts

object NoOpAction: () -> Unit {
    override fun invoke() { }
}
