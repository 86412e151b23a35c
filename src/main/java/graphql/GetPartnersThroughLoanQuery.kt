/*
 * Describes a GraphQL query that, given a loan guid, fetches the loan's partners with their
 * contact fields and company name. An Apollo client sends the companion's document and name,
 * writes guid through PartnersThroughLoanQueryAdapter, and reads the reply into Data through
 * LoanDataAdapter. The loan, its partner list, each partner's user and that user's company are all
 * nullable, so callers check each level before reaching Company.name.
 */
package graphql

import app.graphql.adapter.LoanDataAdapter
import app.graphql.adapter.PartnersThroughLoanQueryAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetPartnersThroughLoanQuery(
  val guid: String
) : Query<GetPartnersThroughLoanQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The adapter receives this whole query and reads guid from it to build the variables object.
    PartnersThroughLoanQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = LoanDataAdapter.obj()

  data class Data(
    val loan: Loan?
  ) : Query.Data

  data class Loan(
    val partners: List<Partner>?
  )

  /**
   * Only id and guid are declared non-null here; every other partner field may come back null.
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
     * The partners field is requested with through_loan set to true. The ${'$'} yields a literal
     * $guid variable reference in the sent text.
     */
    val DOCUMENT: String
      get() =
          "query getPartnersThroughLoan(${'$'}guid: ID!) { loan(guid: ${'$'}guid) { partners(through_loan: true) { id guid full_name profile_img_url phone unformatted_phone unformatted_office_phone email user { company { name } } } } }"
  }
}
