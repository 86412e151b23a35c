package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2
import lending.Iso8601DateTimeTypes
import java.util.Date

/**
 * Reads and writes a LoanDocFolderFragment field by field. Only guid is required; every other
 * field stays null when it is absent.
 */
public object TaskFragmentAdapter : b_2<LoanDocFolderFragment> {
  /**
   * Each index in the when below is a position in this list, so reordering one without the other
   * assigns values to the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
          "guid",
          "name",
          "status",
          "status_message",
          "borrower_complete_count",
          "borrower_marked_completed_at",
          "loan_docs"
  )

  override fun b(reader: f_2, customScalarAdapters: o_2):
          LoanDocFolderFragment {
    var _guid: String? = null
    var _name: String? = null
    var _status: String? = null
    var _statusMessage: String? = null
    var _borrowerCompleteCount: Int? = null
    var _borrowerMarkedCompletedAt: Date? = null
    var _loanDocs: List<LoanDoc?>? = null
    // Any result other than 0 to 6 ends the loop, and fields never seen keep their null start
    // value.
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> _guid = d_2.a.b(reader, customScalarAdapters)
        1 -> _name = d_2.i.b(reader, customScalarAdapters)
        2 -> _status = d_2.i.b(reader, customScalarAdapters)
        3 -> _statusMessage = d_2.i.b(reader, customScalarAdapters)
        4 -> _borrowerCompleteCount = d_2.k.b(reader, customScalarAdapters)
        5 -> _borrowerMarkedCompletedAt =
          d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.DateTime)).b(reader, customScalarAdapters)
        6 -> _loanDocs =
          d_2.b(d_2.a(d_2.b(d_2.c(LoanDocAdapter, true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid throws a NullPointerException here, while absent optional fields pass through
    // as null.
    return LoanDocFolderFragment(
      guid = _guid!!,
      name = _name,
      status = _status,
      statusMessage = _statusMessage,
      borrowerCompleteCount = _borrowerCompleteCount,
      borrowerMarkedCompletedAt = _borrowerMarkedCompletedAt,
      loanDocs = _loanDocs
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: LoanDocFolderFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: LoanDocFolderFragment,
  ) {
    // These keys match RESPONSE_NAMES exactly, so renaming one here means b no longer finds it.
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("name")
    d_2.i.a(writer, customScalarAdapters, value.name)
    writer.p1("status")
    d_2.i.a(writer, customScalarAdapters, value.status)
    writer.p1("status_message")
    d_2.i.a(writer, customScalarAdapters, value.statusMessage)
    writer.p1("borrower_complete_count")
    d_2.k.a(writer, customScalarAdapters, value.borrowerCompleteCount)
    writer.p1("borrower_marked_completed_at")
    d_2.b(customScalarAdapters.g(Iso8601DateTimeTypes.DateTime)).a(writer, customScalarAdapters, value.borrowerMarkedCompletedAt)
    writer.p1("loan_docs")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanDocAdapter, true)))).a(writer, customScalarAdapters, value.loanDocs)
  }
}
