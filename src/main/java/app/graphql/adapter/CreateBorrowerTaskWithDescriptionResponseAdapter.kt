/*
 * Reads and writes the CreateBorrowerTaskWithDescriptionMutation response down three levels: Data
 * holds create_loan_doc_folder, which holds loan_doc_folder, which holds only the created folder's
 * guid. Each fromJson collects its one key and builds its object, and each toJson writes that key
 * back, with obj() at the call site supplying the braces of each nested object.
 */
package app.graphql.adapter

import app.graphql.CreateBorrowerTaskWithDescriptionMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CreateBorrowerTaskWithDescriptionMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CreateBorrowerTaskWithDescriptionResponseAdapter : Adapter<CreateBorrowerTaskWithDescriptionMutation.Data> {
  /**
   * With one entry, selectName yields 0 for create_loan_doc_folder and -1 at the end of the
   * object, which exits the loop below.
   */
  private val RESPONSE_NAMES: List<String> = listOf("create_loan_doc_folder")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskWithDescriptionMutation.Data {
    var _create_loan_doc_folder: CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() lets create_loan_doc_folder be a JSON null; Data is then built with a null
        // field and the nested adapter never runs.
        0 -> _create_loan_doc_folder = Create_loan_doc_folder.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CreateBorrowerTaskWithDescriptionMutation.Data(
      create_loan_doc_folder = _create_loan_doc_folder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskWithDescriptionMutation.Data) {
    writer.name("create_loan_doc_folder")
    Create_loan_doc_folder.obj().nullable().toJson(writer, customScalarAdapters, value.create_loan_doc_folder)
  }

  object Create_loan_doc_folder : Adapter<CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_doc_folder")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder {
      var _loan_doc_folder: CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() without buffering is enough here because Loan_doc_folder reads guid
          // directly and never calls rewind.
          0 -> _loan_doc_folder = Loan_doc_folder.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder(
        loan_doc_folder = _loan_doc_folder
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskWithDescriptionMutation.Create_loan_doc_folder) {
      writer.name("loan_doc_folder")
      Loan_doc_folder.obj().nullable().toJson(writer, customScalarAdapters, value.loan_doc_folder)
    }
  }

  object Loan_doc_folder : Adapter<CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _guid!! throws NullPointerException when loan_doc_folder is an object without guid, e.g.
      // {}; a JSON null for loan_doc_folder itself never reaches here because nullable() returns
      // null first.
      return CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateBorrowerTaskWithDescriptionMutation.Loan_doc_folder) {
      // Writes only guid; the surrounding braces come from obj() in Create_loan_doc_folder.toJson.
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
