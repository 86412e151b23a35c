/*
 * Converts the JSON of a GetPublicLOProfileQuery response, public.servicer_profile, to and from
 * Kotlin objects, with one nested adapter object per level. Data reads public, Public reads
 * servicer_profile, and Servicer_profile reads twenty-one profile fields. Two of those fields are
 * lists, handled by EffectiveEhLogo and by State_lic, which in turn uses State_license. Every
 * fromJson follows the same pattern: match keys against RESPONSE_NAMES in a loop, hold each value
 * in a local, and build the object once the loop ends. EffectiveEhLogo is the one adapter that
 * reads its object twice, first for __typename and then through EhLogosFragmentAdapter.
 */
package app.graphql.adapter

import app.dashboard.fragment.EhLogosFragment
import app.dashboard.fragment.EhLogosFragmentAdapter
import app.graphql.GetPublicLOProfileQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetPublicLOProfileQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetPublicLOProfileQueryDataAdapter : Adapter<GetPublicLOProfileQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("public")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.Data {
    // _public starts null and stays null unless the public key appears.
    var _public: GetPublicLOProfileQuery.Public? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Because public is read through obj() and nullable(), a JSON null gives a null
        // Data.public, and an object is parsed by Public.
        0 -> _public = Public.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPublicLOProfileQuery.Data(
      public = _public
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.Data) {
    // The key is written even when value.public is null, in which case it appears as JSON null.
    writer.name("public")
    Public.obj().nullable().toJson(writer, customScalarAdapters, value.public)
  }

  object Public : Adapter<GetPublicLOProfileQuery.Public> {
    private val RESPONSE_NAMES: List<String> = listOf("servicer_profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.Public {
      var _servicer_profile: GetPublicLOProfileQuery.Servicer_profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This is the same single-key loop as in Data: a missing servicer_profile key and an
          // explicit null both leave the property null.
          0 -> _servicer_profile = Servicer_profile.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPublicLOProfileQuery.Public(
        servicer_profile = _servicer_profile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.Public) {
      writer.name("servicer_profile")
      Servicer_profile.obj().nullable().toJson(writer, customScalarAdapters, value.servicer_profile)
    }
  }

  /**
   * Reads and writes the profile object. It is the one place in this file where a missing required
   * scalar, id, fails the whole read.
   */
  object Servicer_profile : Adapter<GetPublicLOProfileQuery.Servicer_profile> {
    /**
     * Each name's position is its branch number in fromJson, so adding, removing or reordering a
     * name means renumbering the when branches to match. There are 21 names, at indexes 0 to 20.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "presigned_profile_url", "name", "last_name", "unformatted_phone", "office_unformatted_phone", "title", "email", "website", "license", "effective_company_address", "state", "effective_company_logo_url", "effective_privacy_policy_link", "effective_terms_of_use_link", "consumer_access_link", "effectiveEhLogos", "state_lics", "effective_company_name", "short_url", "default_sac_id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.Servicer_profile {
      var _id: String? = null
      var _presigned_profile_url: String? = null
      var _name: String? = null
      var _last_name: String? = null
      var _unformatted_phone: String? = null
      var _office_unformatted_phone: String? = null
      var _title: String? = null
      var _email: String? = null
      var _website: String? = null
      var _license: String? = null
      var _effective_company_address: String? = null
      var _state: String? = null
      var _effective_company_logo_url: String? = null
      var _effective_privacy_policy_link: String? = null
      var _effective_terms_of_use_link: String? = null
      var _consumer_access_link: String? = null
      // The lists are nullable locals too, so a null here means the key was absent or JSON null,
      // not that the list was empty.
      var _effectiveEhLogos: List<GetPublicLOProfileQuery.EffectiveEhLogo>? = null
      var _state_lics: List<GetPublicLOProfileQuery.State_lic>? = null
      var _effective_company_name: String? = null
      var _short_url: String? = null
      var _default_sac_id: String? = null

      // Keys may arrive in any order because each one is routed by its index. For
      // {"name":"x","id":"7"}, selectName returns 2 and then 0, setting _name first and then _id.
      // Any key the response leaves out keeps its local null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // id is the only field read with the non-null StringAdapter; the other 18 string fields
          // use NullableStringAdapter.
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _presigned_profile_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _last_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _office_unformatted_phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _effective_company_address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _effective_company_logo_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _effective_privacy_policy_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          14 -> _effective_terms_of_use_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          15 -> _consumer_access_link = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // The list itself may be null but its elements may not. Each element is read through
          // obj(true), which buffers it so that EffectiveEhLogo.fromJson can rewind over it.
          16 -> _effectiveEhLogos = EffectiveEhLogo.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          // Unlike the logos, State_lic elements use plain obj(), since State_lic never rewinds.
          17 -> _state_lics = State_lic.obj().list().nullable().fromJson(reader, customScalarAdapters)
          18 -> _effective_company_name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          19 -> _short_url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          20 -> _default_sac_id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // _id!! throws a NullPointerException when the response had no id key; every other property
      // accepts null as read.
      return GetPublicLOProfileQuery.Servicer_profile(
        id = _id!!,
        presigned_profile_url = _presigned_profile_url,
        name = _name,
        last_name = _last_name,
        unformatted_phone = _unformatted_phone,
        office_unformatted_phone = _office_unformatted_phone,
        title = _title,
        email = _email,
        website = _website,
        license = _license,
        effective_company_address = _effective_company_address,
        state = _state,
        effective_company_logo_url = _effective_company_logo_url,
        effective_privacy_policy_link = _effective_privacy_policy_link,
        effective_terms_of_use_link = _effective_terms_of_use_link,
        consumer_access_link = _consumer_access_link,
        effectiveEhLogos = _effectiveEhLogos,
        state_lics = _state_lics,
        effective_company_name = _effective_company_name,
        short_url = _short_url,
        default_sac_id = _default_sac_id
      )
    }

    /**
     * Writes all 21 keys in the order of RESPONSE_NAMES, null values as JSON null, using the same
     * adapter chains that fromJson uses.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.Servicer_profile) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("presigned_profile_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.presigned_profile_url)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.last_name)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformatted_phone)
      writer.name("office_unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.office_unformatted_phone)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("email")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("license")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
      writer.name("effective_company_address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_address)
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("effective_company_logo_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_logo_url)
      writer.name("effective_privacy_policy_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_privacy_policy_link)
      writer.name("effective_terms_of_use_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_terms_of_use_link)
      writer.name("consumer_access_link")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.consumer_access_link)
      writer.name("effectiveEhLogos")
      EffectiveEhLogo.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.effectiveEhLogos)
      writer.name("state_lics")
      State_lic.obj().list().nullable().toJson(writer, customScalarAdapters, value.state_lics)
      writer.name("effective_company_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effective_company_name)
      writer.name("short_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.short_url)
      writer.name("default_sac_id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.default_sac_id)
    }
  }

  object EffectiveEhLogo : Adapter<GetPublicLOProfileQuery.EffectiveEhLogo> {
    /**
     * Only __typename is matched here; the other keys of the logo object are read by
     * EhLogosFragmentAdapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Reads the same logo element in two passes: this loop finds __typename, then the fragment
     * adapter makes a full pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.EffectiveEhLogo {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // check throws IllegalStateException with this message when the object has no __typename
      // key, before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind moves the reader back to the start of this buffered element, which depends on the
      // obj(true) wrapping used in Servicer_profile. The fragment adapter then reads the fields it
      // selects from that same element.
      reader.rewind()
      val _ehLogosFragment = EhLogosFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetPublicLOProfileQuery.EffectiveEhLogo(
        __typename = ___typename!!,
        ehLogosFragment = _ehLogosFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.EffectiveEhLogo) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written right after __typename into the same JSON object, with
      // no key of their own, matching how fromJson read both from one object.
      EhLogosFragmentAdapter.toJson(writer, customScalarAdapters, value.ehLogosFragment)
    }
  }

  object State_lic : Adapter<GetPublicLOProfileQuery.State_lic> {
    /**
     * Index 0 is the state_license object and index 1 is its string value, matching the two when
     * branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("state_license", "state_license_val")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.State_lic {
      var _state_license: GetPublicLOProfileQuery.State_license? = null
      var _state_license_val: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // State_license.obj() has no nullable() wrapper, so state_license is read as a required
          // object.
          0 -> _state_license = State_license.obj().fromJson(reader, customScalarAdapters)
          1 -> _state_license_val = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // state_license!! throws NullPointerException when the key was missing, while
      // state_license_val stays null if absent.
      return GetPublicLOProfileQuery.State_lic(
        state_license = _state_license!!,
        state_license_val = _state_license_val
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.State_lic) {
      writer.name("state_license")
      State_license.obj().toJson(writer, customScalarAdapters, value.state_license)
      writer.name("state_license_val")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state_license_val)
    }
  }

  /**
   * Innermost adapter of the chain Servicer_profile, then State_lic, then State_license.
   */
  object State_license : Adapter<GetPublicLOProfileQuery.State_license> {
    private val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPublicLOProfileQuery.State_license {
      var _state: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // state is the only field and may be null, so a missing key and a JSON null read the
          // same.
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPublicLOProfileQuery.State_license(
        state = _state
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPublicLOProfileQuery.State_license) {
      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
