/*
 * Turns the JSON response of CompensafePayDateOffsetQuery into its Data object and back. The root
 * adapter reads the single lbaWarePayCalendarOffset key and passes that object to the nested
 * LbaWarePayCalendarOffset adapter, which reads payDate as a nullable string. toJson follows the
 * same path in the same order, and neither adapter keeps state between calls.
 */
package app.graphql.adapter

import app.graphql.CompensafePayDateOffsetQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CompensafePayDateOffsetQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CompensafePayDateOffsetSelections : Adapter<CompensafePayDateOffsetQuery.Data> {
  /**
   * The position of each key fixes the index selectName returns, so index 0 must stay
   * lbaWarePayCalendarOffset to match the when branch below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("lbaWarePayCalendarOffset")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafePayDateOffsetQuery.Data {
    var _lbaWarePayCalendarOffset: CompensafePayDateOffsetQuery.LbaWarePayCalendarOffset? = null

    // Runs until selectName returns -1 at the end of the object, which leaves through the else
    // branch; a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the JSON object around the nested fromJson, and nullable() turns
        // a JSON null into a null field without calling the nested adapter.
        0 -> _lbaWarePayCalendarOffset = LbaWarePayCalendarOffset.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If the key never appears the local stays null, which the nullable field accepts, so an empty
    // object {} yields Data with a null lbaWarePayCalendarOffset.
    return CompensafePayDateOffsetQuery.Data(
      lbaWarePayCalendarOffset = _lbaWarePayCalendarOffset
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayDateOffsetQuery.Data) {
    writer.name("lbaWarePayCalendarOffset")
    LbaWarePayCalendarOffset.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWarePayCalendarOffset)
  }

  object LbaWarePayCalendarOffset : Adapter<CompensafePayDateOffsetQuery.LbaWarePayCalendarOffset> {
    private val RESPONSE_NAMES: List<String> = listOf("payDate")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafePayDateOffsetQuery.LbaWarePayCalendarOffset {
      var _payDate: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both a JSON null and a missing key give a null payDate, and the value is kept as the
          // raw string rather than parsed as a date.
          0 -> _payDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafePayDateOffsetQuery.LbaWarePayCalendarOffset(
        payDate = _payDate
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayDateOffsetQuery.LbaWarePayCalendarOffset) {
      writer.name("payDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.payDate)
    }
  }
}
