package app.graphql.adapter

import app.graphql.PushMessageRecordsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [PushMessageRecordsQuery.User] and its required
 * `push_message_record_service` field.
 */
object PushMessageRecordServiceAdapter : Adapter<PushMessageRecordsQuery.User> {

    private val RESPONSE_NAMES = listOf("push_message_record_service")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PushMessageRecordsQuery.User {
        var fieldValue: PushMessageRecordsQuery.Push_message_record_service? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Buffered, so PushMessageRecordServiceFieldAdapter receives the whole nested
                // object at once.
                0 -> fieldValue = PushMessageRecordServiceFieldAdapter.obj(true).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The field is required: if it is absent, !! throws NullPointerException. A JSON null is
        // not accepted either, because the object adapter is not wrapped in nullable().
        return PushMessageRecordsQuery.User(
            push_message_record_service = fieldValue!!
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PushMessageRecordsQuery.User,
    ) {
        writer.apply {
            name("push_message_record_service")
            PushMessageRecordServiceFieldAdapter.obj(true).toJson(this, customScalarAdapters, value.push_message_record_service)
        }
    }
}
