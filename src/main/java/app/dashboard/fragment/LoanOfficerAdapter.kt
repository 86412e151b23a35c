/*
 * Converts a LoanOfficer record between JSON and Kotlin. fromJson() walks the object's keys and
 * uses each key's index in RESPONSE_NAMES to pick a branch, which decodes the value into a
 * matching local. After the loop it builds LoanOfficer, where only guid and id are required.
 * Scalars go through Apollo's string and boolean adapters. The nested bio, logos, state licenses,
 * region, branch, company and default code go through their own adapters, wrapped by obj(),
 * nullable() and list(). toJson() emits the same keys in the same order, so the key list, the read
 * branches and the writer must change together.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Holds no mutable state; each call works only on its own locals and the reader or writer it is
 * given.
 */
object LoanOfficerAdapter : Adapter<LoanOfficer> {
  /**
   * Expects a reader already positioned inside the officer's JSON object. fromJson() never calls
   * beginObject() or endObject() itself; the caller or an obj() wrapper handles that.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanOfficer {
    // All 37 locals start null. A key missing from the input leaves its field null, and a key
    // repeated in one object keeps the last value read.
    var guid: String? = null
    var id: String? = null
    var presignedProfileUrl: String? = null
    var name: String? = null
    var lastName: String? = null
    var unformattedPhone: String? = null
    var officeUnformattedPhone: String? = null
    var title: String? = null
    var email: String? = null
    var website: String? = null
    var license: String? = null
    var formattedAddress: String? = null
    var state: String? = null
    var effectiveBio: LoanOfficer.EffectiveBio? = null
    var headerImgUrl: String? = null
    var appHomepageLogoUrl: String? = null
    var effectiveCompanySupportHours: String? = null
    var effectiveSupportEmail: String? = null
    var effectiveCompanySupportPhone: String? = null
    var hasCalculator: Boolean? = null
    var hasEducation: Boolean? = null
    var hasScanner: Boolean? = null
    var hasMyloan: Boolean? = null
    var displayShareButton: Boolean? = null
    var hasCobrand: Boolean? = null
    var educationDisclaimer: String? = null
    var privacyPolicyLink: String? = null
    var effectiveTermsOfUseLink: String? = null
    var consumerAccessLink: String? = null
    var copyright: String? = null
    var effectiveCompanyName: String? = null
    var effectiveEhLogos: List<LoanOfficer.EffectiveEhLogo?>? = null
    var stateLics: List<LoanOfficer.StateLic>? = null
    // region, branch, company and defaultCode each hold a single nested object, unlike the two
    // list-typed locals above them.
    var region: LoanOfficer.Region? = null
    var branch: LoanOfficer.Branch? = null
    var company: LoanOfficer.Company? = null
    var defaultCode: LoanOfficer.DefaultCode? = null

    // selectName() returns the position of the next key in RESPONSE_NAMES. Any result outside 0 to
    // 36 falls to the else branch and ends the loop, so keys may arrive in any order.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // guid and id use the non-null StringAdapter because LoanOfficer requires them.
        0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // presigned_profile_url and the other Nullable branches accept a JSON null as well as a
        // string, unlike the guid and id branches.
        2 -> presignedProfileUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        5 -> unformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        6 -> officeUnformattedPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        8 -> email = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        9 -> website = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        10 -> license = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        11 -> formattedAddress = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        12 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // obj(false) opens and closes the nested effective_bio object around EffectiveBioAdapter.
        // nullable() turns a JSON null into a null effectiveBio without entering the object.
        13 -> effectiveBio = EffectiveBioAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        14 -> headerImgUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        15 -> appHomepageLogoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        16 -> effectiveCompanySupportHours = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        17 -> effectiveSupportEmail = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        18 -> effectiveCompanySupportPhone = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The six feature flags, from has_calculator to has_cobrand, are tri-state: true, false,
        // or null when the key is absent or null.
        19 -> hasCalculator = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        20 -> hasEducation = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        21 -> hasScanner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        22 -> hasMyloan = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        23 -> displayShareButton = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        24 -> hasCobrand = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        25 -> educationDisclaimer = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        26 -> privacyPolicyLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        27 -> effectiveTermsOfUseLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        28 -> consumerAccessLink = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        29 -> copyright = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        30 -> effectiveCompanyName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // This element adapter has one more wrapping layer than the stateLics branch. The declared
        // element type here is nullable (EffectiveEhLogo?), while stateLics holds non-null
        // StateLic. Keep each shape in step with its type, and identical to the one used for the
        // same key in toJson().
        31 -> effectiveEhLogos = EhLogoAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        // state_lics is read as a nullable list whose elements go through obj(true) with no
        // nullable() layer, so each array entry must be an object. For input [{...},{...}],
        // stateLics gets two StateLic values; for null, it stays null.
        32 -> stateLics = StateLicAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        // region, branch, company and default_code follow the same obj(false).nullable() shape as
        // effective_bio, each with its own adapter.
        33 -> region = RegionAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        34 -> branch = BranchAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        35 -> company = CompanyAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        // default_code is the last branch. A key appended to RESPONSE_NAMES needs branch 37 here,
        // a local above, and an argument to LoanOfficer below.
        36 -> defaultCode = DefaultCodeAdapter.obj(false).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid!! and id!! throw NullPointerException when either key was absent, so an incomplete
    // record fails here. Every other argument is passed through as read, null included.
    return LoanOfficer(
      guid = guid!!,
      id = id!!,
      presignedProfileUrl = presignedProfileUrl,
      name = name,
      lastName = lastName,
      unformattedPhone = unformattedPhone,
      officeUnformattedPhone = officeUnformattedPhone,
      title = title,
      email = email,
      website = website,
      license = license,
      formattedAddress = formattedAddress,
      state = state,
      effectiveBio = effectiveBio,
      headerImgUrl = headerImgUrl,
      appHomepageLogoUrl = appHomepageLogoUrl,
      effectiveCompanySupportHours = effectiveCompanySupportHours,
      effectiveSupportEmail = effectiveSupportEmail,
      effectiveCompanySupportPhone = effectiveCompanySupportPhone,
      hasCalculator = hasCalculator,
      hasEducation = hasEducation,
      hasScanner = hasScanner,
      hasMyloan = hasMyloan,
      displayShareButton = displayShareButton,
      hasCobrand = hasCobrand,
      educationDisclaimer = educationDisclaimer,
      privacyPolicyLink = privacyPolicyLink,
      effectiveTermsOfUseLink = effectiveTermsOfUseLink,
      consumerAccessLink = consumerAccessLink,
      copyright = copyright,
      effectiveCompanyName = effectiveCompanyName,
      effectiveEhLogos = effectiveEhLogos,
      stateLics = stateLics,
      region = region,
      branch = branch,
      company = company,
      defaultCode = defaultCode,
    )
  }

  /**
   * Writes every key, null values included, in the same order and spelling as RESPONSE_NAMES. This
   * keeps the camelCase "lastName" and "effectiveEhLogos" among the snake_case names, so fromJson() can
   * read the output back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanOfficer) {
    // toJson() writes only name and value pairs and never opens or closes an object, so the
    // enclosing object must be opened before the call and closed after it.
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    // The writer keys mirror RESPONSE_NAMES exactly. For example, presignedProfileUrl goes out as
    // "presigned_profile_url", index 2, which is how fromJson() maps it back.
    writer.name("presigned_profile_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.presignedProfileUrl)
    writer.name("name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("lastName")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
    writer.name("unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.unformattedPhone)
    writer.name("office_unformatted_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.officeUnformattedPhone)
    writer.name("title")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.email)
    writer.name("website")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.website)
    writer.name("license")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.license)
    writer.name("formatted_address")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.formattedAddress)
    writer.name("state")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    writer.name("effective_bio")
    // Each nested field uses the same composed adapter as its branch in fromJson(). If one side changes,
    // the other must change with it, or written output no longer parses.
    EffectiveBioAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.effectiveBio)
    writer.name("header_img_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.headerImgUrl)
    writer.name("app_homepage_logo_url")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.appHomepageLogoUrl)
    writer.name("effective_company_support_hours")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanySupportHours)
    writer.name("effective_support_email")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveSupportEmail)
    writer.name("effective_company_support_phone")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanySupportPhone)
    // Null flags are written as JSON null rather than left out, so a round trip keeps the
    // tri-state value.
    writer.name("has_calculator")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCalculator)
    writer.name("has_education")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasEducation)
    writer.name("has_scanner")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasScanner)
    writer.name("has_myloan")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasMyloan)
    writer.name("display_share_button")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.displayShareButton)
    writer.name("has_cobrand")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasCobrand)
    writer.name("education_disclaimer")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.educationDisclaimer)
    writer.name("privacy_policy_link")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.privacyPolicyLink)
    writer.name("effective_terms_of_use_link")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveTermsOfUseLink)
    writer.name("consumer_access_link")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.consumerAccessLink)
    writer.name("copyright")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.copyright)
    writer.name("effective_company_name")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.effectiveCompanyName)
    writer.name("effectiveEhLogos")
    // The logos list is written with the same four-layer adapter as its read branch: an outer null
    // for a missing list, then the array, then a null or an object for each entry.
    EhLogoAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.effectiveEhLogos)
    writer.name("state_lics")
    // state_lics has no null layer per element when written either, matching its read branch.
    StateLicAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.stateLics)
    writer.name("region")
    // Each object field writes JSON null when its value is null, through nullable(), and otherwise
    // writes an object through obj(false).
    RegionAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.region)
    writer.name("branch")
    BranchAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.branch)
    writer.name("company")
    CompanyAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.company)
    writer.name("default_code")
    // default_code is written last, matching its final index 36 in RESPONSE_NAMES.
    DefaultCodeAdapter.obj(false).nullable().toJson(writer, customScalarAdapters, value.defaultCode)
  }

  /**
   * A name's position is its branch number in fromJson(). For example, "has_calculator" at index 19 feeds
   * hasCalculator, and "state_lics" at 32 feeds stateLics. Spelling must match both the writer
   * keys and the response exactly.
   */
  private val RESPONSE_NAMES = listOf("guid", "id", "presigned_profile_url", "name", "lastName", "unformatted_phone", "office_unformatted_phone", "title", "email", "website", "license", "formatted_address", "state", "effective_bio", "header_img_url", "app_homepage_logo_url", "effective_company_support_hours", "effective_support_email", "effective_company_support_phone", "has_calculator", "has_education", "has_scanner", "has_myloan", "display_share_button", "has_cobrand", "education_disclaimer", "privacy_policy_link", "effective_terms_of_use_link", "consumer_access_link", "copyright", "effective_company_name", "effectiveEhLogos", "state_lics", "region", "branch", "company", "default_code")
}
