/*
 * Converts the object under the response's data key into ExtraLoanAppDataQuery.Data and back,
 * passing each field to a nested adapter object in this file. Reading walks the keys of the
 * current object, matches each by name against a fixed list and stores its value until the reader
 * reports no further match. Writing emits the same keys in a fixed order into an object that the
 * obj() wrapper or the caller has opened. Credit reports take a two-pass path: each one is
 * buffered, scanned for __typename, rewound and read again by
 * CreditReportBottomSheetFragmentAdapter.
 */
package app.graphql.adapter

import app.dashboard.fragment.CreditReportBottomSheetFragmentAdapter
import app.adapters.IdentifierAdapter
import app.graphql.ExtraLoanAppDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of ExtraLoanAppDataQuery: the credit state, the loan application's
 * credit reports (read through CreditReportBottomSheetFragment) and the latest AUS finding.
 */
object ExtraLoanAppDataAdapter : Adapter<ExtraLoanAppDataQuery.Data> {
  /**
   * The position of a name here is the number its branch matches in fromJson, so reordering or
   * inserting a name means renumbering those branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("creditState", "user_loan_app", "latestFinding")

  /**
   * Keys may arrive in any order because each is matched by name, and any result of selectName
   * other than 0, 1 or 2 ends the loop. Only creditState is required; user_loan_app and
   * latestFinding stay null when their key is missing or holds JSON null, because they are read
   * through nullable().
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.Data {
    var _creditState: ExtraLoanAppDataQuery.CreditState? = null
    var _user_loan_app: ExtraLoanAppDataQuery.User_loan_app? = null
    var _latestFinding: ExtraLoanAppDataQuery.LatestFinding? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _creditState = CreditStateAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> _user_loan_app = User_loan_appAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        2 -> _latestFinding = LatestFindingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on creditState turns a response that lacks it into a NullPointerException here, after
    // all other keys have been read.
    return ExtraLoanAppDataQuery.Data(
      creditState = _creditState!!,
      user_loan_app = _user_loan_app,
      latestFinding = _latestFinding
    )
  }

  /**
   * All three keys are written every time; a null user_loan_app or latestFinding becomes an
   * explicit JSON null through nullable() rather than being left out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.Data) {
    writer.name("creditState")
    CreditStateAdapter.obj().toJson(writer, customScalarAdapters, value.creditState)
    writer.name("user_loan_app")
    User_loan_appAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
    writer.name("latestFinding")
    LatestFindingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
  }

  object CreditStateAdapter : Adapter<ExtraLoanAppDataQuery.CreditState> {
    private val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.CreditState {
      var _state: lending.CreditState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = IdentifierAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExtraLoanAppDataQuery.CreditState(
        state = _state!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.CreditState) {
      writer.name("state")
      IdentifierAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  /**
   * credit_reports is the only key. A missing key and a JSON null both give a null list, while a
   * present list must hold objects only, since the element adapter has no nullable().
   */
  object User_loan_appAdapter : Adapter<ExtraLoanAppDataQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("credit_reports")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.User_loan_app {
      var _credit_reports: List<ExtraLoanAppDataQuery.Credit_report>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each report object in full before Credit_reportAdapter sees it,
          // which is what lets its rewind() read the object a second time.
          0 -> _credit_reports = Credit_reportAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExtraLoanAppDataQuery.User_loan_app(
        credit_reports = _credit_reports
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.User_loan_app) {
      writer.name("credit_reports")
      Credit_reportAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.credit_reports)
    }
  }

  /**
   * Reads each report in two passes over one object: first only __typename is picked out, then the
   * whole object goes to CreditReportBottomSheetFragmentAdapter, and both results are stored
   * together.
   */
  object Credit_reportAdapter : Adapter<ExtraLoanAppDataQuery.Credit_report> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.Credit_report {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A report object without __typename stops here with an IllegalStateException carrying this
      // message, before the second pass starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the reader back to the start of the buffered report; without it the fragment adapter
      // would begin after the fields already consumed and miss them.
      reader.rewind()
      val _creditReportBottomSheetFragment = CreditReportBottomSheetFragmentAdapter.fromJson(reader, customScalarAdapters)

      return ExtraLoanAppDataQuery.Credit_report(__typename = ___typename, creditReportBottomSheetFragment = _creditReportBottomSheetFragment)
    }

    /**
     * The fragment adapter writes its fields into the same object directly after __typename, with
     * no nested key, matching the flat object that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.Credit_report) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditReportBottomSheetFragmentAdapter.toJson(writer, customScalarAdapters, value.creditReportBottomSheetFragment)
    }
  }

  object LatestFindingAdapter : Adapter<ExtraLoanAppDataQuery.LatestFinding> {
    private val RESPONSE_NAMES: List<String> = listOf("submissionAt")

    /**
     * submissionAt is required here even though the finding itself may be null one level up; a
     * finding object without it fails at the !! below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ExtraLoanAppDataQuery.LatestFinding {
      var _submissionAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Date comes from the adapter registered in customScalarAdapters for the date-time
          // scalar type named by Iso8601DateTimeTypes; toJson looks up the same adapter, so both
          // directions share one conversion.
          0 -> _submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ExtraLoanAppDataQuery.LatestFinding(
        submissionAt = _submissionAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ExtraLoanAppDataQuery.LatestFinding) {
      writer.name("submissionAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.submissionAt)
    }
  }
}
