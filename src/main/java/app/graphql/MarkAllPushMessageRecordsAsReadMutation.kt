/*
 * Defines a GraphQL mutation that marks push message records as read, passing an optional loan ID
 * and an optional loan application ID. It returns the IDs of the updated records along with the
 * service's unread count, total count and subtitle. LoanGuidsInputAdapter writes the variables
 * from this instance, and adapter() parses the response into Data,
 * MarkAllPushMessageRecordsAsReadPayload and PushMessageRecordService.
 */
package app.graphql

import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.adapter.LoanGuidsInputAdapter
import app.graphql.adapter.MarkAllPushMessageRecordsAsReadDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets a caller tell leaving a variable unset apart from setting it to null; the document
 * declares both as nullable ID, so either form is valid.
 */
data class MarkAllPushMessageRecordsAsReadMutation(
    val loanGuid: Optional<String?>,
    val loanAppGuid: Optional<String?>
) : Mutation<MarkAllPushMessageRecordsAsReadMutation.Data> {
    /**
     * Wraps the generated data adapter so Apollo can read the mutation's data object into Data.
     */
    override fun adapter(): Adapter<Data> = MarkAllPushMessageRecordsAsReadDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoanGuidsInputAdapter.writeValue(writer, customScalarAdapters, this@MarkAllPushMessageRecordsAsReadMutation)
    }

    override fun document(): String = Document.document()

    /**
     * Fixed identifier for persisted-query use; it has to stay paired with the text that
     * document() returns.
     */
    override fun id(): String = "dc2629cc731541e21419ac87699e73f50dfed6a0ec378087d598ac66a499411d"

    /**
     * Marks the response root as data typed Mutation, which Apollo uses as the starting point when
     * walking the result.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "MarkAllPushMessageRecordsAsRead"

    /**
     * Data class that represents the result of the GraphQL operation.
     */
    data class Data(
        val markAllPushMessageRecordsAsRead: MarkAllPushMessageRecordsAsReadPayload?
    ) : Mutation.Data {
        /**
         * The payload is nullable, so callers must handle a Data whose payload is null.
         */
        override fun toString(): String =
            "Data(mark_all_push_message_records_as_read=$markAllPushMessageRecordsAsRead)"
    }

    /**
     * Data class that represents the mark_all_push_message_records_as_read field of the mutation.
     */
    data class MarkAllPushMessageRecordsAsReadPayload(
        val updatedPushMessageRecordIds: List<String>,
        val pushMessageRecordService: PushMessageRecordService
    ) {
        /**
         * Both fields are non-null, and the ID list holds non-null strings, matching what the
         * parser has to produce.
         */
        override fun toString(): String =
            "Mark_all_push_message_records_as_read(updated_push_message_record_ids=$updatedPushMessageRecordIds, push_message_record_service=$pushMessageRecordService)"
    }

    /**
     * Data class that represents the push_message_record_service field of the mutation.
     */
    data class PushMessageRecordService(
        val typename: String,
        val pushMessageRecordMetaData: PushMessageRecordMetaData
    ) {
        /**
         * typename comes from the __typename selection and sits next to the fragment data, which
         * carries unread_count, total_count and subtitle.
         */
        override fun toString(): String =
            "Push_message_record_service(__typename=$typename, pushMessageRecordMetaData=$pushMessageRecordMetaData)"
    }

    companion object Document {
        /**
         * The fragment definition follows the mutation in the same string so the spread can
         * resolve; ${'$'} yields a literal dollar sign.
         */
        fun document(): String =
            "mutation MarkAllPushMessageRecordsAsRead(${'$'}loanGuid: ID, ${'$'}loanAppGuid: ID) { mark_all_push_message_records_as_read(loanGuid: ${'$'}loanGuid, loanAppGuid: ${'$'}loanAppGuid) { updated_push_message_record_ids push_message_record_service { __typename ...PushMessageRecordMetaData } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
    }
}
