/*
 * Writes the one variable of ActivityFeedLoanTaskHomeScreenQuery as a name/value pair into an
 * object the caller opened; it does not implement Adapter and has no read side.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ActivityFeedLoanTaskHomeScreenQuery: the required servicerGuid.
 */
object QuoteAdapter {
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedLoanTaskHomeScreenQuery) {
    writer.name("servicerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.servicerGuid)
  }
}
