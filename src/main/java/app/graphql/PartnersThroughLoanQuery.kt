/*
 * Describes the operation that fetches the partners tied to one loan, by the loan's guid. Apollo
 * reads the fixed id, name and document from the companion. It writes the variables through the
 * variables adapter and decodes the answer through the response adapter into Data, Loan, Partner,
 * User and Company, where every level may be null except a partner's id and guid and a company's
 * name.
 */
package app.graphql

import app.graphql.adapter.PartnersThroughLoanQuery_ResponseAdapter
import app.graphql.adapter.PartnersThroughLoanQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * The partners reached through a loan, with Kotlin names for the fields (the same document as
 * graphql.GetPartnersThroughLoanQuery): what the loan view model and RelatedContactPartner read.
 */
data class PartnersThroughLoanQuery(
  val guid: String
) : Query<PartnersThroughLoanQuery.Data> {
  /**
   * A literal from the companion, not a hash computed from DOCUMENT as in MembersQuery, so editing
   * the document text leaves this id unchanged.
   */
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  /**
   * Matches the operation name written inside DOCUMENT.
   */
  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PartnersThroughLoanQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = PartnersThroughLoanQuery_ResponseAdapter.obj()

  data class Data(
    val loan: Loan?
  ) : Query.Data

  data class Loan(
    val partners: List<Partner>?
  )

  /**
   * Each partner must carry an id and a guid, and every other field may be null; phone numbers
   * come both formatted and unformatted, plus an unformatted office phone.
   */
  data class Partner(
    val id: String,
    val guid: String,
    val fullName: String?,
    val profileImgUrl: String?,
    val phone: String?,
    val unformattedPhone: String?,
    val unformattedOfficePhone: String?,
    val email: String?,
    val user: User?
  )

  data class User(
    val company: Company?
  )

  data class Company(
    val name: String
  )

  companion object Document {
    val OPERATION_ID: String
      get() = "c7e8f4bf713da75f506eea08cb2135db1400c4fa7a08445e48801a457bec319b"

    val OPERATION_NAME: String
      get() = "getPartnersThroughLoan"

    /**
     * throughLoan is a fixed literal, so guid is the only variable this query sends.
     */
    val DOCUMENT: String
      get() =
          "query getPartnersThroughLoan(${'$'}guid: ID!) { loan(guid: ${'$'}guid) { partners(through_loan: true) { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }"
  }
}
