/*
 * Writes the prospect mutation's variables as JSON keys. sacId is written on every call, and each
 * of the seven optional variables only when it is Optional.Present. A Present value holding null
 * is still written, as an explicit JSON null, through the nullable adapters. Keys come out in code
 * order, with sacId between sentEmail and note.
 */
package app.graphql.adapter

import app.graphql.CreateProspectMutation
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
 * Writes the variables of CreateProspectMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object CreateProspectMutationVariablesAdapter : Adapter<CreateProspectMutation> {
  /**
   * The exception message names an input type in output position, and no JSON is consumed before
   * the throw.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateProspectMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateProspectMutation) {
    // For example, Optional.Present(null) for firstName writes firstName: null, while
    // Optional.Absent writes no firstName key at all.
    if (value.firstName is Optional.Present) {
      writer.name("firstName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.firstName)
    }
    if (value.lastName is Optional.Present) {
      writer.name("lastName")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.lastName)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
    if (value.cellPhone is Optional.Present) {
      writer.name("cellPhone")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cellPhone)
    }
    // sentText and sentEmail use NullableBooleanAdapter, so they are written as JSON booleans or
    // null.
    if (value.sentText is Optional.Present) {
      writer.name("sentText")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sentText)
    }
    if (value.sentEmail is Optional.Present) {
      writer.name("sentEmail")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.sentEmail)
    }
    writer.name("sacId")
    StringAdapter.toJson(writer, customScalarAdapters, value.sacId)
    if (value.note is Optional.Present) {
      writer.name("note")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.note)
    }
  }
}
