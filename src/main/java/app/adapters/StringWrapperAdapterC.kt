package app.adapters

import h7.b_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.PricingSupremePropertyType

/**
 * Converts PricingSupremePropertyType to and from its raw string form.
 */
object StringWrapperAdapterC : b_2<PricingSupremePropertyType> {
  override fun b(reader: f_2, customScalarAdapters: o_2):
      PricingSupremePropertyType {
    // The !! throws NullPointerException when b0 returns null, so decoding fails.
    return PricingSupremePropertyType.safeValueOf(reader.b0()!!)
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: PricingSupremePropertyType,
  ) {
    writer.A(value.rawValue)
  }
}
