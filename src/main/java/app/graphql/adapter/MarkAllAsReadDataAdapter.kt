/*
 * Converts the mutation's response between JSON and models in two levels: the top adapter reads
 * the markAllAsRead object and hands it to the nested MarkAllAsRead adapter, which reads the
 * success flag. Both levels collect values in local nullable variables while keys are matched,
 * then build the model once the key loop ends. Writing follows the same path, with each key
 * written just before its value.
 */
package app.graphql.adapter

import app.graphql.MarkAllAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of MarkAllAsReadMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object MarkAllAsReadDataAdapter : Adapter<MarkAllAsReadMutation.MarkAllAsReadData> {
  /**
   * selectName returns the position of the matched key in this list, so the when branches below
   * must keep the same order.
   */
  private val RESPONSE_NAMES: List<String> = listOf("markAllAsRead")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllAsReadMutation.MarkAllAsReadData {
    var _markAllAsRead: MarkAllAsReadMutation.MarkAllAsRead? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or a missing key both leave the field null, which the data class accepts, so
        // no error is raised here.
        0 -> _markAllAsRead = MarkAllAsRead.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MarkAllAsReadMutation.MarkAllAsReadData(
      markAllAsRead = _markAllAsRead
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllAsReadMutation.MarkAllAsReadData) {
    // The key is written even when the value is null, producing "markAllAsRead": null.
    writer.name("markAllAsRead")
    MarkAllAsRead.obj().nullable().toJson(writer, customScalarAdapters, value.markAllAsRead)
  }

  object MarkAllAsRead : Adapter<MarkAllAsReadMutation.MarkAllAsRead> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkAllAsReadMutation.MarkAllAsRead {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter turns a JSON null into a null success instead of failing.
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return MarkAllAsReadMutation.MarkAllAsRead(
        success = _success
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkAllAsReadMutation.MarkAllAsRead) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
