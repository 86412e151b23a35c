package app.adapters

import h7.Adapter
import h7.CustomScalarAdapters
import l7.JsonReader
import l7.JsonWriter
import lending.PricingMortechLoanPurpose

object PricingMortechLoanPurposeAdapter : Adapter<PricingMortechLoanPurpose> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechLoanPurpose {
        // A null from nextString fails at the !! with an exception; other strings go straight to
        // fromRawValue.
        return PricingMortechLoanPurpose.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechLoanPurpose) {
        writer.value(value.rawValue)
    }

}
