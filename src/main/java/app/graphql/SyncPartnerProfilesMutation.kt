/*
 * Sends the variable-free syncPartnerProfiles mutation, which selects sync_partners and reads back
 * one partner described by PartnerFragment plus an error string. No variables are sent, so every
 * instance describes the same request, and equals and hashCode depend only on the class. adapter()
 * returns SyncPartnersAdapter, which fills SyncPartnerProfilesData; its syncPartners holds the
 * optional partner and error.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.SyncPartnersAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class SyncPartnerProfilesMutation() : Mutation<SyncPartnerProfilesMutation.SyncPartnerProfilesData> {

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // This mutation takes no variables.
  }

  override fun adapter(): Adapter<SyncPartnerProfilesData> = SyncPartnersAdapter.obj()

  override fun document(): String = SyncPartnerProfilesMutation.document()

  /**
   * Any two instances are equal because there is no state to compare. Comparing Java classes
   * rejects other types, and a null argument returns false.
   */
  override fun equals(other: Any?): Boolean = other != null && SyncPartnerProfilesMutation::class.java == other::class.java

  /**
   * Every instance shares the KClass hash, which equals requires when all instances are equal.
   */
  override fun hashCode(): Int = SyncPartnerProfilesMutation::class.hashCode()

  override fun id(): String = "cfa6c6d8ea0e7e648a072a4bc9d709ebbf41225bd2875514b775c49ad769693f"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "syncPartnerProfiles"

  companion object {

    /**
     * The PartnerFragment definition is appended after the operation so that the spread
     * ...PartnerFragment resolves within the same request. Its nested servicer_activation_code and
     * servicer_profile selections are part of that fragment.
     */
    fun document(): String = "mutation syncPartnerProfiles { sync_partners { partner { __typename ...PartnerFragment } error } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"
  }

  class SyncPartnerProfilesData(
    val syncPartners: SyncPartnerProfilesSyncPartners?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SyncPartnerProfilesData) return false
      if (syncPartners != other.syncPartners) return false

      return true
    }

    override fun hashCode(): Int = syncPartners?.hashCode() ?: 0

    override fun toString(): String = "Data(sync_partners=$syncPartners)"
  }

  class SyncPartnerProfilesPartner(
    val __typename: String,
    val partnerFragment: PartnerFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SyncPartnerProfilesPartner) return false
      if (__typename != other.__typename) return false
      if (partnerFragment != other.partnerFragment) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + partnerFragment.hashCode()
      return result
    }

    override fun toString(): String = "Partner(__typename=$__typename, partnerFragment=$partnerFragment)"
  }

  class SyncPartnerProfilesSyncPartners(
    val partner: SyncPartnerProfilesPartner?,
    val error: String?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SyncPartnerProfilesSyncPartners) return false
      if (partner != other.partner) return false
      if (error != other.error) return false

      return true
    }

    override fun hashCode(): Int {
      // For example, a null partner with error "x" gives 31 * 0 + 120 = 120.
      var result = partner?.hashCode() ?: 0
      result = 31 * result + (error?.hashCode() ?: 0)
      return result
    }

    /**
     * The label uses the GraphQL field name sync_partners rather than the property name.
     */
    override fun toString(): String = "Sync_partners(partner=$partner, error=$error)"
  }
}
