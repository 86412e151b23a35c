/*
 * Returns the offset unchanged, so sliding content enters from one full height below.
 */
package twofactor.ui

internal object OffsetInMapper : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int {
    return it
  }
}
