package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.LienPositionEnum

/**
 * Converts LienPositionEnum to and from its raw string.
 */
object StringWrapperAdapterB : b_2<LienPositionEnum> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      LienPositionEnum {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return LienPositionEnum.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LienPositionEnum,
  ) {
    writer.A(value.rawValue)
  }
}
