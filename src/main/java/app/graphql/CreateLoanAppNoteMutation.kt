/*
 * Describes the GraphQL mutation that adds a note to the user loan application named by guid. The
 * Apollo runtime calls serializeVariables to write guid and note, then sends the text from
 * document(). It reads the response with the adapter from adapter(), filling the nested chain
 * Data, Create_user_loan_app_note and User_loan_app_note.
 */
package app.graphql

import app.graphql.adapter.CreateLoanAppNoteMutationDataAdapter
import app.graphql.adapter.CreateLoanAppNoteMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

data class CreateLoanAppNoteMutation(
    val guid: String,
    val note: String,
) : Mutation<CreateLoanAppNoteMutation.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter receives the whole instance, so the two constructor properties are what fill
        // $guid and $note.
        CreateLoanAppNoteMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the object adapter so the response's data object is read as Data.
        return CreateLoanAppNoteMutationDataAdapter.obj()
    }

    override fun document(): String = mutationText
    override fun id(): String = "c9ca4e84f57d3b2e755ca6d9e04ce9985348694ba3826ef58bceae4f5e0cb450"
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "createLoanAppNote"

    companion object {
        /**
         * Each ${'$'} puts a literal dollar sign in the text, so $guid and $note stay GraphQL
         * variables rather than Kotlin templates; the getter builds the string again on each read.
         */
        val mutationText: String
            get() = "mutation createLoanAppNote(${'$'}guid: ID!, ${'$'}note: String!) { create_user_loan_app_note(user_loan_app_guid: ${'$'}guid, note: ${'$'}note) { user_loan_app_note { note updated_at } } }"
    }

    /**
     * Both nested levels are nullable, so a caller needs two null checks to reach the saved note.
     */
    data class Data(
        val create_user_loan_app_note: app.graphql.CreateLoanAppNoteMutation.Create_user_loan_app_note?,
    ) : Mutation.Data

    data class Create_user_loan_app_note(
        val user_loan_app_note: app.graphql.CreateLoanAppNoteMutation.User_loan_app_note?,
    )

    /**
     * updated_at is non-null while note may be null.
     */
    data class User_loan_app_note(
        val note: String?,
        val updated_at: Date,
    )
}
