package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.AusRequestStateType

/**
 * Converts AusRequestStateType to and from its raw string.
 */
object StringWrapperAdapterD : b_2<AusRequestStateType> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusRequestStateType {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return AusRequestStateType.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AusRequestStateType,
  ) {
    writer.A(value.rawValue)
  }
}
