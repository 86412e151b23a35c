/*
 * Converts the response of LoanDocFoldersForAppUserQuery into Data and back, following the path
 * app_user, then its loan_doc_folders list, then each folder. app_user and the list are both
 * nullable, so a null or missing value stays null. Each folder is buffered with obj(true) before
 * Loan_doc_folder reads it. That adapter reads __typename, rewinds, and reads the object again
 * through TaskFragmentAdapter. Writing follows the same path and key order.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDocFolderFragment
import app.dashboard.fragment.TaskFragmentAdapter
import app.graphql.LoanDocFoldersForAppUserQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDocFoldersForAppUserQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanDocFoldersForAppUserQueryDataAdapter : Adapter<LoanDocFoldersForAppUserQuery.Data> {
  /**
   * app_user is the only key recognised at the top level. Its index, 0, is what the when branch
   * matches.
   */
  private val RESPONSE_NAMES: List<String> = listOf("app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForAppUserQuery.Data {
    var _app_user: LoanDocFoldersForAppUserQuery.App_user? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null or an absent key both leave app_user as null.
        0 -> _app_user = App_user.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocFoldersForAppUserQuery.Data(
      app_user = _app_user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForAppUserQuery.Data) {
    writer.name("app_user")
    // A null app_user is written as JSON null rather than omitted.
    App_user.obj().nullable().toJson(writer, customScalarAdapters, value.app_user)
  }

  /**
   * This level never rewinds, so it is read through an unbuffered obj().
   */
  object App_user : Adapter<LoanDocFoldersForAppUserQuery.App_user> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForAppUserQuery.App_user {
      var _loan_doc_folders: List<LoanDocFoldersForAppUserQuery.Loan_doc_folder>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each folder is buffered separately, which the rewind in Loan_doc_folder requires. Only
          // the list, not its elements, is wrapped in nullable().
          0 -> _loan_doc_folders = Loan_doc_folder.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An empty JSON array gives an empty list, which is different from the null produced by a
      // missing key.
      return LoanDocFoldersForAppUserQuery.App_user(
        loan_doc_folders = _loan_doc_folders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForAppUserQuery.App_user) {
      writer.name("loan_doc_folders")
      Loan_doc_folder.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folders)
    }
  }

  /**
   * This uses the same two-pass read as the other fragment adapters, with TaskFragmentAdapter
   * supplying the fragment.
   */
  object Loan_doc_folder : Adapter<LoanDocFoldersForAppUserQuery.Loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForAppUserQuery.Loan_doc_folder {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If a folder has no __typename, this throws IllegalStateException, which stops the whole
      // list from being read.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      // The value stored as loanDocFolderFragment is read by TaskFragmentAdapter, and toJson
      // writes it back with the same adapter.
      val _loanDocFolderFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanDocFoldersForAppUserQuery.Loan_doc_folder(
        __typename = ___typename!!,
        loanDocFolderFragment = _loanDocFolderFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForAppUserQuery.Loan_doc_folder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment fields follow __typename inside the same folder object.
      TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
