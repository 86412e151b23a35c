/*
 * Converts between a loan application's JSON and LoanAppSylaVio, with nested adapters for
 * app_user, borrower and status, each reached through obj().nullable(), so a JSON null yields a
 * null field and a nested adapter only runs inside an opened object. Each fromJson loops over
 * selectName, assigns the value for the returned index and stops at the first index outside its
 * branches; each toJson writes every key in list order. Only id and guid at the top level are
 * required; every nested field is optional. Dates go through the scalar adapter registered for the
 * date-time type.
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
 * Reads and writes the LoanAppSylaVio fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object LoanAppSylaVioAdapter : Adapter<LoanAppSylaVio> {
  /**
   * Seventeen keys whose positions, 0 for id through 16 for status, are the when indices in
   * fromJson; inserting a name mid-list shifts every later index and misroutes values unless the
   * branches are renumbered too.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "allow_credit_order", "allow_prequal", "allow_pre_approval", "allow_voa_order", "has_voa_order", "pending_voa_orders", "submitted_at", "phases_complete", "total_phases", "app_user", "borrower", "prequal_sent_date", "preapp_sent_date", "status_message", "status")

  /**
   * Reads the fields of an already opened object; keys may come in any order, absent ones leave
   * their var null, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSylaVio {
    var _id: String? = null
    var _guid: String? = null
    var _allowCreditOrder: Boolean? = null
    var _allowPrequal: Boolean? = null
    var _allowPreApproval: Boolean? = null
    var _allowVoaOrder: Boolean? = null
    var _hasVoaOrder: Boolean? = null
    var _pendingVoaOrders: String? = null
    var _submittedAt: Date? = null
    var _phasesComplete: String? = null
    var _totalPhases: Int? = null
    var _appUser: LoanAppSylaVio.AppUser? = null
    var _borrower: LoanAppSylaVio.Borrower? = null
    var _prequalSentDate: Date? = null
    var _preappSentDate: Date? = null
    var _statusMessage: String? = null
    var _status: LoanAppSylaVio.Status? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and guid use the non-nullable StringAdapter, matching their non-null types in
        // LoanAppSylaVio.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> _allowPrequal = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> _allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        7 -> _pendingVoaOrders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // submitted_at, prequal_sent_date and preapp_sent_date share one lookup: the Date adapter
        // that customScalarAdapters maps to Iso8601DateTimeTypes.getDateTimeType() decides their
        // text format, and nullable() returns null for a JSON null before it runs.
        8 -> _submittedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // phases_complete is kept as a raw string while total_phases is read as an Int, so "3" and
        // 5 stay a String and an Int, and a caller comparing them has to convert phases_complete
        // first.
        9 -> _phasesComplete = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _totalPhases = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // obj() opens the app_user object for AppUserAdapter, and nullable() turns a JSON null
        // into a null appUser without calling it.
        11 -> _appUser = AppUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        12 -> _borrower = BorrowerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        13 -> _prequalSentDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        14 -> _preappSentDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        15 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _status = StatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! on id and guid make them required: a response missing either throws
    // NullPointerException here, after the whole object has been read, while every other absent
    // key stays null.
    return LoanAppSylaVio(
      id = _id!!,
      guid = _guid!!,
      allowCreditOrder = _allowCreditOrder,
      allowPrequal = _allowPrequal,
      allowPreApproval = _allowPreApproval,
      allowVoaOrder = _allowVoaOrder,
      hasVoaOrder = _hasVoaOrder,
      pendingVoaOrders = _pendingVoaOrders,
      submittedAt = _submittedAt,
      phasesComplete = _phasesComplete,
      totalPhases = _totalPhases,
      appUser = _appUser,
      borrower = _borrower,
      prequalSentDate = _prequalSentDate,
      preappSentDate = _preappSentDate,
      statusMessage = _statusMessage,
      status = _status
    )
  }

  /**
   * Writes all seventeen keys in RESPONSE_NAMES order, handing null fields to the nullable
   * adapters rather than omitting them, and writes nested objects through the same
   * obj().nullable() chains that fromJson uses.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSylaVio) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("allow_prequal")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("submitted_at")
    // Uses the same scalar adapter lookup as fromJson, so written dates follow the format that
    // reading expects.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
    writer.name("phases_complete")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phasesComplete)
    writer.name("total_phases")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalPhases)
    writer.name("app_user")
    AppUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    writer.name("borrower")
    BorrowerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("prequal_sent_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.prequalSentDate)
    writer.name("preapp_sent_date")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.preappSentDate)
    writer.name("status_message")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
    writer.name("status")
    StatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * Handles the app_user object; its id, guid and name are all optional here, unlike the top-level
   * id and guid.
   */
  object AppUserAdapter : Adapter<LoanAppSylaVio.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSylaVio.AppUser {
      var _id: String? = null
      var _guid: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppSylaVio.AppUser(
        id = _id,
        guid = _guid,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSylaVio.AppUser) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Handles the borrower object with its single full_name key; an object without full_name yields
   * a Borrower whose fullName is null.
   */
  object BorrowerAdapter : Adapter<LoanAppSylaVio.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("full_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSylaVio.Borrower {
      var _fullName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppSylaVio.Borrower(
        fullName = _fullName
      )
    }

    /**
     * full_name is written even when it is null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSylaVio.Borrower) {
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }

  /**
   * Handles the status object; started and rejected stay raw strings and submitted stays a Boolean
   * in both directions, with none of the string-to-Boolean conversion that
   * LoanAppOverviewAdapter.StatusAdapter does.
   */
  object StatusAdapter : Adapter<LoanAppSylaVio.Status> {
    private val RESPONSE_NAMES: List<String> = listOf("started", "rejected", "submitted")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppSylaVio.Status {
      var _started: String? = null
      var _rejected: String? = null
      var _submitted: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _started = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _rejected = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _submitted = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanAppSylaVio.Status(
        started = _started,
        rejected = _rejected,
        submitted = _submitted
      )
    }

    /**
     * Writes the strings back unchanged, so whatever started and rejected held on input goes out
     * as is.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppSylaVio.Status) {
      writer.name("started")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.started)
      writer.name("rejected")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.rejected)
      writer.name("submitted")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.submitted)
    }
  }
}
