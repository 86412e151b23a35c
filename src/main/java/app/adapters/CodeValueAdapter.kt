package app.adapters

import lending.PricingMortechPropertyType

object CodeValueAdapter : h7.b_2<PricingMortechPropertyType> {
    override fun b(
        reader: l7.f_2,
        customScalarAdapters: h7.o_2,
    ): PricingMortechPropertyType {
        // A null value fails here with NullPointerException before any lookup.
        val rawValue = reader.b0()!!

        return PricingMortechPropertyType.fromRawValue(rawValue = rawValue)
    }

    override fun a(
        writer: l7.g_2,
        customScalarAdapters: h7.o_2,
        value: PricingMortechPropertyType,
    ) {
        // Writes rawValue so that b can map it back through fromRawValue.
        writer.A(value.rawValue)
    }
}
