/*
 * Converts the response Data of MarkPushMessageRecordsAsReadMutation to and from JSON. Its only
 * field, mark_push_message_records_as_read, is an object parsed by MarkReadResultAdapter inside
 * obj() and nullable(). That field may be JSON null or missing and still produce a Data.
 */
package app.graphql.adapter

import app.graphql.MarkPushMessageRecordsAsReadMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MarkPushMessageRecordsAsReadAdapter: Adapter<MarkPushMessageRecordsAsReadMutation.Data> {
   /**
    * The key matches the snake_case response field. fromJson's branch 0 refers to it and toJson
    * writes the same literal, so a rename must change all three.
    */
   private val FIELDS = listOf("mark_push_message_records_as_read")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MarkPushMessageRecordsAsReadMutation.Data {
      var mark_push_message_records_as_read: MarkPushMessageRecordsAsReadMutation.Mark_push_message_records_as_read? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            // If the key appears twice, the second object replaces the first, because each match
            // simply reassigns the variable.
            0 -> mark_push_message_records_as_read = MarkReadResultAdapter.obj().nullable().fromJson(
                  reader, customScalarAdapters
                     )
            else -> break
         }
      }

      return MarkPushMessageRecordsAsReadMutation.Data(
            mark_push_message_records_as_read = mark_push_message_records_as_read,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MarkPushMessageRecordsAsReadMutation.Data) {
      writer.name("mark_push_message_records_as_read")
      // Writes JSON null when the result object is null, so the key is present in every output.
      MarkReadResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.mark_push_message_records_as_read)

   }

}
