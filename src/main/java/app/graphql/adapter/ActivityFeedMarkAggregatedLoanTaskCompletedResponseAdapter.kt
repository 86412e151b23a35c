/*
 * Serializes the mutation object itself as its variables: a single eventId key, written as a
 * non-null string into an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAggregatedLoanTaskCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ActivityFeedMarkAggregatedLoanTaskCompletedMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter : Adapter<ActivityFeedMarkAggregatedLoanTaskCompletedMutation> {
  /**
   * Returns this same object.
   */
  val instance: ActivityFeedMarkAggregatedLoanTaskCompletedResponseAdapter get() = this

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAggregatedLoanTaskCompletedMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Writes only eventId and calls no beginObject, so the writer must already be inside an open
   * object.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedMarkAggregatedLoanTaskCompletedMutation) {
    writer.name("eventId")
    StringAdapter.toJson(writer, customScalarAdapters, value.eventId)
  }
}
