/*
 * Converts a LoanFragment to and from JSON through Apollo's Adapter interface, with one nested
 * adapter object for each object-typed field. fromJson makes one pass over the keys, storing each
 * value in its own local, and only then builds the LoanFragment, forcing the required fields.
 * toJson writes the same keys in the same order with the same adapter chains. Nested adapters
 * either read their keys directly or, for objects that carry __typename, read that key, rewind the
 * reader and pass the whole object to a separate fragment adapter; every such adapter is wrapped
 * in obj(true) wherever it is used.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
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
 * Maps LoanFragment to and from the reader and writer types. The key strings in fromJson(), toJson() and
 * RESPONSE_NAMES must stay in step.
 */
object LoanFragmentAdapter : Adapter<LoanFragment> {
  override fun fromJson(reader: JsonReader,
      customScalarAdapters: CustomScalarAdapters): LoanFragment {
    // Each local starts null and only its own case below assigns it, so the order of keys in the
    // response does not matter, and a key that appears twice keeps the later value.
    var id: String? = null
    var guid: String? = null
    var loanAppGuid: String? = null
    var active: Boolean? = null
    var allowLoanAppAccess: Boolean? = null
    var loanAmount: Double? = null
    var loanProgram: String? = null
    // createdAt and updatedAt are held as nullable locals, though both are forced non-null when
    // the LoanFragment is built.
    var createdAt: Date? = null
    var updatedAt: Date? = null
    var loanNumber: String? = null
    var hasDisclosurePackages: Boolean? = null
    var hasCreditReports: Boolean? = null
    var allowCreditOrder: Boolean? = null
    var allowVoaOrder: Boolean? = null
    var hasVoaOrder: Boolean? = null
    var pendingVoaOrders: Int? = null
    var needingReportApprovalVoaOrders: Int? = null
    var allowPrequal: Boolean? = null
    var allowPreApproval: Boolean? = null
    var canRequestDuFindings: Boolean? = null
    var canViewDuFindings: Boolean? = null
    var allowRequestLoanInfoAccess: Boolean? = null
    var partnerCanViewDocStatusSection: Boolean? = null
    var partnerCanViewMilestones: Boolean? = null
    var dynamicLettersEnabled: Boolean? = null
    // The object and list locals from here down hold values already built by the nested adapter
    // objects declared after RESPONSE_NAMES.
    var partnerLoanTaskCount: LoanFragment.PartnerTaskCount? = null
    var rateLockEnabled: Boolean? = null
    var rateLocked: Boolean? = null
    var rateExpirationTime: Date? = null
    var obLoan: LoanFragment.ObLoan? = null
    var creditReports: List<LoanFragment.CreditReport?>? = null
    var borrower: LoanFragment.Borrower? = null
    var borrowerPairs: List<LoanFragment.BorrowerPair?>? = null
    var appraisals: List<LoanFragment.Appraisal?>? = null
    var loanMilestones: List<LoanFragment.LoanMilestone?>? = null
    var loanDocFolders: List<LoanFragment.LoanDocFolder?>? = null
    var allowableCustomFormRequests: List<LoanFragment.AllowableCustomFormRequest?>? = null
    while (true) {
      // The value of reader.selectName is taken as a position in RESPONSE_NAMES: 0 is "id" and 36 is
      // "allowable_custom_form_requests". Any value outside 0..36 leaves the loop, so inserting a
      // name shifts every later case.
      when (reader.selectName(RESPONSE_NAMES)) {
        // The fields read through StringAdapter or BooleanAdapter are the ones forced with !! below. Those read
        // through NullableStringAdapter, NullableDoubleAdapter, NullableIntAdapter or NullableBooleanAdapter stay nullable.
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // loanAppGuid is the first field read through a nullable adapter, so a JSON null and an
        // absent key both leave it null in the result.
        2 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters on every read. createdAt and
        // updatedAt use it bare and are forced with !!, while rateExpirationTime wraps it in nullable()
        // and stays nullable.
        7 -> createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        8 -> updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        9 -> loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> hasCreditReports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        13 -> allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // pendingVoaOrders and needingReportApprovalVoaOrders are nullable Ints, so a JSON null
        // stays null here instead of becoming 0.
        15 -> pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> needingReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The second argument to obj() differs per nested type, true for ObLoanAdapter and false
        // here or for BorrowerAdapter. toJson() passes the same value for each key and must keep
        // matching.
        25 -> partnerLoanTaskCount = PartnerTaskCountAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // rateLockEnabled, rateLocked and rateExpirationTime are all nullable, so a response
        // without the rate-lock keys still builds a LoanFragment.
        26 -> rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        28 -> rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // ObLoanAdapter reads __typename and then rewinds the reader. Every adapter in this file
        // that calls rewind() is wrapped in obj(true) at its use sites, as it is here and in
        // toJson().
        29 -> obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Read the chain from the inside out: each element is a CreditReportAdapter object that
        // may be null, the elements form a list, and the list itself may be null. So a JSON null
        // gives creditReports = null, and [null, {...}] gives a two-entry list whose first entry
        // is null.
        30 -> creditReports = CreditReportAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // BorrowerAdapter never rewinds and is wrapped in obj(false). The rewinding AppUserAdapter
        // one level down is the one wrapped in obj(true), inside BorrowerAdapter.
        31 -> borrower = BorrowerAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // borrowerPairs has the same shape as creditReports, a nullable list of nullable elements,
        // with each element read by BorrowerPairAdapter.
        32 -> borrowerPairs = BorrowerPairAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // AppraisalAdapter reads its one key directly and takes obj(false). Its nested adapters,
        // down to NodeAdapter, take obj() with no argument.
        33 -> appraisals = AppraisalAdapter.obj(false).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // Unlike the other lists, loan_milestones has no outer nullable() wrapper and is forced with
        // !!. toJson() writes it through the same list adapter, without nullable().
        34 -> loanMilestones = LoanMilestoneAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        // loanDocFolders and allowableCustomFormRequests keep the outer nullable() that
        // loanMilestones lacks, so a JSON null for either is stored as a null field.
        35 -> loanDocFolders = LoanDocFolderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        36 -> allowableCustomFormRequests = AllowableCustomFormRequestAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Nine fields are forced here: id, guid, allowLoanAppAccess, createdAt, updatedAt,
    // allowPrequal, canRequestDuFindings, canViewDuFindings and loanMilestones. If any of their
    // keys never arrived, the !! throws a NullPointerException and no LoanFragment is built. The
    // other 28 fields pass through as read, and are null when absent.
    return LoanFragment(
      id = id!!,
      guid = guid!!,
      loanAppGuid = loanAppGuid,
      active = active,
      allowLoanAppAccess = allowLoanAppAccess!!,
      loanAmount = loanAmount,
      loanProgram = loanProgram,
      createdAt = createdAt!!,
      updatedAt = updatedAt!!,
      loanNumber = loanNumber,
      hasDisclosurePackages = hasDisclosurePackages,
      hasCreditReports = hasCreditReports,
      allowCreditOrder = allowCreditOrder,
      allowVoaOrder = allowVoaOrder,
      hasVoaOrder = hasVoaOrder,
      pendingVoaOrders = pendingVoaOrders,
      needingReportApprovalVoaOrders = needingReportApprovalVoaOrders,
      allowPrequal = allowPrequal!!,
      allowPreApproval = allowPreApproval,
      canRequestDuFindings = canRequestDuFindings!!,
      canViewDuFindings = canViewDuFindings!!,
      allowRequestLoanInfoAccess = allowRequestLoanInfoAccess,
      partnerCanViewDocStatusSection = partnerCanViewDocStatusSection,
      partnerCanViewMilestones = partnerCanViewMilestones,
      dynamicLettersEnabled = dynamicLettersEnabled,
      partnerLoanTaskCount = partnerLoanTaskCount,
      rateLockEnabled = rateLockEnabled,
      rateLocked = rateLocked,
      rateExpirationTime = rateExpirationTime,
      obLoan = obLoan,
      creditReports = creditReports,
      borrower = borrower,
      borrowerPairs = borrowerPairs,
      appraisals = appraisals,
      loanMilestones = loanMilestones!!,
      loanDocFolders = loanDocFolders,
      allowableCustomFormRequests = allowableCustomFormRequests
    )
  }

  /**
   * Writes all 37 keys in RESPONSE_NAMES order, nullable ones included. Each key uses the same
   * adapter chain that fromJson() reads it with, so output from toJson() reads back through fromJson().
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: LoanFragment,
  ) {
    // Each writer.name() call is followed by exactly one value write. The scalar and nested
    // adapters here write only the value, so every key must come from the name() call just before
    // it.
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("allow_loan_app_access")
    // allowLoanAppAccess is a non-null Boolean, so it goes through BooleanAdapter, matching the
    // case that reads it and the !! that forces it.
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("created_at")
    // This is written through the same customScalarAdapters lookup that fromJson() reads with, so
    // the date form in the output is whatever the registered Date adapter produces.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.name("has_credit_reports")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCreditReports)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    // NullableIntAdapter writes JSON null for a null count, so the key is present in the output
    // even when the value is missing.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.needingReportApprovalVoaOrders)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("can_view_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canViewDuFindings)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.name("dynamic_letters_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.name("partner_loan_task_count")
    // obj(false) here matches case 25 in fromJson(). A null partnerLoanTaskCount writes JSON null
    // through nullable() instead of an object.
    PartnerTaskCountAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_expiration_time")
    // rateExpirationTime is the one nullable Date, so it alone is wrapped in nullable(). createdAt
    // and updatedAt above are non-null and use the bare adapter.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    // obj(true) opens the object. ObLoanAdapter then writes __typename followed by whatever
    // ObLoanFragmentAdapter writes, all into that one object.
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.obLoan)
    writer.name("credit_reports")
    // A null list writes JSON null, and null elements are written as null array entries, so a list
    // such as [null, report] is written back with its null in place.
    CreditReportAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.creditReports)
    writer.name("borrower")
    BorrowerAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("appraisals")
    // appraisals is written with obj(false), the same wrapper that case 33 reads it with.
    AppraisalAdapter.obj(false).nullable().list().nullable().toJson(writer, customScalarAdapters, value.appraisals)
    writer.name("loan_milestones")
    // toJson() here pairs with the unwrapped list adapter that fromJson() uses to read loan_milestones.
    LoanMilestoneAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loanMilestones)
    writer.name("loan_doc_folders")
    LoanDocFolderAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    writer.name("allowable_custom_form_requests")
    // allowable_custom_form_requests is the last key written, as it is the last entry in
    // RESPONSE_NAMES, which keeps toJson() in the same order as the names list.
    AllowableCustomFormRequestAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableCustomFormRequests)
  }

  // Index order matches the field cases read in fromJson()
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "guid",
    "loan_app_guid",
    "active",
    "allow_loan_app_access",
    "loan_amount",
    "loan_program",
    "created_at",
    "updated_at",
    "loan_number",
    "has_disclosure_packages",
    "has_credit_reports",
    "allow_credit_order",
    "allow_voa_order",
    "has_voa_order",
    "pending_voa_orders",
    "needing_report_approval_voa_orders",
    "allow_prequal",
    "allow_pre_approval",
    "can_request_du_findings",
    "can_view_du_findings",
    "allow_request_loan_info_access",
    "partner_can_view_doc_status_section",
    "partner_can_view_milestones",
    "dynamic_letters_enabled",
    "partner_loan_task_count",
    "rate_lock_enabled",
    "rate_locked",
    "rate_expiration_time",
    "ob_loan",
    "credit_reports",
    "borrower",
    "borrower_pairs",
    "appraisals",
    "loan_milestones",
    "loan_doc_folders",
    "allowable_custom_form_requests"
  )

  /**
   * Reads partner_loan_task_count's two nullable ints directly, with no __typename step and no
   * rewind. Either key may be missing: {"complete": 2} yields complete = 2 and total = null.
   */
  object PartnerTaskCountAdapter : Adapter<LoanFragment.PartnerTaskCount> {
    // complete is index 0 and total is index 1; the when cases in fromJson() depend on this order.
    private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.PartnerTaskCount {
      var _complete: Int? = null
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _complete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A PartnerTaskCount is built even when both keys were absent, with complete and total both
      // null.
      return LoanFragment.PartnerTaskCount(
        complete = _complete,
        total = _total
      )
    }

    // Writes both keys every time, nulls included, so the value read from {"complete": 2} is
    // written as complete 2 and total null.
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.PartnerTaskCount) {
      writer.name("complete")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.complete)
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Reads an ob_loan object in two passes: first only __typename, then, after rewind(), the whole
   * object again through ObLoanFragmentAdapter, so that adapter starts from the first key.
   */
  object ObLoanAdapter : Adapter<LoanFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.ObLoan {
      var ___typename: String? = null

      // The first pass matches only __typename, and the loop ends when selectName returns anything
      // other than 0.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check() throws IllegalStateException with this message when no __typename was read, before
      // the fragment adapter runs. It also smart-casts ___typename to String for the constructor
      // call below.
      check(___typename != null) {
        "__typename was not found"
      }

      // The loop above has moved the reader past keys of this object. rewind() returns it to the
      // object's start so the fragment adapter reads the object from the beginning.
      reader.rewind()
      val _obLoanFragment = ObLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      // __typename is kept in ObLoan and is also seen by ObLoanFragmentAdapter, because the
      // rewound read includes it.
      return LoanFragment.ObLoan(__typename = ___typename, obLoanFragment = _obLoanFragment)
    }

    /**
     * There is no beginObject() call here. __typename and the fragment adapter's output are both
     * written into the object that the caller's obj(true) wrapper opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.ObLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }
  }

  /**
   * Uses the same two-pass read as ObLoanAdapter, for each non-null element of credit_reports. The
   * whole element, __typename included, is handed to CreditReportBottomSheetFragmentAdapter.
   */
  object CreditReportAdapter : Adapter<LoanFragment.CreditReport> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.CreditReport {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A credit report element without __typename fails here with IllegalStateException, and that
      // failure ends the whole LoanFragment read.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _creditReportBottomSheetFragment = CreditReportBottomSheetFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.CreditReport(__typename = ___typename, creditReportBottomSheetFragment = _creditReportBottomSheetFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.CreditReport) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditReportBottomSheetFragmentAdapter.toJson(writer, customScalarAdapters, value.creditReportBottomSheetFragment)
    }
  }

  /**
   * Reads borrower directly. Its one key, app_user, is a nested object whose __typename step and
   * rewind happen in AppUserAdapter.
   */
  object BorrowerAdapter : Adapter<LoanFragment.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("app_user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.Borrower {
      var _appUser: LoanFragment.AppUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appUser = AppUserAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An absent or null app_user gives a Borrower whose appUser is null; nothing in this adapter
      // is forced.
      return LoanFragment.Borrower(
        appUser = _appUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.Borrower) {
      writer.name("app_user")
      // obj(true) matches the fromJson() wrapper for app_user, so writing and reading use the same
      // adapter chain.
      AppUserAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
    }
  }

  /**
   * Uses the same two-pass read as ObLoanAdapter and is reached in this file through
   * BorrowerAdapter's app_user key. The whole object goes to LoanAppUserFragmentAdapter.
   */
  object AppUserAdapter : Adapter<LoanFragment.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.AppUser {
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
      val _loanAppUserFragment = LoanAppUserFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.AppUser(__typename = ___typename, loanAppUserFragment = _loanAppUserFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.AppUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppUserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
    }
  }

  /**
   * Uses the two-pass read for each non-null element of borrower_pairs, handing the rewound object
   * to BorrowerPairFragmentAdapter.
   */
  object BorrowerPairAdapter : Adapter<LoanFragment.BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.BorrowerPair {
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
      val _borrowerPairFragment = BorrowerPairFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.BorrowerPair(__typename = ___typename, borrowerPairFragment = _borrowerPairFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.BorrowerPair) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerPairFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
    }
  }

  /**
   * Reads one appraisals element. Its single key leads two levels down: appraisal_histories holds
   * nodes, and each node holds a nullable servicer_read flag.
   */
  object AppraisalAdapter : Adapter<LoanFragment.Appraisal> {
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_histories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.Appraisal {
      var _appraisalHistories: LoanFragment.AppraisalHistories? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() with no argument wraps AppraisalHistoriesAdapter, which reads nodes directly and
          // never rewinds.
          0 -> _appraisalHistories = AppraisalHistoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing appraisal_histories gives an Appraisal whose appraisalHistories is null; no key
      // in this chain is forced.
      return LoanFragment.Appraisal(
        appraisalHistories = _appraisalHistories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.Appraisal) {
      // obj() here matches the fromJson() wrapper, so the histories object is read back through
      // the same chain it was written with.
      writer.name("appraisal_histories")
      AppraisalHistoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisalHistories)
    }
  }

  /**
   * nodes follows the same shape as credit_reports, a nullable list of nullable elements:
   * {"nodes": [null, {"servicer_read": true}]} yields a two-entry list with a null first entry.
   */
  object AppraisalHistoriesAdapter : Adapter<LoanFragment.AppraisalHistories> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.AppraisalHistories {
      var _nodes: List<LoanFragment.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanFragment.AppraisalHistories(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.AppraisalHistories) {
      writer.name("nodes")
      NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * This is the innermost adapter of the appraisal chain. servicer_read is nullable, so an empty
   * object {} yields a Node with servicerRead = null.
   */
  object NodeAdapter : Adapter<LoanFragment.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_read")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.Node {
      var _servicerRead: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicerRead = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanFragment.Node(
        servicerRead = _servicerRead
      )
    }

    /**
     * servicer_read is written even when it is null, as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.Node) {
      writer.name("servicer_read")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
    }
  }

  /**
   * Uses the two-pass read for each element of loan_milestones, handing the rewound object to
   * LoanMilestoneFragmentAdapter. The list that holds these elements is the one forced non-null in
   * LoanFragmentAdapter, but each element may still be null.
   */
  object LoanMilestoneAdapter : Adapter<LoanFragment.LoanMilestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.LoanMilestone {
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
      val _loanMilestoneFragment = LoanMilestoneFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.LoanMilestone(__typename = ___typename, loanMilestoneFragment = _loanMilestoneFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.LoanMilestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneFragmentAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

  /**
   * Uses the two-pass read for each non-null element of loan_doc_folders, handing the rewound
   * object to LoanDocFolderFragmentAdapter.
   */
  object LoanDocFolderAdapter : Adapter<LoanFragment.LoanDocFolder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.LoanDocFolder {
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
      val _loanDocFolderFragment = LoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.LoanDocFolder(__typename = ___typename, loanDocFolderFragment = _loanDocFolderFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.LoanDocFolder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }

  /**
   * Uses the two-pass read for each non-null element of allowable_custom_form_requests. The
   * rewound object goes to FormResponseAdapter, and its result is stored as
   * allowableCustomFormRequestsFragment.
   */
  object AllowableCustomFormRequestAdapter : Adapter<LoanFragment.AllowableCustomFormRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanFragment.AllowableCustomFormRequest {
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
      val _allowableCustomFormRequestsFragment = FormResponseAdapter.fromJson(reader, customScalarAdapters)

      return LoanFragment.AllowableCustomFormRequest(__typename = ___typename, allowableCustomFormRequestsFragment = _allowableCustomFormRequestsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanFragment.AllowableCustomFormRequest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // As in the other __typename adapters, the fragment's keys follow __typename inside the same
      // object.
      FormResponseAdapter.toJson(writer, customScalarAdapters, value.allowableCustomFormRequestsFragment)
    }
  }
}
