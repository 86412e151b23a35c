/*
 * Serialises MortgageInsuranceType as its raw string: fromJson consumes one string token and
 * resolves it with fromRawValue, and toJson writes rawValue back, so a value read and rewritten
 * comes out as the same text only if those two agree.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.MortgageInsuranceType

object MortgageInsuranceTypeAdapter : Adapter<MortgageInsuranceType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MortgageInsuranceType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return MortgageInsuranceType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MortgageInsuranceType) {
        writer.value(value.rawValue)
    }
}
