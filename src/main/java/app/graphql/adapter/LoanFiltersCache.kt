/*
 * Reads one loan task as its __typename plus the fields decoded by
 * CompleteActivityDetailsFragmentAdapter from the same object. It does this in two passes with a
 * rewind in between, and toJson writes both parts into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.CompleteActivityDetailsFragmentAdapter
import app.graphql.LoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one loan task of LoanTasksAdapter: its __typename, then the CompleteActivityDetails
 * fields of the same (buffered) object.
 */
object LoanFiltersCache : Adapter<LoanTasksQuery.LoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTasksQuery.LoanTask {
    var ___typename: String? = null

    // selectName skips every key other than __typename and returns -1 at the end of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // After this check _typename is known to be non-null, so the constructor below can take it
    // without !!.
    check(___typename != null) {
      "__typename was not found"
    }

    // rewind only works when the caller provides a reader that can restart this object, such as
    // one from a buffered obj(true) wrapper. CompleteActivityDetailsFragmentAdapter then reads
    // from the first field.
    reader.rewind()
    val _completeActivityDetails = CompleteActivityDetailsFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanTasksQuery.LoanTask(__typename = ___typename, completeActivityDetails = _completeActivityDetails)
  }

  /**
   * Field order is __typename, then the fragment's fields, all inside the object opened by the
   * caller.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTasksQuery.LoanTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CompleteActivityDetailsFragmentAdapter.toJson(writer, customScalarAdapters, value.completeActivityDetails)
  }
}
