package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation

object RenameLoanDocFolderAdapter: h7.b_2<RenameLoanDocFolderMutation.RenameLoanDocFolderData> {
   private val FIELDS = listOf("rename_loan_doc_folder")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): RenameLoanDocFolderMutation.RenameLoanDocFolderData {
      var rename_loan_doc_folder: RenameLoanDocFolderMutation.RenameLoanDocFolder? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            // An index other than 0 ends the loop, so a response lacking rename_loan_doc_folder
            // builds the result with null rather than failing.
            0 -> rename_loan_doc_folder = h7.d_2.b(h7.d_2.d(RenameFolderAdapter)).b(reader, customScalarAdapters)

            else -> break
         }
      }

      return RenameLoanDocFolderMutation.RenameLoanDocFolderData(
            rename_loan_doc_folder = rename_loan_doc_folder,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: RenameLoanDocFolderMutation.RenameLoanDocFolderData) {
      // The key is always written, a null value included, mirroring the single entry read in b.
      writer.p1("rename_loan_doc_folder")
      h7.d_2.b(h7.d_2.d(RenameFolderAdapter)).a(writer, customScalarAdapters, value.rename_loan_doc_folder)

   }

}
