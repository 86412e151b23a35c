/*
 * Writes the single required guid variable of LoanDocUrlQuery into an object the caller has
 * already opened; reading it back always throws because it is input-only.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidInputAdapter : Adapter<LoanDocUrlQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUrlQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery) {
    // guid goes through the non-null StringAdapter, so it is written on every call with no
    // Optional check.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
  }
}
