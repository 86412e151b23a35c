/*
 * Converts the document upload screen's response between JSON and models: the top adapter reads an
 * optional screen object, the screen adapter reads its text fields, completion time, upload flag
 * and document list, and each document element is read by Loan_doc. Loan_doc reads __typename,
 * rewinds the buffered element and lets DocumentRowAdapter read the row fields from it. The
 * completion time is a custom scalar, so reading and writing it both depend on the Date adapter
 * held in customScalarAdapters.
 */
package app.graphql.adapter

import app.dashboard.fragment.DocumentRow
import app.dashboard.fragment.DocumentRowAdapter
import app.graphql.MobileLoanDocUploadScreenDataQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of MobileLoanDocUploadScreenDataQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object MobileLoanDocUploadScreenDataQueryDataAdapter : Adapter<MobileLoanDocUploadScreenDataQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("mobile_loan_doc_upload_screen")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileLoanDocUploadScreenDataQuery.Data {
    var _mobile_loan_doc_upload_screen: MobileLoanDocUploadScreenDataQuery.Mobile_loan_doc_upload_screen? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the key is missing or null, Data is built with a null screen and no nested adapter
        // runs.
        0 -> _mobile_loan_doc_upload_screen = Mobile_loan_doc_upload_screen.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return MobileLoanDocUploadScreenDataQuery.Data(
      mobile_loan_doc_upload_screen = _mobile_loan_doc_upload_screen
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery.Data) {
    writer.name("mobile_loan_doc_upload_screen")
    Mobile_loan_doc_upload_screen.obj().nullable().toJson(writer, customScalarAdapters, value.mobile_loan_doc_upload_screen)
  }

  object Mobile_loan_doc_upload_screen : Adapter<MobileLoanDocUploadScreenDataQuery.Mobile_loan_doc_upload_screen> {
    /**
     * Indices 0 to 5 map to the when branches below in exactly this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("name", "description", "completed_at", "status", "can_upload", "loan_docs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileLoanDocUploadScreenDataQuery.Mobile_loan_doc_upload_screen {
      var _name: String? = null
      var _description: String? = null
      var _completed_at: Date? = null
      var _status: String? = null
      var _can_upload: Boolean? = null
      var _loan_docs: List<MobileLoanDocUploadScreenDataQuery.Loan_doc>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // name, description and status all accept a JSON null or a missing key.
          0 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The Date adapter is looked up in customScalarAdapters with the type from
          // Iso8601DateTimeTypes.getDateTimeType() each time this key is read; the nullable()
          // wrapper lets a JSON null through without calling that adapter.
          2 -> _completed_at = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          3 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // can_upload is the only required field of the screen, and BooleanAdapter does not take
          // a JSON null.
          4 -> _can_upload = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The list may be null, but each entry is an object buffered so that Loan_doc can rewind
          // over it.
          5 -> _loan_docs = Loan_doc.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example {"name": "x", "can_upload": true} builds with description, completed_at,
      // status and loan_docs all null, while dropping can_upload makes !! throw.
      return MobileLoanDocUploadScreenDataQuery.Mobile_loan_doc_upload_screen(
        name = _name,
        description = _description,
        completed_at = _completed_at,
        status = _status,
        can_upload = _can_upload!!,
        loan_docs = _loan_docs
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery.Mobile_loan_doc_upload_screen) {
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("completed_at")
      // Writes through the same Date adapter; a null completed_at is written as JSON null without
      // reaching it.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.completed_at)
      writer.name("status")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
      writer.name("can_upload")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_upload)
      writer.name("loan_docs")
      // Written even when null, as "loan_docs": null.
      Loan_doc.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.loan_docs)
    }
  }

  object Loan_doc : Adapter<MobileLoanDocUploadScreenDataQuery.Loan_doc> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MobileLoanDocUploadScreenDataQuery.Loan_doc {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException and this message if the element had no __typename key.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered element so DocumentRowAdapter reads every key,
      // __typename included.
      reader.rewind()
      // The row fragment is read from the whole element and stored in the model as
      // loanDocFragment.
      val _loanDocFragment = DocumentRowAdapter.fromJson(reader, customScalarAdapters)

      return MobileLoanDocUploadScreenDataQuery.Loan_doc(
        __typename = ___typename!!,
        loanDocFragment = _loanDocFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MobileLoanDocUploadScreenDataQuery.Loan_doc) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Row keys are written into the element object after __typename, with no wrapping key.
      DocumentRowAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
    }
  }
}
