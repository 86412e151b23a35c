/*
 * Parses and rebuilds the result of AusRunMutation as three nested optional levels: ausRun, its
 * request, and the request's guid string. Each level reads its single key with selectName and
 * passes the nested value to the next adapter. No fragment is involved, so no level buffers or
 * rewinds. Because every field is nullable, a missing or null value at any level just becomes
 * null.
 */
package app.graphql.adapter

import app.graphql.AusRunMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusRunMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusRunResponseAdapter : Adapter<AusRunMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("ausRun")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRunMutation.Data {
    var _ausRun: AusRunMutation.AusRun? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Example: {"ausRun":{"request":null}} gives an AusRun whose request is null, and
        // {"ausRun":null} gives Data with ausRun null.
        0 -> _ausRun = AusRun.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusRunMutation.Data(
      ausRun = _ausRun
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRunMutation.Data) {
    writer.name("ausRun")
    // When ausRun is null it is written as JSON null, not left out.
    AusRun.obj().nullable().toJson(writer, customScalarAdapters, value.ausRun)
  }

  object AusRun : Adapter<AusRunMutation.AusRun> {
    private val RESPONSE_NAMES: List<String> = listOf("request")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRunMutation.AusRun {
      var _request: AusRunMutation.Request? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // request is read unbuffered because Request.fromJson reads only guid and never rewinds.
          0 -> _request = Request.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusRunMutation.AusRun(
        request = _request
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRunMutation.AusRun) {
      writer.name("request")
      Request.obj().nullable().toJson(writer, customScalarAdapters, value.request)
    }
  }

  object Request : Adapter<AusRunMutation.Request> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusRunMutation.Request {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // guid may be JSON null or missing; in both cases Request gets a null guid.
          0 -> _guid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusRunMutation.Request(
        guid = _guid
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusRunMutation.Request) {
      writer.name("guid")
      // The guid key is written on every call, as null when the value is null.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
