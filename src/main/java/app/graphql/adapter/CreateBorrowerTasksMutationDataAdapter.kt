/*
 * Reads and writes the CreateBorrowerTasksMutation response, whose create_loan_doc_folders result
 * holds a list of created folders. Create_loan_doc_folders reads that list, buffering each element
 * with obj(true). Each Loan_doc_folder reads __typename, rewinds and lets TaskFragmentAdapter read
 * the same element again for the fragment's fields, and writing puts __typename and those fields
 * side by side in each element.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDocFolderFragment
import app.dashboard.fragment.TaskFragmentAdapter
import app.graphql.CreateBorrowerTasksMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateBorrowerTasksMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateBorrowerTasksMutationDataAdapter : Adapter<CreateBorrowerTasksMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("create_loan_doc_folders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.Data {
    var _create_loan_doc_folders: CreateBorrowerTasksMutation.Create_loan_doc_folders? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _create_loan_doc_folders = Create_loan_doc_folders.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateBorrowerTasksMutation.Data(
      create_loan_doc_folders = _create_loan_doc_folders
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation.Data) {
    writer.name("create_loan_doc_folders")
    Create_loan_doc_folders.obj().nullable().toJson(writer, customScalarAdapters, value.create_loan_doc_folders)
  }

  object Create_loan_doc_folders : Adapter<CreateBorrowerTasksMutation.Create_loan_doc_folders> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.Create_loan_doc_folders {
      // The list itself may be null but its element type is non-null, matching
      // obj(true).list().nullable() below, where nullable() applies only to the list.
      var _loan_doc_folders: List<CreateBorrowerTasksMutation.Loan_doc_folder>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For {"loan_doc_folders":[{...},{...}]} each element is buffered and read on its own,
          // giving a list of two; a JSON null for the key gives a null list.
          0 -> _loan_doc_folders = Loan_doc_folder.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateBorrowerTasksMutation.Create_loan_doc_folders(
        loan_doc_folders = _loan_doc_folders
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation.Create_loan_doc_folders) {
      writer.name("loan_doc_folders")
      Loan_doc_folder.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folders)
    }
  }

  object Loan_doc_folder : Adapter<CreateBorrowerTasksMutation.Loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTasksMutation.Loan_doc_folder {
      var ___typename: String? = null

      // Matches only __typename on this first pass over the buffered element; the fragment's keys
      // are left for the reread after rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Stops before the fragment is read when an element lacks __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of this element, which works because obj(true) buffered it;
      // TaskFragmentAdapter then sees all of the element's keys from the beginning.
      reader.rewind()
      val _loanDocFolderFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)

      return CreateBorrowerTasksMutation.Loan_doc_folder(
        __typename = ___typename!!,
        loanDocFolderFragment = _loanDocFolderFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTasksMutation.Loan_doc_folder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Writes the fragment's fields into the same element after __typename, so each element comes
      // out as one flat object, as fromJson expects.
      TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
