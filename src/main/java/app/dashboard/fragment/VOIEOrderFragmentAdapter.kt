/*
 * Converts one VOIE order object between JSON and VOIEOrderFragment. fromJson reads ten keys in
 * any order: strings and a Boolean go through built-in adapters, the three timestamps go through
 * the Date adapter registered in customScalarAdapters for the type from Iso8601DateTimeTypes, and
 * report goes through ReportAdapter. ReportAdapter reads the report's __typename, rewinds, and
 * hands the same object to VOIEReportFragmentAdapter, so the report's fields sit beside __typename
 * rather than in a nested object. toJson mirrors this, writing inside an object the caller has
 * opened.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the VOIEOrderFragment fields of one object, guid required.
 * Properties are the camelCase of the response keys.
 */
object VOIEOrderFragmentAdapter : Adapter<VOIEOrderFragment> {
  /**
   * The index order drives the when in fromJson: report is 4, and the three Date keys are 7, 8 and
   * 9.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "loanDocGuid", "isRefreshing", "orderType", "report", "reportApproved", "reportReady", "reportReadyAt", "reportRefreshedAt", "updatedAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEOrderFragment {
    var _guid: String? = null
    var _loanDocGuid: String? = null
    var _isRefreshing: Boolean? = null
    var _orderType: String? = null
    var _report: VOIEOrderFragment.Report? = null
    var _reportApproved: String? = null
    var _reportReady: String? = null
    var _reportReadyAt: Date? = null
    var _reportRefreshedAt: Date? = null
    var _updatedAt: Date? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanDocGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _isRefreshing = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _orderType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the report object so that ReportAdapter can rewind it, and nullable()
        // turns a JSON null into a null report without calling ReportAdapter.
        4 -> _report = ReportAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> _reportApproved = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _reportReady = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The adapter is looked up from customScalarAdapters on each call, so a date decodes only
        // as the adapter registered for this type decodes it. A JSON null becomes a null Date.
        7 -> _reportReadyAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        8 -> _reportRefreshedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        9 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid is the only required key: if it never appears, !! throws and no fragment is built.
    return VOIEOrderFragment(
      guid = _guid!!,
      loanDocGuid = _loanDocGuid,
      isRefreshing = _isRefreshing,
      orderType = _orderType,
      report = _report,
      reportApproved = _reportApproved,
      reportReady = _reportReady,
      reportReadyAt = _reportReadyAt,
      reportRefreshedAt = _reportRefreshedAt,
      updatedAt = _updatedAt
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEOrderFragment) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loanDocGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
    writer.name("isRefreshing")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRefreshing)
    writer.name("orderType")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.orderType)
    writer.name("report")
    // Writes report as its own nested object, or as null, using the same obj(true).nullable()
    // chain that fromJson uses.
    ReportAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.report)
    writer.name("reportApproved")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportApproved)
    writer.name("reportReady")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportReady)
    writer.name("reportReadyAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.reportReadyAt)
    writer.name("reportRefreshedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.reportRefreshedAt)
    writer.name("updatedAt")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
  }

  /**
   * Reads one report object in two passes, which needs the buffered reader that obj(true)
   * supplies. The first pass finds __typename; the second rewinds and reads the fragment's fields
   * from the start of the same object.
   */
  object ReportAdapter : Adapter<VOIEOrderFragment.Report> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VOIEOrderFragment.Report {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object has no __typename,
      // before the second pass begins.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the object's first key. VOIEReportFragmentAdapter then skips
      // __typename, which is not among its names, and reads reportId and employers.
      reader.rewind()
      val _vOIEReportFragment = VOIEReportFragmentAdapter.fromJson(reader, customScalarAdapters)

      return VOIEOrderFragment.Report(__typename = ___typename, vOIEReportFragment = _vOIEReportFragment)
    }

    /**
     * __typename and the fragment's keys share one flat object, matching the layout that fromJson
     * expects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VOIEOrderFragment.Report) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      VOIEReportFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEReportFragment)
    }
  }
}
