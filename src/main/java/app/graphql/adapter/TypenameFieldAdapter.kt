package app.graphql.adapter

import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [PartnersQuery.Node].
 *
 * This adapter reads the metadata field `__typename`, then rewinds the reader
 * and lets [PartnerFragmentAdapter] read the fragment fields of the same object.
 */
object TypenameFieldAdapter : Adapter<PartnersQuery.Node> {
    /**
     * Only __typename is matched here. Every other field of the node is left for
     * PartnerFragmentAdapter after the rewind.
     */
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): PartnersQuery.Node {
        var typename: String? = null

        // 1. Read sibling fields (in this case, just __typename)
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // 2. Rewind and let the fragment adapter read the same object
        reader.rewind()
        // Reads from the start of the same object, so the fragment adapter sees the whole object
        // again, not just the fields after __typename.
        val partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

        // Throws NullPointerException if __typename was not in the response.
        return PartnersQuery.Node(
            __typename = typename!!,
            partnerFragment = partnerFragment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: PartnersQuery.Node,
    ) {
        writer.apply {
            // No beginObject or endObject here: __typename and the fragment fields go into one
            // object that the caller opens and closes.
            name("__typename"); StringAdapter.toJson(this, customScalarAdapters, value.__typename)
            // Writes the fragment's fields into the same object
            PartnerFragmentAdapter.toJson(this, customScalarAdapters, value.partnerFragment)
        }
    }
}
