/*
 * Defines a one-field loan lookup for Apollo. The document asks loan(guid) for only its
 * intent_to_proceed_received flag, the variables adapter writes guid, and the data adapter parses
 * the reply into Data.loan. Callers read the flag through the camelCase property on Loan.
 */
package app.graphql

import app.graphql.adapter.LoanPaymentTemplateQueryDataAdapter
import app.graphql.adapter.LoanPaymentTemplateQueryVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class LoanPaymentTemplateQuery(
    val guid: Optional<String?>,
) : Query<LoanPaymentTemplateQuery.Data> {
    override fun document(): String = LoanPaymentTemplateDocument.getDocument()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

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
    ) : Query.Data

    /**
     * The flag has three states: true, false, or null when the server nulls it. A missing loan
     * gives null one level higher, in Data.loan.
     */
    data class Loan(
        val intent_to_proceed_received: Boolean?,
    ) {
        /**
         * This is an alias with no backing field, so it always returns the constructor value.
         */
        val intentToProceedReceived: Boolean? get() = intent_to_proceed_received
    }

    companion object LoanPaymentTemplateDocument {
        fun getDocument(): String =
            "query LoanPaymentTemplate(\$guid: ID) { loan(guid: \$guid) { intent_to_proceed_received } }"
    }
}
