/*
 * Writes the single required orderGuid variable of SendReminderEmailVOIEMutation as a string.
 * Reading always throws, and unlike the other input adapters here there is no writeValue.
 */
package app.graphql.adapter

import app.graphql.SendReminderEmailVOIEMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OrderGuidInputAdapter : Adapter<SendReminderEmailVOIEMutation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): SendReminderEmailVOIEMutation {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: SendReminderEmailVOIEMutation
    ) {

        // Written on every call because orderGuid is a plain String, not an Optional.
        writer.name("orderGuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.orderGuid)
    }
}
