/*
 * Defines the GraphQL mutation that edits one partner record, along with how its variables and
 * reply move to and from JSON. The mutation takes a required partner_id plus fifteen optional
 * profile and address fields. A client sends the request using document() or id() under name() and
 * writes the variables through serializeVariables. It then parses the reply with adapter() into
 * Data, whose partner carries the PartnerFragment fields. The constructor, the variable list in
 * OPERATION_DOCUMENT and both adapters must list the same fields in the same way.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.UpdatePartnerMutationResponseAdapter
import app.graphql.adapter.UpdatePartnerMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Only partner_id is required (ID! in the document); every other field defaults to
 * Optional.Absent, which is a distinct value from Optional.Present(null). For example,
 * UpdatePartnerMutation("p1", city = Optional.Present("Austin")) sets only city, and all fourteen
 * other optional fields stay Absent.
 */
data class UpdatePartnerMutation(
    val partner_id: String,
    val name: Optional<String?> = Optional.Absent,
    val last_name: Optional<String?> = Optional.Absent,
    val phone: Optional<String?> = Optional.Absent,
    val office_phone: Optional<String?> = Optional.Absent,
    val email: Optional<String?> = Optional.Absent,
    val website: Optional<String?> = Optional.Absent,
    val license: Optional<String?> = Optional.Absent,
    val street1: Optional<String?> = Optional.Absent,
    val street2: Optional<String?> = Optional.Absent,
    val city: Optional<String?> = Optional.Absent,
    val state: Optional<String?> = Optional.Absent,
    val zip: Optional<String?> = Optional.Absent,
    val bio: Optional<String?> = Optional.Absent,
    val company_name: Optional<String?> = Optional.Absent,
    val title: Optional<String?> = Optional.Absent
) : Mutation<UpdatePartnerMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    UpdatePartnerMutationVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the response adapter for an object-typed result; the nullable update_partner and
   * its fields must be checked by the caller.
   */
  override fun adapter(): Adapter<Data> = UpdatePartnerMutationResponseAdapter.obj()

  data class Data(
    val update_partner: Update_partner?
  ) : Mutation.Data

  /**
   * The document asks for both partner and error, and either may be null, so callers read error
   * together with partner instead of relying on one of them.
   */
  data class Update_partner(
    val partner: Partner?,
    val error: String?
  )

  /**
   * Holds __typename plus the PartnerFragment fields selected by `partner { __typename
   * ...PartnerFragment }`.
   */
  data class Partner(
    val __typename: String,
    val partnerFragment: PartnerFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "71ba523f46c4de5e974a484c8f5aaf7ab9cd1b5ee32b89d1a96f0cf1718df95b"

    /**
     * Every variable except partner_id is a nullable String in the document, matching the
     * Optional<String?> constructor fields; the text ends with the PartnerFragment definition that
     * the selection spreads.
     */
    val OPERATION_DOCUMENT: String
      get() = "mutation updatePartner(\$partner_id: ID!, \$name: String, \$last_name: String, \$phone: String, \$office_phone: String, \$email: String, \$website: String, \$license: String, \$street1: String, \$street2: String, \$city: String, \$state: String, \$zip: String, \$bio: String, \$company_name: String, \$title: String) { update_partner(partner_id: \$partner_id, name: \$name, last_name: \$last_name, phone: \$phone, office_phone: \$office_phone, email: \$email, website: \$website, license: \$license, street1: \$street1, street2: \$street2, city: \$city, state: \$state, zip: \$zip, bio: \$bio, company_name: \$company_name, title: \$title) { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"

    const val OPERATION_NAME: String = "updatePartner"
  }
}
