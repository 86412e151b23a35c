/*
 * Describes a GraphQL mutation that removes a loan partner from a loan and reads back the loan's
 * buyer agent, seller agent and partner list. The single input, loan_partner, is written as the
 * request variable by LoanPartnerInputAdapter, and the JSON reply is parsed by
 * RemoveLoanPartnerDataAdapter into the nested data classes at the bottom. Equality and hashing
 * depend only on loan_partner, so two instances built from equal input count as the same
 * operation.
 */
package app.graphql

import app.dashboard.fragment.LoanAgent
import app.graphql.adapter.LoanPartnerInputAdapter
import app.graphql.adapter.RemoveLoanPartnerDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.LoanPartnerUpdate

class RemoveLoanPartnerMutation(val loan_partner: LoanPartnerUpdate) : Mutation<RemoveLoanPartnerMutation.Data> {
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // The adapter receives the whole operation rather than just loan_partner, and it must
        // write the value under the variable name the document text declares.
        LoanPartnerInputAdapter.writeValue(writer, customScalarAdapters, this)
    }

    /**
     * obj() lets the data adapter read its fields from a JSON object.
     */
    override fun adapter(): Adapter<Data> = RemoveLoanPartnerDataAdapter.obj()

    override fun document(): String = Companion.document()

    override fun equals(other: kotlin.Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is RemoveLoanPartnerMutation) {
            return false
        }

        if (loan_partner != other.loan_partner) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = loan_partner.hashCode()

    /**
     * A fixed string that identifies this operation; equals and hashCode ignore it.
     */
    override fun id(): String = "4b4b50e8476049d723f4a5f549d3fbbb51e8f4e970e3656d4d80b3749d818ae8"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    /**
     * Matches the operation name in the document text.
     */
    override fun name(): String = "removeLoanPartnerFromLoan"

    override fun toString(): String = "RemoveLoanPartnerFromLoanMutation(loan_partner=$loan_partner)"

    companion object {
        // GraphQL operation text sent with the request, including the loanAgent fragment.
        fun document(): String =
            "mutation removeLoanPartnerFromLoan(${'$'}loan_partner: LoanPartnerUpdateType!) { remove_loan_partner(loan_partner: ${'$'}loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
    }

    /**
     * Every level down to each agent is nullable, so callers must handle a null at any depth of
     * the reply.
     */
    data class Data(val remove_loan_partner: Remove_loan_partner?) : Mutation.Data

    data class Remove_loan_partner(val loan: Loan?)

    data class Loan(
        val buyer_agent: Buyer_agent?,
        val seller_agent: Seller_agent?,
        val partners: List<Partner>?,
    )

    /**
     * The reply's __typename sits beside the loanAgent fragment fields, and those fields are
     * gathered into one LoanAgent value.
     */
    data class Buyer_agent(val __typename: String, val loanAgent: LoanAgent)

    data class Seller_agent(val __typename: String, val loanAgent: LoanAgent)

    /**
     * Only id and guid are non-null for each partner, and every other field may be missing.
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

    data class User(val company: Company?)

    /**
     * The company may be null, but when it is present its name is not.
     */
    data class Company(val name: String)
}
