/*
 * Serializes the variables of PushMessageRecordsQuery: toJson writes up to three optional string
 * arguments as name/value pairs, and fromJson always throws IllegalStateException.
 */
package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.present

object CursorInputAdapter: Adapter<PushMessageRecordsQuery> {

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PushMessageRecordsQuery {
      error("Input type used in output position")
   }

   /**
    * Only keys and values are written, with no object braces, so the writer must already be inside
    * an open object.
    */
   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PushMessageRecordsQuery) {
      // Each argument is written only when it is a Optional.Present. Otherwise its key is left out
      // entirely.
      if (value.cursor is Optional.Present) {
         writer.name("cursor")
         // present() writes the inner String? of the Optional.Present, so Present(null) becomes a
         // JSON null. For example, cursor=Present("a"), loanGuid=Absent and
         // loanAppGuid=Present(null) give cursor "a" and loanAppGuid null, with no loanGuid key.
         NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.cursor)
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
