package app.graphql.adapter

import app.graphql.ShareAppMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one SendEmail object of ShareAppMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object SendEmailAdapter : Adapter<ShareAppMutation.SendEmail> {
  private val RESPONSE_NAMES: List<String> = listOf("error", "success")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ShareAppMutation.SendEmail {
    var _error: String? = null
    var _success: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _error = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ShareAppMutation.SendEmail(
      error = _error,
      success = _success!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ShareAppMutation.SendEmail) {
    writer.name("error")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.error)
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
