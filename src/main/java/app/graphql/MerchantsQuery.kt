package app.graphql

import app.dashboard.fragment.MerchantFragment
import app.graphql.adapter.MerchantsDataAdapter
import app.graphql.adapter.MerchantsResponseAdapter
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

/**
 * companyGuid fills a required ID! variable, so every request must carry it.
 */
data class MerchantsQuery(
    val companyGuid: String
) : i0_2<MerchantsQuery.Data> {
    override fun id() = "5e97420151593acaa5f8e00912d70c7703d21691a3b44a66dd1048e1a2700145"

    override fun name(): String {
        return "merchants"
    }

    override fun a(
        writer: g_2,
        customScalarAdapters: o_2
    ) {
        MerchantsResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun b(): b_2<Data> = d_2.d(
        MerchantsDataAdapter.instance,
        false
    )

    override fun c() = QueryDocument.queryText()

    companion object QueryDocument {
        fun queryText() = "query merchants(" +
            "\$companyGuid: ID!" +
            ") { merchants(companyGuid: " +
            "\$companyGuid) { __typename " +
            "...merchantFragment } } " +
            " fragment merchantFragment on Merchant { id guid createdAt nickname creditAllowed achAllowed splitAllowed isTest verificationLanguage }"
    }

    /**
     * Unlike the other lists here, merchants is non-null, so a response always holds a list,
     * possibly empty.
     */
    data class Data(
        val merchants: List<Merchant>
    ) : d0_2.a_2

    /**
     * __typename is requested beside the fragment spread, and the fragment's fields land in
     * merchantFragment.
     */
    data class Merchant(
        val __typename: String,
        val merchantFragment: MerchantFragment
    )
}
