/*
 * Converts between a loan application's overview JSON and LoanAppOverview, handing the nested
 * status object to StatusAdapter through obj() and nullable(). fromJson fills one var per known
 * key and requires only guid; toJson writes all nine keys in RESPONSE_NAMES order. StatusAdapter
 * keeps started and rejected as strings in the JSON but as Booleans in the model, converting both
 * ways, while submitted stays a JSON boolean.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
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
 * Reads and writes the LoanAppOverview fields of one loan application. guid is required.
 */
object LoanAppOverviewAdapter : Adapter<LoanAppOverview> {
  /**
   * Positions here, 0 for submitted_at through 8 for status, are the when indices in fromJson;
   * reorder both together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("submitted_at", "allow_credit_order", "allow_pre_approval", "allow_prequal", "guid", "phases_complete", "total_phases", "status_message", "status")

  /**
   * Reads from an object the caller has already opened; absent keys stay null and a repeated key
   * keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppOverview {
    var _submittedAt: Date? = null
    var _allowCreditOrder: Boolean? = null
    var _allowPreApproval: Boolean? = null
    var _allowPrequal: Boolean? = null
    var _guid: String? = null
    var _phasesComplete: Int? = null
    var _totalPhases: Int? = null
    var _statusMessage: String? = null
    var _status: LoanAppOverview.Status? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The Date comes from the adapter registered for Iso8601DateTimeTypes.getDateTimeType(),
        // with nullable() passing a JSON null through as null.
        0 -> _submittedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        1 -> _allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _allowPrequal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _phasesComplete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        6 -> _totalPhases = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        7 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is the only required key: if it never appeared, the !! throws NullPointerException and
    // no LoanAppOverview is built.
    return LoanAppOverview(
      submittedAt = _submittedAt,
      allowCreditOrder = _allowCreditOrder,
      allowPreApproval = _allowPreApproval,
      allowPrequal = _allowPrequal,
      guid = _guid!!,
      phasesComplete = _phasesComplete,
      totalPhases = _totalPhases,
      statusMessage = _statusMessage,
      status = _status
    )
  }

  /**
   * Writes every key, null ones included, in the same order fromJson lists them.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppOverview) {
    writer.name("submitted_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("allow_prequal")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("phases_complete")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
    writer.name("total_phases")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
    writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
    writer.name("status")
    StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * Used only through obj().nullable() from the parent adapter, so it reads and writes inside an
   * object that is already open.
   */
  object StatusAdapter : Adapter<LoanAppOverview.Status> {
    private val RESPONSE_NAMES: List<String> = listOf("started", "rejected", "submitted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppOverview.Status {
      var _started: Boolean? = null
      var _rejected: Boolean? = null
      var _submitted: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // started arrives as a string and String.toBoolean() makes it a Boolean: only "true" in
          // any letter case gives true, so "TRUE" gives true while "yes" or "1" gives false, and a
          // null stays null.
          0 -> _started = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.toBoolean()
          1 -> _rejected = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.toBoolean()
          // submitted, unlike the other two keys, is read directly as a JSON boolean.
          2 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppOverview.Status(
        started = _started,
        rejected = _rejected,
        submitted = _submitted
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppOverview.Status) {
      writer.name("started")
      // Writes the Boolean back as the string "true" or "false", so a value that arrived as "TRUE"
      // or "yes" goes out as "true" or "false", not as it arrived.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.started?.toString())
      writer.name("rejected")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rejected?.toString())
      writer.name("submitted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    }
  }
}
