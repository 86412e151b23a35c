/*
 * Identity function on Int: returns its argument unchanged.
 */
package app.dorrito

object IntBoxTwo : (Int) -> Int {
    override fun invoke(it: Int) = it
}
