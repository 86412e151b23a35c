/*
 * Converts the SendCreditAuthorizationReminder result of SendCreditAuthReminderMutation to and
 * from JSON; the result carries a single required success flag.
 */
package app.graphql.adapter

import app.graphql.SendCreditAuthReminderMutation.SendCreditAuthorizationReminder
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object SuccessAdapter : Adapter<SendCreditAuthorizationReminder> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "success",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      SendCreditAuthorizationReminder {
    // Stays null unless "success" is read. The !! below then throws NullPointerException, so a
    // response without the flag fails instead of defaulting to false.
    var success: Boolean? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return SendCreditAuthorizationReminder(
      success = success!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: SendCreditAuthorizationReminder,
  ) {
    // The key is written on every call, since success is a non-null Boolean.
    writer.name("success")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
  }
}
