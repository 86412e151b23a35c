/*
 * Writes the variables of CreateBorrowerTaskMutation: taskName on every call and each of the seven
 * Optional variables only when it is Optional.Present.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of CreateBorrowerTaskMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateBorrowerTaskVariablesAdapter : Adapter<CreateBorrowerTaskMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation) {
    // Optional.Present(null) writes "loanGuid":null as an explicit null, while Optional.Absent
    // writes no key at all, so the two cases give different JSON.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      // present() unwraps the Present value and hands it to NullableStringAdapter, so the JSON
      // carries the string itself, not the Optional wrapper.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    // taskName is a plain String with no Optional check, so it is the only variable written on
    // every call.
    writer.name("taskName")
    StringAdapter.toJson(writer, customScalarAdapters, value.taskName)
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
    if (value.eventMessage is Optional.Present) {
      writer.name("eventMessage")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.eventMessage)
    }
    // sendEmail and sendNotification go through the boolean adapter, so a present true writes JSON
    // true rather than a string.
    if (value.sendEmail is Optional.Present) {
      writer.name("sendEmail")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendEmail)
    }
    if (value.sendNotification is Optional.Present) {
      writer.name("sendNotification")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sendNotification)
    }
  }
}
