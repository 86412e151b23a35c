/*
 * Reads the loan program this object is declared for from one JSON string via fromRawValue. On the
 * way out it calls getRawValue() instead of reading a rawValue property as the other adapters do,
 * so it relies on that method existing on the type.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.PricingMortechLoanProgram

object PricingMortechLoanProgramAdapter : Adapter<PricingMortechLoanProgram> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PricingMortechLoanProgram {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return PricingMortechLoanProgram.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PricingMortechLoanProgram) {
        writer.value(value.getRawValue())
    }
}
