package app.dashboard.fragment

/**
 * The fields of the LOProfileFragment selection on ServicerProfile: the loan officer's profile,
 * contact details, company support details, app features, links, logos and state licenses.
 */
data class LoanOfficer(
    val guid: String,
    val id: String,
    val presignedProfileUrl: String?,
    val name: String?,
    val lastName: String?,
    val unformattedPhone: String?,
    val officeUnformattedPhone: String?,
    val title: String?,
    val email: String?,
    val website: String?,
    val license: String?,
    val formattedAddress: String?,
    val state: String?,
    val effectiveBio: LoanOfficer.EffectiveBio?,
    val headerImgUrl: String?,
    val appHomepageLogoUrl: String?,
    val effectiveCompanySupportHours: String?,
    val effectiveSupportEmail: String?,
    val effectiveCompanySupportPhone: String?,
    val hasCalculator: Boolean?,
    val hasEducation: Boolean?,
    val hasScanner: Boolean?,
    val hasMyloan: Boolean?,
    val displayShareButton: Boolean?,
    val hasCobrand: Boolean?,
    val educationDisclaimer: String?,
    val privacyPolicyLink: String?,
    val effectiveTermsOfUseLink: String?,
    val consumerAccessLink: String?,
    val copyright: String?,
    val effectiveCompanyName: String?,
    val effectiveEhLogos: List<LoanOfficer.EffectiveEhLogo?>?,
    val stateLics: List<LoanOfficer.StateLic>?,
    val region: LoanOfficer.Region?,
    val branch: LoanOfficer.Branch?,
    val company: LoanOfficer.Company?,
    val defaultCode: LoanOfficer.DefaultCode?
) {
    /**
     * The officer's effective biography.
     */
    data class EffectiveBio(
        val bio: String?
    )

    /**
     * One effective EH logo, read through its EhLogosFragment fields.
     */
    data class EffectiveEhLogo(
        val __typename: String,
        val ehLogosFragment: EhLogosFragment
    )

    /**
     * One state license, read through its StateLicenseFragment fields.
     */
    data class StateLic(
        val __typename: String,
        val stateLicenseFragment: StateLicenseFragment
    )

    data class Region(
        val stateLics: List<StateLic>?
    )

    data class Branch(
        val stateLics: List<StateLic>?
    )

    data class Company(
        val name: String?,
        val guid: String?,
        val stateLics: List<StateLic>?
    )

    data class DefaultCode(
        val shortUrl: String?,
        val id: String?
    )
}
