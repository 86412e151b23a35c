/*
 * Converts the Data of ServicerActivationCodeQuery to and from JSON. Its single nullable field,
 * public, is an object that PublicObjectAdapter reads and writes inside obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object PublicAdapter: Adapter<ServicerActivationCodeQuery.Data> {
   private val FIELDS = listOf("public")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCodeQuery.Data {
      // Kotlin allows public as a variable name because it is a modifier keyword, reserved only in
      // declarations.
      var public: ServicerActivationCodeQuery.Public? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> public = PublicObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // There is no non-null check, so an absent or JSON-null public key yields Data with public
      // set to null.
      return ServicerActivationCodeQuery.Data(
            public = public,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCodeQuery.Data) {
      writer.name("public")
      // The public key is always written, as JSON null when value.public is null.
      PublicObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.public)
   }
}
