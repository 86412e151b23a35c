/*
 * Converts one loan object to ObLoanFragment and back. fromJson collects the ten selected keys in
 * whatever order they come and leaves absent ones null; only guid and id are required. toJson
 * writes all ten in the fixed RESPONSE_NAMES order. Both date fields go through the Date adapter
 * that customScalarAdapters supplies for Iso8601DateTimeTypes.getDateTimeType(), so their text
 * format is set where that adapter is registered, not here.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the ObLoanFragment fields of one object, guid and id required.
 * Properties are the camelCase of the response keys; rate_lock_p_and_i_pmt is read into
 * rateLockPAndI.
 */
object ObLoanFragmentAdapter : Adapter<ObLoanFragment> {
  /**
   * A key's position here is the number its when branch matches, so index 5 is
   * rate_lock_p_and_i_pmt, stored in rateLockPAndI.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "id", "rate", "rate_lock_apr", "rate_lock_expiration_date", "rate_lock_p_and_i_pmt", "rate_lock_period", "rate_lock_price", "rate_lock_request_date", "status")

  /**
   * Each local starts null and is overwritten by its key's value, so a key sent twice keeps its
   * last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ObLoanFragment {
    var _guid: String? = null
    var _id: String? = null
    var _rate: Double? = null
    var _rateLockApr: Double? = null
    var _rateLockExpirationDate: Date? = null
    var _rateLockPAndI: Double? = null
    var _rateLockPeriod: Int? = null
    var _rateLockPrice: Double? = null
    var _rateLockRequestDate: Date? = null
    var _status: String? = null

    // The loop ends once selectName returns no index of RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _rate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> _rateLockApr = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is fetched from customScalarAdapters on each call. nullable() lets a
        // JSON null through as a null rateLockExpirationDate.
        4 -> _rateLockExpirationDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        5 -> _rateLockPAndI = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // rate_lock_period is read as an Int, while the other rate lock numbers are Doubles.
        6 -> _rateLockPeriod = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> _rateLockPrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> _rateLockRequestDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        9 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only guid and id are checked: if either never arrived, !! throws NullPointerException. The
    // other eight may be missing and stay null. Example: {"id":"1","guid":"g"} gives a fragment
    // with every rate lock field and status null.
    return ObLoanFragment(
      guid = _guid!!,
      id = _id!!,
      rate = _rate,
      rateLockApr = _rateLockApr,
      rateLockExpirationDate = _rateLockExpirationDate,
      rateLockPAndI = _rateLockPAndI,
      rateLockPeriod = _rateLockPeriod,
      rateLockPrice = _rateLockPrice,
      rateLockRequestDate = _rateLockRequestDate,
      status = _status
    )
  }

  /**
   * Writes every key even when its value is null, so the output always carries all ten names. The
   * surrounding braces are left to the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ObLoanFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("rate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rate)
    writer.name("rate_lock_apr")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockApr)
    writer.name("rate_lock_expiration_date")
    // Uses the same registered Date adapter as fromJson, so written dates take the form that
    // adapter reads.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rateLockExpirationDate)
    // rateLockPAndI goes back out under its response key, not under its property name.
    writer.name("rate_lock_p_and_i_pmt")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPAndI)
    writer.name("rate_lock_period")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.rateLockPeriod)
    writer.name("rate_lock_price")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.rateLockPrice)
    writer.name("rate_lock_request_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rateLockRequestDate)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
  }
}
