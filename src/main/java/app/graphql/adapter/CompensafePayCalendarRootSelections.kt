/*
 * Reads and writes the CompensafePayCalendarQuery response, whose only field is a list of pay
 * calendars. Both the list and each of its entries may be null, so the adapter chain wraps
 * nullable() twice. Each calendar's four nullable fields are collected by name in a selectName
 * loop and written back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.CompensafePayCalendarQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CompensafePayCalendarQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CompensafePayCalendarRootSelections : Adapter<CompensafePayCalendarQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("lbaWarePayCalendar")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafePayCalendarQuery.Data {
    var _lbaWarePayCalendar: List<CompensafePayCalendarQuery.LbaWarePayCalendar?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Reading the chain from the inside out: obj() opens each calendar object, the first
        // nullable() allows a null entry, list() reads the array, and the last nullable() allows
        // the whole field to be null. So [null, {"payCalendarID":4}] yields a list of two entries
        // with a null first entry.
        0 -> _lbaWarePayCalendar = LbaWarePayCalendar.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompensafePayCalendarQuery.Data(
      lbaWarePayCalendar = _lbaWarePayCalendar
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayCalendarQuery.Data) {
    writer.name("lbaWarePayCalendar")
    // Uses the same wrapper chain as the reading side, so a null entry in the list is written back
    // as null in the same position.
    LbaWarePayCalendar.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.lbaWarePayCalendar)
  }

  object LbaWarePayCalendar : Adapter<CompensafePayCalendarQuery.LbaWarePayCalendar> {
    /**
     * The when branches below depend on these positions: 0 is payCalendarID, 1 is calendarName, 2
     * is isDefault and 3 is isActive.
     */
    private val RESPONSE_NAMES: List<String> = listOf("payCalendarID", "calendarName", "isDefault", "isActive")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafePayCalendarQuery.LbaWarePayCalendar {
      var _payCalendarID: Int? = null
      var _calendarName: String? = null
      var _isDefault: Boolean? = null
      var _isActive: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _payCalendarID = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _calendarName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isDefault = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isActive = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // isDefault and isActive stay null when their keys are missing, which is distinct from
      // false.
      return CompensafePayCalendarQuery.LbaWarePayCalendar(
        payCalendarID = _payCalendarID,
        calendarName = _calendarName,
        isDefault = _isDefault,
        isActive = _isActive
      )
    }

    /**
     * Writes all four keys, with null flags written as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafePayCalendarQuery.LbaWarePayCalendar) {
      writer.name("payCalendarID")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.payCalendarID)
      writer.name("calendarName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.calendarName)
      writer.name("isDefault")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDefault)
      writer.name("isActive")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isActive)
    }
  }
}
