/*
 * Converts the JSON data of the order-upgrade mutation into UpgradeVoaMutation.Data and back. The
 * top level holds one optional voa_upgrade_order object, read and written through
 * obj().nullable(). Inside it, the only field is a nullable success flag. No field here is
 * required, so a missing key or a JSON null produces a null value rather than an exception.
 */
package app.graphql.adapter

import app.graphql.UpgradeVoaMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpgradeVoaMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpgradeVoaMutationResponseAdapter : Adapter<UpgradeVoaMutation.Data> {
  /**
   * Only one key is listed, so selectName returns 0 for voa_upgrade_order and anything else ends
   * the loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("voa_upgrade_order")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation.Data {
    var _voa_upgrade_order: UpgradeVoaMutation.Voa_upgrade_order? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _voa_upgrade_order = Voa_upgrade_order.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpgradeVoaMutation.Data(
      voa_upgrade_order = _voa_upgrade_order
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation.Data) {
    writer.name("voa_upgrade_order")
    // The key is always written, with JSON null when voa_upgrade_order is null.
    Voa_upgrade_order.obj().nullable().toJson(writer, customScalarAdapters, value.voa_upgrade_order)
  }

  object Voa_upgrade_order : Adapter<UpgradeVoaMutation.Voa_upgrade_order> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpgradeVoaMutation.Voa_upgrade_order {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, so both {"success": null} and an object
          // without success give success = null.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the other mutation results, there is no !! here, and the object is built even when
      // success was never read.
      return UpgradeVoaMutation.Voa_upgrade_order(
        success = _success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpgradeVoaMutation.Voa_upgrade_order) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
