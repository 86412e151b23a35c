/*
 * Converts the PageInfo object of AppraisalHistoriesQuery to and from JSON. It holds a required
 * hasNextPage flag and a nullable endCursor string. Fields may arrive in any order, since
 * selectName maps each name to its index in RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.AppraisalHistoriesQuery.PageInfo
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PageInfoAdapter2 : Adapter<PageInfo> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "hasNextPage",
    "endCursor",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      PageInfo {
    var hasNextPage: Boolean? = null
    var endCursor: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing hasNextPage makes the !! throw NullPointerException, while a missing endCursor
    // simply stays null; for example, {"hasNextPage": false} yields PageInfo(false, null).
    return PageInfo(
      hasNextPage = hasNextPage!!,
      endCursor = endCursor
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: PageInfo,
  ) {
    writer.name("hasNextPage")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    writer.name("endCursor")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
  }
}
