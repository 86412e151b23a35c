/*
 * Lists the merchants of the company given by companyGuid, each decoded through merchantFragment
 * into a MerchantFragment. serializeVariables writes the variable and document() supplies the
 * text. adapter() then turns the reply into Data.
 */
package app.graphql

import app.dashboard.fragment.MerchantFragment
import app.graphql.adapter.MerchantsDataAdapter
import app.graphql.adapter.MerchantsResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class MerchantsQuery(
    val companyGuid: String
) : Query<MerchantsQuery.Data> {
    override fun id() = "5e97420151593acaa5f8e00912d70c7703d21691a3b44a66dd1048e1a2700145"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
        return "merchants"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // The adapter reads companyGuid off this object when writing the variables.
        MerchantsResponseAdapter.instance.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    override fun adapter(): Adapter<Data> = MerchantsDataAdapter.instance.obj()

    override fun document() = QueryDocument.queryText()

    companion object QueryDocument {
        // The fragment definition is appended after the operation. The trailing and leading spaces
        // keep the concatenated pieces from running together.
        fun queryText() = "query merchants(" +
            "\$companyGuid: ID!" +
            ") { merchants(companyGuid: " +
            "\$companyGuid) { __typename " +
            "...merchantFragment } } " +
            " fragment merchantFragment on Merchant { id guid createdAt nickname creditAllowed achAllowed splitAllowed isTest verificationLanguage }"
    }

    /**
     * The list type is non-null, so decoded Data always carries a list, possibly empty.
     */
    data class Data(
        val merchants: List<Merchant>
    ) : Query.Data

    data class Merchant(
        val __typename: String,
        val merchantFragment: MerchantFragment
    )
}
