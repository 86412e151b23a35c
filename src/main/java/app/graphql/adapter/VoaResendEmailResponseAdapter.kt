/*
 * Converts the JSON of a VoaResendEmail mutation response into VoaResendEmailMutation.Data and
 * back. The outer adapter reads the single top-level field and passes its object to the nested
 * Voa_resend_email adapter, which reads the boolean inside it. toJson walks the same path, writing
 * each name and then its value.
 */
package app.graphql.adapter

import app.graphql.VoaResendEmailMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of VoaResendEmailMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object VoaResendEmailResponseAdapter : Adapter<VoaResendEmailMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_resend_email")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaResendEmailMutation.Data {
    var _voa_resend_email: VoaResendEmailMutation.Voa_resend_email? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() adds the object's braces around the nested adapter, and nullable() passes a JSON
        // null through, so a null field leaves Data.voa_resend_email null.
        0 -> _voa_resend_email = Voa_resend_email.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VoaResendEmailMutation.Data(
      voa_resend_email = _voa_resend_email
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaResendEmailMutation.Data) {
    writer.name("voa_resend_email")
    Voa_resend_email.obj().nullable().toJson(writer, customScalarAdapters, value.voa_resend_email)
  }

  object Voa_resend_email : Adapter<VoaResendEmailMutation.Voa_resend_email> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaResendEmailMutation.Voa_resend_email {
      var _success: Boolean? = null

      // Each pass reads one key. For {"success": true} the first pass gets index 0 and stores
      // true; the next returns something other than 0, which ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return VoaResendEmailMutation.Voa_resend_email(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaResendEmailMutation.Voa_resend_email) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
