/*
 * Decodes the loan officer profile response. It has an optional servicer_activation_code, holding
 * an optional servicer profile and partner, and an optional app_user, holding a list of team
 * members. The snake_case JSON keys map to camelCase model properties, so each RESPONSE_NAMES list
 * and each writer.name call must keep the JSON spelling. ServicerProfile, Partner and TeamMember
 * each read __typename, rewind the reader and pass the whole object to a fragment adapter; this
 * works only because their callers wrap them with obj(true). Every field above the fragments is
 * nullable, so a response with no keys at all still builds a Data with both fields null.
 */
package app.graphql.adapter

import app.dashboard.fragment.LOProfileTeamMemberFragment
import app.dashboard.fragment.LOProfileTeamMemberFragmentAdapter
import app.dashboard.fragment.LoanOfficerAdapter
import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.GetLoProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetLoProfileQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetLoProfileAdapter : Adapter<GetLoProfileQuery.Data> {
  /**
   * These are the JSON key spellings. Their index order must match the when branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer_activation_code", "app_user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.Data {
    var _servicerActivationCode: GetLoProfileQuery.ServicerActivationCode? = null
    var _appUser: GetLoProfileQuery.AppUser? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null and a missing key both leave this field null. No branch at this level
        // throws.
        0 -> _servicerActivationCode = ServicerActivationCode.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _appUser = AppUser.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetLoProfileQuery.Data(
      servicerActivationCode = _servicerActivationCode,
      appUser = _appUser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.Data) {
    writer.name("servicer_activation_code")
    ServicerActivationCode.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
    writer.name("app_user")
    AppUser.obj().nullable().toJson(writer, customScalarAdapters, value.appUser)
  }

  object ServicerActivationCode : Adapter<GetLoProfileQuery.ServicerActivationCode> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile", "partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.ServicerActivationCode {
      var _servicerProfile: GetLoProfileQuery.ServicerProfile? = null
      var _partner: GetLoProfileQuery.Partner? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers each object so the nested adapter can rewind after finding
          // __typename. nullable() lets either one be absent or null.
          0 -> _servicerProfile = ServicerProfile.obj(true).nullable().fromJson(reader, customScalarAdapters)
          1 -> _partner = Partner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLoProfileQuery.ServicerActivationCode(
        servicerProfile = _servicerProfile,
        partner = _partner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.ServicerActivationCode) {
      writer.name("servicer_profile")
      ServicerProfile.obj(true).nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
      writer.name("partner")
      Partner.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }
  }

  object AppUser : Adapter<GetLoProfileQuery.AppUser> {
    private val RESPONSE_NAMES: List<String> = listOf("team_members")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.AppUser {
      var _teamMembers: List<GetLoProfileQuery.TeamMember?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both a null list and null entries are allowed, and each non-null entry is buffered for
          // TeamMember's rewind. Example: team_members holding two objects and a null yields three
          // items, the last one null.
          0 -> _teamMembers = TeamMember.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetLoProfileQuery.AppUser(
        teamMembers = _teamMembers
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.AppUser) {
      writer.name("team_members")
      TeamMember.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.teamMembers)
    }
  }

  /**
   * LoanOfficerAdapter reads the profile's fields into lOProfileFragment. This adapter itself
   * requires only __typename.
   */
  object ServicerProfile : Adapter<GetLoProfileQuery.ServicerProfile> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.ServicerProfile {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException when the object has no __typename, in which case
      // LoanOfficerAdapter is never called.
      check(_typename != null) {
        "__typename was not found"
      }

      // Goes back to the first key of the buffered object so LoanOfficerAdapter reads it in full,
      // __typename included.
      reader.rewind()
      val _lOProfileFragment = LoanOfficerAdapter.fromJson(reader, customScalarAdapters)

      return GetLoProfileQuery.ServicerProfile(
        typename = _typename!!,
        lOProfileFragment = _lOProfileFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.ServicerProfile) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // The fragment's fields follow __typename inside the same JSON object.
      LoanOfficerAdapter.toJson(writer, customScalarAdapters, value.lOProfileFragment)
    }
  }

  /**
   * Same pattern as ServicerProfile, with PartnerFragmentAdapter reading the fields into
   * partnerFragment.
   */
  object Partner : Adapter<GetLoProfileQuery.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.Partner {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(_typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetLoProfileQuery.Partner(
        typename = _typename!!,
        partnerFragment = _partnerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.Partner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }

  /**
   * Same pattern again, reading each team member through LOProfileTeamMemberFragmentAdapter. It
   * runs once for each non-null entry of team_members.
   */
  object TeamMember : Adapter<GetLoProfileQuery.TeamMember> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetLoProfileQuery.TeamMember {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(_typename != null) {
        "__typename was not found"
      }

      // Without the obj(true) wrapping in AppUser, this rewind would have no buffered object to
      // return to.
      reader.rewind()
      val _lOProfileTeamMemberFragment = LOProfileTeamMemberFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetLoProfileQuery.TeamMember(
        typename = _typename!!,
        lOProfileTeamMemberFragment = _lOProfileTeamMemberFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetLoProfileQuery.TeamMember) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      LOProfileTeamMemberFragmentAdapter.toJson(writer, customScalarAdapters, value.lOProfileTeamMemberFragment)
    }
  }
}
