/*
 * Converts the JSON response of AusFindingsForLoanQuery into its data classes and back. A loan
 * carries two required flags about DU findings and an optional most_recent_aus_findings object.
 * That object is read from a buffered copy: a first pass confirms __typename, then rewind lets
 * AusResultModelAdapter parse every field into ausFindingsType. Writing mirrors this, putting
 * __typename and the fragment fields into one JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusResultModel
import app.dashboard.fragment.AusResultModelAdapter
import app.graphql.AusFindingsForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusFindingsForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusFindingsForLoanQueryResponseAdapter : Adapter<AusFindingsForLoanQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery.Data {
    var _loan: AusFindingsForLoanQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFindingsForLoanQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery.Data) {
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object Loan : Adapter<AusFindingsForLoanQuery.Loan> {
    /**
     * The indexes 0, 1 and 2 in the when below follow the order of this list, so changing the
     * order means changing the branches too.
     */
    private val RESPONSE_NAMES: List<String> = listOf("can_request_du_findings", "new_du_findings_available", "most_recent_aus_findings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery.Loan {
      var _can_request_du_findings: Boolean? = null
      var _new_du_findings_available: Boolean? = null
      var _most_recent_aus_findings: AusFindingsForLoanQuery.Most_recent_aus_findings? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _can_request_du_findings = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _new_du_findings_available = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers this object so Most_recent_aus_findings.fromJson can rewind it; a
          // JSON null gives null, because nullable() checks for null before the wrapped adapter
          // runs.
          2 -> _most_recent_aus_findings = Most_recent_aus_findings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: {"can_request_du_findings": true, "new_du_findings_available": false} with no
      // most_recent_aus_findings builds a Loan with most_recent_aus_findings = null; leaving out
      // either flag makes its !! throw.
      return AusFindingsForLoanQuery.Loan(
        can_request_du_findings = _can_request_du_findings!!,
        new_du_findings_available = _new_du_findings_available!!,
        most_recent_aus_findings = _most_recent_aus_findings
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery.Loan) {
      writer.name("can_request_du_findings")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.can_request_du_findings)
      writer.name("new_du_findings_available")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.new_du_findings_available)
      writer.name("most_recent_aus_findings")
      Most_recent_aus_findings.obj(true).nullable().toJson(writer, customScalarAdapters, value.most_recent_aus_findings)
    }
  }

  object Most_recent_aus_findings : Adapter<AusFindingsForLoanQuery.Most_recent_aus_findings> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFindingsForLoanQuery.Most_recent_aus_findings {
      var ___typename: String? = null

      while (true) {
        // Only __typename is taken on this pass; the other keys are skipped here and read again
        // after the rewind.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when __typename is absent, so AusResultModelAdapter is
      // never reached for an object that lacks it.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the start of the buffered object so AusResultModelAdapter reads all of its
      // keys, including any that came before __typename.
      reader.rewind()
      val _ausFindingsType = AusResultModelAdapter.fromJson(reader, customScalarAdapters)

      return AusFindingsForLoanQuery.Most_recent_aus_findings(
        __typename = ___typename!!,
        ausFindingsType = _ausFindingsType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFindingsForLoanQuery.Most_recent_aus_findings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Adds the fragment's fields to the same open object right after __typename, with no key of
      // its own.
      AusResultModelAdapter.toJson(writer, customScalarAdapters, value.ausFindingsType)
    }
  }
}
