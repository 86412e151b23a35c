/*
 * Converts one loan application object to PaginatedLoanAppFragment and back. fromJson collects the
 * eight keys in any order and uses the nested AppUser and Borrower adapters for app_user and
 * borrower. It reads status in two passes: StatusAdapter takes __typename, rewinds the buffered
 * object and lets LoanAppStatusFragmentAdapter read the same keys. toJson writes all eight keys in
 * list order, with nested objects and nulls written in place.
 */
package app.dashboard.fragment

import java.util.Date
import lending.Iso8601DateTimeTypes
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the PaginatedLoanAppFragment fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object PaginatedLoanAppFragmentAdapter : Adapter<PaginatedLoanAppFragment> {
  /**
   * Each position here is the branch number in fromJson, so adding or moving a name means changing
   * its branch too.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "app_user", "borrower", "submitted_at", "pending_voa_orders", "needing_report_approval_voa_orders", "status")

  /**
   * Absent keys leave their locals null, and only id and guid must arrive.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanAppFragment {
    var _id: String? = null
    var _guid: String? = null
    var _appUser: PaginatedLoanAppFragment.AppUser? = null
    var _borrower: PaginatedLoanAppFragment.Borrower? = null
    var _submittedAt: Date? = null
    var _pendingVoaOrders: String? = null
    var _needingReportApprovalVoaOrders: String? = null
    var _status: PaginatedLoanAppFragment.Status? = null

    // The loop ends when selectName gives no index of RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _appUser = AppUserAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        3 -> _borrower = BorrowerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // submitted_at goes through the Date adapter registered in customScalarAdapters for
        // Iso8601DateTimeTypes.getDateTimeType(). nullable() lets a JSON null through.
        4 -> _submittedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // These two order keys are read as nullable strings here, while
        // PaginatedLoanSnapshotFragmentAdapter reads the same keys as Ints.
        5 -> _pendingVoaOrders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _needingReportApprovalVoaOrders = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(true) buffers the status object, which StatusAdapter needs because it rewinds and
        // reads that object a second time. app_user and borrower are read once, so plain obj()
        // serves them.
        7 -> _status = StatusAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing id or guid makes !! throw NullPointerException, and every other property may stay
    // null. Example: {"id":"7","guid":"g","status":null} gives details with all three flags false
    // and a name text of null.
    return PaginatedLoanAppFragment(
      id = _id!!,
      guid = _guid!!,
      appUser = _appUser,
      borrower = _borrower,
      submittedAt = _submittedAt,
      pendingVoaOrders = _pendingVoaOrders,
      needingReportApprovalVoaOrders = _needingReportApprovalVoaOrders,
      status = _status
    )
  }

  /**
   * Writes every key, null or not, in RESPONSE_NAMES order. The surrounding braces are left to the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("app_user")
    AppUserAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
    writer.name("borrower")
    BorrowerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("submitted_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submittedAt)
    writer.name("pending_voa_orders")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.needingReportApprovalVoaOrders)
    writer.name("status")
    // Status goes out through the same obj(true) chain, so the fragment's fields land in the
    // status object next to __typename.
    StatusAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.status)
  }

  /**
   * Maps app_user, whose only selected field is name. An empty object gives name = null.
   */
  object AppUserAdapter : Adapter<PaginatedLoanAppFragment.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanAppFragment.AppUser {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanAppFragment.AppUser(
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppFragment.AppUser) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  /**
   * Maps borrower, reading full_name into fullName and writing it back under full_name.
   */
  object BorrowerAdapter : Adapter<PaginatedLoanAppFragment.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("full_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanAppFragment.Borrower {
      var _fullName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanAppFragment.Borrower(
        fullName = _fullName
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppFragment.Borrower) {
      writer.name("full_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
    }
  }

  /**
   * Reads status in two passes: first only __typename, then LoanAppStatusFragmentAdapter over the
   * whole object after rewind. The rewind relies on the buffering from obj(true) in this file's
   * status branch.
   */
  object StatusAdapter : Adapter<PaginatedLoanAppFragment.Status> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanAppFragment.Status {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A status object without __typename fails with IllegalStateException before the fragment is
      // read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the status object, so the fragment adapter sees every key,
      // including those the first loop passed over.
      reader.rewind()
      val _loanAppStatusFragment = LoanAppStatusFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PaginatedLoanAppFragment.Status(__typename = ___typename, loanAppStatusFragment = _loanAppStatusFragment)
    }

    /**
     * No key is written for the fragment: its fields follow __typename in the same object, the
     * flat shape fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanAppFragment.Status) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppStatusFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppStatusFragment)
    }
  }
}
