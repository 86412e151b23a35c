/*
 * Maps a DefaultLoanMilestoneDefinition of ServicerLoanMilestonesQuery to and from a JSON object
 * with a required id and an optional name. fromJson collects both keys in whatever order they
 * arrive and then builds the object. toJson always writes both keys and emits null when the name
 * is missing.
 */
package app.graphql.adapter

import app.graphql.ServicerLoanMilestonesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object UserIdNameDataAdapter : Adapter<ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition {
    var _id: String? = null
    var _name: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If a key appears twice, the later value overwrites the earlier one.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For example, {"name":"Closing"} has no id, so the !! throws, while {"id":"m1"} yields id
    // "m1" and name null.
    return ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition(
      id = _id!!,
      name = _name
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerLoanMilestonesQuery.DefaultLoanMilestoneDefinition) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
  }

  /**
   * Index 0 must stay id and index 1 must stay name, to match the branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "id",
    "name"
  )
}
