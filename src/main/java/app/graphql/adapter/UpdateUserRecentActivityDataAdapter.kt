/*
 * Converts the JSON data of the recent-activity mutation into
 * UpdateUserRecentActivityMutation.Data and back. The top-level adapter reads the one key
 * update_recent_activity and hands its object to the nested Update_recent_activity adapter through
 * obj().nullable(). The nested adapter collects success and msg as they appear and builds the
 * model after the last listed key. Writing mirrors this path, emitting every key even when its
 * value is null.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdateUserRecentActivityMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpdateUserRecentActivityDataAdapter : Adapter<UpdateUserRecentActivityMutation.Data> {
  /**
   * The when branch index 0 refers to this single entry.
   */
  private val RESPONSE_NAMES: List<String> = listOf("update_recent_activity")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserRecentActivityMutation.Data {
    var _update_recent_activity: UpdateUserRecentActivityMutation.Update_recent_activity? = null

    // Key order in the response does not matter. The loop ends when selectName stops returning a
    // listed index, leaving update_recent_activity null if the key never came.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _update_recent_activity = Update_recent_activity.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateUserRecentActivityMutation.Data(
      update_recent_activity = _update_recent_activity
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserRecentActivityMutation.Data) {
    // The caller must already have opened the enclosing object. A null update_recent_activity is
    // written as JSON null.
    writer.name("update_recent_activity")
    Update_recent_activity.obj().nullable().toJson(writer, customScalarAdapters, value.update_recent_activity)
  }

  object Update_recent_activity : Adapter<UpdateUserRecentActivityMutation.Update_recent_activity> {
    /**
     * Index 0 is success and index 1 is msg, matching the branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "msg")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateUserRecentActivityMutation.Update_recent_activity {
      var _success: Boolean? = null
      var _msg: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // success uses the non-null BooleanAdapter, so JSON null is not accepted for it, while
          // msg uses the nullable string adapter.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When the success key is missing, !! throws a NullPointerException while building the
      // object. msg may be absent and stays null.
      return UpdateUserRecentActivityMutation.Update_recent_activity(
        success = _success!!,
        msg = _msg
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateUserRecentActivityMutation.Update_recent_activity) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("msg")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
    }
  }
}
