/*
 * Converts one loan snapshot object to PaginatedLoanSnapshotFragment and back. fromJson walks the
 * twenty selected keys in any order, reading scalars and dates directly and nested data through
 * the adapters below. loan_milestones, borrower_pairs and ob_loan are buffered with obj(true)
 * because their adapters read __typename, rewind and let a shared fragment adapter read the same
 * object. appraisals descends through AppraisalAdapter, AppraisalHistoriesAdapter and NodeAdapter
 * without rewinding. toJson writes all twenty keys in RESPONSE_NAMES order, nulls included.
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
 * Reads and writes the PaginatedLoanSnapshotFragment fields of one object, id and guid required.
 * Properties are the camelCase of the response keys.
 */
object PaginatedLoanSnapshotFragmentAdapter : Adapter<PaginatedLoanSnapshotFragment> {
  /**
   * Position n here is branch n in fromJson, from 0 for id to 19 for partner_loan_task_count, so a
   * name can only move together with its branch.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "loan_amount", "created_at", "updated_at", "active", "is_last_completed_milestone_visible", "loan_milestones", "borrower_pairs", "rate_locked", "rate_lock_enabled", "rate_lock_color", "ob_loan", "appraisals", "disclosure_alert_count", "pending_voa_orders", "needing_report_approval_voa_orders", "partner_can_view_doc_status_section", "partner_can_view_milestones", "partner_loan_task_count")

  /**
   * Each local starts null, and the last value of a repeated key wins. Only id and guid must be
   * present.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment {
    var _id: String? = null
    var _guid: String? = null
    var _loanAmount: Double? = null
    var _createdAt: Date? = null
    var _updatedAt: Date? = null
    var _active: Boolean? = null
    var _isLastCompletedMilestoneVisible: Boolean? = null
    var _loanMilestones: List<PaginatedLoanSnapshotFragment.LoanMilestone>? = null
    var _borrowerPairs: List<PaginatedLoanSnapshotFragment.BorrowerPair>? = null
    var _rateLocked: Boolean? = null
    var _rateLockEnabled: Boolean? = null
    var _rateLockColor: String? = null
    var _obLoan: PaginatedLoanSnapshotFragment.ObLoan? = null
    var _appraisals: List<PaginatedLoanSnapshotFragment.Appraisal>? = null
    var _disclosureAlertCount: Int? = null
    var _pendingVoaOrders: Int? = null
    var _needingReportApprovalVoaOrders: Int? = null
    var _partnerCanViewDocStatusSection: Boolean? = null
    var _partnerCanViewMilestones: Boolean? = null
    var _partnerLoanTaskCount: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount? = null

    // The loop ends once selectName returns no index of RESPONSE_NAMES.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // created_at and updated_at use the Date adapter that customScalarAdapters holds for
        // Iso8601DateTimeTypes.getDateTimeType(). nullable() turns a JSON null into a null Date.
        3 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        4 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        5 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        6 -> _isLastCompletedMilestoneVisible = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The list may be null, but its elements are not wrapped in nullable(), matching
        // List<LoanMilestone>?. Each element is buffered so LoanMilestoneAdapter can rewind over
        // it.
        7 -> _loanMilestones = LoanMilestoneAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // Same shape as loan_milestones; BorrowerPairAdapter and then BorrowerPairFragmentAdapter
        // each read every element.
        8 -> _borrowerPairs = BorrowerPairAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        9 -> _rateLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        10 -> _rateLockEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        11 -> _rateLockColor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Buffered like the lists above because ObLoanAdapter rewinds. ObLoanFragmentAdapter then
        // requires guid and id inside ob_loan, so an ob_loan object lacking either fails the whole
        // snapshot.
        12 -> _obLoan = ObLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        // appraisals uses plain obj() because AppraisalAdapter reads its object once and never
        // rewinds. Example: [{"appraisal_histories":{"nodes":[{"servicer_read":true}]}}] gives one
        // Appraisal whose histories hold one Node with servicerRead = true.
        13 -> _appraisals = AppraisalAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        14 -> _disclosureAlertCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // The two order counts are read as Ints here, while PaginatedLoanAppFragmentAdapter reads
        // the same keys as strings.
        15 -> _pendingVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        16 -> _needingReportApprovalVoaOrders = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        17 -> _partnerCanViewDocStatusSection = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        18 -> _partnerCanViewMilestones = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // partner_loan_task_count is a plain object read once, so it needs no buffering.
        19 -> _partnerLoanTaskCount = PartnerLoanTaskCountAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id and guid pass through !!, which throws NullPointerException when either key never
    // arrived. The other eighteen properties may be null.
    return PaginatedLoanSnapshotFragment(
      id = _id!!,
      guid = _guid!!,
      loanAmount = _loanAmount,
      createdAt = _createdAt,
      updatedAt = _updatedAt,
      active = _active,
      isLastCompletedMilestoneVisible = _isLastCompletedMilestoneVisible,
      loanMilestones = _loanMilestones,
      borrowerPairs = _borrowerPairs,
      rateLocked = _rateLocked,
      rateLockEnabled = _rateLockEnabled,
      rateLockColor = _rateLockColor,
      obLoan = _obLoan,
      appraisals = _appraisals,
      disclosureAlertCount = _disclosureAlertCount,
      pendingVoaOrders = _pendingVoaOrders,
      needingReportApprovalVoaOrders = _needingReportApprovalVoaOrders,
      partnerCanViewDocStatusSection = _partnerCanViewDocStatusSection,
      partnerCanViewMilestones = _partnerCanViewMilestones,
      partnerLoanTaskCount = _partnerLoanTaskCount
    )
  }

  /**
   * Writes every key, null or not, in RESPONSE_NAMES order, using the same adapter chains as
   * fromJson. The surrounding braces come from the caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("loan_amount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("created_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
    writer.name("updated_at")
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
    writer.name("active")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    writer.name("is_last_completed_milestone_visible")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isLastCompletedMilestoneVisible)
    writer.name("loan_milestones")
    // Each milestone is written as one object holding __typename followed by the fragment's own
    // keys.
    LoanMilestoneAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loanMilestones)
    writer.name("borrower_pairs")
    BorrowerPairAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.borrowerPairs)
    writer.name("rate_locked")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLocked)
    writer.name("rate_lock_enabled")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.rateLockEnabled)
    writer.name("rate_lock_color")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.rateLockColor)
    writer.name("ob_loan")
    // A null obLoan is written as JSON null. Otherwise the object holds __typename and the
    // ObLoanFragment keys.
    ObLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.obLoan)
    writer.name("appraisals")
    AppraisalAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.appraisals)
    writer.name("disclosure_alert_count")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.disclosureAlertCount)
    writer.name("pending_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.pendingVoaOrders)
    writer.name("needing_report_approval_voa_orders")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.needingReportApprovalVoaOrders)
    writer.name("partner_can_view_doc_status_section")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewDocStatusSection)
    writer.name("partner_can_view_milestones")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanViewMilestones)
    writer.name("partner_loan_task_count")
    PartnerLoanTaskCountAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.partnerLoanTaskCount)
  }

  /**
   * Reads one milestone element in two passes: __typename first, then LoanMilestoneFragmentAdapter
   * over the whole element after rewind. This needs the buffering that obj(true) gives in the
   * loan_milestones branch of fromJson.
   */
  object LoanMilestoneAdapter : Adapter<PaginatedLoanSnapshotFragment.LoanMilestone> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.LoanMilestone {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A milestone without __typename fails with IllegalStateException before its fragment is
      // read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered element so the fragment adapter sees every key.
      reader.rewind()
      val _loanMilestoneFragment = LoanMilestoneFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PaginatedLoanSnapshotFragment.LoanMilestone(__typename = ___typename, loanMilestoneFragment = _loanMilestoneFragment)
    }

    /**
     * The fragment's fields are written flat into the same element after __typename, with no key
     * of their own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.LoanMilestone) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanMilestoneFragmentAdapter.toJson(writer, customScalarAdapters, value.loanMilestoneFragment)
    }
  }

  /**
   * Reads one borrower pair element in the same two passes as LoanMilestoneAdapter, ending in
   * BorrowerPairFragmentAdapter.
   */
  object BorrowerPairAdapter : Adapter<PaginatedLoanSnapshotFragment.BorrowerPair> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.BorrowerPair {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A borrower pair without __typename fails with IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _borrowerPairFragment = BorrowerPairFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PaginatedLoanSnapshotFragment.BorrowerPair(__typename = ___typename, borrowerPairFragment = _borrowerPairFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.BorrowerPair) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BorrowerPairFragmentAdapter.toJson(writer, customScalarAdapters, value.borrowerPairFragment)
    }
  }

  /**
   * Reads the ob_loan object in two passes: __typename, then rewind, then ObLoanFragmentAdapter.
   * That adapter's required guid and id keys must be present in this same object.
   */
  object ObLoanAdapter : Adapter<PaginatedLoanSnapshotFragment.ObLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.ObLoan {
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

      // Rewinding brings guid and id back within reach even when they came before __typename.
      reader.rewind()
      val _obLoanFragment = ObLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return PaginatedLoanSnapshotFragment.ObLoan(__typename = ___typename, obLoanFragment = _obLoanFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.ObLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // ObLoanFragment's keys follow __typename in the same object, with no key of their own.
      ObLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.obLoanFragment)
    }
  }

  /**
   * Reads one history node. An absent or null servicer_read gives servicerRead = null.
   */
  object NodeAdapter : Adapter<PaginatedLoanSnapshotFragment.Node> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_read")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.Node {
      var _servicerRead: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _servicerRead = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanSnapshotFragment.Node(
        servicerRead = _servicerRead
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.Node) {
      writer.name("servicer_read")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.servicerRead)
    }
  }

  /**
   * Reads appraisal_histories, whose nodes list may be null but whose individual nodes are not
   * wrapped in nullable().
   */
  object AppraisalHistoriesAdapter : Adapter<PaginatedLoanSnapshotFragment.AppraisalHistories> {
    private val RESPONSE_NAMES: List<String> = listOf("nodes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.AppraisalHistories {
      var _nodes: List<PaginatedLoanSnapshotFragment.Node>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _nodes = NodeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanSnapshotFragment.AppraisalHistories(
        nodes = _nodes
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.AppraisalHistories) {
      writer.name("nodes")
      NodeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.nodes)
    }
  }

  /**
   * Reads one appraisal, which selects only appraisal_histories. An absent or null value leaves
   * appraisalHistories null.
   */
  object AppraisalAdapter : Adapter<PaginatedLoanSnapshotFragment.Appraisal> {
    private val RESPONSE_NAMES: List<String> = listOf("appraisal_histories")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.Appraisal {
      var _appraisalHistories: PaginatedLoanSnapshotFragment.AppraisalHistories? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appraisalHistories = AppraisalHistoriesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanSnapshotFragment.Appraisal(
        appraisalHistories = _appraisalHistories
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.Appraisal) {
      writer.name("appraisal_histories")
      AppraisalHistoriesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.appraisalHistories)
    }
  }

  /**
   * Reads the task count object. complete and total are independent nullable Ints, so {"total": 4}
   * gives complete = null and total = 4.
   */
  object PartnerLoanTaskCountAdapter : Adapter<PaginatedLoanSnapshotFragment.PartnerLoanTaskCount> {
    private val RESPONSE_NAMES: List<String> = listOf("complete", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PaginatedLoanSnapshotFragment.PartnerLoanTaskCount {
      var _complete: Int? = null
      var _total: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _complete = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return PaginatedLoanSnapshotFragment.PartnerLoanTaskCount(
        complete = _complete,
        total = _total
      )
    }

    /**
     * Both counts are always written, as null when unset.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount) {
      writer.name("complete")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.complete)
      writer.name("total")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
}
