/*
 * Reads and writes GuidInput as an object body holding a single required guid string.
 */
package app.graphql.adapter

import app.graphql.GuidInput
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object GuidAdapter: Adapter<GuidInput> {
   private val FIELDS = listOf("guid")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GuidInput {
      var guid: String? = null
      // Loops until selectName returns something other than index 0. A repeated guid key
      // overwrites the earlier value.
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // guid!! throws NullPointerException when the guid key never appeared.
      return GuidInput(
            guid = guid!!,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GuidInput) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)

   }

}
