/*
 * Converts one loan's GraphQL response object between JSON and FullLoanFragment in both
 * directions, using Apollo Kotlin adapters. fromJson reads fields in whatever order the reader
 * offers them, holding each in a nullable local, and builds the fragment only after the loop ends.
 * toJson writes the same keys back in one fixed order. Two nested adapters read plain fields in a
 * single pass. The other ten read __typename, rewind the object and hand it whole to another
 * fragment adapter, so the parent reaches them only through obj(true), which buffers the object
 * for that rewind.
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
 * Reads and writes the FullLoanFragment fields of one loan. id, loan_guid, the dates, loan_milestones
 * and the access flags read with non-null adapters are required.
 */
object FullLoanFragmentAdapter : Adapter<FullLoanFragment> {
  /**
   * Each name's position in this list is the index selectName returns for it and the branch number
   * in fromJson, so inserting or reordering a name shifts every later branch; for example
   * loan_milestones sits at index 26 and lands in branch 26. These are JSON keys, and some differ
   * from the Kotlin properties: id feeds alternateId, loan_guid feeds guid and
   * has_disclosure_packages feeds hasDisclosures.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "loan_guid", "loan_app_guid", "updated_at", "created_at", "loan_number", "loan_program", "loan_purpose", "loan_amount", "active", "loan_term", "loan_type", "amortization_type", "allow_credit_order", "has_credit_reports", "has_loan_docs", "allow_loan_app_access", "prequal_letter_sent", "allow_pre_approval", "allow_voa_order", "allow_prequal", "allow_ob_search", "partner_can_view_doc_status_section", "partner_can_view_milestones", "dynamic_letters_enabled", "partner_loan_task_count", "loan_milestones", "loan_folder", "loan_doc_folders", "loan_property", "rate_lock_enabled", "rate_locked", "rate_lock_color", "rate_expiration_time", "ob_loan", "can_view_du_findings", "can_request_du_findings", "has_custom_form_requests", "has_disclosure_packages", "disclosure_alert_count", "buyer_agent", "seller_agent", "allow_request_loan_info_access", "is_last_completed_milestone_visible", "loan_details", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "allowable_custom_form_requests", "borrower_pairs", "borrower", "servicer_profile")

  /**
   * Expects the reader to be inside the loan's object already, as an obj() wrapper leaves it; it
   * never calls beginObject or endObject itself. Fields may arrive in any order.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment {
    // Every local starts as null, so for a nullable field, a key absent from the JSON and a key
    // sent as JSON null give the same value in the fragment.
    var _alternateId: String? = null
    var _guid: String? = null
    var _loanAppGuid: String? = null
    var _updatedAt: Date? = null
    var _createdAt: Date? = null
    var _loanNumber: String? = null
    var _loanProgram: String? = null
    var _loanPurpose: String? = null
    var _loanAmount: Double? = null
    var _active: Boolean? = null
    var _loanTerm: Int? = null
    var _loanType: String? = null
    var _amortizationType: String? = null
    var _allowCreditOrder: Boolean? = null
    var _hasCreditReports: Boolean? = null
    var _hasLoanDocs: Boolean? = null
    var _allowLoanAppAccess: Boolean? = null
    var _prequalLetterSent: Boolean? = null
    var _allowPreApproval: Boolean? = null
    var _allowVoaOrder: Boolean? = null
    var _allowPrequal: Boolean? = null
    var _allowObSearch: Boolean? = null
    var _partnerCanViewDocStatusSection: Boolean? = null
    var _partnerCanViewMilestones: Boolean? = null
    var _dynamicLettersEnabled: Boolean? = null
    var _partnerTaskCount: FullLoanFragment.PartnerLoanTaskCount? = null
    var _milestones: List<FullLoanFragment.Milestone?>? = null
    var _loanFolder: String? = null
    var _loanDocFolders: List<FullLoanFragment.LoanDocFolder?>? = null
    var _loanProperty: FullLoanFragment.LoanProperty? = null
    var _rateLockEnabled: Boolean? = null
    var _rateLocked: Boolean? = null
    var _rateLockColor: String? = null
    var _rateExpirationTime: Date? = null
    var _obLoan: FullLoanFragment.ObLoan? = null
    var _canViewDuFindings: Boolean? = null
    var _canRequestDuFindings: Boolean? = null
    var _hasCustomFormRequests: Boolean? = null
    var _hasDisclosures: Boolean? = null
    var _disclosureAlertCount: Int? = null
    var _buyerAgent: FullLoanFragment.BuyerAgent? = null
    var _sellerAgent: FullLoanFragment.SellerAgent? = null
    var _allowRequestLoanInfoAccess: Boolean? = null
    var _isLastCompletedMilestoneVisible: Boolean? = null
    var _loanDetails: List<FullLoanFragment.LoanDetail?>? = null
    var _hasVoaOrder: Boolean? = null
    var _pendingVoaOrderCount: Int? = null
    var _neededVoaOrderCount: Int? = null
    var _allowableFormRequests: List<FullLoanFragment.AllowableFormRequest?>? = null
    var _borrowerPairs: List<FullLoanFragment.BorrowerPair?>? = null
    var _borrower: FullLoanFragment.Borrower? = null
    var _servicerProfile: FullLoanFragment.ServicerProfile? = null

    // Each pass consumes one name and its value. If a name repeats, the later value wins because
    // the local is simply reassigned. Any result with no branch below ends the loop, including the
    // one selectName gives when no listed name is left.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _alternateId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Dates are a custom scalar. The Date adapter is looked up in customScalarAdapters by the
        // type from Iso8601DateTimeTypes on every read, so the parsing rules come from whatever
        // adapter was registered there, not from this file.
        3 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        4 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        5 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _loanTerm = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> _loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _amortizationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> _hasCreditReports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> _hasLoanDocs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_loan_app_access uses the non-null BooleanAdapter while the fields around it are
        // nullable. Together with the !! at construction, this makes it one of the fields that
        // must be present.
        16 -> _allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> _prequalLetterSent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> _allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> _allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> _allowObSearch = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> _partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> _partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> _dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // partner_loan_task_count is read with the unbuffered obj(). That is enough because
        // PartnerLoanTaskCountAdapter reads its fields in one pass and never rewinds.
        25 -> _partnerTaskCount = PartnerLoanTaskCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // The buffered obj(true) is needed here because MilestoneAdapter rewinds each element's
        // object after reading __typename. The list has no nullable() wrapper, so loan_milestones
        // must be an array, but any element may be null; for example [null, {...}] gives a
        // two-element list whose first entry is null.
        26 -> _milestones = MilestoneAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        27 -> _loanFolder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike loan_milestones, both the list and its elements are nullable here. A JSON null
        // therefore leaves loanDocFolders null instead of failing.
        28 -> _loanDocFolders = LoanDocFolderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        29 -> _loanProperty = LoanPropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        30 -> _rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        31 -> _rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        32 -> _rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // nullable() wraps the looked-up Date adapter, so a JSON null is accepted here. updated_at
        // and created_at use the adapter without the wrapper and are required.
        33 -> _rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        34 -> _obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // The two DU findings flags and has_custom_form_requests are read with non-null adapters,
        // and all three are required at construction.
        35 -> _canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        36 -> _canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        37 -> _hasCustomFormRequests = BooleanAdapter.fromJson(reader, customScalarAdapters)
        38 -> _hasDisclosures = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        39 -> _disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        40 -> _buyerAgent = BuyerAgentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        41 -> _sellerAgent = SellerAgentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        42 -> _allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        43 -> _isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        44 -> _loanDetails = LoanDetailAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        45 -> _hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        46 -> _pendingVoaOrderCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        47 -> _neededVoaOrderCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        48 -> _allowableFormRequests = AllowableFormRequestAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        49 -> _borrowerPairs = BorrowerPairAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        50 -> _borrower = BorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // Read with the unbuffered obj() like partner_loan_task_count, since
        // ServicerProfileAdapter never rewinds.
        51 -> _servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Missing required fields show up here. Each !! throws a NullPointerException if its key never
    // appeared, and by then the whole object has already been consumed. Nullable fields pass
    // through unchanged.
    return FullLoanFragment(
      alternateId = _alternateId!!,
      guid = _guid!!,
      loanAppGuid = _loanAppGuid,
      updatedAt = _updatedAt!!,
      createdAt = _createdAt!!,
      loanNumber = _loanNumber,
      loanProgram = _loanProgram,
      loanPurpose = _loanPurpose,
      loanAmount = _loanAmount,
      active = _active,
      loanTerm = _loanTerm,
      loanType = _loanType,
      amortizationType = _amortizationType,
      allowCreditOrder = _allowCreditOrder,
      hasCreditReports = _hasCreditReports,
      hasLoanDocs = _hasLoanDocs,
      allowLoanAppAccess = _allowLoanAppAccess!!,
      prequalLetterSent = _prequalLetterSent,
      allowPreApproval = _allowPreApproval,
      allowVoaOrder = _allowVoaOrder,
      allowPrequal = _allowPrequal!!,
      allowObSearch = _allowObSearch,
      partnerCanViewDocStatusSection = _partnerCanViewDocStatusSection,
      partnerCanViewMilestones = _partnerCanViewMilestones,
      dynamicLettersEnabled = _dynamicLettersEnabled,
      partnerTaskCount = _partnerTaskCount,
      milestones = _milestones!!,
      loanFolder = _loanFolder,
      loanDocFolders = _loanDocFolders,
      loanProperty = _loanProperty,
      rateLockEnabled = _rateLockEnabled,
      rateLocked = _rateLocked,
      rateLockColor = _rateLockColor,
      rateExpirationTime = _rateExpirationTime,
      obLoan = _obLoan,
      canViewDuFindings = _canViewDuFindings!!,
      canRequestDuFindings = _canRequestDuFindings!!,
      hasCustomFormRequests = _hasCustomFormRequests!!,
      hasDisclosures = _hasDisclosures,
      disclosureAlertCount = _disclosureAlertCount,
      buyerAgent = _buyerAgent,
      sellerAgent = _sellerAgent,
      allowRequestLoanInfoAccess = _allowRequestLoanInfoAccess,
      isLastCompletedMilestoneVisible = _isLastCompletedMilestoneVisible,
      loanDetails = _loanDetails,
      hasVoaOrder = _hasVoaOrder,
      pendingVoaOrderCount = _pendingVoaOrderCount,
      neededVoaOrderCount = _neededVoaOrderCount,
      allowableFormRequests = _allowableFormRequests,
      borrowerPairs = _borrowerPairs,
      borrower = _borrower,
      servicerProfile = _servicerProfile
    )
  }

  /**
   * Writes every field on every call, in RESPONSE_NAMES order. The nullable adapters write a null
   * as JSON null instead of skipping the key. Like fromJson, it emits only names and values and
   * leaves opening and closing the enclosing object to the caller. Each field uses the same
   * adapter chain as on the read side, so output written here reads back through fromJson with the
   * same nesting and nullability.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.alternateId)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("updated_at")
    // The Date adapter is fetched from customScalarAdapters again, so writing needs the same
    // custom scalar registration that reading did.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("loan_number")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanNumber)
    writer.name("loan_program")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanProgram)
    writer.name("loan_purpose")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanPurpose)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("loan_term")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.loanTerm)
    writer.name("loan_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanType)
    writer.name("amortization_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.amortizationType)
    writer.name("allow_credit_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowCreditOrder)
    writer.name("has_credit_reports")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCreditReports)
    writer.name("has_loan_docs")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasLoanDocs)
    writer.name("allow_loan_app_access")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.name("prequal_letter_sent")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.prequalLetterSent)
    writer.name("allow_pre_approval")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPreApproval)
    writer.name("allow_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowVoaOrder)
    writer.name("allow_prequal")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowPrequal)
    writer.name("allow_ob_search")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowObSearch)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.name("dynamic_letters_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.name("partner_loan_task_count")
    // Same unbuffered obj() as on the read side; buffering matters only for adapters that rewind.
    PartnerLoanTaskCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerTaskCount)
    writer.name("loan_milestones")
    // Mirrors the read side: a non-null list with nullable elements, so a null entry is written as
    // JSON null inside the array.
    MilestoneAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.milestones)
    writer.name("loan_folder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanFolder)
    writer.name("loan_doc_folders")
    LoanDocFolderAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDocFolders)
    writer.name("loan_property")
    LoanPropertyAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanProperty)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rateLockColor)
    writer.name("rate_expiration_time")
    // The nullable wrapper writes a null expiration time as JSON null without passing it to the
    // Date adapter.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.rateExpirationTime)
    writer.name("ob_loan")
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.obLoan)
    writer.name("can_view_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canViewDuFindings)
    writer.name("can_request_du_findings")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.name("has_custom_form_requests")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasCustomFormRequests)
    writer.name("has_disclosure_packages")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosures)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("buyer_agent")
    BuyerAgentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyerAgent)
    writer.name("seller_agent")
    SellerAgentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sellerAgent)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.name("loan_details")
    LoanDetailAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDetails)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrderCount)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.neededVoaOrderCount)
    writer.name("allowable_custom_form_requests")
    AllowableFormRequestAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableFormRequests)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("borrower")
    BorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("servicer_profile")
    // This is the last field written; the enclosing object stays open for the caller to close.
    ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }

  /**
   * Reads the completed and total task counts as plain optional fields. It has no __typename step
   * and no rewind, which is why the parent can wrap it in the unbuffered obj().
   */
  object PartnerLoanTaskCountAdapter : Adapter<FullLoanFragment.PartnerLoanTaskCount> {
    private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

    /**
     * A missing count and a null count both give null, so callers cannot tell them apart;
     * {"complete": 3} gives PartnerLoanTaskCount(complete = 3, total = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.PartnerLoanTaskCount {
      var _complete: Int? = null
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _complete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FullLoanFragment.PartnerLoanTaskCount(
        complete = _complete,
        total = _total
      )
    }

    /**
     * Always writes both keys, with null counts as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.PartnerLoanTaskCount) {
      writer.name("complete")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.complete)
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Wraps one loan milestone. It first scans the element's object for __typename, then rewinds so
   * DashboardMilestoneAdapter can read the same object from its start. Both values therefore come
   * from a single JSON object. The rewind needs the buffered object that the parent sets up with
   * obj(true).
   */
  object MilestoneAdapter : Adapter<FullLoanFragment.Milestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.Milestone {
      var ___typename: String? = null

      // Only __typename is matched here. The milestone's other fields are read by
      // DashboardMilestoneAdapter after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A milestone object without __typename fails here with an IllegalStateException carrying
      // this message, before DashboardMilestoneAdapter runs.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the reader back to the start of the current object. This lets the fragment adapter
      // see every field, including those passed over while looking for __typename.
      reader.rewind()
      val _loanMilestone = DashboardMilestoneAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.Milestone(__typename = ___typename, loanMilestone = _loanMilestone)
    }

    /**
     * DashboardMilestoneAdapter writes into the same object right after __typename. The fragment's
     * fields therefore come out as siblings of __typename, not under a nested key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.Milestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DashboardMilestoneAdapter.toJson(writer, customScalarAdapters, value.loanMilestone)
    }
  }

  /**
   * Follows the same typename-then-rewind steps as MilestoneAdapter and hands each
   * loan_doc_folders element to LoanDocFolderFragmentAdapter. Because of the rewind, it is reached
   * only through obj(true).
   */
  object LoanDocFolderAdapter : Adapter<FullLoanFragment.LoanDocFolder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.LoanDocFolder {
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

      // Without this rewind, LoanDocFolderFragmentAdapter would start after the fields already
      // passed over while looking for __typename and would not see them.
      reader.rewind()
      val _loanDocFolder = LoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.LoanDocFolder(__typename = ___typename, loanDocFolder = _loanDocFolder)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanDocFolder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolder)
    }
  }

  /**
   * Reads loan_property by the same typename-then-rewind steps, with LoanPropertyFragmentAdapter
   * reading the whole object after the rewind. A missing __typename fails the same check as in the
   * other wrappers.
   */
  object LoanPropertyAdapter : Adapter<FullLoanFragment.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.LoanProperty {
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
      val _loanProperty = LoanPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.LoanProperty(__typename = ___typename, loanProperty = _loanProperty)
    }

    /**
     * Writes __typename first, then lets LoanPropertyFragmentAdapter add its fields to the same
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanProperty) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.loanProperty)
    }
  }

  /**
   * Same wrapper shape for ob_loan. ObLoanFragmentAdapter reads the object after the rewind, and
   * only the typename and the fragment it returns are kept.
   */
  object ObLoanAdapter : Adapter<FullLoanFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.ObLoan {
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
      val _obLoanFragment = ObLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.ObLoan(__typename = ___typename, obLoanFragment = _obLoanFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.ObLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }
  }

  /**
   * buyer_agent and seller_agent both use AgentResponseAdapter after the rewind, so both agents
   * are read and written by the same field rules. Only the wrapper type they produce differs.
   */
  object BuyerAgentAdapter : Adapter<FullLoanFragment.BuyerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.BuyerAgent {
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
      val _agent = AgentResponseAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.BuyerAgent(__typename = ___typename, agent = _agent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.BuyerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgentResponseAdapter.toJson(writer, customScalarAdapters, value.agent)
    }
  }

  /**
   * Matches BuyerAgentAdapter apart from building a SellerAgent. Changing one of the two wrappers
   * without the other would make buyer and seller agents read differently.
   */
  object SellerAgentAdapter : Adapter<FullLoanFragment.SellerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.SellerAgent {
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
      val _agent = AgentResponseAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.SellerAgent(__typename = ___typename, agent = _agent)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.SellerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgentResponseAdapter.toJson(writer, customScalarAdapters, value.agent)
    }
  }

  /**
   * Wraps each loan_details element, which LoanDetailDtoAdapter reads in full after the rewind.
   * The parent list and its elements are both nullable, so this adapter runs only for non-null
   * elements.
   */
  object LoanDetailAdapter : Adapter<FullLoanFragment.LoanDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.LoanDetail {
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
      val _loanDetail = LoanDetailDtoAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.LoanDetail(__typename = ___typename, loanDetail = _loanDetail)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.LoanDetail) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDetailDtoAdapter.toJson(writer, customScalarAdapters, value.loanDetail)
    }
  }

  /**
   * Each allowable_custom_form_requests element is read whole by FormResponseAdapter after the
   * rewind and stored as formType.
   */
  object AllowableFormRequestAdapter : Adapter<FullLoanFragment.AllowableFormRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.AllowableFormRequest {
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
      val _formType = FormResponseAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.AllowableFormRequest(__typename = ___typename, formType = _formType)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.AllowableFormRequest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FormResponseAdapter.toJson(writer, customScalarAdapters, value.formType)
    }
  }

  /**
   * borrower_pairs elements go through BorrowerPairDtoAdapter after the rewind. As with every list
   * field here except loan_milestones, the list may be null and so may each element.
   */
  object BorrowerPairAdapter : Adapter<FullLoanFragment.BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.BorrowerPair {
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

      return FullLoanFragment.BorrowerPair(__typename = ___typename, borrowerPair = _borrowerPair)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.BorrowerPair) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerPairDtoAdapter.toJson(writer, customScalarAdapters, value.borrowerPair)
    }
  }

  /**
   * Wraps the single borrower object, which LoanBorrowerDtoAdapter reads after the rewind. A JSON
   * null for borrower leaves the field null without calling this adapter.
   */
  object BorrowerAdapter : Adapter<FullLoanFragment.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.Borrower {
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
      val _borrower = LoanBorrowerDtoAdapter.fromJson(reader, customScalarAdapters)

      return FullLoanFragment.Borrower(__typename = ___typename, borrower = _borrower)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerDtoAdapter.toJson(writer, customScalarAdapters, value.borrower)
    }
  }

  /**
   * Reads the servicer profile as four optional string fields in one pass, with no __typename step
   * and no rewind, so the parent wraps it in the unbuffered obj().
   */
  object ServicerProfileAdapter : Adapter<FullLoanFragment.ServicerProfile> {
    /**
     * As in the outer adapter, each key's position here is the branch number in fromJson below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "name", "last_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullLoanFragment.ServicerProfile {
      var _id: String? = null
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null

      // A repeated key keeps its last value, and any result with no branch ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is required, so an empty object gives a ServicerProfile with all four values
      // null.
      return FullLoanFragment.ServicerProfile(
        id = _id,
        guid = _guid,
        name = _name,
        lastName = _lastName
      )
    }

    /**
     * Writes id, guid, name and last_name in list order, with null values as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullLoanFragment.ServicerProfile) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    }
  }
}
