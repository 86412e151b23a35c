/*
 * Describes the updateLoanPartner GraphQL mutation, which sends one LoanPartnerUpdate and reads
 * back the loan's buyer agent, seller agent and partner list. Apollo writes the variable through
 * UpdateLoanPartnerVariablesAdapter and parses the reply through UpdateLoanPartnersAdapter into
 * Data, then Update_loan_partners, then Loan.
 */
package app.graphql

import app.dashboard.fragment.LoanAgent
import app.graphql.adapter.UpdateLoanPartnerVariablesAdapter
import app.graphql.adapter.UpdateLoanPartnersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import lending.LoanPartnerUpdate

/**
 * loan_partner is a plain non-null value, not Optional, because queryText declares it as
 * LoanPartnerUpdateType!.
 */
data class UpdateLoanPartnerMutation(val loan_partner: LoanPartnerUpdate) : Mutation<UpdateLoanPartnerMutation.Data> {
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdateLoanPartnerVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = UpdateLoanPartnersAdapter.obj()

  override fun document(): String = queryText

  override fun id(): String = "95cef10b99d991e0402fe71cd7bf45d0ec48ece9cc3fa8adfc6419286cc442e8"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "updateLoanPartner"

  data class Data(val update_loan_partners: Update_loan_partners?) : Mutation.Data

  data class Update_loan_partners(val loan: Loan?)

  data class Loan(
    val buyer_agent: Buyer_agent?,
    val seller_agent: Seller_agent?,
    val partners: List<Partner>?,
  )

  /**
   * Both agents are read through the same loanAgent fragment, so Buyer_agent and Seller_agent
   * share one shape apart from their names.
   */
  data class Buyer_agent(val __typename: String, val loanAgent: LoanAgent)

  data class Company(val name: String)

  data class Seller_agent(val __typename: String, val loanAgent: LoanAgent)

  data class User(val company: Company?)

  /**
   * Partner lists its fields inline because queryText selects them directly under partners; its
   * nested user and company mirror that selection, and each may be null.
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

  companion object {
    /**
     * Unlike the partners selection, the loanAgent fragment also selects the id and full_name of
     * the LoanPartner itself and nests the partner fields one level down under partner.
     */
    val queryText: String = "mutation updateLoanPartner(${"$"}loan_partner: LoanPartnerUpdateType!) { update_loan_partners(loan_partner: ${"$"}loan_partner) { loan { buyer_agent { __typename ...loanAgent } seller_agent { __typename ...loanAgent } partners { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } } }  fragment loanAgent on LoanPartner { id full_name partner { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } }"
  }
}
