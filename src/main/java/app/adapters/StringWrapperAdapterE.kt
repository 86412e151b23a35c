package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.PricingVendor

/**
 * Converts PricingVendor to and from its raw string.
 */
object StringWrapperAdapterE : b_2<PricingVendor> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      PricingVendor {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return PricingVendor.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PricingVendor,
  ) {
    writer.A(value.rawValue)
  }
}
