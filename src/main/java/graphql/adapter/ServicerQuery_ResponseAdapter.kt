/*
 * Maps the JSON reply of the servicer query to ServicerQuery values and back. Data holds one
 * nullable Servicer. Servicer reads nineteen keys, passing four of them to the Email,
 * ServicerMessage, ShareLink and PartnerSettings adapters and the rest to the scalar string and
 * boolean adapters. Every fromJson follows the same loop: selectName matches a key to its index,
 * the branch stores the value, and the object is built when no key is left. toJson writes the same
 * keys back in list order, nulls included, while obj() on the caller's side opens and closes each
 * JSON object.
 */
package graphql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import graphql.ServicerQuery

/**
 * Reads and writes the response data of ServicerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ServicerQuery_ResponseAdapter : Adapter<ServicerQuery.Data> {
  /**
   * Only the servicer key is read at the top level, and other keys in the data object are skipped
   * by selectName.
   */
  private val RESPONSE_NAMES: List<String> = listOf("servicer")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.Data {
    var _servicer: ServicerQuery.Servicer? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() turns a JSON null into a null Servicer without calling Servicer.fromJson, and
        // obj() handles the surrounding braces.
        0 -> _servicer = Servicer.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A reply with no servicer key gives the same result as an explicit null.
    return ServicerQuery.Data(
      servicer = _servicer
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.Data) {
    writer.name("servicer")
    // The servicer key is always written, and a null value comes out as a JSON null.
    Servicer.obj().nullable().toJson(writer, customScalarAdapters, value.servicer)
  }

  /**
   * Servicer is the only adapter here whose type has non-null fields.
   */
  object Servicer : Adapter<ServicerQuery.Servicer> {
    /**
     * Each name's position is the index used by the when below, so inserting a name shifts every
     * later branch: share_link is 14 and allow_partner_links is 18.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "guid", "img_url", "name", "last_name", "unformatted_phone", "email", "title", "office_phone", "website", "license", "formatted_address", "header_img_url", "servicer_message", "share_link", "display_share_button", "partner_settings", "effective_company_name", "allow_partner_links")

    /**
     * Each field starts as null and is filled only if its key appears, so absent keys reach the
     * constructor as null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.Servicer {
      var _id: String? = null
      var _guid: String? = null
      var _imgUrl: String? = null
      var _name: String? = null
      var _lastName: String? = null
      var _unformattedPhone: String? = null
      var _email: ServicerQuery.Email? = null
      var _title: String? = null
      var _officePhone: String? = null
      var _website: String? = null
      var _license: String? = null
      var _formattedAddress: String? = null
      var _headerImgUrl: String? = null
      var _servicerMessage: ServicerQuery.ServicerMessage? = null
      var _shareLink: ServicerQuery.ShareLink? = null
      var _displayShareButton: Boolean? = null
      var _partnerSettings: ServicerQuery.PartnerSettings? = null
      var _effectiveCompanyName: String? = null
      var _allowPartnerLinks: Boolean? = null

      // Keys may arrive in any order, since each is matched by name, and a repeated key keeps its
      // last value.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _imgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // email is a nested object here, read by the Email adapter, not a string.
          6 -> _email = Email.obj().nullable().fromJson(reader, customScalarAdapters)
          7 -> _title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> _officePhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          9 -> _website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          10 -> _license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          11 -> _formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          12 -> _headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          13 -> _servicerMessage = ServicerMessage.obj().nullable().fromJson(reader, customScalarAdapters)
          14 -> _shareLink = ShareLink.obj().nullable().fromJson(reader, customScalarAdapters)
          // display_share_button and allow_partner_links are read as nullable booleans, so after
          // reading, a missing key cannot be told apart from null.
          15 -> _displayShareButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // PartnerSettings.obj() reads the nested braces, and nullable() returns null without
          // calling it when the value is JSON null.
          16 -> _partnerSettings = PartnerSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          17 -> _effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          18 -> _allowPartnerLinks = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and guid are forced with !!, so a servicer missing either throws a
      // NullPointerException, while the seventeen other fields may stay null.
      return ServicerQuery.Servicer(
        id = _id!!,
        guid = _guid!!,
        imgUrl = _imgUrl,
        name = _name,
        lastName = _lastName,
        unformattedPhone = _unformattedPhone,
        email = _email,
        title = _title,
        officePhone = _officePhone,
        website = _website,
        license = _license,
        formattedAddress = _formattedAddress,
        headerImgUrl = _headerImgUrl,
        servicerMessage = _servicerMessage,
        shareLink = _shareLink,
        displayShareButton = _displayShareButton,
        partnerSettings = _partnerSettings,
        effectiveCompanyName = _effectiveCompanyName,
        allowPartnerLinks = _allowPartnerLinks
      )
    }

    /**
     * Field order here mirrors RESPONSE_NAMES, and each key is written even when its value is
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.Servicer) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imgUrl)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("last_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("unformatted_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
      writer.name("email")
      // The four nested objects are written through the same obj().nullable() chain used when
      // reading, so a null object becomes a JSON null rather than an empty object.
      Email.obj().nullable().toJson(writer, customScalarAdapters, value.email)
      writer.name("title")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("office_phone")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.officePhone)
      writer.name("website")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
      writer.name("license")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
      writer.name("formatted_address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
      writer.name("header_img_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
      writer.name("servicer_message")
      ServicerMessage.obj().nullable().toJson(writer, customScalarAdapters, value.servicerMessage)
      writer.name("share_link")
      ShareLink.obj().nullable().toJson(writer, customScalarAdapters, value.shareLink)
      writer.name("display_share_button")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayShareButton)
      writer.name("partner_settings")
      PartnerSettings.obj().nullable().toJson(writer, customScalarAdapters, value.partnerSettings)
      writer.name("effective_company_name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
      writer.name("allow_partner_links")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.allowPartnerLinks)
    }
  }

  /**
   * Email holds only the address key: a missing key leaves address null, while the Email itself
   * still exists.
   */
  object Email : Adapter<ServicerQuery.Email> {
    private val RESPONSE_NAMES: List<String> = listOf("address")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.Email {
      var _address: String? = null

      // Same skip-and-stop loop as Servicer, so unknown keys inside the email object are skipped.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _address = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerQuery.Email(
        address = _address
      )
    }

    /**
     * The caller opens the email object through obj(), so this method writes only the address key
     * inside it.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.Email) {
      writer.name("address")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.address)
    }
  }

  /**
   * An object with no text key still yields a ServicerMessage whose text is null, which differs
   * from a null servicer_message.
   */
  object ServicerMessage : Adapter<ServicerQuery.ServicerMessage> {
    private val RESPONSE_NAMES: List<String> = listOf("text")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.ServicerMessage {
      var _text: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _text = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerQuery.ServicerMessage(
        text = _text
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.ServicerMessage) {
      writer.name("text")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.text)
    }
  }

  object ShareLink : Adapter<ServicerQuery.ShareLink> {
    /**
     * Index 0 is short_url and 1 is default_code, matching the branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("short_url", "default_code")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.ShareLink {
      var _shortUrl: String? = null
      var _defaultCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shortUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _defaultCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each part is kept separately, so an object holding only default_code yields a ShareLink
      // whose shortUrl is null.
      return ServicerQuery.ShareLink(
        shortUrl = _shortUrl,
        defaultCode = _defaultCode
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.ShareLink) {
      writer.name("short_url")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.shortUrl)
      writer.name("default_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.defaultCode)
    }
  }

  /**
   * enabled is a nullable boolean, so callers see true, false or null, and null covers both a JSON
   * null and a missing key.
   */
  object PartnerSettings : Adapter<ServicerQuery.PartnerSettings> {
    private val RESPONSE_NAMES: List<String> = listOf("enabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ServicerQuery.PartnerSettings {
      var _enabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _enabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ServicerQuery.PartnerSettings(
        enabled = _enabled
      )
    }

    /**
     * enabled is written even when null, keeping the same single key that fromJson reads.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ServicerQuery.PartnerSettings) {
      writer.name("enabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
    }
  }
}
