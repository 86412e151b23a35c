/*
 * Converts GetVOIELoanAppDetailsQuery.Data to and from JSON. Its single field, user_loan_app, is a
 * nullable object whose fields UserLoanAppObjectAdapter reads and writes. obj() supplies the
 * object braces and nullable() handles JSON null.
 */
package app.graphql.adapter

import app.graphql.GetVOIELoanAppDetailsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserLoanAppAdapter: Adapter<GetVOIELoanAppDetailsQuery.Data> {
   /**
    * The snake_case key must equal the response field name exactly, because selectName matches
    * names as exact strings.
    */
   private val FIELDS = listOf("user_loan_app")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIELoanAppDetailsQuery.Data {
      var user_loan_app: GetVOIELoanAppDetailsQuery.User_loan_app? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> user_loan_app = UserLoanAppObjectAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // Data is built even when user_loan_app is null, whether that comes from a JSON null or a
      // missing key.
      return GetVOIELoanAppDetailsQuery.Data(
            user_loan_app = user_loan_app,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIELoanAppDetailsQuery.Data) {
      writer.name("user_loan_app")
      // Writes the key in every case, using JSON null for a null user_loan_app.
      UserLoanAppObjectAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)

   }

}
