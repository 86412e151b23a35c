/*
 * Converts the JSON response of AssignmentStatusQuery into its data classes and back. The top
 * adapter reads the disclosure_assignment key and hands its value, or null, to the nested
 * Disclosure_assignment adapter, which collects guid and current_state. Both adapters accept
 * fields in whatever order they arrive and write them back in a fixed order.
 */
package app.graphql.adapter

import app.graphql.AssignmentStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AssignmentStatusQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AssignmentStatusResponseAdapter : Adapter<AssignmentStatusQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("disclosure_assignment")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusQuery.Data {
    var _disclosure_assignment: AssignmentStatusQuery.Disclosure_assignment? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _disclosure_assignment = Disclosure_assignment.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AssignmentStatusQuery.Data(
      disclosure_assignment = _disclosure_assignment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusQuery.Data) {
    writer.name("disclosure_assignment")
    Disclosure_assignment.obj().nullable().toJson(writer, customScalarAdapters, value.disclosure_assignment)
  }

  object Disclosure_assignment : Adapter<AssignmentStatusQuery.Disclosure_assignment> {
    /**
     * Index 0 is guid and index 1 is current_state; the when branches below rely on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "current_state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AssignmentStatusQuery.Disclosure_assignment {
      var _guid: String? = null
      var _current_state: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // guid goes through the non-null StringAdapter, while current_state uses
          // NullableStringAdapter, so only current_state may be JSON null.
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _current_state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"guid": "a1"} with no current_state builds an object with current_state = null,
      // while an object that lacks guid fails at the !!.
      return AssignmentStatusQuery.Disclosure_assignment(
        guid = _guid!!,
        current_state = _current_state
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AssignmentStatusQuery.Disclosure_assignment) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      // current_state is always written, as JSON null when it is null, so the key appears on
      // output even if it was absent on input.
      writer.name("current_state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.current_state)
    }
  }
}
