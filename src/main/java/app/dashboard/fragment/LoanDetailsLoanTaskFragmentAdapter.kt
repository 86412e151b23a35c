/*
 * Converts a loan task row to and from LoanDetailsLoanTaskFragment, decoding the task only when
 * __typename is LoanDetailsLoanTask. After the type check the reader is rewound so that
 * OnLoanDetailsLoanTaskAdapter can read the task key from the same object. That key's value is
 * wrapped with obj(true) because LoanDetailsLoanTaskAdapter rewinds it repeatedly.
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
 * Reads and writes the LoanDetailsLoanTaskFragment selection: __typename and, for a LoanDetailsLoanTask, its fields.
 */
object LoanDetailsLoanTaskFragmentAdapter : Adapter<LoanDetailsLoanTaskFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanTaskFragment {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException; there is no fallback type.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDetailsLoanTask: LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask? = null
    // Any other __typename, for example LoanDetailsUploadButtons, leaves onLoanDetailsLoanTask
    // null but still returns the fragment object itself.
    if (___typename == "LoanDetailsLoanTask") {
      // Resets to the object's start, since the typename scan has already passed its names.
      reader.rewind()
      _onLoanDetailsLoanTask = OnLoanDetailsLoanTaskAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanTaskFragment(__typename = ___typename, onLoanDetailsLoanTask = _onLoanDetailsLoanTask)
  }

  /**
   * The caller must have opened the row object; task is written inside it only when the
   * LoanDetailsLoanTask part is present.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanTaskFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDetailsLoanTask != null) {
      OnLoanDetailsLoanTaskAdapter.toJson(writer, customScalarAdapters, value.onLoanDetailsLoanTask)
    }
  }

  object OnLoanDetailsLoanTaskAdapter : Adapter<LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask> {
    private val RESPONSE_NAMES: List<String> = listOf("task")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask {
      var _task: LoanDetailsLoanTask? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole task object so that LoanDetailsLoanTaskAdapter can rewind
          // it before each of its fragments. A JSON null task becomes null through nullable().
          0 -> _task = LoanDetailsLoanTaskAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask(
        task = _task
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanTaskFragment.OnLoanDetailsLoanTask) {
      writer.name("task")
      // obj(true) opens and closes the nested task object around the keys that
      // LoanDetailsLoanTaskAdapter writes, and nullable() writes JSON null for a missing task.
      LoanDetailsLoanTaskAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.task)
    }
  }
}
