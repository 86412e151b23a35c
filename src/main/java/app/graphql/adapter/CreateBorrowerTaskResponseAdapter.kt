/*
 * Reads and writes the CreateBorrowerTaskMutation response, whose create_loan_doc_folder result
 * wraps a loan_doc_folder object. The outer two adapters only pass their single key down.
 * Loan_doc_folder reads __typename, then rewinds so TaskFragmentAdapter can read the same JSON
 * object again for the fragment's fields, and writing puts __typename and those fields into one
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDocFolderFragment
import app.dashboard.fragment.TaskFragmentAdapter
import app.graphql.CreateBorrowerTaskMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateBorrowerTaskMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateBorrowerTaskResponseAdapter : Adapter<CreateBorrowerTaskMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("create_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation.Data {
    var _create_loan_doc_folder: CreateBorrowerTaskMutation.Create_loan_doc_folder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _create_loan_doc_folder = Create_loan_doc_folder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateBorrowerTaskMutation.Data(
      create_loan_doc_folder = _create_loan_doc_folder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation.Data) {
    writer.name("create_loan_doc_folder")
    Create_loan_doc_folder.obj().nullable().toJson(writer, customScalarAdapters, value.create_loan_doc_folder)
  }

  object Create_loan_doc_folder : Adapter<CreateBorrowerTaskMutation.Create_loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation.Create_loan_doc_folder {
      var _loan_doc_folder: CreateBorrowerTaskMutation.Loan_doc_folder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole loan_doc_folder object before the nested fromJson runs,
          // which is what lets Loan_doc_folder call reader.rewind() afterwards.
          0 -> _loan_doc_folder = Loan_doc_folder.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateBorrowerTaskMutation.Create_loan_doc_folder(
        loan_doc_folder = _loan_doc_folder
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation.Create_loan_doc_folder) {
      writer.name("loan_doc_folder")
      // obj(true) supplies the braces around the __typename and fragment fields that
      // Loan_doc_folder.toJson writes.
      Loan_doc_folder.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan_doc_folder)
    }
  }

  object Loan_doc_folder : Adapter<CreateBorrowerTaskMutation.Loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskMutation.Loan_doc_folder {
      var ___typename: String? = null

      // Only __typename is matched on this pass; the fragment's keys are left for the second read
      // after the rewind.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Stops before the fragment is read when the object carries no __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves the buffered reader back to the start of this object so TaskFragmentAdapter sees
      // every key, __typename included; without it the fragment adapter would start at the end of
      // the object already consumed.
      reader.rewind()
      val _loanDocFolderFragment = TaskFragmentAdapter.fromJson(reader, customScalarAdapters)

      return CreateBorrowerTaskMutation.Loan_doc_folder(
        __typename = ___typename!!,
        loanDocFolderFragment = _loanDocFolderFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskMutation.Loan_doc_folder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields straight after __typename into the same open
      // object, not as a nested object, matching how fromJson read both from one object.
      TaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
    }
  }
}
