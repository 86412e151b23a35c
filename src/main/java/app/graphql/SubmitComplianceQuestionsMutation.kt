/*
 * Describes the mutation that submits compliance answers for a loan. The three constructor
 * properties are the variables, which the variables adapter writes alongside DOCUMENT. The reply
 * is parsed by the response adapter into Data, and it holds a nullable success flag and an
 * optional error carrying the obError fragment fields.
 */
package app.graphql

import app.dashboard.fragment.ObActionableErrorFragment
import app.graphql.adapter.SubmitComplianceQuestionsResponseAdapter
import app.graphql.adapter.SubmitComplianceQuestionsVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * businessChannel is Optional<Int?>, so it can be left absent, set to null, or set to a number,
 * which matches the nullable Int variable in DOCUMENT.
 */
data class SubmitComplianceQuestionsMutation(
    val answers: String,
    val loanGuid: String,
    val businessChannel: Optional<Int?>,
) : Mutation<SubmitComplianceQuestionsMutation.Data> {
    override fun document(): String = DOCUMENT

    override fun adapter(): Adapter<Data> = SubmitComplianceQuestionsResponseAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        SubmitComplianceQuestionsVariablesAdapter.serializeVariables(
            writer,
            customScalarAdapters,
            this,
        )
    }

    override fun id(): String =
        "a673609260f7b7fd2f27d920ae35132e730ea57db6fb058d65ef2a93ab545ab0"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "submitComplianceQuestions"

    data class Data(
        val ob_submit_compliance_questions: Ob_submit_compliance_questions?,
    ) : Mutation.Data

    /**
     * Unlike the rate-lock reply, success itself is nullable here, so callers must handle null as
     * well as true and false.
     */
    data class Ob_submit_compliance_questions(
        val success: Boolean?,
        val error: Error?,
    )

    data class Error(
        val __typename: String,
        // @fragment
        val obError: ObActionableErrorFragment,
    )

    companion object {
        /**
         * loanGuid and businessChannel are passed to the loan_guid and business_channel arguments,
         * while answers is passed as a single non-null String.
         */
        val DOCUMENT: String
            get() = "mutation submitComplianceQuestions(\$answers: String!, \$loanGuid: ID!, \$businessChannel: Int) { ob_submit_compliance_questions(answers: \$answers, loan_guid: \$loanGuid, business_channel: \$businessChannel) { success error { __typename ...obError } } }  fragment obError on ObActionableError { message label type }"
    }
}
