package app.graphql.adapter

import app.graphql.CreateUserLoanAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of CreateUserLoanAppMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateUserLoanAppMutation_VariablesAdapter : Adapter<CreateUserLoanAppMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateUserLoanAppMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateUserLoanAppMutation) {
    writer.name("appUserGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
  }
}
