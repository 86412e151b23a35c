/*
 * Converts the services-screen response, with its seven top-level fields, between JSON and
 * GetServicesScreenQuery.Data. The top-level fromJson dispatches each key to a nested object
 * adapter, which may descend further. Loan and User_loan_app lead to order lists, whose account
 * reports lead to account balances. Du, Lpa and Ob_loan read only __typename themselves and then
 * rewind the reader so a fragment adapter can read the rest; for that reason their call sites
 * always use obj(true). Date fields go through the adapter registered in customScalarAdapters for
 * Iso8601DateTimeTypes.getDateTimeType(). Required fields are marked by plain adapters plus !!,
 * and optional ones by Nullable adapters or nullable().
 */
package app.graphql.adapter

import app.dashboard.fragment.Address
import app.dashboard.fragment.LoanSubmissionAdapter
import app.dashboard.fragment.ObLoanFragment
import app.dashboard.fragment.ObLoanFragmentAdapter
import app.graphql.GetServicesScreenQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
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
 * Reads and writes the response data of GetServicesScreenQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ApiSchema : Adapter<GetServicesScreenQuery.Data> {
  /**
   * Positions are the indices selectName returns and must stay in step with the when branches
   * below. Only voieOrders and creditReports, the first two entries, are required.
   */
  private val RESPONSE_NAMES: List<String> = listOf("voieOrders", "creditReports", "latestFinding", "du", "lpa", "loan", "user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Data {
    // Every local starts as null, meaning "not seen yet"; the !! checks at the end are what turn a
    // still-null local into an error.
    var _voieOrders: List<GetServicesScreenQuery.VoieOrder>? = null
    var _creditReports: List<GetServicesScreenQuery.CreditReport>? = null
    var _latestFinding: GetServicesScreenQuery.LatestFinding? = null
    var _du: GetServicesScreenQuery.Du? = null
    var _lpa: GetServicesScreenQuery.Lpa? = null
    var _loan: GetServicesScreenQuery.Loan? = null
    var _user_loan_app: GetServicesScreenQuery.User_loan_app? = null

    // Ends only when selectName returns -1 at the end of the object. Unknown keys are skipped, so
    // the order of keys in the JSON does not matter.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() without nullable() means neither the array nor any of its elements may be null.
        // obj() opens each element's object around VoieOrder.fromJson.
        0 -> _voieOrders = VoieOrder.obj().list().fromJson(reader, customScalarAdapters)
        1 -> _creditReports = CreditReport.obj().list().fromJson(reader, customScalarAdapters)
        2 -> _latestFinding = LatestFinding.obj().nullable().fromJson(reader, customScalarAdapters)
        // Du and Lpa are wrapped with obj(true) because their adapters rewind the reader. The
        // other objects here are read in a single pass with plain obj().
        3 -> _du = Du.obj(true).nullable().fromJson(reader, customScalarAdapters)
        4 -> _lpa = Lpa.obj(true).nullable().fromJson(reader, customScalarAdapters)
        5 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        6 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only voieOrders and creditReports carry !!. If either key is missing, building throws
    // NullPointerException, while an absent latestFinding, du, lpa, loan or user_loan_app just
    // stays null.
    return GetServicesScreenQuery.Data(
      voieOrders = _voieOrders!!,
      creditReports = _creditReports!!,
      latestFinding = _latestFinding,
      du = _du,
      lpa = _lpa,
      loan = _loan,
      user_loan_app = _user_loan_app
    )
  }

  /**
   * Writes all seven keys in RESPONSE_NAMES order, with explicit nulls for absent optional
   * objects. Each key uses the same wrapper chain as in fromJson, so the output can be read back
   * by fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Data) {
    writer.name("voieOrders")
    VoieOrder.obj().list().toJson(writer, customScalarAdapters, value.voieOrders)
    writer.name("creditReports")
    CreditReport.obj().list().toJson(writer, customScalarAdapters, value.creditReports)
    writer.name("latestFinding")
    LatestFinding.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    writer.name("du")
    Du.obj(true).nullable().toJson(writer, customScalarAdapters, value.du)
    writer.name("lpa")
    Lpa.obj(true).nullable().toJson(writer, customScalarAdapters, value.lpa)
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("user_loan_app")
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  /**
   * errorMessage may be null, while reportReady and updatedAt are required.
   */
  object VoieOrder : Adapter<GetServicesScreenQuery.VoieOrder> {
    private val RESPONSE_NAMES: List<String> = listOf("errorMessage", "reportReady", "updatedAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.VoieOrder {
      var _errorMessage: String? = null
      var _reportReady: Boolean? = null
      var _updatedAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _errorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _reportReady = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // responseAdapterFor looks up the adapter registered for this Date scalar in
          // customScalarAdapters. There is no nullable() here, so a JSON null is handed to that
          // adapter rather than being handled in this file.
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"reportReady":true,"errorMessage":null} fails at _updatedAt!! because updatedAt
      // never appeared. Dropping only errorMessage would still build.
      return GetServicesScreenQuery.VoieOrder(
        errorMessage = _errorMessage,
        reportReady = _reportReady!!,
        updatedAt = _updatedAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.VoieOrder) {
      writer.name("errorMessage")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errorMessage)
      writer.name("reportReady")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.reportReady)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updatedAt)
    }
  }

  /**
   * updatedDate is read as a plain string, not through the Date adapter, so no date parsing
   * happens for credit reports.
   */
  object CreditReport : Adapter<GetServicesScreenQuery.CreditReport> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "updatedDate", "qualifyingScore")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.CreditReport {
      var _guid: String? = null
      var _updatedDate: String? = null
      var _qualifyingScore: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _updatedDate = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _qualifyingScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"guid":"a","updatedDate":"b"} builds with qualifyingScore null, but removing
      // guid throws at _guid!!.
      return GetServicesScreenQuery.CreditReport(
        guid = _guid!!,
        updatedDate = _updatedDate!!,
        qualifyingScore = _qualifyingScore
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.CreditReport) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("updatedDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedDate)
      writer.name("qualifyingScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.qualifyingScore)
    }
  }

  /**
   * latestFinding is optional at the top level, but once the object is present its submissionAt is
   * required.
   */
  object LatestFinding : Adapter<GetServicesScreenQuery.LatestFinding> {
    private val RESPONSE_NAMES: List<String> = listOf("submissionAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.LatestFinding {
      var _submissionAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A latestFinding object without submissionAt throws here, even though a null latestFinding
      // would have been accepted.
      return GetServicesScreenQuery.LatestFinding(
        submissionAt = _submissionAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.LatestFinding) {
      writer.name("submissionAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.submissionAt)
    }
  }

  /**
   * Reads only __typename and leaves everything else to LoanSubmissionAdapter, which reads the
   * same object a second time after the rewind.
   */
  object Du : Adapter<GetServicesScreenQuery.Du> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Du {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message before any fragment parsing is attempted.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinds to the start of the du object, so LoanSubmissionAdapter reads every key, including
      // the ones the loop above skipped.
      reader.rewind()
      val _ausFindingLite = LoanSubmissionAdapter.fromJson(reader, customScalarAdapters)

      return GetServicesScreenQuery.Du(
        __typename = ___typename!!,
        ausFindingLite = _ausFindingLite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Du) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its keys into the same open object after __typename, without a key of
      // its own.
      LoanSubmissionAdapter.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
  }

  /**
   * Follows the same pattern as Du, with the same fragment adapter, but produces the separate Lpa
   * type; a change to one does not carry over to the other.
   */
  object Lpa : Adapter<GetServicesScreenQuery.Lpa> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Lpa {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _ausFindingLite = LoanSubmissionAdapter.fromJson(reader, customScalarAdapters)

      return GetServicesScreenQuery.Lpa(
        __typename = ___typename!!,
        ausFindingLite = _ausFindingLite
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Lpa) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanSubmissionAdapter.toJson(writer, customScalarAdapters, value.ausFindingLite)
    }
  }

  /**
   * All nine fields are optional, so a loan object never fails because a key is missing.
   */
  object Loan : Adapter<GetServicesScreenQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_voa_order", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "loanVOIEOrders", "borrower_full_name", "rate_locked", "rate_expiration_time", "ob_loan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Loan {
      var _allow_voa_order: Boolean? = null
      var _has_voa_order: Boolean? = null
      var _pending_voa_orders: Int? = null
      var _needing_report_approval_voa_orders: Int? = null
      var _loanVOIEOrders: List<GetServicesScreenQuery.LoanVOIEOrder>? = null
      var _borrower_full_name: String? = null
      var _rate_locked: Boolean? = null
      var _rate_expiration_time: Date? = null
      var _ob_loan: GetServicesScreenQuery.Ob_loan? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _has_voa_order = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pending_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _needing_report_approval_voa_orders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // list().nullable() lets the array itself be null, but each element must still be a
          // non-null object.
          4 -> _loanVOIEOrders = LoanVOIEOrder.obj().list().nullable().fromJson(reader, customScalarAdapters)
          5 -> _borrower_full_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _rate_locked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() wraps the Date adapter, so a JSON null becomes null without calling the
          // registered adapter. VoieOrder's updatedAt has no such wrapper.
          7 -> _rate_expiration_time = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // obj(true) is needed because the Ob_loan adapter rewinds the reader.
          8 -> _ob_loan = Ob_loan.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServicesScreenQuery.Loan(
        allow_voa_order = _allow_voa_order,
        has_voa_order = _has_voa_order,
        pending_voa_orders = _pending_voa_orders,
        needing_report_approval_voa_orders = _needing_report_approval_voa_orders,
        loanVOIEOrders = _loanVOIEOrders,
        borrower_full_name = _borrower_full_name,
        rate_locked = _rate_locked,
        rate_expiration_time = _rate_expiration_time,
        ob_loan = _ob_loan
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Loan) {
      writer.name("allow_voa_order")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
      writer.name("has_voa_order")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
      writer.name("pending_voa_orders")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
      writer.name("needing_report_approval_voa_orders")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
      writer.name("loanVOIEOrders")
      LoanVOIEOrder.obj().list().nullable().toJson(writer, customScalarAdapters, value.loanVOIEOrders)
      writer.name("borrower_full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrower_full_name)
      writer.name("rate_locked")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rate_locked)
      writer.name("rate_expiration_time")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rate_expiration_time)
      writer.name("ob_loan")
      Ob_loan.obj(true).nullable().toJson(writer, customScalarAdapters, value.ob_loan)
    }
  }

  /**
   * Reads the same first four keys as Loan, but here they are required, through the non-nullable
   * BooleanAdapter and IntAdapter plus !!. The list key is loanAppVOIEOrders instead of
   * loanVOIEOrders.
   */
  object User_loan_app : Adapter<GetServicesScreenQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("allow_voa_order", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "loanAppVOIEOrders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.User_loan_app {
      var _allow_voa_order: Boolean? = null
      var _has_voa_order: Boolean? = null
      var _pending_voa_orders: Int? = null
      var _needing_report_approval_voa_orders: Int? = null
      var _loanAppVOIEOrders: List<GetServicesScreenQuery.LoanAppVOIEOrder>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allow_voa_order = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _has_voa_order = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _pending_voa_orders = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _needing_report_approval_voa_orders = IntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _loanAppVOIEOrders = LoanAppVOIEOrder.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"allow_voa_order":true,"has_voa_order":false,"pending_voa_orders":2} lacks
      // needing_report_approval_voa_orders and throws at its !!. Only loanAppVOIEOrders may be
      // absent.
      return GetServicesScreenQuery.User_loan_app(
        allow_voa_order = _allow_voa_order!!,
        has_voa_order = _has_voa_order!!,
        pending_voa_orders = _pending_voa_orders!!,
        needing_report_approval_voa_orders = _needing_report_approval_voa_orders!!,
        loanAppVOIEOrders = _loanAppVOIEOrders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.User_loan_app) {
      writer.name("allow_voa_order")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.allow_voa_order)
      writer.name("has_voa_order")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.has_voa_order)
      writer.name("pending_voa_orders")
      IntAdapter.toJson(writer, customScalarAdapters, value.pending_voa_orders)
      writer.name("needing_report_approval_voa_orders")
      IntAdapter.toJson(writer, customScalarAdapters, value.needing_report_approval_voa_orders)
      writer.name("loanAppVOIEOrders")
      LoanAppVOIEOrder.obj().list().nullable().toJson(writer, customScalarAdapters, value.loanAppVOIEOrders)
    }
  }

  /**
   * Reads the same keys as LoanAppVOIEOrder but builds Account_report rather than Account_report1,
   * so the two paths must be edited separately.
   */
  object LoanVOIEOrder : Adapter<GetServicesScreenQuery.LoanVOIEOrder> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "account_report")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.LoanVOIEOrder {
      var _guid: String? = null
      var _account_report: GetServicesScreenQuery.Account_report? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _account_report = Account_report.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid is required, while account_report may be missing or null.
      return GetServicesScreenQuery.LoanVOIEOrder(
        guid = _guid!!,
        account_report = _account_report
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.LoanVOIEOrder) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("account_report")
      Account_report.obj().nullable().toJson(writer, customScalarAdapters, value.account_report)
    }
  }

  /**
   * Uses the same __typename-then-rewind pattern as Du, but delegates to ObLoanFragmentAdapter.
   */
  object Ob_loan : Adapter<GetServicesScreenQuery.Ob_loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Ob_loan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // The rewind relies on the obj(true) wrapper that Loan uses for ob_loan.
      reader.rewind()
      val _oBLoanFragment = ObLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetServicesScreenQuery.Ob_loan(
        __typename = ___typename!!,
        oBLoanFragment = _oBLoanFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Ob_loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys are written into the same ob_loan object after __typename.
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.oBLoanFragment)
    }
  }

  /**
   * Mirrors LoanVOIEOrder for the user_loan_app path, building Account_report1 instead of
   * Account_report.
   */
  object LoanAppVOIEOrder : Adapter<GetServicesScreenQuery.LoanAppVOIEOrder> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "account_report")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.LoanAppVOIEOrder {
      var _guid: String? = null
      var _account_report: GetServicesScreenQuery.Account_report1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _account_report = Account_report1.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServicesScreenQuery.LoanAppVOIEOrder(
        guid = _guid!!,
        account_report = _account_report
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.LoanAppVOIEOrder) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("account_report")
      Account_report1.obj().nullable().toJson(writer, customScalarAdapters, value.account_report)
    }
  }

  /**
   * accounts is required: an empty array gives an empty list, but a missing key throws at !!.
   */
  object Account_report : Adapter<GetServicesScreenQuery.Account_report> {
    private val RESPONSE_NAMES: List<String> = listOf("accounts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account_report {
      var _accounts: List<GetServicesScreenQuery.Account>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accounts = Account.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A null account_report is handled by nullable() at the call site, so this adapter only runs
      // for real objects.
      return GetServicesScreenQuery.Account_report(
        accounts = _accounts!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account_report) {
      writer.name("accounts")
      Account.obj().list().toJson(writer, customScalarAdapters, value.accounts)
    }
  }

  /**
   * Has the same shape and rules as Account_report, but is reached only through LoanAppVOIEOrder
   * and builds Account1 elements.
   */
  object Account_report1 : Adapter<GetServicesScreenQuery.Account_report1> {
    private val RESPONSE_NAMES: List<String> = listOf("accounts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account_report1 {
      var _accounts: List<GetServicesScreenQuery.Account1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _accounts = Account1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServicesScreenQuery.Account_report1(
        accounts = _accounts!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account_report1) {
      writer.name("accounts")
      Account1.obj().list().toJson(writer, customScalarAdapters, value.accounts)
    }
  }

  /**
   * available_balance is a nullable double, so an account object with no balance, or with a null
   * balance, still builds.
   */
  object Account : Adapter<GetServicesScreenQuery.Account> {
    private val RESPONSE_NAMES: List<String> = listOf("available_balance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account {
      var _available_balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _available_balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServicesScreenQuery.Account(
        available_balance = _available_balance
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account) {
      writer.name("available_balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.available_balance)
    }
  }

  /**
   * Same as Account, but used only under Account_report1.
   */
  object Account1 : Adapter<GetServicesScreenQuery.Account1> {
    private val RESPONSE_NAMES: List<String> = listOf("available_balance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetServicesScreenQuery.Account1 {
      var _available_balance: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _available_balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetServicesScreenQuery.Account1(
        available_balance = _available_balance
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetServicesScreenQuery.Account1) {
      writer.name("available_balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.available_balance)
    }
  }
}
