/*
 * Converts the rename_loan_doc_folder response object to and from JSON through Apollo's JsonReader
 * and JsonWriter. The outer adapter handles the single loan_doc_folder key and hands its value to
 * the nested Loan_doc_folder adapter. That adapter is wrapped in obj() and nullable(), so a JSON
 * null becomes a null folder, and a present object is opened and closed around the nested fromJson
 * or toJson.
 */
package app.graphql.adapter

import app.graphql.RenameLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the rename_loan_doc_folder payload: the renamed folder, which may be null.
 */
object RenameFolderAdapter : Adapter<RenameLoanDocFolderMutation.Rename_loan_doc_folder> {
  /**
   * Positions in this list are what selectName returns, so branch 0 in fromJson stands for
   * loan_doc_folder.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.Rename_loan_doc_folder {
    var _loan_doc_folder: RenameLoanDocFolderMutation.Loan_doc_folder? = null

    // Keys are matched by name. The else branch ends the loop once selectName yields no index from
    // the list, and a repeated key overwrites the earlier value.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan_doc_folder = Loan_doc_folder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RenameLoanDocFolderMutation.Rename_loan_doc_folder(
      loan_doc_folder = _loan_doc_folder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.Rename_loan_doc_folder) {
    // The key is always written, as a JSON null when there is no folder, rather than left out.
    writer.name("loan_doc_folder")
    Loan_doc_folder.obj().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folder)
  }

  /**
   * The folder's guid is required; its name may be null.
   */
  object Loan_doc_folder : Adapter<RenameLoanDocFolderMutation.Loan_doc_folder> {
    /**
     * guid is index 0 and name is index 1, so a new field needs its entry here and a matching when
     * branch at the same index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RenameLoanDocFolderMutation.Loan_doc_folder {
      var _guid: String? = null
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _guid!! throws NullPointerException when no guid key was read, while a missing name just
      // stays null.
      return RenameLoanDocFolderMutation.Loan_doc_folder(
        guid = _guid!!,
        name = _name
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RenameLoanDocFolderMutation.Loan_doc_folder) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
