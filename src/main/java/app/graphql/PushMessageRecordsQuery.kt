/*
 * Defines the GraphQL query that fetches one page of the user's push message records plus their
 * unread and total counts, optionally narrowed by loan or loan application id. The caller builds
 * it with any of the three optional variables. serializeVariables writes them through
 * CursorInputAdapter, and adapter() parses the response into Data, whose record list and metadata
 * are held as the two fragment types the document selects. To move to the next page, pass the
 * previous page's endCursor as cursor.
 */
package app.graphql

import app.dashboard.fragment.PushMessageRecordList
import app.dashboard.fragment.PushMessageRecordMetaData
import app.graphql.adapter.CursorInputAdapter
import app.graphql.adapter.PushMessageRecordsQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Each variable defaults to Optional.Absent, which Apollo keeps distinct from
 * Optional.Present(null), an explicit null.
 */
data class PushMessageRecordsQuery(
    val cursor: Optional<String?> = Optional.Absent,
    val loanGuid: Optional<String?> = Optional.Absent,
    val loanAppGuid: Optional<String?> = Optional.Absent
) : Query<PushMessageRecordsQuery.Data> {

    override fun document(): String = OPERATION_DOCUMENT

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "PushMessageRecords"

    data class Data(val user: User?) : Query.Data

    /**
     * The document selects both fragments on the same push_message_record_service object, so these
     * two fields describe one service object and share its __typename.
     */
    data class User(val push_message_record_service: Push_message_record_service)

    data class Push_message_record_service(
        val __typename: String,
        val pushMessageRecordList: PushMessageRecordList,
        val pushMessageRecordMetaData: PushMessageRecordMetaData
    )


    companion object {
        /**
         * Records come newest first, 50 per request. Only the after argument uses cursor, while
         * loanGuid and loanAppGuid go to push_message_record_service.
         */
        val OPERATION_DOCUMENT: String
            get() = "query PushMessageRecords(\$cursor: String, \$loanGuid: ID, \$loanAppGuid: ID) { user { push_message_record_service(loanGuid: \$loanGuid, loanAppGuid: \$loanAppGuid) { __typename ...PushMessageRecordList ...PushMessageRecordMetaData } } }  fragment PageInfoDetails on PageInfo { hasNextPage endCursor }  fragment PushMessageRecordDetails on PushMessageRecord { id effective_title message action_type detail marked_as_read created_at from_user { name email } loanGuid loanAppGuid contextTitle }  fragment PushMessageRecordList on PushMessageRecordService { records(first: 50, after: \$cursor, order: \"created_at DESC\") { pageInfo { __typename ...PageInfoDetails } nodes { __typename ...PushMessageRecordDetails } } }  fragment PushMessageRecordMetaData on PushMessageRecordService { unread_count total_count subtitle }"
    }

    override fun id(): String = "6f6a133d0e6436701bb8cc5d6eef5a3c320a39d29812a068aefbaaa4f9c05e35"

    @Suppress("ClassName")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        CursorInputAdapter.toJson(writer, customScalarAdapters, this)
    }

    @Suppress("ClassName")
    override fun adapter(): Adapter<Data> = PushMessageRecordsQueryDataAdapter.obj()

}
