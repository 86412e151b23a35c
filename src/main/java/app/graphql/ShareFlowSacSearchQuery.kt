package app.graphql

import app.graphql.adapter.ShareFlowSacSearchDataAdapter
import app.graphql.adapter.ShareFlowSacSearchResponseAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * The document declares $code as String without !, so it is optional. The profile's code list is
 * fetched either way.
 */
data class ShareFlowSacSearchQuery(
    val code: f0_2<String>
) : i0_2<ShareFlowSacSearchQuery.Data> {
    override fun id() = "97998a13dcae4c47a84f105a6da1d9de75dd5cb5602f5955312c9b383d746365"

    override fun name(): String {
        return "shareFlowSacSearch"
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) {
        ShareFlowSacSearchResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun b(): b_2<Data> = d_2.d(
        ShareFlowSacSearchDataAdapter.instance,
        false
    )

    override fun c() = QueryDocument.queryText()

    companion object QueryDocument {
        fun queryText() = "query shareFlowSacSearch(" +
            "\$code: String" +
            ") { servicer_profile { servicer_activation_codes { id code } } servicer_activation_code(" +
            "code: \$code" +
            ") { id } }"
    }

    /**
     * These are two independent root fields: the profile's activation codes and a lookup of one
     * code. Either can be null.
     */
    data class Data(
        val servicer_profile: Servicer_profile?,
        val servicer_activation_code: Servicer_activation_code1?
    ) : d0_2.a_2

    data class Servicer_profile(
        val servicer_activation_codes: List<Servicer_activation_code>?
    )

    data class Servicer_activation_code(
        val id: String,
        val code: String?
    )

    /**
     * This is the lookup result with only id, kept apart from the list entry type that also
     * carries code.
     */
    data class Servicer_activation_code1(
        val id: String
    )
}
