/*
 * Converts one aggregated loan task, whose only selected field is event_id, between JSON and
 * LoanTasksQuery.AggregatedLoanTask.
 */
package app.graphql.adapter

import app.graphql.LoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one aggregated loan task of LoanTasksAdapter; event_id is required.
 */
object AggregatedLoanTaskAdapter : Adapter<LoanTasksQuery.AggregatedLoanTask> {
  private val RESPONSE_NAMES: List<String> = listOf("event_id")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanTasksQuery.AggregatedLoanTask {
    var _eventId: String? = null

    // Stops when selectName returns -1 at the end of the object. Any key other than event_id is
    // skipped.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _eventId = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing event_id leaves _eventId null, and !! then throws NullPointerException.
    // StringAdapter is the non-nullable string adapter, unlike the NullableStringAdapter used for
    // optional fields elsewhere.
    return LoanTasksQuery.AggregatedLoanTask(
      eventId = _eventId!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanTasksQuery.AggregatedLoanTask) {
    writer.name("event_id")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
