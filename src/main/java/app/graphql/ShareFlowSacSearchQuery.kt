/*
 * Searches for a servicer activation code by an optional code and, in the same request, fetches
 * every activation code on the servicer profile. Data and its nested classes follow the two root
 * fields and add getters under other names (sacSearch, servicers, list, servicerId, email) that
 * return the same values. Variables go out through serializeVariables, and replies come back
 * through adapter().
 */
package app.graphql

import app.graphql.adapter.ShareFlowSacSearchDataAdapter
import app.graphql.adapter.ShareFlowSacSearchResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Optional lets the caller leave code absent; in the query text $code is a nullable String.
 */
data class ShareFlowSacSearchQuery(
    val code: Optional<String>
) : Query<ShareFlowSacSearchQuery.Data> {
    override fun id() = "97998a13dcae4c47a84f105a6da1d9de75dd5cb5602f5955312c9b383d746365"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
        return "shareFlowSacSearch"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        ShareFlowSacSearchResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = ShareFlowSacSearchDataAdapter.instance.obj()

    override fun document() = QueryDocument.queryText()

    companion object QueryDocument {
        // Two root fields share one operation: servicer_profile takes no argument, while
        // servicer_activation_code is looked up with $code and selects only its id.
        fun queryText() = "query shareFlowSacSearch(" +
            "\$code: String" +
            ") { servicer_profile { servicer_activation_codes { id code } } servicer_activation_code(" +
            "code: \$code" +
            ") { id } }"
    }

    data class Data(
        val servicer_profile: Servicer_profile?,
        val servicer_activation_code: Servicer_activation_code1?
    ) : Query.Data {
        /** The activation code found for the searched code, as the share flow reads it. */
        val sacSearch: Servicer_activation_code1? get() = servicer_activation_code

        /** The servicer profile's activation codes, as the share flow reads them. */
        val servicers: Servicer_profile? get() = servicer_profile
    }

    data class Servicer_profile(
        val servicer_activation_codes: List<Servicer_activation_code>?
    ) {
        /**
         * Returns the same nullable list as servicer_activation_codes.
         */
        val list: List<Servicer_activation_code>? get() = servicer_activation_codes
    }

    data class Servicer_activation_code(
        val id: String,
        val code: String?
    ) {
        /** The activation code's id, which the share form sends as the servicer id. */
        val servicerId: String get() = id

        /** The code itself, which the share flow matches against the profile's email. */
        val email: String? get() = code
    }

    /**
     * The suffix 1 separates this single search result, which holds only id, from the profile's
     * list entries, which also hold code.
     */
    data class Servicer_activation_code1(
        val id: String
    ) {
        /**
         * Same id under the name the list entries use, so both activation code types expose
         * servicerId.
         */
        val servicerId: String get() = id
    }
}
