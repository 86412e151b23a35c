/*
 * Converts HermesSyncRequestMutation.HermesSyncContacts to and from JSON with one required
 * syncRequest object, whose contents SyncRequestObjectAdapter handles. Reading and writing both
 * pass true to obj(), and neither adds nullable(). fromJson fails with an exception when the
 * object is missing.
 */
package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

object SyncRequestAdapter: Adapter<HermesSyncRequestMutation.HermesSyncContacts> {
   private val FIELDS = listOf("syncRequest")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.HermesSyncContacts {
      // Starts null so that a missing syncRequest key is caught by the !! when the result is
      // built.
      var syncRequest: HermesSyncRequestMutation.SyncRequest? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            // Unlike the sibling adapters, this field goes through obj() with true and is then
            // asserted non-null at construction.
            0 -> syncRequest = SyncRequestObjectAdapter.obj(true).fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // Throws NullPointerException when no syncRequest key was read.
      return HermesSyncRequestMutation.HermesSyncContacts(
            syncRequest = syncRequest!!,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.HermesSyncContacts) {
      writer.name("syncRequest")
      // The same obj(true) wrapper as in fromJson writes the non-null syncRequest, with no null
      // path because nullable() is absent.
      SyncRequestObjectAdapter.obj(true).toJson(writer, customScalarAdapters, value.syncRequest)

   }

}
