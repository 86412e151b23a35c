/*
 * Defines an Apollo mutation: its variables are written by the Variables adapter, its text comes
 * from queryText, and the reply is parsed by the Data adapter into Data, then Voa_attach_accounts,
 * then success.
 */
package app.graphql

import app.graphql.adapter.AccountsUpdateRequestAdapters
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Attaches the selected accounts (their ids only) to the VOA order with the given guid; success is nullable.
 */
data class AccountsUpdateRequest(
    val order_guid: String,
    val account_ids: List<String>
) : Mutation<AccountsUpdateRequest.Data> {
    /**
     * Parses the response's data object into Data.
     */
    override fun adapter(): Adapter<Data> = AccountsUpdateRequestAdapters.Data.obj()

    /**
     * Writes order_guid and account_ids as the $order_guid and $account_ids variables of the
     * document.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        AccountsUpdateRequestAdapters.Variables.toJson(writer, customScalarAdapters, this)
    }

    override fun document(): String = queryText()

    /**
     * A fixed operation id returned to Apollo alongside the document.
     */
    override fun id(): String = "63808507e79c0223e856de9637c2d693ef84dfb69a50862332d0274d6abfc5e6"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "attachVoaAccounts"

    companion object {
        /**
         * Both variables are non-null; account_ids is a list of non-null IDs, which GraphQL allows
         * to be empty.
         */
        fun queryText(): String = "mutation attachVoaAccounts(\$order_guid: ID!, \$account_ids: [ID!]!) { voa_attach_accounts(order_guid: \$order_guid, account_ids: \$account_ids) { success } }"
    }

    /**
     * voa_attach_accounts is null when the server returns no result for the field.
     */
    data class Data(
        val voa_attach_accounts: Voa_attach_accounts?
    ) : Mutation.Data

    data class Voa_attach_accounts(
        val success: Boolean?
    )
}
