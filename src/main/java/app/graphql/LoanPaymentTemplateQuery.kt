package app.graphql

import app.graphql.adapter.LoanPaymentTemplateQueryDataAdapter
import app.graphql.adapter.LoanPaymentTemplateQueryVariablesAdapter
import h7.Adapter
import h7.CustomScalarAdapters
import h7.Operation
import h7.Optional
import h7.Query
import h7.obj
import l7.JsonWriter

data class LoanPaymentTemplateQuery(
    val guid: Optional<String?>,
) : Query<LoanPaymentTemplateQuery.Data> {
    override fun document(): String = LoanPaymentTemplateDocument.getDocument()

    override fun name(): String = "LoanPaymentTemplate"

    override fun id(): String = "af99196dbfd416a024fda60856f21071c47c814bc76534e9c2559d212b1f0cfb"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) = LoanPaymentTemplateQueryVariablesAdapter
        .serializeVariables(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> = LoanPaymentTemplateQueryDataAdapter.obj(false)

    data class Data(
        val loan: Loan?,
    ) : Operation.Data

    /**
     * A null value is not the same as false. The loan itself may also be null.
     */
    data class Loan(
        val intent_to_proceed_received: Boolean?,
    )

    companion object LoanPaymentTemplateDocument {
        /**
         * Fields added to Loan must also be selected here and read by the data adapter.
         */
        fun getDocument(): String =
            "query LoanPaymentTemplate(\$guid: ID) { loan(guid: \$guid) { intent_to_proceed_received } }"
    }
}
