/*
 * Turns the JSON result of the reminder-email mutation into SendReminderEmailVOIEMutation.Data and
 * writes it back out. The outer adapter reads one top-level key and passes its object to
 * VerificationVoieSendConnectEmail through obj().nullable(). That wrapper handles the surrounding
 * braces and maps JSON null to a null field. The nested adapter holds a single required Boolean.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of SendReminderEmailVOIEMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SendReminderEmailVoieDataAdapter : Adapter<SendReminderEmailVOIEMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("verificationVoieSendConnectEmail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReminderEmailVOIEMutation.Data {
    var _verificationVoieSendConnectEmail: SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail? = null

    // The loop stops when selectName reports no further matching key (-1). If
    // verificationVoieSendConnectEmail never appears, Data is built with null.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _verificationVoieSendConnectEmail = VerificationVoieSendConnectEmail.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return SendReminderEmailVOIEMutation.Data(
      verificationVoieSendConnectEmail = _verificationVoieSendConnectEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVOIEMutation.Data) {
    writer.name("verificationVoieSendConnectEmail")
    VerificationVoieSendConnectEmail.obj().nullable().toJson(writer, customScalarAdapters, value.verificationVoieSendConnectEmail)
  }

  object VerificationVoieSendConnectEmail : Adapter<SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail {
      var _success: Boolean? = null

      // Example: {"success": false} sets _success to false and the object builds. An empty object
      // {} leaves _success null, so the !! below throws NullPointerException.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail(
        success = _success!!
      )
    }

    /**
     * success is always written, so reading an object and writing it back gives the same single
     * key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SendReminderEmailVOIEMutation.VerificationVoieSendConnectEmail) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
