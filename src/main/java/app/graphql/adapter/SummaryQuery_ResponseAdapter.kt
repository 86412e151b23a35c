/*
 * Converts SummaryQuery's data between JSON and its model. Its only field, servicer_profile, uses
 * the home-screen query's ServicerProfile type, so both reading and writing delegate to that
 * query's ServicerProfileAdapter, wrapped in obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.ActivityFeedLoanTaskHomeScreenQuery
import app.graphql.SummaryQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SummaryQuery. The servicer_profile selection is the home
 * screen query's, so its nested adapters are reused.
 */
object SummaryQuery_ResponseAdapter {
  object Data : Adapter<SummaryQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SummaryQuery.Data {
      var _servicerProfile: ActivityFeedLoanTaskHomeScreenQuery.ServicerProfile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into a null field, and a missing key also leaves
          // _servicerProfile null because the loop never assigns it.
          0 -> _servicerProfile = ActivityFeedLoanTaskHomeScreenDataAdapter.ServicerProfileAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SummaryQuery.Data(servicerProfile = _servicerProfile)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SummaryQuery.Data) {
      // The key is always written, as null when servicerProfile is null.
      writer.name("servicer_profile")
      ActivityFeedLoanTaskHomeScreenDataAdapter.ServicerProfileAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    }
  }
}
