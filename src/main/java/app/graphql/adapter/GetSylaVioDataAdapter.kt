/*
 * Maps the JSON of a GetSylaVioQuery response, a single nullable loan, to and from Kotlin objects.
 * The outer adapter reads loan through LoanAdapter with obj(true), which buffers the loan object
 * so LoanAdapter can read it twice. The first pass finds __typename; then, after a rewind,
 * SylaVioAdapter reads the object in full. On output, the two parts are written back into one JSON
 * object.
 */
package app.graphql.adapter

import app.dashboard.fragment.SylaVioAdapter
import app.graphql.GetSylaVioQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetSylaVioQuery: the loan, read through SylaVio.
 */
object GetSylaVioDataAdapter : Adapter<GetSylaVioQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSylaVioQuery.Data {
    var _loan: GetSylaVioQuery.Loan? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the loan object, which the rewind in LoanAdapter.fromJson needs for
        // its second pass.
        0 -> _loan = LoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetSylaVioQuery.Data(
      loan = _loan
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSylaVioQuery.Data) {
    writer.name("loan")
    LoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object LoanAdapter : Adapter<GetSylaVioQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSylaVioQuery.Loan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A loan object without __typename fails here with IllegalStateException before
      // SylaVioAdapter runs.
      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _sylaVio = SylaVioAdapter.fromJson(reader, customScalarAdapters)

      return GetSylaVioQuery.Loan(__typename = ___typename, sylaVio = _sylaVio)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetSylaVioQuery.Loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // SylaVioAdapter writes its fields with no key of their own, into the same object right
      // after __typename.
      SylaVioAdapter.toJson(writer, customScalarAdapters, value.sylaVio)
    }
  }
}
