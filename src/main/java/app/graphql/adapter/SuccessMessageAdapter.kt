/*
 * Converts the Update_recent_activity result of UpdateUserRecentActivityMutation to and from JSON.
 * The result holds a required success flag and an optional msg string. toJson writes both keys in
 * the same order as RESPONSE_NAMES, including "msg": null when there is no message.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation.Update_recent_activity as UpdateRecentActivity
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SuccessMessageAdapter : Adapter<UpdateRecentActivity> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "success",
    "msg",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateRecentActivity {
    var success: Boolean? = null
    var msg: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        1 -> msg = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only success is forced with !!. So {"success": true} alone yields UpdateRecentActivity(true,
    // null), while a response missing success throws NullPointerException.
    return UpdateRecentActivity(
      success = success!!,
      msg = msg
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateRecentActivity,
  ) {
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    writer.name("msg")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.msg)
  }
}
