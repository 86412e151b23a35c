/*
 * Reads a task object in two steps: a loop that finds only __typename, then, when that value is
 * exactly "EvidenceOfInsuranceTask", a rewind and a second pass through
 * OnEvidenceOfInsuranceTaskAdapter for guid, completed and activationRoute. For any other type the
 * task-specific part stays null. Writing mirrors this: __typename, then the task fields in the
 * same object only when that part is present.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the EvidenceOfInsuranceTaskFragment selection: __typename and, for a EvidenceOfInsuranceTask, its fields.
 */
object EvidenceOfInsuranceTaskFragmentAdapter : Adapter<EvidenceOfInsuranceTaskFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException here; the type test below depends on it.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onEvidenceOfInsuranceTask: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask? = null
    // The comparison is exact and case-sensitive, so "evidenceOfInsuranceTask" would leave
    // onEvidenceOfInsuranceTask null.
    if (___typename == "EvidenceOfInsuranceTask") {
      // Rewinding lets the nested adapter see the whole object again, including keys that came
      // before __typename.
      reader.rewind()
      _onEvidenceOfInsuranceTask = OnEvidenceOfInsuranceTaskAdapter.fromJson(reader, customScalarAdapters)
    }

    return EvidenceOfInsuranceTaskFragment(__typename = ___typename, onEvidenceOfInsuranceTask = _onEvidenceOfInsuranceTask)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // A null part writes no guid, completed or activationRoute keys at all, so the output holds
    // only __typename.
    if (value.onEvidenceOfInsuranceTask != null) {
      OnEvidenceOfInsuranceTaskAdapter.toJson(writer, customScalarAdapters, value.onEvidenceOfInsuranceTask)
    }
  }

  /**
   * Reads the three task fields, each nullable, from the object the outer adapter has rewound;
   * __typename is not in its RESPONSE_NAMES, so it is never read here.
   */
  object OnEvidenceOfInsuranceTaskAdapter : Adapter<EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "completed", "activationRoute")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask {
      var _guid: String? = null
      var _completed: Boolean? = null
      var _activationRoute: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // completed is read as a nullable Boolean, so a missing key and JSON null both give null
          // rather than false.
          1 -> _completed = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _activationRoute = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask(
        guid = _guid,
        completed = _completed,
        activationRoute = _activationRoute
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EvidenceOfInsuranceTaskFragment.OnEvidenceOfInsuranceTask) {
      writer.name("guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("completed")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.completed)
      writer.name("activationRoute")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.activationRoute)
    }
  }
}
