/*
 * Turns the JSON result of the send-letter mutation into SendLetterEmailMutation.Data and writes
 * it back out. The outer adapter reads the one top-level key and passes its value to the nested
 * Send_email adapter through obj().nullable(). That wrapper opens and closes the JSON object and
 * maps a JSON null to a null send_email. Send_email collects its two keys into locals before
 * building the object, and toJson writes keys in the same order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.SendLetterEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SendLetterEmailMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SendLetterEmailMutationResponseAdapter : Adapter<SendLetterEmailMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("send_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLetterEmailMutation.Data {
    var _send_email: SendLetterEmailMutation.Send_email? = null

    // selectName returns the position of the next matching key in RESPONSE_NAMES, or -1 once the
    // object has no more keys. The -1 falls into the else branch and ends the loop, so a response
    // without send_email builds Data with null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _send_email = Send_email.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SendLetterEmailMutation.Data(
      send_email = _send_email
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation.Data) {
    writer.name("send_email")
    Send_email.obj().nullable().toJson(writer, customScalarAdapters, value.send_email)
  }

  object Send_email : Adapter<SendLetterEmailMutation.Send_email> {
    private val RESPONSE_NAMES: List<String> = listOf("success", "error")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendLetterEmailMutation.Send_email {
      var _success: Boolean? = null
      var _error: String? = null

      // Example: {"success": true, "error": null} yields index 0 and then 1, giving success true
      // and a null error, because NullableStringAdapter accepts JSON null. If success never
      // arrives, the !! below throws NullPointerException.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendLetterEmailMutation.Send_email(
        success = _success!!,
        error = _error
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendLetterEmailMutation.Send_email) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("error")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    }
  }
}
