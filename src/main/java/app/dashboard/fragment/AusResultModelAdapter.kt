/*
 * Turns an AUS findings object into an AusResultModel and back. The top adapter reads "messages"
 * through MessagesAdapter and reads the recommendation string. MessagesAdapter reads four arrays,
 * and each array entry goes through one of four small adapters that share readEntry and
 * writeEntry. Each entry is read twice from the same buffered object: first for its __typename,
 * then, after a rewind, for the MessageFragment fields. MessageFragmentAdapter maps those fields
 * onto renamed properties with help from ReasonAdapter, SectionAdapter and CellAdapter. Writing
 * follows the same path and puts the typename and the message fields side by side in one object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the AusFindingsType selection in place: of its keys "messages" (its four groups
 * of AusFindingMessageType entries) and "recommendation" are kept.
 */
object AusResultModelAdapter : Adapter<AusResultModel> {
  /**
   * selectName returns a position in this list, so the when branches in fromJson depend on this
   * order: 0 is messages, 1 is recommendation.
   */
  private val RESPONSE_NAMES: List<String> = listOf("messages", "recommendation")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel {
    var _messages: AusResultModel.Messages? = null
    var _recommendation: String? = null

    // Loops until no listed key remains. A repeated key keeps its last value, and a key that never
    // appears leaves its field null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() opens and closes the nested object around MessagesAdapter. nullable() lets a JSON
        // null give a null Messages instead of failing.
        0 -> _messages = MessagesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _recommendation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusResultModel(messages = _messages, recommendation = _recommendation)
  }

  /**
   * Both keys are always written into the object the caller has begun, with null where a field is
   * null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel) {
    writer.name("messages")
    MessagesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.messages)
    writer.name("recommendation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommendation)
  }

  object MessagesAdapter : Adapter<AusResultModel.Messages> {
    /**
     * This order fixes the indices in fromJson, where 0 is loan_strengths_weaknesses and 1 is
     * risks_and_eligibility, the reverse of the Messages constructor. toJson writes the keys in
     * this same order.
     */
    private val RESPONSE_NAMES: List<String> =
      listOf("loan_strengths_weaknesses", "risks_and_eligibility", "verification_and_approval_conditions", "observations")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel.Messages {
      var _loanStrengthsWeakness: List<AusResultModel.LoanStrengthsWeakness>? = null
      var _risksAndEligibility: List<AusResultModel.RisksAndEligibility>? = null
      var _verificationAndApprovalCondition: List<AusResultModel.VerificationAndApprovalCondition>? = null
      var _observations: List<AusResultModel.Observation>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each array entry so that readEntry can rewind within it. list()
          // reads the JSON array, and nullable() lets a null array give a null list. An empty
          // array gives an empty list.
          0 -> _loanStrengthsWeakness = LoanStrengthsWeaknessAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _risksAndEligibility = RisksAndEligibilityAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          2 -> _verificationAndApprovalCondition = VerificationAndApprovalConditionAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          3 -> _observations = ObservationAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Named arguments keep each list on its own property even though the read order differs from
      // the constructor order.
      return AusResultModel.Messages(
        risksAndEligibility = _risksAndEligibility,
        loanStrengthsWeakness = _loanStrengthsWeakness,
        verificationAndApprovalCondition = _verificationAndApprovalCondition,
        observations = _observations
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel.Messages) {
      writer.name("loan_strengths_weaknesses")
      LoanStrengthsWeaknessAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loanStrengthsWeakness)
      writer.name("risks_and_eligibility")
      RisksAndEligibilityAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.risksAndEligibility)
      writer.name("verification_and_approval_conditions")
      VerificationAndApprovalConditionAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.verificationAndApprovalCondition)
      writer.name("observations")
      ObservationAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.observations)
    }
  }

  /** Reads __typename, then the message's fields from the same object. */
  private fun readEntry(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, MessageFragment> {
    // Stays null if the entry object has no __typename key.
    var typename: String? = null
    while (true) {
      // Every other key is passed over on this first pass, and the loop runs until no keys are
      // left. The whole entry is therefore consumed before the rewind.
      when (reader.selectName(listOf("__typename"))) {
        0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing __typename throws IllegalStateException, which stops the reading of the whole
    // findings object.
    check(typename != null) {
      "__typename was not found"
    }
    // Goes back to the start of the same entry object. This needs the buffered reader that
    // obj(true) in MessagesAdapter supplies; without it the message fields would already have been
    // consumed.
    reader.rewind()
    // MessageFragmentAdapter reads the rewound object from its start. It passes over __typename
    // because that key is not in its list, and takes the message fields from the same JSON object.
    return typename to MessageFragmentAdapter.fromJson(reader, customScalarAdapters)
  }

  /**
   * Writes into the entry object opened by obj(true), so __typename and the message's keys end up
   * as siblings, which is how readEntry reads them.
   */
  private fun writeEntry(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, typename: String, message: MessageFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, typename)
    MessageFragmentAdapter.toJson(writer, customScalarAdapters, message)
  }

  /**
   * The four entry adapters differ only in the type they build. readEntry returns the pair
   * (typename, message), so {"__typename":"T", ...} becomes LoanStrengthsWeakness("T", message).
   */
  object LoanStrengthsWeaknessAdapter : Adapter<AusResultModel.LoanStrengthsWeakness> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel.LoanStrengthsWeakness =
      readEntry(reader, customScalarAdapters).let { AusResultModel.LoanStrengthsWeakness(it.first, it.second) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel.LoanStrengthsWeakness) =
      writeEntry(writer, customScalarAdapters, value.__typename, value.messageFragment)
  }

  object RisksAndEligibilityAdapter : Adapter<AusResultModel.RisksAndEligibility> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel.RisksAndEligibility =
      readEntry(reader, customScalarAdapters).let { AusResultModel.RisksAndEligibility(it.first, it.second) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel.RisksAndEligibility) =
      writeEntry(writer, customScalarAdapters, value.__typename, value.messageFragment)
  }

  object VerificationAndApprovalConditionAdapter : Adapter<AusResultModel.VerificationAndApprovalCondition> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel.VerificationAndApprovalCondition =
      readEntry(reader, customScalarAdapters).let { AusResultModel.VerificationAndApprovalCondition(it.first, it.second) }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel.VerificationAndApprovalCondition) =
      writeEntry(writer, customScalarAdapters, value.__typename, value.messageFragment)
  }

  object ObservationAdapter : Adapter<AusResultModel.Observation> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusResultModel.Observation =
      readEntry(reader, customScalarAdapters).let { AusResultModel.Observation(it.first, it.second) }

    /**
     * Observation holds its message under the property message rather than messageFragment, so
     * this adapter passes value.message.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusResultModel.Observation) =
      writeEntry(writer, customScalarAdapters, value.__typename, value.message)
  }
}

/**
 * Reads and writes one AusFindingMessageType selection in place as a [MessageFragment]: the message
 * id, its name as the code, its structure as the kind, its type as the certainty, its first sub
 * type as the header title, its lines as the reasons and its table rows as sections of cells.
 * The lender parameters are not kept.
 */
object MessageFragmentAdapter : Adapter<MessageFragment> {
  /**
   * Index order for fromJson: 0 lines, 1 table rows, 2 id, 3 name, 4 type, 5 first sub type, 6
   * structure. Any other key, including __typename and the lender parameters, is passed over.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "lender_message_line", "lender_message_table_row", "message_id", "message_name", "message_type",
    "message_sub_type1", "message_structure"
  )

  /**
   * All seven values start null and stay null when their key is missing or holds JSON null. None
   * is required, so an empty object gives a MessageFragment with every field null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageFragment {
    var _reasons: List<MessageFragment.Reason>? = null
    var _sections: List<MessageFragment.Section>? = null
    var _msgId: Int? = null
    var _code: String? = null
    var _certainty: String? = null
    var _title: String? = null
    var _kind: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Each line is its own object read by ReasonAdapter. The unbuffered obj() is enough here
        // because ReasonAdapter never rewinds.
        0 -> _reasons = ReasonAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        1 -> _sections = SectionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        2 -> _msgId = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> _code = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _certainty = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _kind = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The sub type becomes a Header only when it is non-null. "message_sub_type1": "A" gives
    // Header("A"), while a missing or null sub type gives a null header, not a Header with a null
    // title.
    return MessageFragment(
      msgId = _msgId,
      code = _code,
      kind = _kind,
      certainty = _certainty,
      header = _title?.let { MessageFragment.Header(it) },
      reasons = _reasons,
      sections = _sections
    )
  }

  /**
   * Writes the seven keys in RESPONSE_NAMES order into the object its caller has begun. writeEntry
   * relies on this so that the message keys follow __typename in the same object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageFragment) {
    writer.name("lender_message_line")
    ReasonAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.reasons)
    writer.name("lender_message_table_row")
    SectionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.sections)
    writer.name("message_id")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.msgId)
    writer.name("message_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.code)
    writer.name("message_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.certainty)
    writer.name("message_sub_type1")
    // Takes the title back out of the header, so a null header writes null, which matches how
    // fromJson built it.
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.header?.title)
    writer.name("message_structure")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.kind)
  }

  /** One message line: its text. */
  object ReasonAdapter : Adapter<MessageFragment.Reason> {
    /**
     * Keys other than "text" are passed over, and a line without text gives Reason(null). The key
     * list is built anew on each call.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageFragment.Reason {
      var _text: String? = null
      while (true) {
        when (reader.selectName(listOf("text"))) {
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MessageFragment.Reason(text = _text)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageFragment.Reason) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  /** One table row: its columns become the section's cells. */
  object SectionAdapter : Adapter<MessageFragment.Section> {
    /**
     * One table row becomes one section whose cells come from its "column" array. A missing array
     * leaves cells null rather than empty.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageFragment.Section {
      var _cells: List<MessageFragment.Cell>? = null
      while (true) {
        when (reader.selectName(listOf("column"))) {
          0 -> _cells = CellAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MessageFragment.Section(cells = _cells)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageFragment.Section) {
      writer.name("column")
      CellAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.cells)
    }
  }

  /** One column of a row: its value. */
  object CellAdapter : Adapter<MessageFragment.Cell> {
    /**
     * Reads only "value", so a column object without it gives Cell(null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MessageFragment.Cell {
      var _value: String? = null
      while (true) {
        when (reader.selectName(listOf("value"))) {
          0 -> _value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return MessageFragment.Cell(value = _value)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MessageFragment.Cell) {
      writer.name("value")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
  }
}
