/*
 * Turns one loan summary object into a LoanDetailInfo and back. fromJson reads known keys into
 * locals in any order. It decodes created_at through the Date adapter held in customScalarAdapters
 * and reads loan_property through the nested LoanPropertyAdapter. toJson writes the nine keys back
 * in list order. loan_property is read in one pass, with no __typename and no rewind, so it is
 * wrapped with obj() and not buffered.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanDetailInfo fields of one object, id required.
 * Properties are the camelCase of the response keys.
 */
object LoanDetailInfoAdapter : Adapter<LoanDetailInfo> {
  /**
   * The position of each key is its branch in fromJson's when; for example created_at is 1 and
   * loan_property is 8.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "created_at", "loan_app_guid", "loan_guid", "loan_number", "loan_amount", "has_disclosure_packages", "disclosure_alert_count", "loan_property")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailInfo {
    var _id: String? = null
    var _createdAt: Date? = null
    var _loanAppGuid: String? = null
    var _loanGuid: String? = null
    var _loanNumber: String? = null
    var _loanAmount: Double? = null
    var _hasDisclosurePackages: Boolean? = null
    var _disclosureAlertCount: Int? = null
    var _loanProperty: LoanDetailInfo.LoanProperty? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        // On each call, looks up the adapter registered for the date-time scalar type and wraps it
        // so a JSON null gives a null createdAt.
        1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Numbers are read as Double, so a whole amount such as 250000 comes back as 250000.0.
        5 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // obj() without buffering is enough here because LoanPropertyAdapter never rewinds.
        8 -> _loanProperty = LoanPropertyAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on id throws NullPointerException when the id key never appeared; every other field
    // may stay null.
    return LoanDetailInfo(
      id = _id!!,
      createdAt = _createdAt,
      loanAppGuid = _loanAppGuid,
      loanGuid = _loanGuid,
      loanNumber = _loanNumber,
      loanAmount = _loanAmount,
      hasDisclosurePackages = _hasDisclosurePackages,
      disclosureAlertCount = _disclosureAlertCount,
      loanProperty = _loanProperty
    )
  }

  /**
   * Writes into an object the caller has already opened. createdAt goes through the same
   * registered Date adapter as in fromJson, so both directions share one adapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailInfo) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("loan_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("loan_property")
    LoanPropertyAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanProperty)
  }

  /**
   * Reads a property object with only the street key. Any other result from selectName ends the
   * loop, and an object without street gives a LoanProperty with a null street.
   */
  object LoanPropertyAdapter : Adapter<LoanDetailInfo.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("street")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailInfo.LoanProperty {
      var _street: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _street = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailInfo.LoanProperty(
        street = _street
      )
    }

    /**
     * Writes just the street key; the surrounding object comes from the obj() wrapper.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailInfo.LoanProperty) {
      writer.name("street")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.street)
    }
  }
}
