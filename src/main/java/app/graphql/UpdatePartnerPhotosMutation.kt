package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.UpdatePartnerPhotosMutationResponseAdapter
import app.graphql.adapter.UpdatePartnerPhotosMutationVariablesAdapter
import h7.a0_2
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.f0_2
import h7.o_2
import l7.g_2

/**
 * partner_id is the only required variable (ID!). profile and header are nullable String
 * variables, so either photo can be left out.
 */
data class UpdatePartnerPhotosMutation(
  val partner_id: String,
  val profile: f0_2<String>,
  val header: f0_2<String>,
) : a0_2<UpdatePartnerPhotosMutation.Data> {
  data class Data(
    val update_partner: Update_partner?,
  ) : d0_2.a_2
  /**
   * Both partner and error are nullable, so a response may carry either, both or neither. Callers
   * cannot take a null error to mean partner is present.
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
    fun document(): String =
        "mutation updatePartnerPhotos(${'$'}partner_id: ID!, ${'$'}profile: String, ${'$'}header: String) { update_partner(partner_id: ${'$'}partner_id, profile: ${'$'}profile, header: ${'$'}header) { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }
  override fun id(): String = "34ec719358af5260815950334c85789b093afee55bb5d8310cbb437f8b8689b6"
  override fun c(): String = document()
  /**
   * Must stay equal to the operation name updatePartnerPhotos in document(), including its
   * lowercase first letter.
   */
  override fun name(): String = "updatePartnerPhotos"
  override fun b(): b_2<UpdatePartnerPhotosMutation.Data> = d_2.d(
      UpdatePartnerPhotosMutationResponseAdapter)
  override fun a(writer: g_2, customScalarAdapters: o_2): Unit =
      UpdatePartnerPhotosMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters,
      this)
}
