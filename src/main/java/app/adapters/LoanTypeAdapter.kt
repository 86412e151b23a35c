/*
 * Reads and writes a LoanType as one JSON string, in the same shape as AusSystemAdapter and
 * DocTypeAdapter: the token goes to fromRawValue, and rawValue goes out.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.LoanType

object LoanTypeAdapter : Adapter<LoanType> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanType {
        return LoanType.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanType) {
        writer.value(value.rawValue)
    }
}
