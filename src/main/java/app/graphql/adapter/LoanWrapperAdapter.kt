/*
 * Serializes the data object of GetCreditLoanBorrowersQuery in both directions. Its single loan
 * field is delegated to LoanAdapter wrapped by obj() and nullable(). Besides parsing, toJson
 * writes the loan back under the same name.
 */
package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Handles the parsing of the optional "loan" field of GetCreditLoanBorrowersQuery data.
 */
object LoanWrapperAdapter : Adapter<GetCreditLoanBorrowersQuery.Data> {

    private val RESPONSE_NAMES = listOf("loan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Data {
        var loan: GetCreditLoanBorrowersQuery.Loan? = null

        // Any selectName result other than 0 ends the loop, so a missing loan field produces Data
        // with loan = null.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loan = LoanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetCreditLoanBorrowersQuery.Data(loan = loan)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Data) {
        writer.name("loan")
        // A null loan is written as a JSON null through the nullable() wrapper.
        LoanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
    }

    const val VERSION = 8
}
