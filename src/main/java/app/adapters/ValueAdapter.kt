/*
 * Carries OrderDirection over JSON as a single string, parsed with safeValueOf and written from
 * rawValue.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.OrderDirection

object ValueAdapter : Adapter<OrderDirection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderDirection {
        // A null from nextString stops here with NullPointerException via !!, so it never reaches
        // the enum lookup.
        val stringValue = reader.nextString()!!
        return OrderDirection.safeValueOf(stringValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderDirection) {
        writer.value(value.rawValue)
    }
}
