package app.graphql.adapter

import app.graphql.GetCreditLoanBorrowersQuery

/**
 * Handles the parsing of the optional "loan" field of GetCreditLoanBorrowersQuery data.
 */
object LoanWrapperAdapter : Adapter<GetCreditLoanBorrowersQuery.Data> {

    private val RESPONSE_NAMES = listOf("loan")

    /**
     * Data is built even when the response has no loan key. The result then carries loan = null
     * rather than failing.
     */
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditLoanBorrowersQuery.Data {
        var loan: GetCreditLoanBorrowersQuery.Loan? = null

        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> loan = Adapters.nullable(Adapters.obj(LoanAdapter)).read(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetCreditLoanBorrowersQuery.Data(loan = loan)
    }

    override fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditLoanBorrowersQuery.Data) {
        // The key is always written, including when loan is null.
        writer.name("loan")
        Adapters.nullable(Adapters.obj(LoanAdapter)).write(writer, customScalarAdapters, value.loan)
    }

    const val VERSION = 8
}
