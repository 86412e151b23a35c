/*
 * Converts the Data of RenameLoanDocFolderMutation to and from JSON. fromJson looks only for the
 * rename_loan_doc_folder key and passes its object to RenameFolderAdapter through obj() and
 * nullable(). A null or missing result still yields a Data, and toJson writes the same key back.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object RenameLoanDocFolderAdapter: Adapter<RenameLoanDocFolderMutation.Data> {
   private val FIELDS = listOf("rename_loan_doc_folder")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.Data {
      // Stays null unless selectName matches index 0. A repeated key keeps the last object read.
      var rename_loan_doc_folder: RenameLoanDocFolderMutation.Rename_loan_doc_folder? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> rename_loan_doc_folder = RenameFolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // Data accepts a null result, so no !! is used here, unlike the adapters whose field is
      // required.
      return RenameLoanDocFolderMutation.Data(
            rename_loan_doc_folder = rename_loan_doc_folder,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.Data) {
      // The key is always written, a null value included, mirroring the single entry read in fromJson.
      writer.name("rename_loan_doc_folder")
      RenameFolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rename_loan_doc_folder)

   }

}
