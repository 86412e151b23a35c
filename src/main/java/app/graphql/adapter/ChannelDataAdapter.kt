/*
 * Converts the data object of GetChannelByGuidQuery, a single optional channel, between JSON and
 * Kotlin. Both directions pass the channel to ChannelAdapter through obj(true), the buffered form
 * of the object wrapper. That wrapper is made nullable, so a JSON null or a missing field gives a
 * null channel.
 */
package app.graphql.adapter

import app.graphql.GetChannelByGuidQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object ChannelDataAdapter : Adapter<GetChannelByGuidQuery.Data> {
    private val RESPONSE_NAMES = listOf("channel")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChannelByGuidQuery.Data {
        var channel: GetChannelByGuidQuery.Channel? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> channel = ChannelAdapter.obj(true).nullable()
                    .fromJson(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return GetChannelByGuidQuery.Data(channel)
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChannelByGuidQuery.Data
    ) {
        writer.name("channel")
        // Uses the same obj(true).nullable() chain as fromJson, so a null channel is written as a
        // JSON null under the "channel" key.
        ChannelAdapter.obj(true).nullable()
            .toJson(writer, customScalarAdapters, value.channel)
    }

    const val VERSION = 8
}
