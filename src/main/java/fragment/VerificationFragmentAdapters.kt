/*
 * Converts the orders query's VOIE order JSON to and from OrderFragment, with its optional report
 * and that report's employers. Each fromJson reads fields by name, in any order, into locals, then
 * builds the data class and throws when a required field is missing; toJson writes the same names
 * in a fixed order. Report and employer objects carry __typename beside their fragment fields, so
 * they are read through a buffered reader: readTypename scans for __typename and rewinds, and the
 * fragment adapter then reads the same object again.
 */
package fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the VOIE order fragments (VOIEOrderFragment, VOIEReportFragment,
 * VOIEEmployerFragment of the orders query) in place, into [OrderFragment], [ReportFragment] and
 * [EmployerFragment].
 */
object OrderFragmentAdapter : Adapter<OrderFragment> {
  /**
   * The position of each name sets the index fromJson matches on: selectName gives 0 for guid
   * through 9 for updatedAt.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "loanDocGuid", "isRefreshing", "orderType", "report", "reportApproved", "reportReady", "reportReadyAt", "reportRefreshedAt", "updatedAt")

  /**
   * Looks up the Date adapter registered in customScalarAdapters for the date-time scalar; every
   * date field goes through it, wrapped in nullable() where the field may be null.
   */
  private fun dates(customScalarAdapters: CustomScalarAdapters) =
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType())

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFragment {
    var _guid: String? = null
    var _loanDocGuid: String? = null
    var _isRefreshing: Boolean? = null
    var _orderType: String? = null
    var _report: OrderFragment.Report? = null
    var _reportApproved: Boolean? = null
    var _reportReady: Boolean? = null
    var _reportReadyAt: Date? = null
    var _reportRefreshedAt: Date? = null
    var _updatedAt: Date? = null

    // Reads one name per pass; once selectName gives no index in RESPONSE_NAMES, the else branch
    // ends the loop and the locals hold whatever was read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanDocGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isRefreshing = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _orderType = StringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) hands ReportAdapter a buffered reader so it can rewind after finding
        // __typename; a JSON null gives a null report.
        4 -> _report = ReportAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> _reportApproved = BooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _reportReadyAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
        8 -> _reportRefreshedAt = dates(customScalarAdapters).nullable().fromJson(reader, customScalarAdapters)
        9 -> _updatedAt = dates(customScalarAdapters).fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each !! throws a NullPointerException when a required field (guid, isRefreshing, orderType,
    // reportApproved, reportReady, updatedAt) never appeared; loanDocGuid, report, reportReadyAt
    // and reportRefreshedAt may stay null.
    return OrderFragment(
      guid = _guid!!,
      loanDocGuid = _loanDocGuid,
      isRefreshing = _isRefreshing!!,
      orderType = _orderType!!,
      report = _report,
      reportApproved = _reportApproved!!,
      reportReady = _reportReady!!,
      reportReadyAt = _reportReadyAt,
      reportRefreshedAt = _reportRefreshedAt,
      updatedAt = _updatedAt!!
    )
  }

  /**
   * Writes names and values only, with no beginObject or endObject, in the order of
   * RESPONSE_NAMES, so the caller must already have opened the object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loanDocGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
    writer.name("isRefreshing")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isRefreshing)
    writer.name("orderType")
    StringAdapter.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("report")
    ReportAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.report)
    writer.name("reportApproved")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportApproved)
    writer.name("reportReady")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)
    writer.name("reportReadyAt")
    dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.reportReadyAt)
    writer.name("reportRefreshedAt")
    dates(customScalarAdapters).nullable().toJson(writer, customScalarAdapters, value.reportRefreshedAt)
    writer.name("updatedAt")
    dates(customScalarAdapters).toJson(writer, customScalarAdapters, value.updatedAt)
  }

  /**
   * A report object holds __typename alongside the report fragment's fields; this adapter splits
   * them into Report.__typename and reportFragment.
   */
  object ReportAdapter : Adapter<OrderFragment.Report> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderFragment.Report {
      val typename = readTypename(reader, customScalarAdapters)
      // After readTypename rewinds, ReportFragmentAdapter rereads the same object; __typename is
      // not one of its names, so only reportId and employers are kept.
      return OrderFragment.Report(__typename = typename, reportFragment = ReportFragmentAdapter.fromJson(reader, customScalarAdapters))
    }

    /**
     * Writes __typename first and then the fragment's fields into the same object, matching the
     * flat shape fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderFragment.Report) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ReportFragmentAdapter.toJson(writer, customScalarAdapters, value.reportFragment)
    }
  }
}

object ReportFragmentAdapter : Adapter<ReportFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("reportId", "employers")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFragment {
    var _reportId: String? = null
    var _employers: List<ReportFragment.Employer?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _reportId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Both the list and each entry may be null: [null, {…}] reads as a two-item list whose
        // first entry is null. Each non-null entry is buffered so EmployerAdapter can rewind.
        1 -> _employers = EmployerAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ReportFragment(reportId = _reportId, employers = _employers)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFragment) {
    writer.name("reportId")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportId)
    writer.name("employers")
    EmployerAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.employers)
  }

  /**
   * Same split as ReportAdapter: __typename goes into Employer.__typename, and
   * EmployerFragmentAdapter reads the rest of the object again.
   */
  object EmployerAdapter : Adapter<ReportFragment.Employer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReportFragment.Employer {
      val typename = readTypename(reader, customScalarAdapters)
      return ReportFragment.Employer(__typename = typename, employerFragment = EmployerFragmentAdapter.fromJson(reader, customScalarAdapters))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReportFragment.Employer) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      EmployerFragmentAdapter.toJson(writer, customScalarAdapters, value.employerFragment)
    }
  }
}

object EmployerFragmentAdapter : Adapter<EmployerFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("confidence", "employerName", "grossMonthlyIncome")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmployerFragment {
    var _confidence: Int? = null
    var _employerName: String? = null
    var _grossMonthlyIncome: Double? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _confidence = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> _employerName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _grossMonthlyIncome = DoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // confidence and grossMonthlyIncome are required and throw on !! when absent; employerName may
    // be null.
    return EmployerFragment(confidence = _confidence!!, employerName = _employerName, grossMonthlyIncome = _grossMonthlyIncome!!)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmployerFragment) {
    writer.name("confidence")
    IntAdapter.toJson(writer, customScalarAdapters, value.confidence)
    writer.name("employerName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.employerName)
    writer.name("grossMonthlyIncome")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.grossMonthlyIncome)
  }
}

/** Reads __typename, then rewinds so the fragment's fields are read from the same object. */
private fun readTypename(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): String {
  var typename: String? = null
  while (true) {
    // Loops until selectName finds no more __typename, keeping the last value read.
    when (reader.selectName(listOf("__typename"))) {
      0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
      else -> break
    }
  }
  // check throws an IllegalStateException with this message when the object has no __typename.
  check(typename != null) {
    "__typename was not found"
  }
  // rewind returns to the start of the object, which the buffered reader supplied by obj(true)
  // allows; the caller then reads the fields from the top.
  reader.rewind()
  return typename
}
