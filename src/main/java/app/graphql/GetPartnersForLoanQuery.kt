/*
 * Defines a GraphQL query that loads three things for the loan identified by guid: its buyer
 * agent, its seller agent and its list of partners. Both agents are read through the shared
 * loanAgent fragment, while the partner fields are listed inline. Those inline fields include the
 * nested user.company.name. The Apollo runtime writes guid through serializeVariables, sends the
 * document() text and decodes the reply through adapter() into Data. Each agent, the partners list
 * and most partner fields may be null, so callers must handle missing data at several levels.
 */
package app.graphql

import app.dashboard.fragment.LoanAgent
import app.graphql.adapter.PartnersForLoanDataAdapter
import app.graphql.adapter.PartnersForLoanQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetPartnersForLoanQuery(
    val guid: String,
) : Query<GetPartnersForLoanQuery.Data> {

    data class Data(val loan: Loan?) : Query.Data

    /**
     * Buyer_agent and Seller_agent hold the same loanAgent fragment but are distinct classes, one
     * for each selection in the query.
     */
    data class Buyer_agent(val __typename: String, val loanAgent: LoanAgent)

    data class Company(val name: String)

    /**
     * partners can be null as well as empty, so callers must treat those two cases separately.
     */
    data class Loan(val buyer_agent: Buyer_agent?, val seller_agent: Seller_agent?, val partners: List<Partner>?)

    /**
     * Only id and guid are non-null here. Every contact field may be absent, so a partner can come
     * back with no name, phone or email at all.
     */
    data class Partner(
        val id: String,
        val guid: String,
        val full_name: String?,
        val profile_img_url: String?,
        val phone: String?,
        val unformatted_phone: String?,
        val unformatted_office_phone: String?,
        val email: String?,
        val user: User?,
    )

    data class Seller_agent(val __typename: String, val loanAgent: LoanAgent)

    /**
     * To read a company name, callers go through a nullable user and then a nullable company,
     * which means two null checks before reaching name.
     */
    data class User(val company: Company?)


    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String = "getPartnersForLoan"

    override fun id(): String = "a88f17c8991ebabd5b34db19723d4de1b2d8f4095070a63d1f8b867dfee29e1c"

    override fun document(): String = Document.queryText

    override fun adapter(): Adapter<Data> = PartnersForLoanDataAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PartnersForLoanQueryAdapter.serialize(writer, customScalarAdapters, this)
    }

    companion object Document {
        /**
         * The loanAgent fragment on LoanPartner selects the same partner fields as the inline
         * partners list, so both paths give a partner the same contact data.
         */
        val queryText =
            "query getPartnersForLoan(\$guid: ID!) { loan(guid: \$guid) { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
    }
}
