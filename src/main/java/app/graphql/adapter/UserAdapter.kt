/*
 * Converts LoanAppButtonQuery.Data to and from JSON. Its one field, user, is an object handled by
 * UserObjectAdapter within obj() and nullable(), so it may be null in either direction.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdapter: Adapter<LoanAppButtonQuery.Data> {
   private val FIELDS = listOf("user")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanAppButtonQuery.Data {
      var user: LoanAppButtonQuery.User? = null
      // Reads until selectName gives a result other than 0. user stays null if the key never
      // appears.
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> user = UserObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      return LoanAppButtonQuery.Data(
            user = user,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanAppButtonQuery.Data) {
      writer.name("user")
      // Always writes the user key, as JSON null when value.user is null.
      UserObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user)

   }

}
