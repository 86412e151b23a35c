/*
 * Turns a JSON object into a LoanDetailsBorrowerTasksFragment and back. Reading takes two passes
 * over one object: fromJson first scans for __typename, and only when it equals
 * LoanDetailsBorrowerTask does it rewind and let OnLoanDetailsBorrowerTaskAdapter read the task
 * field from the start. Writing puts __typename and then the task field into an object the caller
 * has already opened, since neither adapter begins or ends an object itself.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailsBorrowerTasksFragment selection: __typename and, for a LoanDetailsBorrowerTask, its fields.
 */
object LoanDetailsBorrowerTasksFragmentAdapter : Adapter<LoanDetailsBorrowerTasksFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsBorrowerTasksFragment {
    var ___typename: String? = null

    // selectName returns 0 for __typename and any other result ends the loop; a repeated
    // __typename key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // With no __typename this throws IllegalStateException, so each result holds a non-null type
    // name.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsBorrowerTask: LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask? = null
    // Any other type name, say LoanDetailsDivider, leaves onLoanDetailsBorrowerTask null instead
    // of failing.
    if (___typename == "LoanDetailsBorrowerTask") {
      // Rewinding goes back to the start of the object so the inline adapter sees fields the first
      // pass already went by.
      reader.rewind()
      _onLoanDetailsBorrowerTask = OnLoanDetailsBorrowerTaskAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsBorrowerTasksFragment(__typename = ___typename, onLoanDetailsBorrowerTask = _onLoanDetailsBorrowerTask)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsBorrowerTasksFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsBorrowerTask != null) {
      OnLoanDetailsBorrowerTaskAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsBorrowerTask)
    }
  }

  object OnLoanDetailsBorrowerTaskAdapter : Adapter<LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask> {
    private val RESPONSE_NAMES: List<String> = listOf("task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask {
      var _task: LoanDetailsBorrowerTask? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested task object, letting its adapter rewind within it;
          // nullable() turns a JSON null task into null.
          0 -> _task = LoanDetailsBorrowerTaskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask(
        task = _task
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsBorrowerTasksFragment.OnLoanDetailsBorrowerTask) {
      writer.name("task")
      LoanDetailsBorrowerTaskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.task)
    }
  }
}
