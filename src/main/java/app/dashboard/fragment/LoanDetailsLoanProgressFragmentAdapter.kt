/*
 * Converts a loan progress row between JSON and LoanDetailsLoanProgressFragment. It reads
 * __typename first and decodes the progress fields only when that type is LoanDetailsLoanProgress.
 * The top-level fromJson needs a reader it can rewind to the start of the same object, so that
 * OnLoanDetailsLoanProgressAdapter can re-read that object from the beginning. That adapter hands
 * the milestone object to MilestoneAdapter, which in turn hands its definition object to
 * LoanMilestoneDefinitionAdapter. Writing takes the same path and emits field names into whatever
 * object the caller has opened. Every field below __typename is nullable, so absent or null JSON
 * values become null properties rather than errors.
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

/**
 * Reads and writes the LoanDetailsLoanProgressFragment selection: __typename and, for a LoanDetailsLoanProgress, its fields.
 */
object LoanDetailsLoanProgressFragmentAdapter : Adapter<LoanDetailsLoanProgressFragment> {
  /**
   * Only __typename is captured in this first pass; the progress fields are picked up by the
   * nested adapter after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  /**
   * Needs a reader positioned inside the row object that supports rewind(), such as the buffered
   * reader that the row's obj(true) wrapper supplies. When the type does not match, the result
   * still carries __typename, with onLoanDetailsLoanProgress left null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment {
    var ___typename: String? = null

    while (true) {
      // Each result indexes RESPONSE_NAMES, so 0 means the __typename key was reached; any other
      // result ends the scan.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A row without __typename cannot be dispatched, so this throws IllegalStateException with the
    // message below instead of building a half-filled fragment.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsLoanProgress: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress? = null
    // This is an exact, case-sensitive match. For example, __typename "LoanDetailsRequestInfo"
    // skips this branch and leaves onLoanDetailsLoanProgress null, while "LoanDetailsLoanProgress"
    // decodes the progress fields from the same object.
    if (___typename == "LoanDetailsLoanProgress") {
      // The typename scan has already moved past the object's names, so the reader is reset to the
      // start of the object; without this the nested adapter would begin after the names already
      // passed.
      reader.rewind()
      _onLoanDetailsLoanProgress = OnLoanDetailsLoanProgressAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanProgressFragment(__typename = ___typename, onLoanDetailsLoanProgress = _onLoanDetailsLoanProgress)
  }

  /**
   * Writes names only, with no beginObject or endObject, so the caller must already have opened
   * the row object; the progress fields follow __typename in that same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null inner part, as on a row of another type, adds nothing beyond __typename.
    if (value.onLoanDetailsLoanProgress != null) {
      OnLoanDetailsLoanProgressAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsLoanProgress)
    }
  }

  /**
   * Decodes the milestone object. The obj() wrapper at the call site opens and closes that object,
   * so this adapter only walks its names.
   */
  object MilestoneAdapter : Adapter<LoanDetailsLoanProgressFragment.Milestone> {
    /**
     * JSON keys in the order the when branches index them. loan_id and loan_milestone_definition
     * are the wire names for loanId and loanMilestoneDefinition, so changing these strings breaks
     * the mapping.
     */
    private val RESPONSE_NAMES: List<String> = listOf("status", "completed", "loan_id", "isCurrentMilestone", "loan_milestone_definition")

    /**
     * Keys that never appear leave their local at null, so a milestone object such as
     * {"status":"done"} yields status "done" and every other property null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment.Milestone {
      var _status: String? = null
      var _completed: Boolean? = null
      var _loanId: String? = null
      var _isCurrentMilestone: Boolean? = null
      var _loanMilestoneDefinition: LoanDetailsLoanProgressFragment.LoanMilestoneDefinition? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _loanId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isCurrentMilestone = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null definition into a null property; otherwise obj() opens
          // the nested object and LoanMilestoneDefinitionAdapter reads name, description and step
          // from it.
          4 -> _loanMilestoneDefinition = LoanMilestoneDefinitionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanProgressFragment.Milestone(
        status = _status,
        completed = _completed,
        loanId = _loanId,
        isCurrentMilestone = _isCurrentMilestone,
        loanMilestoneDefinition = _loanMilestoneDefinition
      )
    }

    /**
     * Every key is written in the same order as RESPONSE_NAMES, with JSON null for a null
     * property.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment.Milestone) {
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("completed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("loan_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanId)
      writer.name("isCurrentMilestone")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
      writer.name("loan_milestone_definition")
      LoanMilestoneDefinitionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanMilestoneDefinition)
    }
  }

  /**
   * Decodes the definition object found under loan_milestone_definition; all three of its fields
   * may be missing or null.
   */
  object LoanMilestoneDefinitionAdapter : Adapter<LoanDetailsLoanProgressFragment.LoanMilestoneDefinition> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "description", "step")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment.LoanMilestoneDefinition {
      var _name: String? = null
      var _description: String? = null
      var _step: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // step goes through NullableIntAdapter, so it arrives as an Int? rather than a string.
          2 -> _step = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanProgressFragment.LoanMilestoneDefinition(
        name = _name,
        description = _description,
        step = _step
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment.LoanMilestoneDefinition) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("step")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.step)
    }
  }

  /**
   * Decodes the progress fields of a LoanDetailsLoanProgress row from the same object that held
   * the __typename. It is reached only after the outer adapter's rewind.
   */
  object OnLoanDetailsLoanProgressAdapter : Adapter<LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress> {
    /**
     * __typename is not in this list, so it never matches a branch here.
     */
    private val RESPONSE_NAMES: List<String> = listOf("displaySmaller", "displayAccessory", "totalMilestoneCount", "loanGuid", "milestone")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress {
      var _displaySmaller: Boolean? = null
      var _displayAccessory: Boolean? = null
      var _totalMilestoneCount: Int? = null
      var _loanGuid: String? = null
      var _milestone: LoanDetailsLoanProgressFragment.Milestone? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _displaySmaller = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _displayAccessory = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalMilestoneCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The milestone value is a nested object: a JSON null stays null, and an object goes to
          // MilestoneAdapter.
          4 -> _milestone = MilestoneAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress(
        displaySmaller = _displaySmaller,
        displayAccessory = _displayAccessory,
        totalMilestoneCount = _totalMilestoneCount,
        loanGuid = _loanGuid,
        milestone = _milestone
      )
    }

    /**
     * Called with the row object already opened by the outer toJson, so these keys land beside
     * __typename rather than in a child object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanProgressFragment.OnLoanDetailsLoanProgress) {
      writer.name("displaySmaller")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displaySmaller)
      writer.name("displayAccessory")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayAccessory)
      writer.name("totalMilestoneCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalMilestoneCount)
      writer.name("loanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("milestone")
      MilestoneAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.milestone)
    }
  }
}
