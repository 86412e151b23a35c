/*
 * Wraps a back action in a function object that runs it.
 */
package app.dorrito

class ContentCallback(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() = onBack()
}
