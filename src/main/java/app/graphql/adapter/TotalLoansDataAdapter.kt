/*
 * Parses and writes the TotalLoansQuery response, which holds a single count nested as
 * loans.filteredTotal. The Data adapter reads the loans key and hands the inner object to Loans
 * through obj().nullable(). So a JSON null for loans gives a null Data.loans rather than an error.
 */
package app.graphql.adapter

import app.graphql.TotalLoansQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of TotalLoansQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object TotalLoansDataAdapter : Adapter<TotalLoansQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loans")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery.Data {
    var _loans: TotalLoansQuery.Loans? = null

    while (true) {
      // A response without the loans key also leaves _loans null, so callers cannot tell an
      // omitted key from an explicit null.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loans = Loans.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return TotalLoansQuery.Data(
      loans = _loans
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery.Data) {
    writer.name("loans")
    Loans.obj().nullable().toJson(writer, customScalarAdapters, value.loans)
  }

  object Loans : Adapter<TotalLoansQuery.Loans> {
    private val RESPONSE_NAMES: List<String> = listOf("filteredTotal")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TotalLoansQuery.Loans {
      // The loop must set this. If filteredTotal is absent, the !! below throws
      // NullPointerException; a JSON null fails earlier, inside IntAdapter.
      var _filteredTotal: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _filteredTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return TotalLoansQuery.Loans(
        filteredTotal = _filteredTotal!!
      )
    }

    /**
     * Always writes both the name and the number. The braces around them come from the obj()
     * wrapper in TotalLoansDataAdapter.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TotalLoansQuery.Loans) {
      writer.name("filteredTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.filteredTotal)
    }
  }
}
