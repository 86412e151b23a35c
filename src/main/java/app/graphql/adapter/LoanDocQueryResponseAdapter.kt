/*
 * Decodes and encodes the LoanDocQuery response. Data holds a nullable document, and each document
 * is read twice from a buffered copy: once for __typename and once by DocumentRowAdapter for the
 * loanDocFragment fields. toJson mirrors this by writing __typename and then the fragment fields
 * into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.DocumentRow
import app.dashboard.fragment.DocumentRowAdapter
import app.graphql.LoanDocQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanDocQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanDocQueryResponseAdapter : Adapter<LoanDocQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("document")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocQuery.Data {
    var _document: LoanDocQuery.Document? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the document so Document.fromJson can rewind; nullable() lets
        // document: null or a missing key decode to null.
        0 -> _document = Document.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDocQuery.Data(
      document = _document
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery.Data) {
    writer.name("document")
    // Must use the same obj(true).nullable() chain as fromJson, so a null document writes
    // document: null.
    Document.obj(true).nullable().toJson(writer, customScalarAdapters, value.document)
  }

  object Document : Adapter<LoanDocQuery.Document> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocQuery.Document {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException if the document object lacks __typename, so loanDocFragment
      // is never read for such an object.
      check(___typename != null) {
        "__typename was not found"
      }

      // Restarts the buffered object at its first field, so DocumentRowAdapter reads fields that
      // selectName skipped above.
      reader.rewind()
      val _loanDocFragment = DocumentRowAdapter.fromJson(reader, customScalarAdapters)

      return LoanDocQuery.Document(
        __typename = ___typename!!,
        loanDocFragment = _loanDocFragment
      )
    }

    /**
     * __typename is written before the fragment fields, which share the same JSON object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocQuery.Document) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      DocumentRowAdapter.toJson(writer, customScalarAdapters, value.loanDocFragment)
    }
  }
}
