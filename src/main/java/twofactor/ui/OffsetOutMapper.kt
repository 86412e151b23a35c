/*
 * Returns the offset unchanged, so sliding content exits one full height downward.
 */
package twofactor.ui

internal object OffsetOutMapper : Function1<Int, Int> {
  override operator fun invoke(it: Int): Int {
    return it
  }
}
