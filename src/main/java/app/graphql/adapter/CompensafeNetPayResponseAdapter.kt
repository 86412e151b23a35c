/*
 * Encodes the three CompensafeNetPayQuery variables into the request: the two date strings always,
 * and payCalendarId only when its Optional is Present.
 */
package app.graphql.adapter

import app.graphql.CompensafeNetPayQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CompensafeNetPayQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CompensafeNetPayResponseAdapter : Adapter<CompensafeNetPayQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeNetPayQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeNetPayQuery) {
    // Both dates are non-null strings and are always written, startDate first.
    writer.name("startDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
    writer.name("endDate")
    StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    // Checking the Optional before writing the name keeps an Absent value from leaving a key
    // without a value. With Present(null) the key appears with a null value; with Present(12) it
    // carries 12.
    if (value.payCalendarId is Optional.Present) {
      writer.name("payCalendarId")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.payCalendarId)
    }
  }
}
