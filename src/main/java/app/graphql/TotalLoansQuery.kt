/*
 * Builds a query that asks the server for the count of loans matching optional filters, search
 * text and search fields. Each constructor argument defaults to Optional.Absent, which leaves that
 * variable out of the request entirely; Optional.Present(null) sends an explicit null instead.
 * TotalLoansAdapters writes the variables, and TotalLoansDataAdapter parses the reply into
 * Data.loans.filteredTotal. Two queries are equal only when all four Optional arguments are equal,
 * so Absent and Present(null) count as different.
 */
package app.graphql

import app.graphql.adapter.TotalLoansAdapters
import app.graphql.adapter.TotalLoansDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.FilterLoanType

class TotalLoansQuery(
    val servicerProfileID: Optional<String?> = Optional.Absent,
    val filters: Optional<FilterLoanType?> = Optional.Absent,
    val search: Optional<String?> = Optional.Absent,
    val searchFields: Optional<List<String>?> = Optional.Absent,
) : Query<TotalLoansQuery.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The whole query is handed over so the adapter can skip the variables that are Absent.
        TotalLoansAdapters.writeValue(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> = TotalLoansDataAdapter.obj()

    override fun document(): String = Companion.document()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TotalLoansQuery) {
            return false
        }

        if (servicerProfileID != other.servicerProfileID) {
            return false
        }

        if (filters != other.filters) {
            return false
        }

        if (search != other.search) {
            return false
        }

        if (searchFields != other.searchFields) {
            return false
        }

        return true
    }

    /**
     * Combines the fields in the same order equals compares them, multiplying by 31 at each step
     * so that swapping two values changes the result.
     */
    override fun hashCode(): Int {
        var result = servicerProfileID.hashCode()
        result = 31 * result + filters.hashCode()
        result = 31 * result + search.hashCode()
        result = 31 * result + searchFields.hashCode()
        return result
    }

    override fun id(): String = "c70d34017456d4ed9f9769a2c5ef0ddfff89ef20b31bc0010e374ccd1babad56"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "totalLoans"

    override fun toString(): String =
        "TotalLoansQuery(servicerProfileID=$servicerProfileID, filters=$filters," +
            " search=$search, searchFields=$searchFields)"

    companion object {
        // GraphQL operation text sent with the request.
        fun document(): String =
            "query totalLoans(${'$'}servicerProfileID: ID, ${'$'}filters: FilterLoanType, ${'$'}search: String, ${'$'}searchFields: [String!]) { loans(servicer_profile_id: ${'$'}servicerProfileID, filters: ${'$'}filters, search: ${'$'}search, search_fields: ${'$'}searchFields) { filteredTotal } }"
    }

    /**
     * loans may be null, and then there is no total to read.
     */
    data class Data(val loans: Loans?) : Query.Data

    /**
     * filteredTotal is the only field the query requests, and it is non-null whenever loans is
     * present.
     */
    data class Loans(val filteredTotal: Int)
}
