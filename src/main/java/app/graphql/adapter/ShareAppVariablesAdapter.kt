/*
 * Turns a ShareAppMutation's variables into JSON fields: emailType is written through
 * EmailTypeAdapter, and then each Optional string field is written only when it is Present.
 */
package app.graphql.adapter

import app.adapters.EmailTypeAdapter
import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of ShareAppMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ShareAppVariablesAdapter : Adapter<ShareAppMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareAppMutation) {
    // emailType has no presence check, so its key is always written, and it is written before the
    // optional keys.
    writer.name("emailType")
    EmailTypeAdapter.toJson(writer, customScalarAdapters, value.emailType)
    if (value.servicerGuid is Optional.Present) {
      writer.name("servicerGuid")
      // present() unwraps the Present value before writing it as a nullable string, so
      // Present(null) writes "servicerGuid": null, while Absent leaves the key out.
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.servicerGuid)
    }
    if (value.partnerGuid is Optional.Present) {
      writer.name("partnerGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.partnerGuid)
    }
    // The check on each optional field is independent of the others, so any subset of them may
    // appear.
    if (value.email is Optional.Present) {
      writer.name("email")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }
}
