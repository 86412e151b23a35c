/*
 * Reads and writes the result of VoaBorrowerFixLinkMutation: a nullable object under
 * voa_send_borrower_fix_accounts_link whose only field is the required success flag. The outer
 * adapter routes that key through obj().nullable() to the inner adapter, so a null mutation result
 * stays null, while a result object that is present must carry success. toJson writes the same
 * shape back, with an explicit null when there is no result.
 */
package app.graphql.adapter

import app.graphql.VoaBorrowerFixLinkMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of VoaBorrowerFixLinkMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object VoaBorrowerFixLinkResponseAdapter : Adapter<VoaBorrowerFixLinkMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("voa_send_borrower_fix_accounts_link")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaBorrowerFixLinkMutation.Data {
    var _voa_send_borrower_fix_accounts_link: VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null result returns null without entering the inner adapter. Callers therefore
        // get a null object, which is distinct from an object with success = false.
        0 -> _voa_send_borrower_fix_accounts_link = Voa_send_borrower_fix_accounts_link.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return VoaBorrowerFixLinkMutation.Data(
      voa_send_borrower_fix_accounts_link = _voa_send_borrower_fix_accounts_link
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaBorrowerFixLinkMutation.Data) {
    writer.name("voa_send_borrower_fix_accounts_link")
    // The key is always written, so a missing result appears as
    // "voa_send_borrower_fix_accounts_link": null.
    Voa_send_borrower_fix_accounts_link.obj().nullable().toJson(writer, customScalarAdapters, value.voa_send_borrower_fix_accounts_link)
  }

  object Voa_send_borrower_fix_accounts_link : Adapter<VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"success": false} builds an object whose success is false, while an empty
      // inner object {} reaches _success!! with null and throws NullPointerException.
      return VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: VoaBorrowerFixLinkMutation.Voa_send_borrower_fix_accounts_link) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
