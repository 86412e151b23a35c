/*
 * Serializes the GiveCreditAuthConsentMutation variables for the request. The two optional GUIDs
 * are written only when present. The consent list is always written, with each entry turned into a
 * JSON object through BorrowerConsentAdapter.
 */
package app.graphql.adapter

import app.adapters.BorrowerConsentAdapter
import app.graphql.GiveCreditAuthConsentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GiveCreditAuthConsentMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GiveCreditAuthConsentVariablesAdapter : Adapter<GiveCreditAuthConsentMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiveCreditAuthConsentMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiveCreditAuthConsentMutation) {
    // Optional.Present holding null still writes loanGuid as JSON null; Optional.Absent omits the
    // key.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    writer.name("creditBorrowerConsentInputType")
    // obj() writes each consent entry as its own object and list() wraps the entries in an array,
    // so an empty list yields [].
    BorrowerConsentAdapter.obj().list().toJson(writer, customScalarAdapters, value.creditBorrowerConsentInputType)
  }
}
