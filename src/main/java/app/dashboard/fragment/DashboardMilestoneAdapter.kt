/*
 * Maps one milestone JSON object to a DashboardMilestone, including its nested definition object,
 * and writes it back. fromJson collects each known key into a local variable and builds the result
 * at the end. For "loan_milestone_definition" it delegates to DefinitionAdapter, wrapped in obj()
 * so that the nested braces are consumed, and in nullable() so that a JSON null gives no
 * definition. toJson mirrors this in a fixed key order. Only isCurrentMilestone must be present.
 * Every other field, and every field of the definition, may be missing or null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanMilestoneFragment fields of one milestone. isCurrentMilestone is required.
 */
object DashboardMilestoneAdapter : Adapter<DashboardMilestone> {
  /**
   * The index of each key is its branch number in fromJson. Several keys differ from their
   * property names: "status_time" fills statusTime and "loan_milestone_definition" fills
   * definition.
   */
  private val RESPONSE_NAMES: List<String> = listOf("completed", "isCurrentMilestone", "notes", "status", "status_time", "loan_milestone_definition")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardMilestone {
    var _completed: Boolean? = null
    var _isCurrentMilestone: Boolean? = null
    var _notes: String? = null
    var _status: String? = null
    var _statusTime: String? = null
    var _definition: DashboardMilestone.Definition? = null

    // Keys may come in any order, and keys not in RESPONSE_NAMES do not reach any branch. The loop
    // ends on any index outside 0 to 5.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> _isCurrentMilestone = BooleanAdapter.fromJson(reader, customScalarAdapters)
        2 -> _notes = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _statusTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The nested object is read fully here, by DefinitionAdapter's own loop, before the outer
        // loop asks for its next key.
        5 -> _definition = DefinitionAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // If "isCurrentMilestone" is absent, !! throws NullPointerException. A milestone with only
    // {"isCurrentMilestone": true} builds with every other field null.
    return DashboardMilestone(
      completed = _completed,
      isCurrentMilestone = _isCurrentMilestone!!,
      notes = _notes,
      status = _status,
      statusTime = _statusTime,
      definition = _definition
    )
  }

  /**
   * Writes the same six keys that fromJson reads, so a written value can be read back to an equal
   * DashboardMilestone.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardMilestone) {
    writer.name("completed")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
    writer.name("isCurrentMilestone")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCurrentMilestone)
    writer.name("notes")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.notes)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("status_time")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusTime)
    writer.name("loan_milestone_definition")
    // A null definition is written as a JSON null. Otherwise obj() writes its fields inside a
    // nested object.
    DefinitionAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.definition)
  }

  /**
   * Maps the nested milestone definition. None of its keys is required, so it never throws for a
   * missing key.
   */
  object DefinitionAdapter : Adapter<DashboardMilestone.Definition> {
    /**
     * The "_msg" keys become the "Message" properties: "client_msg" fills clientMessage,
     * "partner_msg" fills partnerMessage and "originator_msg" fills originatorMessage.
     */
    private val RESPONSE_NAMES: List<String> = listOf("step", "name", "description", "client_msg", "partner_msg", "originator_msg")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DashboardMilestone.Definition {
      var _step: Int? = null
      var _name: String? = null
      var _description: String? = null
      var _clientMessage: String? = null
      var _partnerMessage: String? = null
      var _originatorMessage: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _step = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _clientMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _partnerMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _originatorMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the outer adapter, there is no !! here. An empty definition object {} gives a
      // Definition with all six fields null.
      return DashboardMilestone.Definition(
        step = _step,
        name = _name,
        description = _description,
        clientMessage = _clientMessage,
        partnerMessage = _partnerMessage,
        originatorMessage = _originatorMessage
      )
    }

    /**
     * The key order matches RESPONSE_NAMES. Null fields are written as JSON nulls rather than
     * being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DashboardMilestone.Definition) {
      writer.name("step")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.step)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("client_msg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clientMessage)
      writer.name("partner_msg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.partnerMessage)
      writer.name("originator_msg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.originatorMessage)
    }
  }
}
