/*
 * Describes a GraphQL mutation that deletes one user loan app note, passing guid as the
 * user_loan_app_guid argument and reading back only a successful flag. serializeVariables writes
 * guid through the variables adapter, and adapter() parses the reply into DeleteLoanAppNoteData.
 */
package app.graphql

import app.graphql.adapter.DeleteLoanAppNoteMutationDataAdapter
import app.graphql.adapter.DeleteLoanAppNoteMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Data-class equality means two deletions of the same guid are equal objects.
 */
data class DeleteLoanAppNoteMutation(
    val guid: String
) : Mutation<DeleteLoanAppNoteMutation.DeleteLoanAppNoteData> {
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        DeleteLoanAppNoteMutationVariablesAdapter.serialize(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<DeleteLoanAppNoteData> =
            DeleteLoanAppNoteMutationDataAdapter.obj()

    override fun document(): String = OperationText.document()

    override fun id(): String = "6f6b83bdc6b8518e1019a9016c4b7964954f95526e25cb28fccb1a19090df58c"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "deleteLoanAppNote"

    /**
     * The payload is nullable, so a null here leaves no successful value to read, even though
     * successful itself is non-null.
     */
    data class DeleteLoanAppNoteData(
        val deleteUserLoanAppNote: DeleteUserLoanAppNote?
    ) : Mutation.Data {
        override fun toString(): String = "Data(delete_user_loan_app_note=$deleteUserLoanAppNote)"
    }

    data class DeleteUserLoanAppNote(
        val successful: Boolean
    ) {
        override fun toString(): String = "Delete_user_loan_app_note(successful=$successful)"
    }

    companion object OperationText {
        /**
         * The variable is named guid in the operation but is sent to the server field as
         * user_loan_app_guid.
         */
        fun document() =
                "mutation deleteLoanAppNote(${'$'}guid: ID!) { delete_user_loan_app_note(user_loan_app_guid: ${'$'}guid) { successful } }"
    }
}
