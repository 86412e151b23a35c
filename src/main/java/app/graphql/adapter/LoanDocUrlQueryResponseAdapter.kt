/*
 * Decodes and encodes the LoanDocUrlQuery response. Data holds a nullable loan_doc, and that
 * object holds one nullable image_url string. Reading walks Data, then loan_doc, then image_url,
 * and writing emits the same keys in the same order.
 */
package app.graphql.adapter

import app.graphql.LoanDocUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDocUrlQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanDocUrlQueryResponseAdapter : Adapter<LoanDocUrlQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan_doc")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUrlQuery.Data {
    var _loan_doc: LoanDocUrlQuery.Loan_doc? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Plain obj() without buffering is enough here because Loan_doc reads its fields in one
        // pass.
        0 -> _loan_doc = Loan_doc.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocUrlQuery.Data(
      loan_doc = _loan_doc
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery.Data) {
    writer.name("loan_doc")
    // Writes loan_doc: null when value.loan_doc is null.
    Loan_doc.obj().nullable().toJson(writer, customScalarAdapters, value.loan_doc)
  }

  object Loan_doc : Adapter<LoanDocUrlQuery.Loan_doc> {
    private val RESPONSE_NAMES: List<String> = listOf("image_url")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocUrlQuery.Loan_doc {
      var _image_url: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts JSON null. A loan_doc object without image_url also ends
          // with _image_url null, so the two cases cannot be told apart.
          0 -> _image_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDocUrlQuery.Loan_doc(
        image_url = _image_url
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocUrlQuery.Loan_doc) {
      // image_url is always written, as null when absent.
      writer.name("image_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.image_url)
    }
  }
}
