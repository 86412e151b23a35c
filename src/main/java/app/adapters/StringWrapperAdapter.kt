package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.AusActionableError

/**
 * Converts AusActionableError to and from its raw string.
 */
object StringWrapperAdapter : b_2<AusActionableError> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusActionableError {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return AusActionableError.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AusActionableError,
  ) {
    writer.A(value.rawValue)
  }
}
