/*
 * Reads a loan record from a JSON object into a LoanData value and writes one back, one key at a
 * time. fromJson keeps a nullable local per field and lets reader.selectName pick the branch for
 * each key it meets. Once the object has no more listed keys, it builds LoanData from those
 * locals, while writeData emits every key in a fixed order. Scalars go through the library's
 * built-in adapters, dates through the Date adapter looked up in CustomScalarAdapters, and nested
 * objects through the twelve nested adapter objects below. Ten of those read __typename, rewind
 * the reader and hand the same object to a fragment adapter, so the parent wraps them in obj(true)
 * to get a rewindable buffer.
 */
package app.dashboard.fragment

import java.util.Date
import lending.Iso8601DateTimeTypes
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

/**
 * Converts one LoanData to and from its snake_case field map. The same key names appear three
 * times: in RESPONSE_FIELD_NAMES, in the branches of fromJson, and as literals in writeData. All three
 * must change together.
 */
object LoanDataAdapter : Adapter<LoanData> {
  /**
   * The position of each name is the branch number in fromJson. For example, "loan_amount" is at index 8,
   * so branch 8 fills _loanAmount. Inserting or removing a name shifts every later index, and each
   * later branch would then store into the wrong variable.
   */
  private val RESPONSE_FIELD_NAMES: List<String> = listOf("id", "loan_guid", "loan_app_guid", "updated_at", "created_at", "loan_number", "loan_program", "loan_purpose", "loan_amount", "active", "loan_term", "loan_type", "amortization_type", "allow_credit_order", "has_credit_reports", "has_loan_docs", "allow_loan_app_access", "prequal_letter_sent", "allow_pre_approval", "allow_voa_order", "allow_prequal", "allow_ob_search", "partner_can_view_doc_status_section", "partner_can_view_milestones", "dynamic_letters_enabled", "partner_loan_task_count", "loan_milestones", "loan_folder", "loan_doc_folders", "loan_property", "rate_lock_enabled", "rate_locked", "rate_lock_color", "rate_expiration_time", "ob_loan", "can_view_du_findings", "can_request_du_findings", "has_custom_form_requests", "has_disclosure_packages", "disclosure_alert_count", "buyer_agent", "seller_agent", "allow_request_loan_info_access", "is_last_completed_milestone_visible", "loan_details", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "allowable_custom_form_requests", "borrower_pairs", "borrower", "servicer_profile")

  /**
   * Each local starts as null and stays null unless its key appears, so an absent optional field
   * and a JSON null give the same result. The reader must already be inside the object: this
   * method never calls beginObject or endObject, which the obj() wrapper or the caller does. If a
   * key appears twice, its branch runs twice and the later value wins. Failures come from an
   * adapter rejecting a value, or from a required field that is still null when the constructor's
   * !! runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData {
    var _id: String? = null
    var _loanGuid: String? = null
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
    var _partnerLoanTaskCount: LoanData.PartnerLoanTaskCount? = null
    var _loanMilestones: List<LoanData.LoanMilestone?>? = null
    var _loanFolder: String? = null
    var _loanDocFolders: List<LoanData.LoanDocFolder?>? = null
    var _loanProperty: LoanData.LoanProperty? = null
    var _rateLockEnabled: Boolean? = null
    var _rateLocked: Boolean? = null
    var _rateLockColor: String? = null
    var _rateExpirationTime: Date? = null
    var _obLoan: LoanData.ObLoan? = null
    var _canViewDuFindings: Boolean? = null
    var _canRequestDuFindings: Boolean? = null
    var _hasCustomFormRequests: Boolean? = null
    var _hasDisclosurePackages: Boolean? = null
    var _disclosureAlertCount: Int? = null
    var _buyerAgent: LoanData.BuyerAgent? = null
    var _sellerAgent: LoanData.SellerAgent? = null
    var _allowRequestLoanInfoAccess: Boolean? = null
    var _isLastCompletedMilestoneVisible: Boolean? = null
    var _loanDetails: List<LoanData.LoanDetails?>? = null
    var _hasVoaOrder: Boolean? = null
    var _pendingVoaOrders: Int? = null
    var _neededReportApprovalVoaOrders: Int? = null
    var _allowableCustomFormRequests: List<LoanData.CustomFormRequest?>? = null
    var _borrowerPairs: List<LoanData.BorrowerPair?>? = null
    var _borrower: LoanData.Borrower? = null
    var _servicerProfile: LoanData.ServicerProfile? = null
    // Reading continues for as long as selectName returns an index in 0..51. Any other result ends the
    // loop through the else branch, and the object is then built from whatever was collected.
    while (true) {
      // selectName compares the next key against RESPONSE_FIELD_NAMES and returns its position,
      // which picks the branch; for example, a "servicer_profile" key yields 51 and runs the last
      // branch. Each branch must consume exactly that key's value, or the next selectName call
      // would start in the middle of it.
      when (reader.selectName(RESPONSE_FIELD_NAMES)) {
        // id and loan_guid are read through StringAdapter and later force-unwrapped, so a response
        // without them fails in the constructor call rather than here.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _loanGuid = StringAdapter.fromJson(reader, customScalarAdapters)
        // Fields read through NullableStringAdapter are passed to LoanData as they are, so null or absent
        // values stay null.
        2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters on every call, through the type
        // from Iso8601DateTimeTypes, so the CustomScalarAdapters passed in must supply one for
        // that type. This value has no nullable() wrapper, and the result is force-unwrapped in
        // the constructor.
        3 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        // created_at uses the same lookup as updated_at, and both must stay in step with their
        // writes in writeData.
        4 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
        5 -> _loanNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _loanProgram = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _loanPurpose = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // loan_amount is kept as a Double, so a whole JSON number such as 250000 is stored as
        // 250000.0.
        8 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _loanTerm = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        11 -> _loanType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _amortizationType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _allowCreditOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        14 -> _hasCreditReports = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> _hasLoanDocs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // allow_loan_app_access uses BooleanAdapter instead of NullableBooleanAdapter. The same holds for
        // allow_prequal and the DU-findings and custom-form flags, and each of these is
        // force-unwrapped below. The two groups must not be swapped.
        16 -> _allowLoanAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        17 -> _prequalLetterSent = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _allowPreApproval = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        19 -> _allowVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // An explicit JSON null for allow_prequal is refused by BooleanAdapter during reading,
        // while an absent key gets through here and only fails at the !! in the constructor.
        20 -> _allowPrequal = BooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> _allowObSearch = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> _partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> _partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> _dynamicLettersEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // This object is wrapped in obj() without buffering, because PartnerLoanTaskCountAdapter
        // reads its two keys once and never calls rewind. nullable() turns a JSON null into a null
        // property instead of an attempt to open an object.
        25 -> _partnerLoanTaskCount = PartnerLoanTaskCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // Unlike loan_doc_folders, this list has no outer nullable() wrapper, and the result is
        // force-unwrapped below. Elements inside the list may still be null.
        26 -> _loanMilestones = LoanMilestoneAdapter.obj(true).nullable().list().fromJson(reader, customScalarAdapters)
        27 -> _loanFolder = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The chain reads from the outside in: nullable() lets the whole list be null, list()
        // reads each array element, the inner nullable() lets a single element be null, and
        // obj(true) opens each element object in a buffer that LoanDocFolderAdapter can rewind.
        // For example, [null, <object>] gives a two-element list whose first entry is null, and a
        // JSON null gives a null list.
        28 -> _loanDocFolders = LoanDocFolderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        29 -> _loanProperty = LoanPropertyAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // loan_property is a single object rather than a list, but it still needs obj(true)
        // because LoanPropertyAdapter rewinds the reader after reading __typename.
        30 -> _rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        31 -> _rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        32 -> _rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Unlike updated_at and created_at, this date is wrapped in nullable() and stays nullable in
        // LoanData.
        33 -> _rateExpirationTime = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        34 -> _obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        35 -> _canViewDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        36 -> _canRequestDuFindings = BooleanAdapter.fromJson(reader, customScalarAdapters)
        37 -> _hasCustomFormRequests = BooleanAdapter.fromJson(reader, customScalarAdapters)
        38 -> _hasDisclosurePackages = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // A missing disclosure_alert_count stays null and is not turned into 0, so code that reads
        // the count must handle null.
        39 -> _disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        40 -> _buyerAgent = BuyerAgentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        41 -> _sellerAgent = SellerAgentAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        42 -> _allowRequestLoanInfoAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        43 -> _isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // loan_details, allowable_custom_form_requests and borrower_pairs use the same four-layer
        // chain as loan_doc_folders, each with its own element adapter.
        44 -> _loanDetails = LoanDetailsAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        45 -> _hasVoaOrder = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        46 -> _pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The key needing_report_approval_voa_orders fills _neededReportApprovalVoaOrders; because
        // the key and the variable are spelled differently, a search by one name does not find the
        // other.
        47 -> _neededReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        48 -> _allowableCustomFormRequests = CustomFormRequestAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        49 -> _borrowerPairs = BorrowerPairAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        50 -> _borrower = BorrowerAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // servicer_profile, like partner_loan_task_count, uses obj() without buffering because
        // ServicerProfileAdapter reads plain keys and never rewinds. Moving one of the rewinding
        // adapters to plain obj() would leave its rewind call without a buffer to go back to.
        51 -> _servicerProfile = ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Ten arguments are force-unwrapped: id, loanGuid, updatedAt, createdAt, allowLoanAppAccess,
    // allowPrequal, loanMilestones, canViewDuFindings, canRequestDuFindings and
    // hasCustomFormRequests. If any of them was never set, !! throws a NullPointerException and no
    // LoanData is returned. Every other argument is passed through as read, null included.
    return LoanData(
      id = _id!!,
      loanGuid = _loanGuid!!,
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
      partnerLoanTaskCount = _partnerLoanTaskCount,
      loanMilestones = _loanMilestones!!,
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
      hasDisclosurePackages = _hasDisclosurePackages,
      disclosureAlertCount = _disclosureAlertCount,
      buyerAgent = _buyerAgent,
      sellerAgent = _sellerAgent,
      allowRequestLoanInfoAccess = _allowRequestLoanInfoAccess,
      isLastCompletedMilestoneVisible = _isLastCompletedMilestoneVisible,
      loanDetails = _loanDetails,
      hasVoaOrder = _hasVoaOrder,
      pendingVoaOrders = _pendingVoaOrders,
      neededReportApprovalVoaOrders = _neededReportApprovalVoaOrders,
      allowableCustomFormRequests = _allowableCustomFormRequests,
      borrowerPairs = _borrowerPairs,
      borrower = _borrower,
      servicerProfile = _servicerProfile
    )
  }

  /**
   * toJson adds nothing around writeData, and neither method calls beginObject or endObject, so
   * the obj() wrapper or the caller must already have opened the object. Because writeData is
   * public, it can also be called directly to write into an object that is already open.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData) {
    writeData(writer, customScalarAdapters, value)
  }

  /**
   * Each key is written with name() immediately before its value, so a key and its adapter call must
   * stay adjacent. The order follows RESPONSE_FIELD_NAMES, which fromJson can read back because it
   * accepts fields in any order.
   */
  fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData) {
    writer.name("id")
    // id and loan_guid are written with the non-null StringAdapter, the same adapter their
    // fromJson branches use.
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("loan_guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
    writer.name("loan_app_guid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
    writer.name("updated_at")
    // The Date adapter is looked up again here, so writing needs the same CustomScalarAdapters
    // entry as reading.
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
    // Each key here uses the same adapter as its branch in fromJson, nullable or not; the keys
    // written with BooleanAdapter are the ones force-unwrapped there.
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
    // A null partnerLoanTaskCount is written as JSON null by the nullable() wrapper, so the key is
    // present either way.
    PartnerLoanTaskCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.name("loan_milestones")
    // The list is written without the outer nullable() of the other lists, and goes through the same adapter
    // chain used by branch 26 of fromJson.
    LoanMilestoneAdapter.obj(true).nullable().list().toJson(writer, customScalarAdapters, value.loanMilestones)
    writer.name("loan_folder")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanFolder)
    writer.name("loan_doc_folders")
    // The obj(true) and the two nullable() layers match branch 28: a null list is written as JSON
    // null, and a null element is written as null inside the array.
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
    // A null rateExpirationTime becomes JSON null through nullable(), while updatedAt and
    // createdAt go straight to the Date adapter with no such wrapper.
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
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("buyer_agent")
    // buyer_agent and seller_agent are written through their own adapters, which both pass the
    // fragment to AgentResponseAdapter.
    BuyerAgentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.buyerAgent)
    writer.name("seller_agent")
    SellerAgentAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sellerAgent)
    writer.name("allow_request_loan_info_access")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.name("loan_details")
    LoanDetailsAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loanDetails)
    writer.name("has_voa_order")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVoaOrder)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    // The key is needing_report_approval_voa_orders while the property is
    // neededReportApprovalVoaOrders; the key must stay equal to the list entry at index 47.
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.neededReportApprovalVoaOrders)
    writer.name("allowable_custom_form_requests")
    CustomFormRequestAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.allowableCustomFormRequests)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("borrower")
    BorrowerAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.borrower)
    writer.name("servicer_profile")
    // servicer_profile is the last key both here and in RESPONSE_FIELD_NAMES, so a field added at
    // the end of the list needs a write after this one and a branch 52 in fromJson.
    ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
  }

  /**
   * Reads two nullable Int counts, with no required field and no __typename. An empty object gives
   * both values null, and {"total": 5} gives complete null and total 5. Because it never rewinds,
   * its parent uses it through obj() without buffering.
   */
  object PartnerLoanTaskCountAdapter : Adapter<LoanData.PartnerLoanTaskCount> {
    private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.PartnerLoanTaskCount {
      var _complete: Int? = null
      var _total: Int? = null

      // Same loop shape as LoanDataAdapter.fromJson, with index 0 for complete and 1 for total.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _complete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanData.PartnerLoanTaskCount(
        complete = _complete,
        total = _total
      )
    }

    /**
     * Both keys are written on every call, a null count as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.PartnerLoanTaskCount) {
      writer.name("complete")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.complete)
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }

  /**
   * Reads its object in two passes. The first pass keeps only __typename; then rewind sends the
   * reader back to the object's start, and LoanMilestoneFragmentAdapter reads the same object
   * again for its own fields. The result pairs the type name with that fragment. The rewind needs
   * a buffered object, which is why branch 26 and the matching write use obj(true).
   */
  object LoanMilestoneAdapter : Adapter<LoanData.LoanMilestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.LoanMilestone {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when no __typename key was found,
      // before any fragment parsing starts.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind returns to the start of the current object; without it the fragment adapter would
      // begin where the loop stopped, at the object's end, and find no fields.
      reader.rewind()
      val _loanMilestoneFragment = LoanMilestoneFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.LoanMilestone(__typename = ___typename, loanMilestoneFragment = _loanMilestoneFragment)
    }

    /**
     * There is no beginObject here: __typename and the fragment's keys all go into the one object
     * opened by the obj() wrapper, with __typename first.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.LoanMilestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneFragmentAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

  /**
   * Same typename-then-rewind reading as LoanMilestoneAdapter, with LoanDocFolderFragmentAdapter
   * reading the rewound object; a missing __typename throws before the fragment is read.
   */
  object LoanDocFolderAdapter : Adapter<LoanData.LoanDocFolder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.LoanDocFolder {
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

      return LoanData.LoanDocFolder(__typename = ___typename, loanDocFolderFragment = _loanDocFolderFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.LoanDocFolder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }

  /**
   * Same two-pass read as LoanMilestoneAdapter; here LoanPropertyFragmentAdapter parses the
   * rewound object into loanPropertyFragment.
   */
  object LoanPropertyAdapter : Adapter<LoanData.LoanProperty> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.LoanProperty {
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
      val _loanPropertyFragment = LoanPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.LoanProperty(__typename = ___typename, loanPropertyFragment = _loanPropertyFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.LoanProperty) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.loanPropertyFragment)
    }
  }

  /**
   * Same two-pass read; ObLoanFragmentAdapter parses the rewound object into obLoanFragment.
   */
  object ObLoanAdapter : Adapter<LoanData.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.ObLoan {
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

      return LoanData.ObLoan(__typename = ___typename, obLoanFragment = _obLoanFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.ObLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }
  }

  /**
   * Same two-pass read, with AgentResponseAdapter filling loanPartnerFragment. SellerAgentAdapter
   * below uses the same fragment adapter, so the two differ only in the LoanData type they build.
   */
  object BuyerAgentAdapter : Adapter<LoanData.BuyerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.BuyerAgent {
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
      val _loanPartnerFragment = AgentResponseAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.BuyerAgent(__typename = ___typename, loanPartnerFragment = _loanPartnerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.BuyerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgentResponseAdapter.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
    }
  }

  /**
   * Reads and writes exactly like BuyerAgentAdapter through AgentResponseAdapter, but builds
   * LoanData.SellerAgent.
   */
  object SellerAgentAdapter : Adapter<LoanData.SellerAgent> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.SellerAgent {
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
      val _loanPartnerFragment = AgentResponseAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.SellerAgent(__typename = ___typename, loanPartnerFragment = _loanPartnerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.SellerAgent) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AgentResponseAdapter.toJson(writer, customScalarAdapters, value.loanPartnerFragment)
    }
  }

  /**
   * Same two-pass read; the fragment adapter is LoanDetailDtoAdapter, and its result goes into
   * loanDetailFragment.
   */
  object LoanDetailsAdapter : Adapter<LoanData.LoanDetails> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.LoanDetails {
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
      val _loanDetailFragment = LoanDetailDtoAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.LoanDetails(__typename = ___typename, loanDetailFragment = _loanDetailFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.LoanDetails) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDetailDtoAdapter.toJson(writer, customScalarAdapters, value.loanDetailFragment)
    }
  }

  /**
   * Same two-pass read; FormResponseAdapter parses each element of allowable_custom_form_requests
   * into allowableCustomFormRequestsFragment.
   */
  object CustomFormRequestAdapter : Adapter<LoanData.CustomFormRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.CustomFormRequest {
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

      return LoanData.CustomFormRequest(__typename = ___typename, allowableCustomFormRequestsFragment = _allowableCustomFormRequestsFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.CustomFormRequest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FormResponseAdapter.toJson(writer, customScalarAdapters, value.allowableCustomFormRequestsFragment)
    }
  }

  /**
   * Same two-pass read for each element of borrower_pairs, with BorrowerPairFragmentAdapter
   * filling borrowerPairFragment.
   */
  object BorrowerPairAdapter : Adapter<LoanData.BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.BorrowerPair {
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

      return LoanData.BorrowerPair(__typename = ___typename, borrowerPairFragment = _borrowerPairFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.BorrowerPair) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerPairFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
    }
  }

  /**
   * Same two-pass read for the single borrower object, with LoanBorrowerFragmentAdapter filling
   * loanBorrowerFragment.
   */
  object BorrowerAdapter : Adapter<LoanData.Borrower> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.Borrower {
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
      val _loanBorrowerFragment = LoanBorrowerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanData.Borrower(__typename = ___typename, loanBorrowerFragment = _loanBorrowerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.Borrower) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanBorrowerFragmentAdapter.toJson(writer, customScalarAdapters, value.loanBorrowerFragment)
    }
  }

  /**
   * Reads four nullable strings and has no __typename pass or rewind, so it works under obj()
   * without buffering. Its id comes from index 0 of its own name list, separate from the top-level
   * id, and unlike that one a missing value here stays null.
   */
  object ServicerProfileAdapter : Adapter<LoanData.ServicerProfile> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "name", "last_name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanData.ServicerProfile {
      var _id: String? = null
      var _guid: String? = null
      var _name: String? = null
      var _lastName: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanData.ServicerProfile(
        id = _id,
        guid = _guid,
        name = _name,
        lastName = _lastName
      )
    }

    /**
     * All four keys are written on every call, null values as JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanData.ServicerProfile) {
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
