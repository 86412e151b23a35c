package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Converts between a LoanOfficer and a response object with the 37 keys listed in RESPONSE_NAMES.
 * Only guid and id are required. Every other field stays null when its key is absent.
 */
object LoanOfficerAdapter : b_2<LoanOfficer> {
  override fun b(reader: f_2, customScalarAdapters: o_2): LoanOfficer {
    // Every field starts null, so a key missing from the response leaves it null. Keys may arrive
    // in any order because each branch assigns only its own variable.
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
    var region: LoanOfficer.Region? = null
    var branch: LoanOfficer.Branch? = null
    var company: LoanOfficer.Company? = null
    var defaultCode: LoanOfficer.DefaultCode? = null

    // Loops until the value returned for RESPONSE_NAMES falls outside 0..36, where the else branch
    // ends the loop. A key that appears twice overwrites the value read first.
    while (true) {
      // Each branch number is that key's position in RESPONSE_NAMES: 0 is "guid", 31 is
      // "effectiveEhLogos", 36 is "default_code". Inserting or removing a name in the list shifts
      // every later index, so the branches must be renumbered with it.
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        1 -> id = d_2.a.b(reader, customScalarAdapters)
        2 -> presignedProfileUrl = d_2.i.b(reader, customScalarAdapters)
        3 -> name = d_2.i.b(reader, customScalarAdapters)
        4 -> lastName = d_2.i.b(reader, customScalarAdapters)
        5 -> unformattedPhone = d_2.i.b(reader, customScalarAdapters)
        6 -> officeUnformattedPhone = d_2.i.b(reader, customScalarAdapters)
        7 -> title = d_2.i.b(reader, customScalarAdapters)
        8 -> email = d_2.i.b(reader, customScalarAdapters)
        9 -> website = d_2.i.b(reader, customScalarAdapters)
        10 -> license = d_2.i.b(reader, customScalarAdapters)
        11 -> formattedAddress = d_2.i.b(reader, customScalarAdapters)
        12 -> state = d_2.i.b(reader, customScalarAdapters)
        13 -> effectiveBio = d_2.b(d_2.c(EffectiveBioAdapter, false)).b(reader, customScalarAdapters)
        14 -> headerImgUrl = d_2.i.b(reader, customScalarAdapters)
        15 -> appHomepageLogoUrl = d_2.i.b(reader, customScalarAdapters)
        16 -> effectiveCompanySupportHours = d_2.i.b(reader, customScalarAdapters)
        17 -> effectiveSupportEmail = d_2.i.b(reader, customScalarAdapters)
        18 -> effectiveCompanySupportPhone = d_2.i.b(reader, customScalarAdapters)
        19 -> hasCalculator = d_2.l.b(reader, customScalarAdapters)
        20 -> hasEducation = d_2.l.b(reader, customScalarAdapters)
        21 -> hasScanner = d_2.l.b(reader, customScalarAdapters)
        22 -> hasMyloan = d_2.l.b(reader, customScalarAdapters)
        23 -> displayShareButton = d_2.l.b(reader, customScalarAdapters)
        24 -> hasCobrand = d_2.l.b(reader, customScalarAdapters)
        25 -> educationDisclaimer = d_2.i.b(reader, customScalarAdapters)
        26 -> privacyPolicyLink = d_2.i.b(reader, customScalarAdapters)
        27 -> effectiveTermsOfUseLink = d_2.i.b(reader, customScalarAdapters)
        28 -> consumerAccessLink = d_2.i.b(reader, customScalarAdapters)
        29 -> copyright = d_2.i.b(reader, customScalarAdapters)
        30 -> effectiveCompanyName = d_2.i.b(reader, customScalarAdapters)
        // This element adapter has one more wrapping layer than the stateLics branch. The declared
        // element type here is nullable (EffectiveEhLogo?), while stateLics holds non-null
        // StateLic. Keep each shape in step with its type, and identical to the one used for the
        // same key in a().
        31 -> effectiveEhLogos = d_2.b(d_2.a(d_2.b(d_2.c(EhLogoAdapter, true)))).b(reader, customScalarAdapters)
        32 -> stateLics = d_2.b(d_2.a(d_2.c(StateLicAdapter, true))).b(reader, customScalarAdapters)
        33 -> region = d_2.b(d_2.c(RegionAdapter, false)).b(reader, customScalarAdapters)
        34 -> branch = d_2.b(d_2.c(BranchAdapter, false)).b(reader, customScalarAdapters)
        35 -> company = d_2.b(d_2.c(CompanyAdapter, false)).b(reader, customScalarAdapters)
        36 -> defaultCode = d_2.b(d_2.c(DefaultCodeAdapter, false)).b(reader, customScalarAdapters)
        else -> break
      }
    }

    // guid and id go through !!, so a response lacking either key throws NullPointerException here
    // instead of returning a partial LoanOfficer.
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
   * keeps the camelCase "lastName" and "effectiveEhLogos" among the snake_case names, so b() can
   * read the output back.
   */
  override fun a(writer: g_2, customScalarAdapters: o_2, value: LoanOfficer) {
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.p1("presigned_profile_url")
    d_2.i.a(writer, customScalarAdapters, value.presignedProfileUrl)
    writer.p1("name")
    d_2.i.a(writer, customScalarAdapters, value.name)
    writer.p1("lastName")
    d_2.i.a(writer, customScalarAdapters, value.lastName)
    writer.p1("unformatted_phone")
    d_2.i.a(writer, customScalarAdapters, value.unformattedPhone)
    writer.p1("office_unformatted_phone")
    d_2.i.a(writer, customScalarAdapters, value.officeUnformattedPhone)
    writer.p1("title")
    d_2.i.a(writer, customScalarAdapters, value.title)
    writer.p1("email")
    d_2.i.a(writer, customScalarAdapters, value.email)
    writer.p1("website")
    d_2.i.a(writer, customScalarAdapters, value.website)
    writer.p1("license")
    d_2.i.a(writer, customScalarAdapters, value.license)
    writer.p1("formatted_address")
    d_2.i.a(writer, customScalarAdapters, value.formattedAddress)
    writer.p1("state")
    d_2.i.a(writer, customScalarAdapters, value.state)
    writer.p1("effective_bio")
    // Each nested field uses the same composed adapter as its branch in b(). If one side changes,
    // the other must change with it, or written output no longer parses.
    d_2.b(d_2.c(EffectiveBioAdapter, false)).a(writer, customScalarAdapters, value.effectiveBio)
    writer.p1("header_img_url")
    d_2.i.a(writer, customScalarAdapters, value.headerImgUrl)
    writer.p1("app_homepage_logo_url")
    d_2.i.a(writer, customScalarAdapters, value.appHomepageLogoUrl)
    writer.p1("effective_company_support_hours")
    d_2.i.a(writer, customScalarAdapters, value.effectiveCompanySupportHours)
    writer.p1("effective_support_email")
    d_2.i.a(writer, customScalarAdapters, value.effectiveSupportEmail)
    writer.p1("effective_company_support_phone")
    d_2.i.a(writer, customScalarAdapters, value.effectiveCompanySupportPhone)
    writer.p1("has_calculator")
    d_2.l.a(writer, customScalarAdapters, value.hasCalculator)
    writer.p1("has_education")
    d_2.l.a(writer, customScalarAdapters, value.hasEducation)
    writer.p1("has_scanner")
    d_2.l.a(writer, customScalarAdapters, value.hasScanner)
    writer.p1("has_myloan")
    d_2.l.a(writer, customScalarAdapters, value.hasMyloan)
    writer.p1("display_share_button")
    d_2.l.a(writer, customScalarAdapters, value.displayShareButton)
    writer.p1("has_cobrand")
    d_2.l.a(writer, customScalarAdapters, value.hasCobrand)
    writer.p1("education_disclaimer")
    d_2.i.a(writer, customScalarAdapters, value.educationDisclaimer)
    writer.p1("privacy_policy_link")
    d_2.i.a(writer, customScalarAdapters, value.privacyPolicyLink)
    writer.p1("effective_terms_of_use_link")
    d_2.i.a(writer, customScalarAdapters, value.effectiveTermsOfUseLink)
    writer.p1("consumer_access_link")
    d_2.i.a(writer, customScalarAdapters, value.consumerAccessLink)
    writer.p1("copyright")
    d_2.i.a(writer, customScalarAdapters, value.copyright)
    writer.p1("effective_company_name")
    d_2.i.a(writer, customScalarAdapters, value.effectiveCompanyName)
    writer.p1("effectiveEhLogos")
    d_2.b(d_2.a(d_2.b(d_2.c(EhLogoAdapter, true)))).a(writer, customScalarAdapters, value.effectiveEhLogos)
    writer.p1("state_lics")
    d_2.b(d_2.a(d_2.c(StateLicAdapter, true))).a(writer, customScalarAdapters, value.stateLics)
    writer.p1("region")
    d_2.b(d_2.c(RegionAdapter, false)).a(writer, customScalarAdapters, value.region)
    writer.p1("branch")
    d_2.b(d_2.c(BranchAdapter, false)).a(writer, customScalarAdapters, value.branch)
    writer.p1("company")
    d_2.b(d_2.c(CompanyAdapter, false)).a(writer, customScalarAdapters, value.company)
    writer.p1("default_code")
    d_2.b(d_2.c(DefaultCodeAdapter, false)).a(writer, customScalarAdapters, value.defaultCode)
  }

  /**
   * A name's position is its branch number in b(). For example, "has_calculator" at index 19 feeds
   * hasCalculator, and "state_lics" at 32 feeds stateLics. Spelling must match both the writer
   * keys and the response exactly.
   */
  private val RESPONSE_NAMES = listOf("guid", "id", "presigned_profile_url", "name", "lastName", "unformatted_phone", "office_unformatted_phone", "title", "email", "website", "license", "formatted_address", "state", "effective_bio", "header_img_url", "app_homepage_logo_url", "effective_company_support_hours", "effective_support_email", "effective_company_support_phone", "has_calculator", "has_education", "has_scanner", "has_myloan", "display_share_button", "has_cobrand", "education_disclaimer", "privacy_policy_link", "effective_terms_of_use_link", "consumer_access_link", "copyright", "effective_company_name", "effectiveEhLogos", "state_lics", "region", "branch", "company", "default_code")
}
