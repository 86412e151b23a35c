/*
 * Describes one GraphQL query for Apollo. The three optional ids are held as the query's
 * variables, and serializeVariables hands them to the generated variables adapter. adapter()
 * parses the reply into Data, with its nested ContextPickerContext and Loan. id(), document() and
 * name() describe this same operation, so they are kept together with the query text in the
 * companion.
 */
package app.graphql

import app.graphql.adapter.BorrowerContextCheckQueryAdapter
import app.graphql.adapter.BorrowerContextCheckQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Each id defaults to Optional.Absent, which Apollo leaves out of the variables JSON rather than
 * sending as null. For example, BorrowerContextCheckQuery(loanGuid = Optional.Present(g)) sends
 * only loanGuid.
 */
data class BorrowerContextCheckQuery(
    val appUserGuid: Optional<String> = Optional.Absent,
    val loanGuid: Optional<String> = Optional.Absent,
    val loanAppGuid: Optional<String> = Optional.Absent
) : Query<BorrowerContextCheckQuery.Data> {

    override fun id(): String =
            "ab0924a93b3a8142253286dda01630eb7f909e21456fe076e911e7b0b6f96041"

    override fun document(): String =
            document

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String =
            "borrowerContextCheck"

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) =
            BorrowerContextCheckQueryAdapter.toJson(writer, customScalarAdapters, this)

    override fun adapter(): Adapter<Data> =
            BorrowerContextCheckQueryDataAdapter.obj()

    data class Data(
        val contextPickerContext: ContextPickerContext?,
        val loan: Loan?
    ) : Query.Data

    data class ContextPickerContext(
        val sideMenuTitle: String?,
        val sideMenuSubtitle: String?,
        val appUserGuid: String?,
        val loanGuid: String?,
        val loanAppGuid: String?,
        val showSwitchLoan: Boolean?
    )

    data class Loan(
        val active: Boolean?
    )

    companion object {
        /**
         * The escaped dollar signs stop Kotlin from interpolating, so the server receives
         * $loanGuid as written. That one variable feeds both contextPickerContext and loan(guid:),
         * so leaving it absent affects both fields.
         */
        val document: String
            get() = "query borrowerContextCheck(\$appUserGuid: ID, \$loanGuid: ID, \$loanAppGuid: ID) { contextPickerContext(appUserGuid: \$appUserGuid, loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { sideMenuTitle sideMenuSubtitle appUserGuid loanGuid loanAppGuid showSwitchLoan } loan(guid: \$loanGuid) { active } }"
    }
}
