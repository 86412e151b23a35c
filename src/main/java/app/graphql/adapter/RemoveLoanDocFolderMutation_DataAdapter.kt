/*
 * Converts the data of RemoveLoanDocFolderMutation between JSON and models: the root adapter reads
 * remove_loan_doc_folder, and the nested Remove_loan_doc_folder adapter reads the counts and id
 * lists of failed and deleted loan documents. The root field is nullable, but once that object is
 * present all four of its fields are required. Writing uses the same key order as RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanDocFolderMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of RemoveLoanDocFolderMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object RemoveLoanDocFolderMutation_DataAdapter : Adapter<RemoveLoanDocFolderMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("remove_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.Data {
    var _remove_loan_doc_folder: RemoveLoanDocFolderMutation.Remove_loan_doc_folder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _remove_loan_doc_folder = Remove_loan_doc_folder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return RemoveLoanDocFolderMutation.Data(
      remove_loan_doc_folder = _remove_loan_doc_folder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation.Data) {
    writer.name("remove_loan_doc_folder")
    Remove_loan_doc_folder.obj().nullable().toJson(writer, customScalarAdapters, value.remove_loan_doc_folder)
  }

  object Remove_loan_doc_folder : Adapter<RemoveLoanDocFolderMutation.Remove_loan_doc_folder> {
    /**
     * The index order here drives the when branches: 0 and 1 are the failed count and ids, and 2
     * and 3 are the deleted count and ids.
     */
    private val RESPONSE_NAMES: List<String> = listOf("failed_loan_doc_count", "failed_loan_doc_ids", "deleted_loan_doc_count", "deleted_loan_doc_ids")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoanDocFolderMutation.Remove_loan_doc_folder {
      var _failed_loan_doc_count: Int? = null
      var _failed_loan_doc_ids: List<String?>? = null
      var _deleted_loan_doc_count: Int? = null
      var _deleted_loan_doc_ids: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _failed_loan_doc_count = IntAdapter.fromJson(reader, customScalarAdapters)
          // The list is required but its entries are nullable, so ["a", null] parses to a
          // two-element list, while "failed_loan_doc_ids": null fails as it is read.
          1 -> _failed_loan_doc_ids = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          2 -> _deleted_loan_doc_count = IntAdapter.fromJson(reader, customScalarAdapters)
          3 -> _deleted_loan_doc_ids = NullableStringAdapter.list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Any of the four keys that is left out keeps its variable null, and the matching !! throws
      // NullPointerException. For example, {"failed_loan_doc_count": 0, "failed_loan_doc_ids": [],
      // "deleted_loan_doc_count": 2} fails because deleted_loan_doc_ids is missing. Counts and
      // list sizes are not compared, so a count of 2 with a one-element list builds normally.
      return RemoveLoanDocFolderMutation.Remove_loan_doc_folder(
        failed_loan_doc_count = _failed_loan_doc_count!!,
        failed_loan_doc_ids = _failed_loan_doc_ids!!,
        deleted_loan_doc_count = _deleted_loan_doc_count!!,
        deleted_loan_doc_ids = _deleted_loan_doc_ids!!
      )
    }

    /**
     * Writes all four keys in read order, and null entries inside either list come out as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoanDocFolderMutation.Remove_loan_doc_folder) {
      writer.name("failed_loan_doc_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.failed_loan_doc_count)
      writer.name("failed_loan_doc_ids")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.failed_loan_doc_ids)
      writer.name("deleted_loan_doc_count")
      IntAdapter.toJson(writer, customScalarAdapters, value.deleted_loan_doc_count)
      writer.name("deleted_loan_doc_ids")
      NullableStringAdapter.list().toJson(writer, customScalarAdapters, value.deleted_loan_doc_ids)
    }
  }
}
