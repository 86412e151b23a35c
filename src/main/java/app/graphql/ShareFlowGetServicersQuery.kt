/*
 * Defines a GraphQL query that lists servicer profiles for a share flow. The caller can cap the
 * count through numberOfServicers, and each profile's details arrive as
 * ShareFlowServicerProfileFragment. ShareFlowGetServicersQueryAdapter writes the variable, and
 * adapter() parses the response into Data, ServicerProfiles and Node.
 */
package app.graphql

import app.dashboard.fragment.ShareFlowServicerProfileFragment
import app.graphql.adapter.ShareFlowGetServicersDataAdapter
import app.graphql.adapter.ShareFlowGetServicersQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * numberOfServicers is Optional, so a caller can leave it unset or send an explicit null; in the
 * document it becomes the first argument of servicer_profiles.
 */
data class ShareFlowGetServicersQuery(
    val numberOfServicers: Optional<Int?>
) : Query<ShareFlowGetServicersQuery.Data> {
    /**
     * Wraps the generated data adapter so Apollo can read the data object into Data.
     */
    override fun adapter(): Adapter<Data> = ShareFlowGetServicersDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ShareFlowGetServicersQueryAdapter.writeValue(writer, customScalarAdapters, this@ShareFlowGetServicersQuery)
    }

    override fun document(): String = Document.document()

    /**
     * Fixed persisted-query identifier that has to stay paired with the text that document()
     * returns.
     */
    override fun id(): String = "94c11ce30872a845e54e304edb895723e6d60feb969d3f6a1ddf88204218ff57"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Starts with a lowercase letter because it must match the operation name exactly as written
     * in document().
     */
    override fun name(): String = "shareFlowGetServicers"

    /**
     * Data class that represents the result of the GraphQL operation.
     */
    data class Data(
        val servicerProfiles: ServicerProfiles?
    ) : Query.Data {
        override fun toString(): String = "Data(servicer_profiles=$servicerProfiles)"
    }

    /**
     * Data class that represents the servicer_profiles field of the query.
     */
    data class ServicerProfiles(
        val nodes: List<Node?>?
    ) {
        /**
         * Both the list and each entry are nullable, so callers have to skip null nodes.
         */
        override fun toString(): String = "Servicer_profiles(nodes=$nodes)"
    }

    /**
     * Data class that represents the nodes field of the query.
     */
    data class Node(
        val typename: String,
        val shareFlowServicerProfileFragment: ShareFlowServicerProfileFragment
    ) {
        /**
         * typename is always selected alongside the fragment spread, which is why both fields are
         * non-null.
         */
        override fun toString(): String =
            "Node(__typename=$typename, shareFlowServicerProfileFragment=$shareFlowServicerProfileFragment)"
    }

    companion object Document {
        /**
         * Puts the fragment definition after the query so the spread resolves. The fragment
         * selects the profile's identity, contact and image fields, its partner flags, and the id
         * and short_url of default_code.
         */
        fun document(): String =
            "query shareFlowGetServicers(${'$'}numberOfServicers: Int) { servicer_profiles(first: ${'$'}numberOfServicers) { nodes { __typename ...ShareFlowServicerProfileFragment } } }  fragment ShareFlowServicerProfileFragment on ServicerProfile { id guid name lastName title email unformatted_phone presigned_profile_url header_img_url partners_enabled effective_allow_servicer_to_create_partner_links default_code { id short_url } }"
    }
}
