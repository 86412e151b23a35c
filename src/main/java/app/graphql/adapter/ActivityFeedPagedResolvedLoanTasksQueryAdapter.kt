/*
 * Serializes the paged query's variables, servicerGuid followed by after, as string entries of an
 * object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedPagedResolvedLoanTasksQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ActivityFeedPagedResolvedLoanTasksQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ActivityFeedPagedResolvedLoanTasksQueryAdapter : Adapter<ActivityFeedPagedResolvedLoanTasksQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedPagedResolvedLoanTasksQuery {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Both keys are written on every call, in this order, each through the non-null StringAdapter,
   * and no beginObject is called here.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedPagedResolvedLoanTasksQuery) {
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
    writer.name("after")
    StringAdapter.toJson(writer, customScalarAdapters, value.after)
  }
}
