/*
 * Reads and writes LimitedLoanType as a single JSON string: fromJson hands the token to
 * fromRawValue and toJson emits the value's rawValue. Neither uses customScalarAdapters, so a
 * round trip holds only while those two mappings agree.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.LimitedLoanType

object LimitedLoanTypeAdapter : Adapter<LimitedLoanType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LimitedLoanType {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return LimitedLoanType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LimitedLoanType) {
        writer.value(value.rawValue)
    }
}
