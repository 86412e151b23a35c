/*
 * Serializes the send-letter mutation's variables as JSON fields. The two required values are
 * always written, and each of the three Optional values is written only when it is
 * Optional.Present. serializeVariables is a plain pass-through to toJson.
 */
package app.graphql.adapter

import app.adapters.EmailTypeAdapter
import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of SendLetterEmailMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object SendLetterEmailMutationVariablesAdapter : Adapter<SendLetterEmailMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLetterEmailMutation {
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * The names are written directly, so the caller must already have opened the enclosing JSON
   * object for the variables.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation) {
    writer.name("loanDocGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.loanDocGuid)
    writer.name("emailType")
    EmailTypeAdapter.toJson(writer, customScalarAdapters, value.emailType)
    // StringAdapter.present() unwraps the Present value and writes it as a non-null string. An
    // Absent value skips both the name and the value, so the server sees no key at all, which is
    // not the same as sending null.
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
    if (value.email is Optional.Present) {
      writer.name("email")
      StringAdapter.present().toJson(writer, customScalarAdapters, value.email)
    }
  }

  fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation) {
    toJson(writer, customScalarAdapters, value)
  }
}
