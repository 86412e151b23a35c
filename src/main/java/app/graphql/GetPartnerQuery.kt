/*
 * Fetches a single partner by id, with the fields of PartnerFragment such as contact details,
 * images, notification settings and servicer profile. GetPartnerSerializer writes the id variable,
 * and GetPartnerSelections parses the reply into Data, where partner holds its __typename and the
 * parsed fragment.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.GetPartnerSelections
import app.graphql.adapter.GetPartnerSerializer
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * id is non-null to match the $id: ID! declaration in the document, which makes the variable
 * required.
 */
data class GetPartnerQuery(val id: String) : Query<GetPartnerQuery.Data> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = GetPartnerSerializer.serializeVariables(writer, customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetPartnerSelections.obj()

  override fun document(): String = document

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getPartner"

  override fun id(): String = "a1c2c0ae9dfa3585ecc56a890e22aecdb3fe106fae42e90cc2a29415d5c12886"

  /**
   * partner is nullable, so callers must handle Data without a partner.
   */
  data class Data(
    val partner: Partner?
  ) : Query.Data

  data class Partner(
    val __typename: String,
    val partnerFragment: PartnerFragment
  )
  companion object {
    /**
     * PartnerFragment is defined right after the query because a spread fragment must be defined
     * in the same document. Its text repeats the copy inside FullLoanQuery's document.
     */
    val document: String
      get() = "query getPartner(\$id: ID!) { partner(id: \$id) { __typename ...PartnerFragment } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }
}
