package app.dashboard.fragment

import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Converts one LoanData to and from its snake_case field map. The same key names appear three
 * times: in RESPONSE_FIELD_NAMES, in the branches of b, and as literals in writeData. All three
 * must change together.
 */
object LoanDataAdapter : h7.b_2<LoanData> {
  /**
   * The position of each name is the branch number in b. For example, "loan_amount" is at index 8,
   * so branch 8 fills _loanAmount. Inserting or removing a name shifts every later index, and each
   * later branch would then store into the wrong variable.
   */
  private val RESPONSE_FIELD_NAMES: List<String> = listOf("id", "loan_guid", "loan_app_guid", "updated_at", "created_at", "loan_number", "loan_program", "loan_purpose", "loan_amount", "active", "loan_term", "loan_type", "amortization_type", "allow_credit_order", "has_credit_reports", "has_loan_docs", "allow_loan_app_access", "prequal_letter_sent", "allow_pre_approval", "allow_voa_order", "allow_prequal", "allow_ob_search", "partner_can_view_doc_status_section", "partner_can_view_milestones", "dynamic_letters_enabled", "partner_loan_task_count", "loan_milestones", "loan_folder", "loan_doc_folders", "loan_property", "rate_lock_enabled", "rate_locked", "rate_lock_color", "rate_expiration_time", "ob_loan", "can_view_du_findings", "can_request_du_findings", "has_custom_form_requests", "has_disclosure_packages", "disclosure_alert_count", "buyer_agent", "seller_agent", "allow_request_loan_info_access", "is_last_completed_milestone_visible", "loan_details", "has_voa_order", "pending_voa_orders", "needing_report_approval_voa_orders", "allowable_custom_form_requests", "borrower_pairs", "borrower", "servicer_profile")

  /**
   * Fields may arrive in any order, because each branch only stores into its own local. A missing
   * key leaves its local null. A key seen twice keeps the last value read.
   */
  override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): LoanData {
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
    // Reading continues for as long as c1 returns an index in 0..51. Any other result ends the
    // loop through the else branch, and the object is then built from whatever was collected.
    while (true) {
      when (reader.c1(RESPONSE_FIELD_NAMES)) {
        // id and loan_guid are read through h7.d_2.a and later force-unwrapped, so a response
        // without them fails in the constructor call rather than here.
        0 -> _id = h7.d_2.a.b(reader, customScalarAdapters)
        1 -> _loanGuid = h7.d_2.a.b(reader, customScalarAdapters)
        // Fields read through h7.d_2.i are passed to LoanData as they are, so null or absent
        // values stay null.
        2 -> _loanAppGuid = h7.d_2.i.b(reader, customScalarAdapters)
        // The date adapter is looked up from customScalarAdapters on every read. If no adapter is
        // registered for that type, the lookup happens only when this key appears.
        3 -> _updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).b(reader, customScalarAdapters)
        4 -> _createdAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).b(reader, customScalarAdapters)
        5 -> _loanNumber = h7.d_2.i.b(reader, customScalarAdapters)
        6 -> _loanProgram = h7.d_2.i.b(reader, customScalarAdapters)
        7 -> _loanPurpose = h7.d_2.i.b(reader, customScalarAdapters)
        8 -> _loanAmount = h7.d_2.j.b(reader, customScalarAdapters)
        9 -> _active = h7.d_2.l.b(reader, customScalarAdapters)
        10 -> _loanTerm = h7.d_2.k.b(reader, customScalarAdapters)
        11 -> _loanType = h7.d_2.i.b(reader, customScalarAdapters)
        12 -> _amortizationType = h7.d_2.i.b(reader, customScalarAdapters)
        13 -> _allowCreditOrder = h7.d_2.l.b(reader, customScalarAdapters)
        14 -> _hasCreditReports = h7.d_2.l.b(reader, customScalarAdapters)
        15 -> _hasLoanDocs = h7.d_2.l.b(reader, customScalarAdapters)
        // allow_loan_app_access uses h7.d_2.f instead of h7.d_2.l. The same holds for
        // allow_prequal and the DU-findings and custom-form flags, and each of these is
        // force-unwrapped below. The two groups must not be swapped.
        16 -> _allowLoanAppAccess = h7.d_2.f.b(reader, customScalarAdapters)
        17 -> _prequalLetterSent = h7.d_2.l.b(reader, customScalarAdapters)
        18 -> _allowPreApproval = h7.d_2.l.b(reader, customScalarAdapters)
        19 -> _allowVoaOrder = h7.d_2.l.b(reader, customScalarAdapters)
        20 -> _allowPrequal = h7.d_2.f.b(reader, customScalarAdapters)
        21 -> _allowObSearch = h7.d_2.l.b(reader, customScalarAdapters)
        22 -> _partnerCanViewDocStatusSection = h7.d_2.l.b(reader, customScalarAdapters)
        23 -> _partnerCanViewMilestones = h7.d_2.l.b(reader, customScalarAdapters)
        24 -> _dynamicLettersEnabled = h7.d_2.l.b(reader, customScalarAdapters)
        25 -> _partnerLoanTaskCount = h7.d_2.b(h7.d_2.d(PartnerLoanTaskCountAdapter, false, 1, null)).b(reader, customScalarAdapters)
        // Unlike loan_doc_folders, this list has no outer h7.d_2.b wrapper, and the result is
        // force-unwrapped below. Elements inside the list may still be null.
        26 -> _loanMilestones = h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanMilestoneAdapter, true))).b(reader, customScalarAdapters)
        27 -> _loanFolder = h7.d_2.i.b(reader, customScalarAdapters)
        28 -> _loanDocFolders = h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanDocFolderAdapter, true)))).b(reader, customScalarAdapters)
        29 -> _loanProperty = h7.d_2.b(h7.d_2.c(LoanPropertyAdapter, true)).b(reader, customScalarAdapters)
        30 -> _rateLockEnabled = h7.d_2.l.b(reader, customScalarAdapters)
        31 -> _rateLocked = h7.d_2.l.b(reader, customScalarAdapters)
        32 -> _rateLockColor = h7.d_2.i.b(reader, customScalarAdapters)
        // Unlike updated_at and created_at, this date is wrapped in h7.d_2.b and stays nullable in
        // LoanData.
        33 -> _rateExpirationTime = h7.d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).b(reader, customScalarAdapters)
        34 -> _obLoan = h7.d_2.b(h7.d_2.c(ObLoanAdapter, true)).b(reader, customScalarAdapters)
        35 -> _canViewDuFindings = h7.d_2.f.b(reader, customScalarAdapters)
        36 -> _canRequestDuFindings = h7.d_2.f.b(reader, customScalarAdapters)
        37 -> _hasCustomFormRequests = h7.d_2.f.b(reader, customScalarAdapters)
        38 -> _hasDisclosurePackages = h7.d_2.l.b(reader, customScalarAdapters)
        39 -> _disclosureAlertCount = h7.d_2.k.b(reader, customScalarAdapters)
        40 -> _buyerAgent = h7.d_2.b(h7.d_2.c(BuyerAgentAdapter, true)).b(reader, customScalarAdapters)
        41 -> _sellerAgent = h7.d_2.b(h7.d_2.c(SellerAgentAdapter, true)).b(reader, customScalarAdapters)
        42 -> _allowRequestLoanInfoAccess = h7.d_2.l.b(reader, customScalarAdapters)
        43 -> _isLastCompletedMilestoneVisible = h7.d_2.l.b(reader, customScalarAdapters)
        44 -> _loanDetails = h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanDetailsAdapter, true)))).b(reader, customScalarAdapters)
        45 -> _hasVoaOrder = h7.d_2.l.b(reader, customScalarAdapters)
        46 -> _pendingVoaOrders = h7.d_2.k.b(reader, customScalarAdapters)
        // The wire key is "needing_report_approval_voa_orders" but the property is
        // neededReportApprovalVoaOrders. Renaming either one does not rename the other.
        47 -> _neededReportApprovalVoaOrders = h7.d_2.k.b(reader, customScalarAdapters)
        48 -> _allowableCustomFormRequests = h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(CustomFormRequestAdapter, true)))).b(reader, customScalarAdapters)
        49 -> _borrowerPairs = h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(BorrowerPairAdapter, true)))).b(reader, customScalarAdapters)
        50 -> _borrower = h7.d_2.b(h7.d_2.c(BorrowerAdapter, true)).b(reader, customScalarAdapters)
        51 -> _servicerProfile = h7.d_2.b(h7.d_2.d(ServicerProfileAdapter, false, 1, null)).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Ten values use !!: id, loanGuid, updatedAt, createdAt, allowLoanAppAccess, allowPrequal,
    // loanMilestones, canViewDuFindings, canRequestDuFindings and hasCustomFormRequests. If any of
    // them is absent, this throws NullPointerException instead of returning a partial LoanData.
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

  override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: LoanData) {
    writeData(writer, customScalarAdapters, value)
  }

  /**
   * Each key is written with p1 immediately before its value, so a key and its adapter call must
   * stay adjacent. The order follows RESPONSE_FIELD_NAMES, which b can read back because it
   * accepts fields in any order.
   */
  fun writeData(writer: l7.g_2, customScalarAdapters: h7.o_2, value: LoanData) {
    writer.p1("id")
    h7.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.p1("loan_guid")
    h7.d_2.a.a(writer, customScalarAdapters, value.loanGuid)
    writer.p1("loan_app_guid")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanAppGuid)
    writer.p1("updated_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).a(writer, customScalarAdapters, value.updatedAt)
    writer.p1("created_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).a(writer, customScalarAdapters, value.createdAt)
    writer.p1("loan_number")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanNumber)
    writer.p1("loan_program")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanProgram)
    writer.p1("loan_purpose")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanPurpose)
    writer.p1("loan_amount")
    h7.d_2.j.a(writer, customScalarAdapters, value.loanAmount)
    writer.p1("active")
    h7.d_2.l.a(writer, customScalarAdapters, value.active)
    writer.p1("loan_term")
    h7.d_2.k.a(writer, customScalarAdapters, value.loanTerm)
    writer.p1("loan_type")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanType)
    writer.p1("amortization_type")
    h7.d_2.i.a(writer, customScalarAdapters, value.amortizationType)
    writer.p1("allow_credit_order")
    h7.d_2.l.a(writer, customScalarAdapters, value.allowCreditOrder)
    writer.p1("has_credit_reports")
    h7.d_2.l.a(writer, customScalarAdapters, value.hasCreditReports)
    writer.p1("has_loan_docs")
    h7.d_2.l.a(writer, customScalarAdapters, value.hasLoanDocs)
    writer.p1("allow_loan_app_access")
    h7.d_2.f.a(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.p1("prequal_letter_sent")
    h7.d_2.l.a(writer, customScalarAdapters, value.prequalLetterSent)
    writer.p1("allow_pre_approval")
    h7.d_2.l.a(writer, customScalarAdapters, value.allowPreApproval)
    writer.p1("allow_voa_order")
    h7.d_2.l.a(writer, customScalarAdapters, value.allowVoaOrder)
    writer.p1("allow_prequal")
    h7.d_2.f.a(writer, customScalarAdapters, value.allowPrequal)
    writer.p1("allow_ob_search")
    h7.d_2.l.a(writer, customScalarAdapters, value.allowObSearch)
    writer.p1("partner_can_view_doc_status_section")
    h7.d_2.l.a(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.p1("partner_can_view_milestones")
    h7.d_2.l.a(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.p1("dynamic_letters_enabled")
    h7.d_2.l.a(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.p1("partner_loan_task_count")
    h7.d_2.b(h7.d_2.d(PartnerLoanTaskCountAdapter, false, 1, null)).a(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.p1("loan_milestones")
    // The list is written with d, not a like the other fields, and goes through the same adapter
    // chain used by branch 26 of b.
    h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanMilestoneAdapter, true))).d(writer, customScalarAdapters, value.loanMilestones)
    writer.p1("loan_folder")
    h7.d_2.i.a(writer, customScalarAdapters, value.loanFolder)
    writer.p1("loan_doc_folders")
    h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanDocFolderAdapter, true)))).a(writer, customScalarAdapters, value.loanDocFolders)
    writer.p1("loan_property")
    h7.d_2.b(h7.d_2.c(LoanPropertyAdapter, true)).a(writer, customScalarAdapters, value.loanProperty)
    writer.p1("rate_lock_enabled")
    h7.d_2.l.a(writer, customScalarAdapters, value.rateLockEnabled)
    writer.p1("rate_locked")
    h7.d_2.l.a(writer, customScalarAdapters, value.rateLocked)
    writer.p1("rate_lock_color")
    h7.d_2.i.a(writer, customScalarAdapters, value.rateLockColor)
    writer.p1("rate_expiration_time")
    // Writes through the same nullable wrapper used by branch 33, so a null rateExpirationTime is
    // accepted here.
    h7.d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).a(writer, customScalarAdapters, value.rateExpirationTime)
    writer.p1("ob_loan")
    h7.d_2.b(h7.d_2.c(ObLoanAdapter, true)).a(writer, customScalarAdapters, value.obLoan)
    writer.p1("can_view_du_findings")
    h7.d_2.f.a(writer, customScalarAdapters, value.canViewDuFindings)
    writer.p1("can_request_du_findings")
    h7.d_2.f.a(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.p1("has_custom_form_requests")
    h7.d_2.f.a(writer, customScalarAdapters, value.hasCustomFormRequests)
    writer.p1("has_disclosure_packages")
    h7.d_2.l.a(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.p1("disclosure_alert_count")
    h7.d_2.k.a(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.p1("buyer_agent")
    h7.d_2.b(h7.d_2.c(BuyerAgentAdapter, true)).a(writer, customScalarAdapters, value.buyerAgent)
    writer.p1("seller_agent")
    h7.d_2.b(h7.d_2.c(SellerAgentAdapter, true)).a(writer, customScalarAdapters, value.sellerAgent)
    writer.p1("allow_request_loan_info_access")
    h7.d_2.l.a(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.p1("is_last_completed_milestone_visible")
    h7.d_2.l.a(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.p1("loan_details")
    h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(LoanDetailsAdapter, true)))).a(writer, customScalarAdapters, value.loanDetails)
    writer.p1("has_voa_order")
    h7.d_2.l.a(writer, customScalarAdapters, value.hasVoaOrder)
    writer.p1("pending_voa_orders")
    h7.d_2.k.a(writer, customScalarAdapters, value.pendingVoaOrders)
    // The key differs from the property name read on the next line and must match index 47 of
    // RESPONSE_FIELD_NAMES.
    writer.p1("needing_report_approval_voa_orders")
    h7.d_2.k.a(writer, customScalarAdapters, value.neededReportApprovalVoaOrders)
    writer.p1("allowable_custom_form_requests")
    h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(CustomFormRequestAdapter, true)))).a(writer, customScalarAdapters, value.allowableCustomFormRequests)
    writer.p1("borrower_pairs")
    h7.d_2.b(h7.d_2.a(h7.d_2.b(h7.d_2.c(BorrowerPairAdapter, true)))).a(writer, customScalarAdapters, value.borrowerPairs)
    writer.p1("borrower")
    h7.d_2.b(h7.d_2.c(BorrowerAdapter, true)).a(writer, customScalarAdapters, value.borrower)
    writer.p1("servicer_profile")
    h7.d_2.b(h7.d_2.d(ServicerProfileAdapter, false, 1, null)).a(writer, customScalarAdapters, value.servicerProfile)
  }
}
