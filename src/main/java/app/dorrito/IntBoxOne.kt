/*
 * Identity function on Int: returns its argument unchanged.
 */
package app.dorrito

object IntBoxOne : (Int) -> Int {
    override fun invoke(it: Int) = it
}
