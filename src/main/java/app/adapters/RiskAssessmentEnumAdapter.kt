/*
 * Converts RiskAssessmentEnum to and from JSON text: one string token comes in and is looked up
 * through fromRawValue, and rawValue goes out, so changing a raw value on the type changes what
 * this adapter emits.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.RiskAssessmentEnum

object RiskAssessmentEnumAdapter : Adapter<RiskAssessmentEnum> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RiskAssessmentEnum {
        // Throws at the !! when the token is null; otherwise fromRawValue maps the string.
        return RiskAssessmentEnum.fromRawValue(reader.nextString()!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RiskAssessmentEnum) {
        writer.value(value.rawValue)
    }
}
