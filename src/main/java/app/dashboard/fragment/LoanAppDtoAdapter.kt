/*
 * Converts between the JSON of a loan application's verification data and LoanAppDto, with one
 * nested adapter per nested type. The top adapter hands account_report to AccountReportAdapter,
 * which hands each accounts element to AccountDtoAdapter, which hands each transactions element to
 * TransactionRecordAdapter. Each fromJson fills local vars key by key and builds its data class at
 * the end of the object. Each toJson writes every key in a fixed order. Nested adapters run only
 * through obj(), which opens and closes the JSON object around them, so every fromJson and toJson
 * here works inside an object its caller has opened.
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
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the LoanAppDto fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object LoanAppDtoAdapter : Adapter<LoanAppDto> {
  /**
   * selectName returns a key's position in this list, and the when branches in fromJson are
   * numbered by that position, so reordering or inserting a name without renumbering the branches
   * sends values to the wrong fields; for example "guid" sits at position 1 and lands in _guid
   * through branch 1.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "allow_refresh", "report_is_refreshable", "account_report", "report_refreshed_at", "report_ready_at", "report_ready", "report_approved", "voa_type")

  /**
   * Never calls beginObject or endObject itself, so the reader must already be inside the object.
   * Keys may arrive in any order, a key that never appears leaves its var null, and a repeated key
   * overwrites the earlier value because each branch simply reassigns.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDto {
    var _id: String? = null
    var _guid: String? = null
    var _allowRefresh: Boolean? = null
    var _reportIsRefreshable: Boolean? = null
    var _accountReport: LoanAppDto.AccountReport? = null
    var _reportRefreshedAt: Date? = null
    var _reportReadyAt: Date? = null
    var _reportReady: String? = null
    var _reportApproved: String? = null
    var _voaType: String? = null

    // Runs until selectName yields an index outside 0..9, which ends the fields; each matched
    // branch reads exactly one value, leaving the reader at the next key.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _allowRefresh = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _reportIsRefreshable = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // obj() brackets AccountReportAdapter with beginObject and endObject, and nullable() turns
        // a JSON null into a null report without calling AccountReportAdapter at all.
        4 -> _accountReport = AccountReportAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The Date comes from the adapter that customScalarAdapters maps to
        // Iso8601DateTimeTypes.getDateTimeType(), so the accepted text format is decided there;
        // nullable() returns null for a JSON null before that adapter runs.
        5 -> _reportRefreshedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        6 -> _reportReadyAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        7 -> _reportReady = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _reportApproved = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> _voaType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! checks make id and guid required: if either key never appeared, this throws
    // NullPointerException instead of returning a LoanAppDto, while any other missing key simply
    // stays null.
    return LoanAppDto(
      id = _id!!,
      guid = _guid!!,
      allowRefresh = _allowRefresh,
      reportIsRefreshable = _reportIsRefreshable,
      accountReport = _accountReport,
      reportRefreshedAt = _reportRefreshedAt,
      reportReadyAt = _reportReadyAt,
      reportReady = _reportReady,
      reportApproved = _reportApproved,
      voaType = _voaType
    )
  }

  /**
   * Writes all ten keys in RESPONSE_NAMES order inside an object the caller has opened, passing
   * null fields on to the nullable adapters instead of leaving the key out.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppDto) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("allow_refresh")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowRefresh)
    writer.name("report_is_refreshable")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.reportIsRefreshable)
    writer.name("account_report")
    // Mirrors the read path, with obj() opening and closing the nested object and nullable()
    // covering a null report.
    AccountReportAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.accountReport)
    writer.name("report_refreshed_at")
    // Uses the same scalar adapter lookup as fromJson, so reading and writing share one date
    // format.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.reportRefreshedAt)
    writer.name("report_ready_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.reportReadyAt)
    writer.name("report_ready")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportReady)
    writer.name("report_approved")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.reportApproved)
    writer.name("voa_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.voaType)
  }

  /**
   * Reads and writes one transaction; none of its three keys is required, so an empty object
   * yields a TransactionRecord with every field null.
   */
  object TransactionRecordAdapter : Adapter<LoanAppDto.TransactionRecord> {
    private val RESPONSE_NAMES: List<String> = listOf("amount", "date", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDto.TransactionRecord {
      var _amount: Double? = null
      var _date: String? = null
      var _description: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _date = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppDto.TransactionRecord(
        amount = _amount,
        date = _date,
        description = _description
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppDto.TransactionRecord) {
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("date")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.date)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
  }

  /**
   * Handles one element of the report's accounts list; no key is required here, so a missing id
   * simply stays null instead of failing as the top-level id does.
   */
  object AccountDtoAdapter : Adapter<LoanAppDto.AccountDto> {
    /**
     * Twelve keys, indexed 0..11 by the when branches below; keep the list and the branches in
     * step.
     */
    private val RESPONSE_NAMES: List<String> = listOf("account_error", "available_balance", "balance", "id", "institution", "name", "nsf_count", "number", "owner", "sixty_day_average_balance", "transactions", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDto.AccountDto {
      var _accountError: LoanAppDto.AccountError? = null
      var _availableBalance: Double? = null
      var _balance: Double? = null
      var _id: String? = null
      var _institution: String? = null
      var _name: String? = null
      var _nsfCount: Int? = null
      var _number: String? = null
      var _owner: String? = null
      var _sixtyDayAverageBalance: Double? = null
      var _transactions: List<LoanAppDto.TransactionRecord>? = null
      var _type: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // account_error arrives as a plain string and is wrapped in AccountError only when
          // non-null, so a null or absent value leaves accountError null; for example "X" becomes
          // AccountError(rawValue = "X").
          0 -> _accountError = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { LoanAppDto.AccountError(it) }
          1 -> _availableBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _balance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _institution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _nsfCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          7 -> _number = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _owner = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _sixtyDayAverageBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // list() walks the array, obj() opens each element for TransactionRecordAdapter, and
          // nullable() lets a JSON null stand for the whole list; an empty array gives an empty
          // list, not null.
          10 -> _transactions = TransactionRecordAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          11 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppDto.AccountDto(
        accountError = _accountError,
        availableBalance = _availableBalance,
        balance = _balance,
        id = _id,
        institution = _institution,
        name = _name,
        nsfCount = _nsfCount,
        number = _number,
        owner = _owner,
        sixtyDayAverageBalance = _sixtyDayAverageBalance,
        transactions = _transactions,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppDto.AccountDto) {
      writer.name("account_error")
      // Unwraps AccountError back to its raw string, so what is written is the same string
      // fromJson wraps.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.accountError?.rawValue)
      writer.name("available_balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.availableBalance)
      writer.name("balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("institution")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.institution)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("nsf_count")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.nsfCount)
      writer.name("number")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.number)
      writer.name("owner")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owner)
      writer.name("sixty_day_average_balance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sixtyDayAverageBalance)
      writer.name("transactions")
      TransactionRecordAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.transactions)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Handles the report object holding the accounts list and its errors, status and voa_type
   * strings; its voa_type is read from this nested object, apart from the top-level voa_type key.
   */
  object AccountReportAdapter : Adapter<LoanAppDto.AccountReport> {
    private val RESPONSE_NAMES: List<String> = listOf("accounts", "errors", "status", "voa_type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppDto.AccountReport {
      var _accounts: List<LoanAppDto.AccountDto>? = null
      var _errors: String? = null
      var _status: String? = null
      var _voaType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each account element goes through obj() into AccountDtoAdapter, which in turn descends
          // into transactions, so this one call reads the whole account tree.
          0 -> _accounts = AccountDtoAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _errors = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _voaType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppDto.AccountReport(
        accounts = _accounts,
        errors = _errors,
        status = _status,
        voaType = _voaType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppDto.AccountReport) {
      writer.name("accounts")
      // Writes accounts through the same obj().list().nullable() chain that reads them.
      AccountDtoAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.accounts)
      writer.name("errors")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.errors)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("voa_type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.voaType)
    }
  }
}
