/*
 * Converts a Partner JSON object to a PartnerFragment and back, translating the snake_case
 * response keys into the camelCase properties of the data class. fromJson pulls each key into a
 * nullable local and hands the two nested objects to ServicerActivationCodeAdapter and
 * PartnerInfoAdapter. It builds the fragment only after the loop ends, so keys may arrive in any
 * order. toJson delegates to writeValue, which emits the fields without opening or closing an
 * object and leaves those braces to its caller. The key list, the when branches and the writer
 * calls all follow the same order of 33 fields.
 */
package app.dashboard.fragment

import app.dashboard.fragment.PartnerFragment.PartnerInfo
import app.dashboard.fragment.PartnerFragment.ServicerActivationCode
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the PartnerFragment fields of a Partner object. The caller has already read
 * __typename and rewound, so the fields are read from the same object. id and guid are required.
 */
object PartnerFragmentAdapter : Adapter<PartnerFragment> {
  /**
   * Each key's position is its branch number in fromJson; for example, last_name sits at index 4
   * and so lands in _lastName. Adding or reordering a key here without moving its branch would put
   * values into the wrong property.
   */
  private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "title", "name", "last_name", "phone", "unformatted_phone", "unformatted_office_phone", "partner_can_cobrand", "servicer_activation_code", "formatted_address", "email", "website", "bio", "license", "profile_file_name", "street1", "street2", "city", "state", "profile_img_url", "header_img_url", "company_name", "zip", "primary_contact", "send_install_notifications", "email_milestone_progress", "push_milestone_progress", "push_document_upload_notification", "enrollment_status", "can_be_edited_by_other_personas", "servicer_profile", "invite_pending")

  /**
   * Reads from an object the caller has already entered and neither begins nor ends it. A key that
   * repeats overwrites the earlier value, since each branch simply reassigns its local.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnerFragment {
    // Every local starts as null so the loop can fill them in any order. After the loop, null
    // means the key was absent or, for the nullable fields, carried JSON null.
    var _id: String? = null
    var _guid: String? = null
    var _title: String? = null
    var _name: String? = null
    var _lastName: String? = null
    var _phone: String? = null
    var _unformattedPhone: String? = null
    var _unformattedOfficePhone: String? = null
    var _partnerCanCobrand: Boolean? = null
    var _servicerActivationCode: ServicerActivationCode? = null
    var _formattedAddress: String? = null
    var _email: String? = null
    var _website: String? = null
    var _bio: String? = null
    var _license: String? = null
    var _profileFileName: String? = null
    var _street1: String? = null
    var _street2: String? = null
    var _city: String? = null
    var _state: String? = null
    var _profileImgUrl: String? = null
    var _headerImgUrl: String? = null
    var _companyName: String? = null
    var _zip: String? = null
    var _primaryContact: Boolean? = null
    var _sendInstallNotifications: Boolean? = null
    var _emailMilestoneProgress: Boolean? = null
    var _pushMilestoneProgress: Boolean? = null
    var _pushDocumentUploadNotification: Boolean? = null
    var _enrollmentStatus: String? = null
    var _canBeEditedByOtherPersonas: Boolean? = null
    var _servicerProfile: PartnerInfo? = null
    var _invitePending: Boolean? = null

    // The loop handles one matched key per pass. When selectName returns anything other than an
    // index of RESPONSE_NAMES, as it does at the end of the object, the else branch breaks out.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // id and guid go through StringAdapter rather than the nullable one, because the fragment
        // requires both.
        0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> _phone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> _unformattedOfficePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> _partnerCanCobrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The activation code is a nested object. obj() wraps ServicerActivationCodeAdapter in the
        // begin and end of that object, and nullable() turns a JSON null into a null property
        // instead of reading into it.
        9 -> _servicerActivationCode = ServicerActivationCodeAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        10 -> _formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> _email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        13 -> _bio = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        14 -> _license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> _profileFileName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> _street1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> _street2 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        18 -> _city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        19 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        20 -> _profileImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        21 -> _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        22 -> _companyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        23 -> _zip = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        24 -> _primaryContact = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        25 -> _sendInstallNotifications = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        26 -> _emailMilestoneProgress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        27 -> _pushMilestoneProgress = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        28 -> _pushDocumentUploadNotification = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        29 -> _enrollmentStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        30 -> _canBeEditedByOtherPersonas = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        // The servicer profile is read the same way, through PartnerInfoAdapter wrapped by obj()
        // and nullable().
        31 -> _servicerProfile = PartnerInfoAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        32 -> _invitePending = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only id and guid are asserted here. If either key was missing, the !! throws a
    // NullPointerException and no PartnerFragment is returned. The other 31 properties pass
    // through as they are, null included.
    return PartnerFragment(
      id = _id!!,
      guid = _guid!!,
      title = _title,
      name = _name,
      lastName = _lastName,
      phone = _phone,
      unformattedPhone = _unformattedPhone,
      unformattedOfficePhone = _unformattedOfficePhone,
      partnerCanCobrand = _partnerCanCobrand,
      servicerActivationCode = _servicerActivationCode,
      formattedAddress = _formattedAddress,
      email = _email,
      website = _website,
      bio = _bio,
      license = _license,
      profileFileName = _profileFileName,
      street1 = _street1,
      street2 = _street2,
      city = _city,
      state = _state,
      profileImgUrl = _profileImgUrl,
      headerImgUrl = _headerImgUrl,
      companyName = _companyName,
      zip = _zip,
      primaryContact = _primaryContact,
      sendInstallNotifications = _sendInstallNotifications,
      emailMilestoneProgress = _emailMilestoneProgress,
      pushMilestoneProgress = _pushMilestoneProgress,
      pushDocumentUploadNotification = _pushDocumentUploadNotification,
      enrollmentStatus = _enrollmentStatus,
      canBeEditedByOtherPersonas = _canBeEditedByOtherPersonas,
      servicerProfile = _servicerProfile,
      invitePending = _invitePending
    )
  }

  /**
   * Writes exactly what writeValue writes and adds no object braces of its own.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  /**
   * Emits the 33 keys in RESPONSE_NAMES order, each followed by its value. A null property goes
   * through the nullable adapter, so a partner with title = null produces "title": null rather
   * than dropping the key. The writer must already be inside an object.
   */
  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnerFragment) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("last_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.phone)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("unformatted_office_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedOfficePhone)
    writer.name("partner_can_cobrand")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.partnerCanCobrand)
    writer.name("servicer_activation_code")
    // Mirrors the read side: obj() opens and closes the nested activation code object around
    // ServicerActivationCodeAdapter.toJson, and nullable() writes null when the partner has no
    // code.
    ServicerActivationCodeAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerActivationCode)
    writer.name("formatted_address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("website")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
    writer.name("bio")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.bio)
    writer.name("license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
    writer.name("profile_file_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileFileName)
    writer.name("street1")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street1)
    writer.name("street2")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.street2)
    writer.name("city")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("profile_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImgUrl)
    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
    writer.name("company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.companyName)
    writer.name("zip")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.zip)
    writer.name("primary_contact")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.primaryContact)
    writer.name("send_install_notifications")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.sendInstallNotifications)
    writer.name("email_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.emailMilestoneProgress)
    writer.name("push_milestone_progress")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushMilestoneProgress)
    writer.name("push_document_upload_notification")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.pushDocumentUploadNotification)
    writer.name("enrollment_status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.enrollmentStatus)
    writer.name("can_be_edited_by_other_personas")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canBeEditedByOtherPersonas)
    writer.name("servicer_profile")
    // The servicer profile is written through PartnerInfoAdapter with the same obj() and
    // nullable() wrapping used when reading it.
    PartnerInfoAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.servicerProfile)
    writer.name("invite_pending")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.invitePending)
  }

  /**
   * The activation code object: its id is required, the short link may be null.
   */
  object ServicerActivationCodeAdapter : Adapter<ServicerActivationCode> {
    /**
     * Here short_url comes first, so index 0 fills _shortUrl and index 1 fills _id; the branch
     * numbers depend on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("short_url", "id")

    /**
     * Called inside the object opened by obj(), so it sees only the keys of the activation code.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerActivationCode {
      var _shortUrl: String? = null
      var _id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An activation code object without id fails here with a NullPointerException, which
      // propagates out of PartnerFragmentAdapter.fromJson as well. A missing short_url simply
      // leaves shortUrl null.
      return ServicerActivationCode(shortUrl = _shortUrl, id = _id!!)
    }

    /**
     * Writes short_url before id, matching RESPONSE_NAMES; the enclosing obj() supplies the
     * braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerActivationCode) {
      writer.name("short_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
