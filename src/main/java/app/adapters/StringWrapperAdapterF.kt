package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.AusRequestStatus

/**
 * Converts AusRequestStatus to and from its raw string.
 */
object StringWrapperAdapterF : b_2<AusRequestStatus> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      AusRequestStatus {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return AusRequestStatus.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: AusRequestStatus,
  ) {
    writer.A(value.rawValue)
  }
}
