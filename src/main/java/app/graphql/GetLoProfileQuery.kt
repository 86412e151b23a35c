/*
 * Builds a GraphQL query that, in one request, resolves a servicer activation code to its loan
 * officer profile and partner, and also loads the team members of the app user with the given
 * guid. Apollo takes the text from queryText(), writes sacCode and appUserGuid through
 * GetLoProfileVariablesAdapter and reads the reply with GetLoProfileAdapter into Data. Data holds
 * ServicerActivationCode and AppUser, which in turn hold the wrappers ServicerProfile, Partner and
 * TeamMember. Each wrapper pairs the concrete typename with a parsed fragment. Every class
 * compares and hashes by value, and null members count as hash 0.
 */
package app.graphql

import app.dashboard.fragment.LoanOfficer as LOProfileFragment
import app.dashboard.fragment.LOProfileTeamMemberFragment
import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.GetLoProfileAdapter
import app.graphql.adapter.GetLoProfileVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * appUserGuid is an Apollo Optional, so an absent value and a present one are distinct. That
 * difference takes part in equals and hashCode.
 */
class GetLoProfileQuery(
  val sacCode: String,
  val appUserGuid: Optional<String>
) : Query<GetLoProfileQuery.Data> {
  /**
   * A fixed operation id, returned unchanged whatever variables the query holds.
   */
  override fun id(): String = "43290ad5f59461edf526255a0e846e7466de8c5f13897592ae751d945008e058"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getLOProfile"

  override fun document(): String = queryText()

  /**
   * obj() wraps the response adapter so that it reads a JSON object, from which Data is built.
   */
  override fun adapter(): Adapter<Data> = GetLoProfileAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetLoProfileVariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetLoProfileQuery) {
      return false
    }
    if (sacCode != other.sacCode) {
      return false
    }
    if (appUserGuid != other.appUserGuid) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = sacCode.hashCode()
    // sacCode leads the hash, and the Optional's own hash is folded in with the factor 31, which
    // keeps the hash in step with equals.
    result = 31 * result + appUserGuid.hashCode()
    return result
  }

  override fun toString(): String = "GetLOProfileQuery(sacCode=$sacCode, appUserGuid=$appUserGuid)"

  /**
   * @param typename The name of the concrete GraphQL type to which this fragment applies
   */
  class Partner(val typename: String, val partnerFragment: PartnerFragment) {
    /**
     * Hashes typename first and then the partner fragment, with the same factor 31 as the other
     * types here.
     */
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + partnerFragment.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Partner) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      // Relies on PartnerFragment's own equals for the fragment contents.
      if (partnerFragment != other.partnerFragment) {
        return false
      }
      return true
    }

    override fun toString(): String = "Partner(__typename=$typename, partnerFragment=$partnerFragment)"
  }

  /**
   * @param typename The name of the concrete GraphQL type to which this fragment applies
   */
  class ServicerProfile(val typename: String, val lOProfileFragment: LOProfileFragment) {
    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + lOProfileFragment.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ServicerProfile) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      // lOProfileFragment is typed as the LoanOfficer class imported under the alias
      // LOProfileFragment, so this check uses that class's equals.
      if (lOProfileFragment != other.lOProfileFragment) {
        return false
      }
      return true
    }

    override fun toString(): String = "Servicer_profile(__typename=$typename, lOProfileFragment=$lOProfileFragment)"
  }

  class ServicerActivationCode(val servicerProfile: ServicerProfile?, val partner: Partner?) {
    override fun hashCode(): Int {
      // A null servicer profile or partner contributes 0. With both null the hash is 31*0+0 = 0,
      // the same as any other instance with both null, and equals treats those as equal.
      var result = if (servicerProfile == null) 0 else servicerProfile.hashCode()
      result = 31 * result + if (partner == null) 0 else partner.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is ServicerActivationCode) {
        return false
      }
      // Either member may be null, and != on nullable values treats two nulls as equal and a null
      // and a non-null value as different.
      if (servicerProfile != other.servicerProfile) {
        return false
      }
      if (partner != other.partner) {
        return false
      }
      return true
    }

    override fun toString(): String = "Servicer_activation_code(servicer_profile=$servicerProfile, partner=$partner)"
  }

  class AppUser(val teamMembers: List<TeamMember?>?) {
    /**
     * The list may be null and may hold null entries. A null list hashes to 0, while an empty list
     * hashes to 1 by the List contract, and equals keeps the two apart.
     */
    override fun hashCode(): Int = if (teamMembers == null) 0 else teamMembers.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AppUser) {
        return false
      }
      // List equality compares the entries pairwise in order, so the same members in a different
      // order are not equal.
      if (teamMembers != other.teamMembers) {
        return false
      }
      return true
    }

    override fun toString(): String = "App_user(team_members=$teamMembers)"
  }

  /**
   * @param typename The name of the concrete GraphQL type to which this fragment applies
   */
  class TeamMember(val typename: String, val lOProfileTeamMemberFragment: LOProfileTeamMemberFragment) {
    override fun hashCode(): Int {
      var result = typename.hashCode()
      // Combines typename with the team member fragment using the factor 31, matching the two
      // checks in equals.
      result = 31 * result + lOProfileTeamMemberFragment.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is TeamMember) {
        return false
      }
      if (typename != other.typename) {
        return false
      }
      if (lOProfileTeamMemberFragment != other.lOProfileTeamMemberFragment) {
        return false
      }
      return true
    }

    override fun toString(): String = "Team_members(__typename=$typename, lOProfileTeamMemberFragment=$lOProfileTeamMemberFragment)"
  }

  class Data(val servicerActivationCode: ServicerActivationCode?, val appUser: AppUser?)
      : Query.Data {
    override fun hashCode(): Int {
      // Both parts are nullable. With servicerActivationCode null and appUser holding a null list,
      // the hash is 31*0+0 = 0.
      var result = if (servicerActivationCode == null) 0 else servicerActivationCode.hashCode()
      result = 31 * result + if (appUser == null) 0 else appUser.hashCode()
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (servicerActivationCode != other.servicerActivationCode) {
        return false
      }
      if (appUser != other.appUser) {
        return false
      }
      return true
    }

    override fun toString(): String = "Data(servicer_activation_code=$servicerActivationCode, app_user=$appUser)"
  }

  companion object {
    /**
     * servicer_activation_code takes the required $sacCode, while app_user takes the nullable ID
     * $appUserGuid. The profile's own state_lics are ordered by state and then by number, while
     * the region, branch and company lists pass no order argument. EhLogosFragment and
     * StateLicenseFragment are used inside LOProfileFragment, so they are sent in the same
     * document.
     */
    fun queryText(): String = "query getLOProfile(\$sacCode: String!, \$appUserGuid: ID) { servicer_activation_code(code: \$sacCode) { servicer_profile { __typename ...LOProfileFragment } partner { __typename ...PartnerFragment } } app_user(guid: \$appUserGuid) { team_members { __typename ...LOProfileTeamMemberFragment } } }  fragment EhLogosFragment on ServicerProfileEhLogo { iconUrl name }  fragment StateLicenseFragment on StateLic { state_license { state } state_license_val }  fragment LOProfileFragment on ServicerProfile { guid id presigned_profile_url name lastName unformatted_phone office_unformatted_phone title email website license formatted_address state effective_bio { bio } header_img_url app_homepage_logo_url effective_company_support_hours effective_support_email effective_company_support_phone has_calculator has_education has_scanner has_myloan display_share_button has_cobrand education_disclaimer privacy_policy_link effective_terms_of_use_link consumer_access_link copyright effective_company_name effectiveEhLogos { __typename ...EhLogosFragment } state_lics(order: \"state ASC, number ASC\") { __typename ...StateLicenseFragment } region { state_lics { __typename ...StateLicenseFragment } } branch { state_lics { __typename ...StateLicenseFragment } } company { name guid state_lics { __typename ...StateLicenseFragment } } default_code { short_url id } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }  fragment LOProfileTeamMemberFragment on TeamMember { guid id presigned_profile_url name last_name full_name unformatted_phone role_type role_type_formatted email feature_setting { allow_texting_on_team_member_contact_page } }"
  }
}
