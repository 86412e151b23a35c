/*
 * Decodes and encodes the LoanDocFoldersForLoanApp response tree. Data holds an optional
 * user_loan_app, which holds an optional list of optional folders. Each folder carries its
 * __typename plus the fields read by TaskFragmentAdapter. Reading runs top-down, with each level's
 * fromJson calling the next object's adapter through the obj, nullable and list wrappers, and
 * writing follows the same order. Folders are read through obj(true), which buffers each object so
 * the folder adapter can pass over it twice.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDocFolderFragment
import app.dashboard.fragment.TaskFragmentAdapter
import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDocFoldersForLoanAppQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanDocFoldersForLoanAppResponseAdapter : Adapter<LoanDocFoldersForLoanAppQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user_loan_app")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.Data {
    var _user_loan_app: LoanDocFoldersForLoanAppQuery.User_loan_app? = null

    while (true) {
      // selectName skips keys that are not in RESPONSE_NAMES and returns -1 once the object has no
      // more fields, which ends the loop. If user_loan_app never appears, the field stays null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user_loan_app = User_loan_app.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocFoldersForLoanAppQuery.Data(
      user_loan_app = _user_loan_app
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.Data) {
    writer.name("user_loan_app")
    // The key is written even when the value is null, giving user_loan_app: null rather than
    // leaving the key out.
    User_loan_app.obj().nullable().toJson(writer, customScalarAdapters, value.user_loan_app)
  }

  object User_loan_app : Adapter<LoanDocFoldersForLoanAppQuery.User_loan_app> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.User_loan_app {
      var _loan_doc_folders: List<LoanDocFoldersForLoanAppQuery.Loan_doc_folder?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The wrappers read from the inside out: a nullable list of nullable, buffered folder
          // objects. So both a null list and null entries such as [null, {...}] decode without
          // error.
          0 -> _loan_doc_folders = Loan_doc_folder.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDocFoldersForLoanAppQuery.User_loan_app(
        loan_doc_folders = _loan_doc_folders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.User_loan_app) {
      writer.name("loan_doc_folders")
      Loan_doc_folder.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folders)
    }
  }

  /**
   * Adapter for one folder object; it needs the buffered reader supplied by obj(true) because it
   * reads the object twice.
   */
  object Loan_doc_folder : Adapter<LoanDocFoldersForLoanAppQuery.Loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.Loan_doc_folder {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the folder has no __typename key, before any
      // fragment fields are read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the folder's first field, so TaskFragmentAdapter sees every field,
      // including the ones the loop above skipped. This only works because the call site wrapped
      // the folder adapter with obj(true).
      reader.rewind()
      val _loanDocFolderFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LoanDocFoldersForLoanAppQuery.Loan_doc_folder(
        __typename = ___typename!!,
        loanDocFolderFragment = _loanDocFolderFragment
      )
    }

    /**
     * Writes __typename first, then lets TaskFragmentAdapter add its own fields into the same JSON
     * object, which the caller's obj wrapper opens and closes.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.Loan_doc_folder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
