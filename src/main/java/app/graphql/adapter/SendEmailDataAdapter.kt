/*
 * Converts the ShareAppData of ShareAppMutation to and from JSON; its one nullable field is named
 * send_email in the JSON and sendEmail in Kotlin.
 */
package app.graphql.adapter

import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object SendEmailDataAdapter : Adapter<ShareAppMutation.ShareAppData> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppMutation.ShareAppData {
    var _sendEmail: ShareAppMutation.SendEmail? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A missing key leaves _sendEmail null, and so does a JSON null, so this field on its own
        // never makes parsing fail.
        0 -> _sendEmail = SendEmailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareAppMutation.ShareAppData(
      sendEmail = _sendEmail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareAppMutation.ShareAppData) {
    // This key must match the entry in RESPONSE_NAMES, so that output written here can be read
    // back by fromJson.
    writer.name("send_email")
    SendEmailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.sendEmail)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "send_email"
  )
}
