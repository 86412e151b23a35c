package app.graphql.adapter

import app.graphql.GetChatContextsQuery

object NodesAdapter : Adapter<GetChatContextsQuery.ChatContexts> {
    private val RESPONSE_NAMES = listOf("nodes")

    override fun read(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): GetChatContextsQuery.ChatContexts {
        var nodes: List<GetChatContextsQuery.Node?>? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // There are two levels of nullability: the whole list may be null, and so may each
                // entry, giving List<Node?>?. An empty JSON array gives an empty list, not null.
                0 -> nodes = Adapters.nullable(
                    Adapters.list(
                        Adapters.nullable(
                            Adapters.obj(
                                NodeAdapter
                            )
                        )
                    )
                ).read(reader, customScalarAdapters)

                else -> {
                    break@loop
                }
            }
        }
        return GetChatContextsQuery.ChatContexts(
            nodes = nodes
        )
    }

    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: GetChatContextsQuery.ChatContexts
    ) {
        writer.name("nodes")
        // The layering mirrors read, so a null list and null entries both survive a round trip.
        Adapters.nullable(
            Adapters.list(
                Adapters.nullable(
                    Adapters.obj(
                        NodeAdapter
                    )
                )
            )
        ).write(writer, customScalarAdapters, value.nodes)
    }

    const val VERSION = 8
}
