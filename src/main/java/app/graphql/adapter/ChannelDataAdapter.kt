package app.graphql.adapter

import app.graphql.GetChannelByGuidQuery

object ChannelDataAdapter : Adapter<GetChannelByGuidQuery.GetChannelByGuidData> {
    private val RESPONSE_NAMES = listOf("channel")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChannelByGuidQuery.GetChannelByGuidData {
        var channel: GetChannelByGuidQuery.Channel? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // A null value and an absent key both yield a GetChannelByGuidData whose channel
                // is null.
                0 -> channel = Adapters.nullable(Adapters.obj(ChannelAdapter, true))
                    .read(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        return GetChannelByGuidQuery.GetChannelByGuidData(channel)
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChannelByGuidQuery.GetChannelByGuidData
    ) {
        writer.name("channel")
        // This uses the same adapter configuration as read, including the true argument, so the
        // written output reads back the same way.
        Adapters.nullable(Adapters.obj(ChannelAdapter, true))
            .write(writer, customScalarAdapters, value.channel)
    }

    const val VERSION = 8
}
