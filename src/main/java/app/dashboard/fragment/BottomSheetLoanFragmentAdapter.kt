/*
 * Converts one loan's JSON object to and from BottomSheetLoanFragment. fromJson matches each key
 * against RESPONSE_NAMES and keeps the value in a nullable local. At the end it builds the
 * fragment, throwing if any of nine required keys never appeared. toJson writes the same 37 keys
 * in list order. Plain nested adapters read named keys; the others read __typename, rewind the
 * buffered object and hand it whole to a fragment adapter. The properties from loanTerm onward are
 * never read or written, so they stay at their null defaults.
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
 * Reads and writes the BottomSheetLoanFragment fields of one loan. id, guid, the dates, loan_milestones
 * and the access flags read with non-null adapters are required.
 */
object BottomSheetLoanFragmentAdapter : Adapter<BottomSheetLoanFragment> {
  /**
   * A key's index in this list is its branch number in fromJson: id is 0, created_at is 7,
   * loan_milestones is 34 and allowable_custom_form_requests is 36. Some keys map to properties
   * with other names: id to alternateId, pending_voa_orders to pendingVoaOrderCount,
   * needing_report_approval_voa_orders to neededVoaOrderCount, partner_loan_task_count to
   * partnerTaskCount, loan_milestones to milestones, and allowable_custom_form_requests to
   * allowableFormRequests. A new key needs an entry here, a matching branch in fromJson and a
   * write in toJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "loan_app_guid", "active", "allow_loan_app_access", "loan_amount", "loan_program", "created_at", "updated_at", "loan_number", "has_disclosure_packages", "has_credit_reports", "allow_credit_order", "allow_voa_order", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "allow_prequal", "allow_pre_approval", "can_request_du_findings", "can_view_du_findings", "allow_request_loan_info_access", "partner_can_view_doc_status_section", "partner_can_view_milestones", "dynamic_letters_enabled", "partner_loan_task_count", "rate_lock_enabled", "rate_locked", "rate_expiration_time", "ob_loan", "credit_reports", "borrower", "borrower_pairs", "appraisals", "loan_milestones", "loan_doc_folders", "allowable_custom_form_requests")

  /**
   * Every local starts null, even for non-null properties, so a key missing from the response
   * shows up when the fragment is built. Keys may arrive in any order, and a repeated key
   * overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment {
    // Holds the response key id, which the fragment stores as alternateId.
    var _alternateId: String? = null
    var _guid: String? = null
    var _loanAppGuid: String? = null
    var _active: Boolean? = null
    var _allowLoanAppAccess: Boolean? = null
    var _loanAmount: Double? = null
    var _loanProgram: String? = null
    var _createdAt: Date? = null
    var _updatedAt: Date? = null
    var _loanNumber: String? = null
    var _hasDisclosurePackages: Boolean? = null
    var _hasCreditReports: Boolean? = null
    var _allowCreditOrder: Boolean? = null
    var _allowVoaOrder: Boolean? = null
    var _hasVoaOrder: Boolean? = null
    var _pendingVoaOrderCount: Int? = null
    var _neededVoaOrderCount: Int? = null
    var _allowPrequal: Boolean? = null
    var _allowPreApproval: Boolean? = null
    var _canRequestDuFindings: Boolean? = null
    var _canViewDuFindings: Boolean? = null
    var _allowRequestLoanInfoAccess: Boolean? = null
    var _partnerCanViewDocStatusSection: Boolean? = null
    var _partnerCanViewMilestones: Boolean? = null
    var _dynamicLettersEnabled: Boolean? = null
    // This local uses FullLoanFragment's nested type and is read by FullLoanFragmentAdapter's
    // nested adapter, so a change to that selection also changes this one.
    var _partnerTaskCount: FullLoanFragment.PartnerLoanTaskCount? = null
    var _rateLockEnabled: Boolean? = null
    var _rateLocked: Boolean? = null
    var _rateExpirationTime: Date? = null
    var _obLoan: BottomSheetLoanFragment.ObLoan? = null
    var _creditReports: List<BottomSheetLoanFragment.Report?>? = null
    var _borrower: BottomSheetLoanFragment.Borrower? = null
    var _borrowerPairs: List<BottomSheetLoanFragment.BorrowerPair?>? = null
    var _appraisals: List<BottomSheetLoanFragment.Appraisal?>? = null
    var _milestones: List<BottomSheetLoanFragment.Milestone?>? = null
    var _loanDocFolders: List<BottomSheetLoanFragment.LoanDocFolder?>? = null
    var _allowableFormRequests: List<BottomSheetLoanFragment.AllowableFormRequest?>? = null

    // Ends as soon as selectName yields anything outside 0..36.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // StringAdapter, not the nullable one, so a JSON null for id fails here rather than
        // reaching the !! below.
        0 -> _alternateId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_loan_app_access, allow_prequal and both du_findings flags use BooleanAdapter, so
        // the response must give them a value. The other flags use NullableBooleanAdapter and keep
        // null as a third state.
        4 -> _allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters under the type that
        // Iso8601DateTimeTypes.getDateTimeType() returns, so the client needs a matching adapter
        // registered. The lookup is repeated for each date field.
        7 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        8 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        9 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> _hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> _hasCreditReports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        12 -> _allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        13 -> _allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> _hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The two VOA order counts are nullable Ints, so an absent or null count stays null and is
        // not turned into 0 here.
        15 -> _pendingVoaOrderCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> _neededVoaOrderCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> _allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> _canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> _canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> _allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> _partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> _partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> _dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Uses obj() without buffering, because PartnerLoanTaskCountAdapter reads its keys in one
        // pass and never rewinds.
        25 -> _partnerTaskCount = FullLoanFragmentAdapter.PartnerLoanTaskCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        26 -> _rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> _rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // Unlike created_at and updated_at, this date is wrapped in nullable(), so a JSON null
        // becomes a null Date instead of failing.
        28 -> _rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // obj(true) buffers the ob_loan object, because ObLoanAdapter reads __typename and then
        // rewinds to read the same keys again.
        29 -> _obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The adapter chain reads from the inside out. obj(true) buffers each element, the inner
        // nullable() allows null elements, list() builds the list, and the outer nullable() allows
        // a null list. For example, [null, {...}] gives a two-element list whose first entry is
        // null.
        30 -> _creditReports = ReportAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // borrower is read key by key and never rewound, so it needs no buffering; only its
        // app_user is buffered, inside BorrowerAdapter.
        31 -> _borrower = BorrowerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        32 -> _borrowerPairs = BorrowerPairAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // Appraisal elements are plain objects read in one pass, so obj() is unbuffered here.
        33 -> _appraisals = AppraisalAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // There is no outer nullable(), so the milestone list itself must be present and non-null.
        // An absent key fails at the !! below; only single entries may be null.
        34 -> _milestones = MilestoneAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        35 -> _loanDocFolders = LoanDocFolderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        36 -> _allowableFormRequests = AllowableFormRequestAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! marks the nine required properties. If any of their keys was absent, this call throws
    // NullPointerException and no fragment is returned. loanTerm and the other defaulted
    // properties are not passed, so they keep their null defaults.
    return BottomSheetLoanFragment(
      alternateId = _alternateId!!,
      guid = _guid!!,
      loanAppGuid = _loanAppGuid,
      active = _active,
      allowLoanAppAccess = _allowLoanAppAccess!!,
      loanAmount = _loanAmount,
      loanProgram = _loanProgram,
      createdAt = _createdAt!!,
      updatedAt = _updatedAt!!,
      loanNumber = _loanNumber,
      hasDisclosurePackages = _hasDisclosurePackages,
      hasCreditReports = _hasCreditReports,
      allowCreditOrder = _allowCreditOrder,
      allowVoaOrder = _allowVoaOrder,
      hasVoaOrder = _hasVoaOrder,
      pendingVoaOrderCount = _pendingVoaOrderCount,
      neededVoaOrderCount = _neededVoaOrderCount,
      allowPrequal = _allowPrequal!!,
      allowPreApproval = _allowPreApproval,
      canRequestDuFindings = _canRequestDuFindings!!,
      canViewDuFindings = _canViewDuFindings!!,
      allowRequestLoanInfoAccess = _allowRequestLoanInfoAccess,
      partnerCanViewDocStatusSection = _partnerCanViewDocStatusSection,
      partnerCanViewMilestones = _partnerCanViewMilestones,
      dynamicLettersEnabled = _dynamicLettersEnabled,
      partnerTaskCount = _partnerTaskCount,
      rateLockEnabled = _rateLockEnabled,
      rateLocked = _rateLocked,
      rateExpirationTime = _rateExpirationTime,
      obLoan = _obLoan,
      creditReports = _creditReports,
      borrower = _borrower,
      borrowerPairs = _borrowerPairs,
      appraisals = _appraisals,
      milestones = _milestones!!,
      loanDocFolders = _loanDocFolders,
      allowableFormRequests = _allowableFormRequests
    )
  }

  /**
   * Mirrors fromJson adapter for adapter, in RESPONSE_NAMES order, into an object the caller has
   * opened. loanTerm, hasLoanDocs, hasCompletedAppraisal, hasCustomFormRequests,
   * borrowerMarkedCompletedAt and disclosureGroups are not written.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.alternateId)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("allow_loan_app_access")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("created_at")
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
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrderCount)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.neededVoaOrderCount)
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
    FullLoanFragmentAdapter.PartnerLoanTaskCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerTaskCount)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_expiration_time")
    // nullable() writes JSON null when rateExpirationTime is null; createdAt and updatedAt above
    // have no such wrapper because they are non-null.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.obLoan)
    writer.name("credit_reports")
    ReportAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.creditReports)
    writer.name("borrower")
    BorrowerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("appraisals")
    AppraisalAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.appraisals)
    writer.name("loan_milestones")
    // Writes the milestone list without an outer null wrapper, matching its non-null property.
    MilestoneAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.milestones)
    writer.name("loan_doc_folders")
    LoanDocFolderAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    writer.name("allowable_custom_form_requests")
    AllowableFormRequestAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableFormRequests)
  }

  /**
   * Reads ob_loan in two passes over the buffered object: __typename first, then the whole object
   * as an ObLoanFragment.
   */
  object ObLoanAdapter : Adapter<BottomSheetLoanFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.ObLoan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the object has no __typename, even if all of the
      // fragment's own keys are present.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the first key so ObLoanFragmentAdapter reads the whole object, not only the
      // keys after __typename.
      reader.rewind()
      val _obLoanFragment = ObLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.ObLoan(__typename = ___typename, obLoanFragment = _obLoanFragment)
    }

    /**
     * The fragment's keys are written into the same object right after __typename, with no nested
     * object of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.ObLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }
  }

  /**
   * Follows the same two-pass pattern as ObLoanAdapter for one credit_reports element, delegating
   * to CreditReportBottomSheetFragmentAdapter.
   */
  object ReportAdapter : Adapter<BottomSheetLoanFragment.Report> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Report {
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

      // The Report keeps the __typename already read, and the same object is then read again as
      // its credit report.
      reader.rewind()
      val _creditReport = CreditReportBottomSheetFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.Report(__typename = ___typename, creditReport = _creditReport)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.Report) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CreditReportBottomSheetFragmentAdapter.toJson(writer, customScalarAdapters, value.creditReport)
    }
  }

  /**
   * Reads only the app_user key. The app user is wrapped with obj(true) because AppUserAdapter
   * rewinds, while this object is read once.
   */
  object BorrowerAdapter : Adapter<BottomSheetLoanFragment.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("app_user")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Borrower {
      var _appUser: BottomSheetLoanFragment.AppUser? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appUser = AppUserAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A borrower without app_user gives a Borrower whose appUser is null, which is not an error.
      return BottomSheetLoanFragment.Borrower(
        appUser = _appUser
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.Borrower) {
      writer.name("app_user")
      AppUserAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.appUser)
    }
  }

  /**
   * Reads the app user in two passes: __typename, then rewind and LoanAppUserFragmentAdapter over
   * the same keys.
   */
  object AppUserAdapter : Adapter<BottomSheetLoanFragment.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.AppUser {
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

      return BottomSheetLoanFragment.AppUser(__typename = ___typename, loanAppUserFragment = _loanAppUserFragment)
    }

    /**
     * Writes __typename and then the LoanAppUserFragment keys into the same object, as fromJson
     * reads them.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.AppUser) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanAppUserFragmentAdapter.toJson(writer, customScalarAdapters, value.loanAppUserFragment)
    }
  }

  /**
   * Reads one borrower_pairs element in two passes; the fragment part goes through
   * BorrowerPairDtoAdapter and is stored as borrowerPair.
   */
  object BorrowerPairAdapter : Adapter<BottomSheetLoanFragment.BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.BorrowerPair {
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
      val _borrowerPair = BorrowerPairDtoAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.BorrowerPair(__typename = ___typename, borrowerPair = _borrowerPair)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.BorrowerPair) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerPairDtoAdapter.toJson(writer, customScalarAdapters, value.borrowerPair)
    }
  }

  /**
   * A plain object with one key; a missing appraisal_histories leaves appraisalHistories null,
   * which is accepted.
   */
  object AppraisalAdapter : Adapter<BottomSheetLoanFragment.Appraisal> {
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_histories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Appraisal {
      var _appraisalHistories: BottomSheetLoanFragment.AppraisalHistories? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appraisalHistories = AppraisalHistoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BottomSheetLoanFragment.Appraisal(
        appraisalHistories = _appraisalHistories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.Appraisal) {
      writer.name("appraisal_histories")
      AppraisalHistoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisalHistories)
    }
  }

  /**
   * An absent or null nodes key gives nodes = null; null entries inside the list are kept as null.
   */
  object AppraisalHistoriesAdapter : Adapter<BottomSheetLoanFragment.AppraisalHistories> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.AppraisalHistories {
      var _nodes: List<BottomSheetLoanFragment.Node?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = NodeAdapter.obj().nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BottomSheetLoanFragment.AppraisalHistories(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.AppraisalHistories) {
      writer.name("nodes")
      NodeAdapter.obj().nullable().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * servicer_read is optional, so an absent key and a JSON null both give servicerRead = null.
   */
  object NodeAdapter : Adapter<BottomSheetLoanFragment.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_read")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Node {
      var _servicerRead: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicerRead = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BottomSheetLoanFragment.Node(
        servicerRead = _servicerRead
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.Node) {
      writer.name("servicer_read")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
    }
  }

  /**
   * Reads one loan_milestones element in two passes, delegating the whole object to
   * DashboardMilestoneAdapter and storing the result as loanMilestone.
   */
  object MilestoneAdapter : Adapter<BottomSheetLoanFragment.Milestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.Milestone {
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
      val _loanMilestone = DashboardMilestoneAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.Milestone(__typename = ___typename, loanMilestone = _loanMilestone)
    }

    /**
     * Writes __typename and then DashboardMilestoneAdapter's keys into the same milestone object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.Milestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DashboardMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestone)
    }
  }

  /**
   * Reads one loan_doc_folders element in two passes, through LoanDocFolderFragmentAdapter.
   */
  object LoanDocFolderAdapter : Adapter<BottomSheetLoanFragment.LoanDocFolder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.LoanDocFolder {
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
      val _loanDocFolder = LoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.LoanDocFolder(__typename = ___typename, loanDocFolder = _loanDocFolder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.LoanDocFolder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
    }
  }

  /**
   * Reads one allowable_custom_form_requests element in two passes; the fragment read by
   * FormResponseAdapter becomes the formType property.
   */
  object AllowableFormRequestAdapter : Adapter<BottomSheetLoanFragment.AllowableFormRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanFragment.AllowableFormRequest {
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

      // Rewinds before FormResponseAdapter so it sees every key of the request object.
      reader.rewind()
      val _formType = FormResponseAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanFragment.AllowableFormRequest(__typename = ___typename, formType = _formType)
    }

    /**
     * Writes __typename, then lets FormResponseAdapter add the formType keys to the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanFragment.AllowableFormRequest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FormResponseAdapter.toJson(writer, customScalarAdapters, value.formType)
    }
  }
}
