package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import java.util.Date
import l7.f_2
import l7.g_2
import lending.Iso8601DateTimeTypes

/**
 * Maps LoanFragment to and from the reader and writer types. The key strings in b(), a() and
 * RESPONSE_NAMES must stay in step.
 */
object LoanFragmentAdapter : b_2<LoanFragment> {
  /**
   * Keys may arrive in any order, and each branch stores one field. A key seen twice keeps its
   * last value.
   */
  override fun b(reader: f_2,
      customScalarAdapters: o_2): LoanFragment {
    // Every field starts null, so an absent key stays null. Only the fields forced with !! at the
    // end must be present.
    var id: String? = null
    var guid: String? = null
    var loanAppGuid: String? = null
    var active: Boolean? = null
    var allowLoanAppAccess: Boolean? = null
    var loanAmount: Double? = null
    var loanProgram: String? = null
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
      // The value of reader.c1 is taken as a position in RESPONSE_NAMES: 0 is "id" and 36 is
      // "allowable_custom_form_requests". Any value outside 0..36 leaves the loop, so inserting a
      // name shifts every later case.
      when (reader.c1(RESPONSE_NAMES)) {
        // The fields read through d_2.a or d_2.f are the ones forced with !! below. Those read
        // through d_2.i, d_2.j, d_2.k or d_2.l stay nullable.
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        2 -> loanAppGuid = d_2.i.b(reader, customScalarAdapters)
        3 -> active = d_2.l.b(reader, customScalarAdapters)
        4 -> allowLoanAppAccess = d_2.f.b(reader, customScalarAdapters)
        5 -> loanAmount = d_2.j.b(reader, customScalarAdapters)
        6 -> loanProgram = d_2.i.b(reader, customScalarAdapters)
        // The Date adapter is looked up from customScalarAdapters on every read. createdAt and
        // updatedAt use it bare and are forced with !!, while rateExpirationTime wraps it in d_2.b
        // and stays nullable.
        7 -> createdAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).b(reader, customScalarAdapters)
        8 -> updatedAt = customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).b(reader, customScalarAdapters)
        9 -> loanNumber = d_2.i.b(reader, customScalarAdapters)
        10 -> hasDisclosurePackages = d_2.l.b(reader, customScalarAdapters)
        11 -> hasCreditReports = d_2.l.b(reader, customScalarAdapters)
        12 -> allowCreditOrder = d_2.l.b(reader, customScalarAdapters)
        13 -> allowVoaOrder = d_2.l.b(reader, customScalarAdapters)
        14 -> hasVoaOrder = d_2.l.b(reader, customScalarAdapters)
        15 -> pendingVoaOrders = d_2.k.b(reader, customScalarAdapters)
        16 -> needingReportApprovalVoaOrders = d_2.k.b(reader, customScalarAdapters)
        17 -> allowPrequal = d_2.f.b(reader, customScalarAdapters)
        18 -> allowPreApproval = d_2.l.b(reader, customScalarAdapters)
        19 -> canRequestDuFindings = d_2.f.b(reader, customScalarAdapters)
        20 -> canViewDuFindings = d_2.f.b(reader, customScalarAdapters)
        21 -> allowRequestLoanInfoAccess = d_2.l.b(reader, customScalarAdapters)
        22 -> partnerCanViewDocStatusSection = d_2.l.b(reader, customScalarAdapters)
        23 -> partnerCanViewMilestones = d_2.l.b(reader, customScalarAdapters)
        24 -> dynamicLettersEnabled = d_2.l.b(reader, customScalarAdapters)
        // The second argument to d_2.c differs per nested type, true for ObLoanAdapter and false
        // here or for BorrowerAdapter. a() passes the same value for each key and must keep
        // matching.
        25 -> partnerLoanTaskCount = d_2.b(d_2.c(AppPreferences, false)).b(reader, customScalarAdapters)
        26 -> rateLockEnabled = d_2.l.b(reader, customScalarAdapters)
        27 -> rateLocked = d_2.l.b(reader, customScalarAdapters)
        28 -> rateExpirationTime = d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).b(reader, customScalarAdapters)
        29 -> obLoan = d_2.b(d_2.c(ObLoanAdapter, true)).b(reader, customScalarAdapters)
        30 -> creditReports = d_2.b(d_2.a(d_2.b(d_2.c(CreditReportAdapter, true)))).b(reader, customScalarAdapters)
        31 -> borrower = d_2.b(d_2.c(BorrowerAdapter, false)).b(reader, customScalarAdapters)
        32 -> borrowerPairs = d_2.b(d_2.a(d_2.b(d_2.c(BorrowerPairAdapter, true)))).b(reader, customScalarAdapters)
        33 -> appraisals = d_2.b(d_2.a(d_2.b(d_2.c(AppraisalAdapter, false)))).b(reader, customScalarAdapters)
        // Unlike the other lists, loan_milestones has no outer d_2.b wrapper and is forced with
        // !!. a() writes it with d() rather than a().
        34 -> loanMilestones = d_2.a(d_2.b(d_2.c(LoanMilestoneAdapter, true))).b(reader, customScalarAdapters)
        35 -> loanDocFolders = d_2.b(d_2.a(d_2.b(d_2.c(LoanDocFolderAdapter, true)))).b(reader, customScalarAdapters)
        36 -> allowableCustomFormRequests = d_2.b(d_2.a(d_2.b(d_2.c(AllowableCustomFormRequestAdapter, true)))).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // !! throws NullPointerException when id, guid, allow_loan_app_access, created_at, updated_at,
    // allow_prequal, can_request_du_findings, can_view_du_findings or loan_milestones never
    // appeared. All other fields pass through as null.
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
   * adapter chain that b() reads it with, so output from a() reads back through b().
   */
  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    value: LoanFragment,
  ) {
    writer.p1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("loan_app_guid")
    d_2.i.a(writer, customScalarAdapters, value.loanAppGuid)
    writer.p1("active")
    d_2.l.a(writer, customScalarAdapters, value.active)
    writer.p1("allow_loan_app_access")
    d_2.f.a(writer, customScalarAdapters, value.allowLoanAppAccess)
    writer.p1("loan_amount")
    d_2.j.a(writer, customScalarAdapters, value.loanAmount)
    writer.p1("loan_program")
    d_2.i.a(writer, customScalarAdapters, value.loanProgram)
    writer.p1("created_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).a(writer, customScalarAdapters, value.createdAt)
    writer.p1("updated_at")
    customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType).a(writer, customScalarAdapters, value.updatedAt)
    writer.p1("loan_number")
    d_2.i.a(writer, customScalarAdapters, value.loanNumber)
    writer.p1("has_disclosure_packages")
    d_2.l.a(writer, customScalarAdapters, value.hasDisclosurePackages)
    writer.p1("has_credit_reports")
    d_2.l.a(writer, customScalarAdapters, value.hasCreditReports)
    writer.p1("allow_credit_order")
    d_2.l.a(writer, customScalarAdapters, value.allowCreditOrder)
    writer.p1("allow_voa_order")
    d_2.l.a(writer, customScalarAdapters, value.allowVoaOrder)
    writer.p1("has_voa_order")
    d_2.l.a(writer, customScalarAdapters, value.hasVoaOrder)
    writer.p1("pending_voa_orders")
    d_2.k.a(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.p1("needing_report_approval_voa_orders")
    d_2.k.a(writer, customScalarAdapters, value.needingReportApprovalVoaOrders)
    writer.p1("allow_prequal")
    d_2.f.a(writer, customScalarAdapters, value.allowPrequal)
    writer.p1("allow_pre_approval")
    d_2.l.a(writer, customScalarAdapters, value.allowPreApproval)
    writer.p1("can_request_du_findings")
    d_2.f.a(writer, customScalarAdapters, value.canRequestDuFindings)
    writer.p1("can_view_du_findings")
    d_2.f.a(writer, customScalarAdapters, value.canViewDuFindings)
    writer.p1("allow_request_loan_info_access")
    d_2.l.a(writer, customScalarAdapters, value.allowRequestLoanInfoAccess)
    writer.p1("partner_can_view_doc_status_section")
    d_2.l.a(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.p1("partner_can_view_milestones")
    d_2.l.a(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.p1("dynamic_letters_enabled")
    d_2.l.a(writer, customScalarAdapters, value.dynamicLettersEnabled)
    writer.p1("partner_loan_task_count")
    d_2.b(d_2.c(AppPreferences, false)).a(writer, customScalarAdapters, value.partnerLoanTaskCount)
    writer.p1("rate_lock_enabled")
    d_2.l.a(writer, customScalarAdapters, value.rateLockEnabled)
    writer.p1("rate_locked")
    d_2.l.a(writer, customScalarAdapters, value.rateLocked)
    writer.p1("rate_expiration_time")
    d_2.b(customScalarAdapters.g<Date>(Iso8601DateTimeTypes.lookup.dateTimeType)).a(writer, customScalarAdapters, value.rateExpirationTime)
    writer.p1("ob_loan")
    d_2.b(d_2.c(ObLoanAdapter, true)).a(writer, customScalarAdapters, value.obLoan)
    writer.p1("credit_reports")
    d_2.b(d_2.a(d_2.b(d_2.c(CreditReportAdapter, true)))).a(writer, customScalarAdapters, value.creditReports)
    writer.p1("borrower")
    d_2.b(d_2.c(BorrowerAdapter, false)).a(writer, customScalarAdapters, value.borrower)
    writer.p1("borrower_pairs")
    d_2.b(d_2.a(d_2.b(d_2.c(BorrowerPairAdapter, true)))).a(writer, customScalarAdapters, value.borrowerPairs)
    writer.p1("appraisals")
    d_2.b(d_2.a(d_2.b(d_2.c(AppraisalAdapter, false)))).a(writer, customScalarAdapters, value.appraisals)
    writer.p1("loan_milestones")
    // d() here pairs with the unwrapped list adapter that b() uses to read loan_milestones.
    d_2.a(d_2.b(d_2.c(LoanMilestoneAdapter, true))).d(writer, customScalarAdapters, value.loanMilestones)
    writer.p1("loan_doc_folders")
    d_2.b(d_2.a(d_2.b(d_2.c(LoanDocFolderAdapter, true)))).a(writer, customScalarAdapters, value.loanDocFolders)
    writer.p1("allowable_custom_form_requests")
    d_2.b(d_2.a(d_2.b(d_2.c(AllowableCustomFormRequestAdapter, true)))).a(writer, customScalarAdapters, value.allowableCustomFormRequests)
  }

  // Index order matches the field cases read in b()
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
}
