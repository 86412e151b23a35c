/*
 * Writes the variables of CreateBorrowerTasksMutation: tasks on every call as a JSON array of
 * objects, and loanGuid, appUserGuid, loanAppGuid and borrowerID only when Optional.Present;
 * serializeVariables forwards to toJson.
 */
package app.graphql.adapter

import app.adapters.ContactInputAdapter
import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present
import lending.CreateLoanDocType

/**
 * Writes the variables of CreateBorrowerTasksMutation, each task as its input object. Absent optional variables are
 * left out; the type is input only, so reading one throws.
 */
object CreateBorrowerTasksMutationVariablesAdapter : Adapter<CreateBorrowerTasksMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation) {
    // Present(null) writes "loanGuid":null while Absent writes no key, so the two cases give
    // different JSON.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    writer.name("tasks")
    // obj() adds the braces around each task and list() the brackets around all of them, so two
    // tasks give [{...},{...}] and an empty list gives [].
    ContactInputAdapter.obj().list().toJson(writer, customScalarAdapters, value.tasks.map { it as CreateLoanDocType })
    if (value.appUserGuid is Optional.Present) {
      writer.name("appUserGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.appUserGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.borrowerID is Optional.Present) {
      writer.name("borrowerID")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.borrowerID)
    }
  }

  /**
   * Only delegates, so it writes exactly what toJson writes, in the same order.
   */
  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
