/*
 * Describes the paged partners GraphQL query. The caller sets a page size and a cursor, plus
 * optional servicer, search, order and cobrand filters, and PartnersVariablesAdapter writes them
 * alongside the text from QUERY_DOCUMENT. PartnersResponseAdapter parses a response that nests the
 * page under servicer_profile.partners. That page gives page info, the filtered count and nodes
 * whose fields come from PartnerFragment.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.PartnersResponseAdapter
import app.graphql.adapter.PartnersVariablesAdapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * first and after are required, matching Int! and String!. The other variables default to
 * Optional.Absent, which is distinct from Optional.Present(null). Only getCobrandOnly has a
 * nullable element type, so it alone can carry an explicit null.
 */
data class PartnersQuery(
  val first: Int,
  val after: String,
  val servicerId: Optional<String> = Optional.Absent,
  val servicerGuid: Optional<String> = Optional.Absent,
  val search: Optional<String> = Optional.Absent,
  val order: Optional<String> = Optional.Absent,
  val getCobrandOnly: Optional<Boolean?> = Optional.Absent,
) : Query<PartnersQuery.Data> {
  override fun adapter(): Adapter<Data> = PartnersResponseAdapter.obj()

  override fun document(): String = QUERY_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PartnersVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  data class Data(
    val servicer_profile: Servicer_profile?,
  ) : com.apollographql.apollo3.api.Query.Data

  data class Servicer_profile(
    val partners: Partners?,
  )

  /**
   * pageInfo and filteredTotal are always non-null, but nodes may be null. While hasNextPage is
   * true, endCursor from one page can be passed as after to request the next page.
   */
  data class Partners(
    val pageInfo: PageInfo,
    val filteredTotal: Int,
    val nodes: List<Node>?,
  )

  data class PageInfo(
    val hasNextPage: Boolean,
    val startCursor: String?,
    val endCursor: String?,
    val hasPreviousPage: Boolean,
  )

  /**
   * __typename comes from the nodes selection. Each node's remaining fields are read into one
   * PartnerFragment instead of being listed here.
   */
  data class Node(
    val __typename: String,
    val partnerFragment: PartnerFragment,
  )

  companion object Query {
    const val OPERATION_ID: String =
        "860329b1965c2fa50223c7adbdf684eb8d20da08529146063e5ba5343118d71f"

    /**
     * include_pending is fixed to true in the text, so every call asks for pending partners. The
     * PartnerFragment definition follows the operation in the same string.
     */
    val QUERY_DOCUMENT: String =
        "query partners(${'$'}first: Int!, ${'$'}after: String!, ${'$'}servicerId: ID, ${'$'}servicerGuid: ID, ${'$'}search: String, ${'$'}order: String, ${'$'}getCobrandOnly: Boolean) { servicer_profile(servicer_id: ${'$'}servicerId, guid: ${'$'}servicerGuid) { partners(first: ${'$'}first, after: ${'$'}after, search: ${'$'}search, order: ${'$'}order, get_cobrand_only: ${'$'}getCobrandOnly, include_pending: true) { pageInfo { hasNextPage startCursor endCursor hasPreviousPage } filteredTotal nodes { __typename ...PartnerFragment } } } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"

    val OPERATION_NAME: String = "partners"
  }
}
