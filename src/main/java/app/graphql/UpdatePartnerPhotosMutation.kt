/*
 * Describes a GraphQL mutation that updates a partner's profile and header images by partner_id
 * and returns the updated partner or an error string. Apollo writes partner_id, profile and header
 * through serializeVariables, sends document(), and parses the reply into Data through the
 * response adapter. profile and header are Optional because their variables are nullable String,
 * so either image can be left out of the request.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.UpdatePartnerPhotosMutationResponseAdapter
import app.graphql.adapter.UpdatePartnerPhotosMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdatePartnerPhotosMutation(
  val partner_id: String,
  val profile: Optional<String>,
  val header: Optional<String>,
) : Mutation<UpdatePartnerPhotosMutation.Data> {
  data class Data(
    val update_partner: Update_partner?,
  ) : Mutation.Data
  /**
   * partner and error are both nullable, so a reply may carry either, both or neither, and callers
   * must check each.
   */
  data class Update_partner(
    val partner: Partner?,
    val error: String?,
  )
  data class Partner(
    val __typename: String,
    val partnerFragment: PartnerFragment,
  )
  companion object {
    /**
     * The PartnerFragment definition follows the operation in one string, and the partnerFragment
     * property is parsed from its long field list.
     */
    fun document(): String =
        "mutation updatePartnerPhotos(${'$'}partner_id: ID!, ${'$'}profile: String, ${'$'}header: String) { update_partner(partner_id: ${'$'}partner_id, profile: ${'$'}profile, header: ${'$'}header) { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }
  override fun id(): String = "34ec719358af5260815950334c85789b093afee55bb5d8310cbb437f8b8689b6"
  override fun document(): String = Companion.document()
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "updatePartnerPhotos"
  /**
   * obj() wraps the response adapter so that it reads the reply as a JSON object.
   */
  override fun adapter(): Adapter<UpdatePartnerPhotosMutation.Data> = UpdatePartnerPhotosMutationResponseAdapter.obj()
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      UpdatePartnerPhotosMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)
}
