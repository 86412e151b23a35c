/*
 * Serializes the mutation's variables: the required ids list is always written, then each of three
 * optional variables is written only when it is Present. Reading this type is refused.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of MarkPushMessageRecordsAsReadMutation. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object MarkPushMessageRecordsAsReadMutationSerializer : Adapter<MarkPushMessageRecordsAsReadMutation> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation) {
    // ids is required, so it is written even when the list is empty, as "ids": [].
    writer.name("ids")
    StringAdapter.list().toJson(writer, customScalarAdapters, value.ids)
    // Present(null) writes "markAsRead": null while Absent omits the key; loanGuid and loanAppGuid
    // below follow the same rule.
    if (value.markAsRead is Optional.Present) {
      writer.name("markAsRead")
      NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.markAsRead)
    }
    if (value.loanGuid is Optional.Present) {
      writer.name("loanGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanGuid)
    }
    if (value.loanAppGuid is Optional.Present) {
      writer.name("loanAppGuid")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.loanAppGuid)
    }
  }
}
