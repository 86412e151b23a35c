/*
 * Turns the signed-in and public profile query results into an LOProfile, and partner and
 * team-member fragments into contacts. On the signed-in path, the servicer fragment, the partner
 * built by toPartnerContact and the team built by toTeamMemberContact all meet in the private
 * LoanOfficer.toLoProfile. The public path maps the public servicer fields straight into LOProfile
 * and passes no bio, support details, feature flags, partner or team members. Nullable strings
 * become empty strings, while missing flags fall to a default chosen per field. The toLoProfile
 * function and PartnerMapper let callers use argument form instead of the extensions.
 */
package app.profile

import app.dashboard.fragment.LOProfileTeamMemberFragment
import app.dashboard.fragment.LoanOfficer
import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.StateLicenseFragment
import app.graphql.GetLoProfileQuery
import app.graphql.GetPublicLOProfileQuery
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import contacts.EhLogo
import contacts.LOLicense
import contacts.LOProfile

/**
 * The signed-in user's servicer profile: the servicer of the activation code, with the code's
 * partner and the app user's team members. Null without a servicer profile.
 */
fun GetLoProfileQuery.Data.toLoProfile(): LOProfile? {
    // Returns null when the activation code, its servicer profile or that profile's fragment is
    // absent. Past this return, servicerActivationCode is known to be non-null, so the next line
    // reads it without a safe call.
    val servicer = servicerActivationCode?.servicerProfile?.lOProfileFragment ?: return null
    // Null when the code has no partner or the partner has no fragment; the profile is still
    // built.
    val partner = servicerActivationCode.partner?.partnerFragment?.toPartnerContact()
    // A null team list gives an empty one, and null entries or entries without a fragment are
    // dropped. For example, [a, null, b] yields two contacts.
    val teamMembers = appUser?.teamMembers.orEmpty().mapNotNull { it?.lOProfileTeamMemberFragment?.toTeamMemberContact() }
    // Hands the fragment, partner and team to the private LoanOfficer.toLoProfile below.
    return servicer.toLoProfile(partner, teamMembers)
}

/**
 * The public profile of the servicer an activation code belongs to, as shown before sign-in. Null
 * without a servicer profile.
 */
fun GetPublicLOProfileQuery.Data.toLoProfile(): LOProfile? {
    // The backticks are needed because public is a Kotlin keyword used here as a field name.
    val servicer = `public`?.servicer_profile ?: return null
    // servicer.id fills both ContactID positions, which the signed-in mapping fills with guid and
    // id.
    return LOProfile(
        contactID = ContactID(ContactType.SERVICER, servicer.id, servicer.id),
        profileImgUrl = servicer.presigned_profile_url.orEmpty(),
        unformattedServicerName = servicer.name.orEmpty(),
        unformattedServicerLastName = servicer.last_name.orEmpty(),
        unformattedPhone = servicer.unformatted_phone.orEmpty(),
        unformattedOfficePhone = servicer.office_unformatted_phone.orEmpty(),
        title = servicer.title.orEmpty(),
        email = servicer.email.orEmpty(),
        website = servicer.website.orEmpty(),
        license = servicer.license.orEmpty(),
        fullAddress = servicer.effective_company_address.orEmpty(),
        state = servicer.state.orEmpty(),
        appHomepageLogoUrl = servicer.effective_company_logo_url,
        shortUrl = servicer.short_url.orEmpty(),
        privacyPolicyLink = servicer.effective_privacy_policy_link.orEmpty(),
        termsOfUseLink = servicer.effective_terms_of_use_link,
        consumerAccessLink = servicer.consumer_access_link.orEmpty(),
        ehLogos = servicer.effectiveEhLogos.orEmpty().map {
            // The logo name and icon URL each become an empty string when null. The entries
            // themselves are not null-filtered here, unlike the signed-in mapping.
            EhLogo(it.ehLogosFragment.name.orEmpty(), it.ehLogosFragment.iconUrl.orEmpty())
        },
        loLicenses = servicer.state_lics.orEmpty().map {
            // The state comes from the nested state_license, and a missing state or value becomes
            // an empty string.
            LOLicense(it.state_license.state.orEmpty(), it.state_license_val.orEmpty())
        },
        companyName = servicer.effective_company_name.orEmpty(),
        sacID = servicer.default_sac_id.orEmpty(),
    )
}

/** The public profile of a servicer, in the argument form. */
@JvmName("toLoProfileOf")
fun toLoProfile(data: GetPublicLOProfileQuery.Data): LOProfile? = data.toLoProfile()

/**
 * A null list maps to an empty one, so the loLicenses sum below needs no checks when the region or
 * branch is absent.
 */
private fun List<LoanOfficer.StateLic>?.toLicenses(): List<LOLicense> =
    orEmpty().map { it.stateLicenseFragment.toLicense() }

/**
 * The state is empty when the fragment has no stateLicense.
 */
private fun StateLicenseFragment.toLicense(): LOLicense =
    LOLicense(stateLicense?.state.orEmpty(), stateLicenseVal.orEmpty())

/**
 * Flags compared with == true are off when the server omits them, and flags compared with != false
 * are on. For example, a null hasScanner gives false, while a null hasEducation gives true. The
 * company name tries effectiveCompanyName, then company.name, then an empty string.
 */
private fun LoanOfficer.toLoProfile(
    partner: AbstractContact.PartnerContact?,
    teamMembers: List<AbstractContact.TeamMemberContact>,
): LOProfile = LOProfile(
    contactID = ContactID(ContactType.SERVICER, guid, id),
    profileImgUrl = presignedProfileUrl.orEmpty(),
    unformattedServicerName = name.orEmpty(),
    unformattedServicerLastName = lastName.orEmpty(),
    unformattedPhone = unformattedPhone.orEmpty(),
    unformattedOfficePhone = officeUnformattedPhone.orEmpty(),
    title = title.orEmpty(),
    email = email.orEmpty(),
    website = website.orEmpty(),
    license = license.orEmpty(),
    fullAddress = formattedAddress.orEmpty(),
    state = state.orEmpty(),
    bio = effectiveBio?.bio.orEmpty(),
    headerImgUrl = headerImgUrl.orEmpty(),
    appHomepageLogoUrl = appHomepageLogoUrl,
    supportHours = effectiveCompanySupportHours,
    supportPhone = effectiveCompanySupportPhone,
    supportEmail = effectiveSupportEmail,
    hasCalculator = hasCalculator == true,
    hasEducation = hasEducation != false,
    hasScanner = hasScanner == true,
    hasMyLoan = hasMyloan == true,
    displayShareButton = displayShareButton != false,
    hasCobrandPermission = hasCobrand == true,
    shortUrl = defaultCode?.shortUrl.orEmpty(),
    unformattedEducationDisclaimer = educationDisclaimer.orEmpty(),
    privacyPolicyLink = privacyPolicyLink.orEmpty(),
    termsOfUseLink = effectiveTermsOfUseLink,
    consumerAccessLink = consumerAccessLink.orEmpty(),
    copyright = copyright.orEmpty(),
    ehLogos = effectiveEhLogos.orEmpty().filterNotNull().map {
        // Null logo entries are removed before mapping, so a list such as [logo, null] yields a
        // single EhLogo.
        EhLogo(it.ehLogosFragment.name.orEmpty(), it.ehLogosFragment.iconUrl.orEmpty())
    },
    // The officer's own licenses, then those of the region and the branch.
    loLicenses = stateLics.toLicenses() + region?.stateLics.toLicenses() + branch?.stateLics.toLicenses(),
    companyLicenses = company?.stateLics.toLicenses(),
    partner = partner,
    companyName = effectiveCompanyName ?: company?.name.orEmpty(),
    companyGuid = company?.guid.orEmpty(),
    sacID = defaultCode?.id.orEmpty(),
    teamMembers = teamMembers,
)

/** A partner as the partner fragment describes it. */
fun PartnerFragment.toPartnerContact(): AbstractContact.PartnerContact = AbstractContact.PartnerContact(
    contactID = ContactID(ContactType.PARTNER, guid, id),
    title = title ?: "res:partner",
    firstName = name.orEmpty(),
    lastName = lastName.orEmpty(),
    serverFormattedPhone = phone.orEmpty(),
    unformattedPhone = unformattedPhone.orEmpty(),
    unformattedOfficePhone = unformattedOfficePhone.orEmpty(),
    email = email.orEmpty(),
    website = website.orEmpty(),
    bio = bio.orEmpty(),
    license = license.orEmpty(),
    profileImgUrl = profileImgUrl.orEmpty(),
    headerImgUrl = headerImgUrl.orEmpty(),
    street1 = street1.orEmpty(),
    street2 = street2.orEmpty(),
    city = city.orEmpty(),
    state = state.orEmpty(),
    zip = zip.orEmpty(),
    isPrimaryContact = primaryContact == true,
    shortUrl = servicerActivationCode?.shortUrl.orEmpty(),
    sacID = servicerActivationCode?.id.orEmpty(),
    fullAddress = formattedAddress.orEmpty(),
    enrollmentStatus = enrollmentStatus.orEmpty(),
    sendInstallNotifications = sendInstallNotifications != false,
    emailMilestoneProgress = emailMilestoneProgress != false,
    pushMilestoneProgress = pushMilestoneProgress != false,
    pushDocumentUploadNotification = pushDocumentUploadNotification != false,
    servicer = servicerProfile?.let { ContactID(ContactType.SERVICER, it.guid, it.id) },
    companyName = companyName,
    canBeEditedByOtherPersonas = canBeEditedByOtherPersonas != false,
    partnerCanCobrand = partnerCanCobrand != false,
    invitePending = invitePending == true,
)

/** A member of the app user's team. */
fun LOProfileTeamMemberFragment.toTeamMemberContact(): AbstractContact.TeamMemberContact =
    AbstractContact.TeamMemberContact(
        contactID = ContactID(ContactType.TEAM_MEMBER, guid, id),
        profileImgUrl = presignedProfileUrl.orEmpty(),
        firstName = name.orEmpty(),
        lastName = lastName.orEmpty(),
        unformattedPhone = unformattedPhone.orEmpty(),
        title = roleTypeFormatted.orEmpty(),
        unformattedRole = roleType.orEmpty(),
        name = fullName.orEmpty(),
        email = email.orEmpty(),
        allowTextOption = featureSetting?.allowTextingOnTeamMemberContactPage != false,
    )

/** Builds partner contacts from partner fragments, for the contact page. */
object PartnerMapper {
    // Delegates to the extension, so both entry points build the same contact.
    fun toPartnerContact(fragment: PartnerFragment): AbstractContact.PartnerContact = fragment.toPartnerContact()
}
