/*
 * Holds one servicer's contact profile as the server sends it, with an optional partner contact,
 * team members, licenses, support details and feature switches, and derives display values from
 * the raw fields. The companion's parser builds it from a JSON object by asking for the object at
 * "data.info", and toPayload writes the same keys back under "data" then "info", so the two must
 * change together. The partner decisions (partnerActive, partnerInactive, resolvedPartner) are
 * computed once while the object is built and never change afterwards. Names, phones and the
 * license number are recomputed by getters on every read. equals, hashCode and toString are
 * written out field by field, as a data class would generate them.
 */
package contacts

import android.net.Uri
import app.json.toResponseConverter
import app.ui.util.emptyIfNull
import app.ui.util.formatPhoneNumber
import app.ui.util.optBooleanValue
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMappedList
import app.ui.util.optMappedObject
import app.ui.util.optStringValue
import app.ui.util.optStringOrDefault
import app.ui.util.optStringOrNull
import app.ui.util.toPlainText
import contacts.AbstractContact.PartnerContact
import contacts.AbstractContact.TeamMemberContact
import org.json.JSONObject

/**
 * Most fields hold raw server text, and the unformatted* ones stay private and are exposed only
 * through formatting getters. Four fields are var (appHomepageLogoUrl, termsOfUseLink, sacID,
 * teamMembers), so they can change after parsing and so change equals and hashCode; do not assign
 * them while the instance sits in a hash set or serves as a map key. featureFlags gets the JVM
 * getter name featureFlagsMap because the member function getFeatureFlags would otherwise clash
 * with the property's generated getter.
 */
class LOProfile(
    override val contactID: ContactID,
    override val profileImgUrl: String = "",
    private val unformattedServicerName: String = "",
    private val unformattedServicerLastName: String = "",
    override val unformattedPhone: String = "",
    override val unformattedOfficePhone: String = "",
    override val title: String = "",
    override val email: String = "",
    override val website: String = "",
    override val license: String = "",
    override val fullAddress: String = "",
    val state: String = "",
    override val bio: String = "",
    override val headerImgUrl: String = "",
    var appHomepageLogoUrl: String? = null,
    val supportHours: String? = null,
    private val supportPhone: String? = null,
    val supportEmail: String? = null,
    val hasCalculator: Boolean = false,
    val hasEducation: Boolean = true,
    val hasScanner: Boolean = false,
    val hasMyLoan: Boolean = false,
    val hasMultiLoanAndMultiDoc: Boolean = true,
    override val displayShareButton: Boolean = true,
    val hasCobrandPermission: Boolean = false,
    override val shortUrl: String = "",
    private val unformattedEducationDisclaimer: String = "",
    val privacyPolicyLink: String = "",
    var termsOfUseLink: String? = null,
    val consumerAccessLink: String = "",
    val copyright: String = "",
    val ehLogos: List<EhLogo> = emptyList(),
    val loLicenses: List<LOLicense> = emptyList(),
    val companyLicenses: List<LOLicense> = emptyList(),
    val partner: PartnerContact? = null,
    val companyName: String = "",
    val companyGuid: String = "",
    var sacID: String = "",
    var teamMembers: List<TeamMemberContact> = emptyList(),
    @get:JvmName("featureFlagsMap")
    val featureFlags: Map<String, Boolean> = emptyMap()
) : ContactDetails {

    /**
     * A profile made from the card details the share wizard shows: [name] is the whole name (kept
     * as the first name, so [fullName] gives it back), [nmls] the license and [linkName] the app
     * link. [professionalName] and [contactName] are the same name as the wizard's card shows it,
     * so they are not kept apart. Every other field takes its default.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        id: ContactID,
        partner: PartnerContact?,
        nmls: String,
        linkName: String,
        name: String,
        title: String,
        phone: String,
        professionalName: String,
        contactName: String,
    ) : this(
        contactID = id,
        unformattedServicerName = name,
        unformattedPhone = phone,
        title = title,
        license = nmls,
        shortUrl = linkName,
        partner = partner,
    )

    /** The profile picture, as an image loader takes it. */
    class Photo(val url: Uri)

    /** The profile picture; an empty url when the profile has none. */
    val photo: Photo
        get() = Photo(Uri.parse(profileImgUrl))

    // Exposes only the id part of contactID; the guid stays inside contactID and is written out by
    // toPayload.
    override val id: String
        get() = contactID.id

    // The subtitle is the company name, so it is empty whenever the JSON had no companyName.
    override val subtitle: String
        get() = companyName

    private val blank: String = ""

    override val contactKey: ContactID
        get() = contactID

    // toPlainText runs on each read, so the raw name is kept unchanged for toPayload, equals and
    // toString.
    override val firstName: String
        get() = unformattedServicerName.toPlainText()

    override val lastName: String
        get() = unformattedServicerLastName.toPlainText()

    // Joins with one space and trims, so a missing part leaves no stray space: first "Ann" and
    // last "" give "Ann ", which is trimmed to "Ann".
    override val fullName: String
        get() = "$firstName $lastName".trim()

    // Formatted on every read from the raw value; toPayload sends the raw value, not this one.
    override val formattedPhone: String get() {
        return unformattedPhone.formatPhoneNumber()
    }

    override val formattedOfficePhone: String get() {
        return unformattedOfficePhone.formatPhoneNumber()
    }

    val educationDisclaimerText: String
        get() = unformattedEducationDisclaimer.emptyIfNull()

    // A leading "1" is dropped and the ends trimmed before formatting, so "1 800 555 0100" becomes
    // "800 555 0100" first. A null supportPhone takes the else branch and reaches
    // formatPhoneNumber as null, so the result for null depends on that extension.
    val formattedSupportPhone: String
        get() = if (supportPhone != null && supportPhone.startsWith("1")) {
            // strip a leading "1" before formatting
            supportPhone.removePrefix("1").trim().formatPhoneNumber()
        } else supportPhone.formatPhoneNumber()

    val hasPartner: Boolean
        get() = partner != null

    // Fixed at construction: true only when a partner exists and its isPrimaryContact is true. The
    // elvis binds tighter than &&, so a null partner yields false. This line must stay below the
    // constructor properties and above partnerInactive and resolvedPartner, which read it during
    // initialization; placed after them, they would read the field's default false.
    private val partnerActive = hasPartner && partner?.isPrimaryContact ?: false

    val isPartnerActive: Boolean
        get() = partnerActive

    // Always the negation of partnerActive and also fixed at construction, so a profile with no
    // partner at all counts as partner-inactive.
    private val partnerInactive = !isPartnerActive

    override val isPartnerInactive: Boolean
        get() = partnerInactive

    // Counts loLicenses as well as companyLicenses, so one servicer license alone makes this true.
    val hasCompanyLicenses: Boolean
        get() = companyLicenses.isNotEmpty() || loLicenses.isNotEmpty()

    // Takes the text before the first "/", drops a leading "LO " and trims: "LO 12345 / NMLS 678"
    // gives "12345". split always yields at least one part, so first() cannot throw, and an empty
    // license gives "". The prefix match is case sensitive and needs the space, so "lo 12345" is
    // returned as is.
    val licenseNumber: String
        get() = license
            .split("/")
            .first()
            .removePrefix("LO ")
            .trim()

    // Returns the partner only when it exists and is the primary contact, otherwise the servicer
    // itself; the explicit null check lets partner smart-cast to ContactDetails.
    fun getEffectiveProfile(): ContactDetails = if (partnerActive && partner != null) {
        partner
    } else this

    // Decided once during initialization and always agrees with getEffectiveProfile: the partner
    // only when partnerInactive is false and partner is present, else this. It reads
    // partnerInactive, so it must stay below that line.
    private val resolvedPartner: ContactDetails = if (isPartnerInactive || partner == null) {
        this
    } else partner

    // Returns the value cached at construction instead of deciding again.
    fun getResolvedPartnerProfile() = resolvedPartner

    /** The servicer comes before its partner in a contact list unless the partner is primary. */
    val showProfileFirst: Boolean
        get() = !isPartnerActive

    /** The partner comes first while it is the primary contact. */
    val showPartnerFirst: Boolean
        get() = isPartnerActive

    /** The servicer's team members, listed after the servicer and its partner. */
    val loanOfficerAssistants: List<TeamMemberContact>
        get() = teamMembers

    /** The contact page shows licenses when the servicer or its company has any. */
    val showLicenses: Boolean
        get() = hasCompanyLicenses

    // Builds a new map on each call from the five capability booleans under fixed "profile_" keys.
    // It is separate from the featureFlags property parsed from "feature_flags", and nothing here
    // merges the two.
    fun getFeatureFlags(): Map<String, Boolean> = mapOf(
        "profile_has_calculator" to hasCalculator,
        "profile_has_education" to hasEducation,
        "profile_has_myloan" to hasMyLoan,
        "profile_has_scanner" to hasScanner,
        "profile_has_multi_loan_and_multi_doc" to hasMultiLoanAndMultiDoc
    )

    // Rebuilds the server's shape with the same key names the parser reads, so a key renamed in
    // one place must be renamed in the other. Raw unformatted values are written rather than the
    // formatted getters, and nullable strings stay null instead of becoming "". Logos, licenses,
    // team members and the partner become maps through their own toMap, and a missing partner is
    // written as null.
    fun toPayload(): Map<String, Any?> = mapOf(
        "data" to mapOf(
            "info" to mapOf(
                "sid" to contactID.id,
                "guid" to contactID.guid,
                "imgUrl" to profileImgUrl,
                "servicerName" to unformattedServicerName,
                "servicerLastName" to unformattedServicerLastName,
                "servicerUnformattedPhone" to unformattedPhone,
                "servicerOfficeUnformattedPhone" to unformattedOfficePhone,
                "servicerTitle" to title,
                "servicerEmail" to email,
                "servicerWebsite" to website,
                "servicerLicense" to license,
                "servicerFormattedAddress" to fullAddress,
                "servicerState" to state,
                "servicerMsg" to bio,
                "headerImgUrl" to headerImgUrl,
                "appHomepageLogoUrl" to appHomepageLogoUrl,
                "supportHours" to supportHours,
                "supportEmail" to supportEmail,
                "supportPhone" to supportPhone,
                "hasCalculator" to hasCalculator,
                "hasEducation" to hasEducation,
                "hasScanner" to hasScanner,
                "hasMyLoan" to hasMyLoan,
                "hasMultiLoanAndMultiDoc" to hasMultiLoanAndMultiDoc,
                "display_share_button" to displayShareButton,
                "cobrandPermission" to hasCobrandPermission,
                "shortUrl" to shortUrl,
                "educationDisclaimer" to unformattedEducationDisclaimer,
                "privacyPolicyLink" to privacyPolicyLink,
                "termsOfUseLink" to termsOfUseLink,
                "consumerAccessLink" to consumerAccessLink,
                "copyright" to copyright,
                "ehLogos" to ehLogos.map { logo -> logo.toMap() },
                "lo_licenses" to loLicenses.map { logo -> logo.toMap() },
                "company_licenses" to companyLicenses.map { logo -> logo.toMap() },
                "companyName" to companyName,
                "companyGuid" to companyGuid,
                "partner" to partner?.toMap(),
                "sac_id" to sacID,
                "team_members" to teamMembers.map { contact -> contact.toMap() },
                "feature_flags" to featureFlags
            )
        )
    )

    // Compares the constructor fields one by one and returns false at the first difference. The
    // derived partner values need no check because they follow from partner. A field added here
    // must also be added to hashCode, so that equal profiles keep equal hashes.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without checking fields.
        if (this === other) return true
        // Only another LOProfile can be equal, so a profile never equals its own partner even when
        // getEffectiveProfile returns that partner.
        if (other !is LOProfile) return false
        if (contactID != other.contactID) return false
        if (profileImgUrl != other.profileImgUrl) return false
        if (unformattedServicerName != other.unformattedServicerName) return false
        if (unformattedServicerLastName != other.unformattedServicerLastName) return false
        if (unformattedPhone != other.unformattedPhone) return false
        if (unformattedOfficePhone != other.unformattedOfficePhone) return false
        if (title != other.title) return false
        if (email != other.email) return false
        if (website != other.website) return false
        if (license != other.license) return false
        if (fullAddress != other.fullAddress) return false
        if (state != other.state) return false
        if (bio != other.bio) return false
        if (headerImgUrl != other.headerImgUrl) return false
        // Nullable fields compare with ==, so two nulls are equal while null and a string never
        // are.
        if (appHomepageLogoUrl != other.appHomepageLogoUrl) return false
        if (supportHours != other.supportHours) return false
        if (supportPhone != other.supportPhone) return false
        if (supportEmail != other.supportEmail) return false
        if (hasCalculator != other.hasCalculator) return false
        if (hasEducation != other.hasEducation) return false
        if (hasScanner != other.hasScanner) return false
        if (hasMyLoan != other.hasMyLoan) return false
        if (hasMultiLoanAndMultiDoc != other.hasMultiLoanAndMultiDoc) return false
        if (displayShareButton != other.displayShareButton) return false
        if (hasCobrandPermission != other.hasCobrandPermission) return false
        if (shortUrl != other.shortUrl) return false
        if (unformattedEducationDisclaimer != other.unformattedEducationDisclaimer) return false
        if (privacyPolicyLink != other.privacyPolicyLink) return false
        if (termsOfUseLink != other.termsOfUseLink) return false
        if (consumerAccessLink != other.consumerAccessLink) return false
        if (copyright != other.copyright) return false
        // List equality goes element by element in order, so the same logos in a different order
        // make two profiles unequal.
        if (ehLogos != other.ehLogos) return false
        if (loLicenses != other.loLicenses) return false
        if (companyLicenses != other.companyLicenses) return false
        // Relies on PartnerContact's own equals; two absent partners count as equal.
        if (partner != other.partner) return false
        if (companyName != other.companyName) return false
        if (companyGuid != other.companyGuid) return false
        if (sacID != other.sacID) return false
        if (teamMembers != other.teamMembers) return false

        return true
    }

    // Folds the fields with the usual multiplier 31 in the same order as equals; Int overflow
    // simply wraps, which is harmless for a hash.
    override fun hashCode(): Int {
        var result = contactID.hashCode()
        result = 31 * result + profileImgUrl.hashCode()
        result = 31 * result + unformattedServicerName.hashCode()
        result = 31 * result + unformattedServicerLastName.hashCode()
        result = 31 * result + unformattedPhone.hashCode()
        result = 31 * result + unformattedOfficePhone.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + website.hashCode()
        result = 31 * result + license.hashCode()
        result = 31 * result + fullAddress.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + bio.hashCode()
        result = 31 * result + headerImgUrl.hashCode()
        // A null adds 0, which matches equals treating two nulls as equal.
        result = 31 * result + (appHomepageLogoUrl?.hashCode() ?: 0)
        result = 31 * result + (supportHours?.hashCode() ?: 0)
        result = 31 * result + (supportPhone?.hashCode() ?: 0)
        result = 31 * result + (supportEmail?.hashCode() ?: 0)
        // Booleans add 1 or 0 rather than calling Boolean.hashCode; equal profiles still get equal
        // hashes.
        result = 31 * result + (if (hasCalculator) 1 else 0)
        result = 31 * result + (if (hasEducation) 1 else 0)
        result = 31 * result + (if (hasScanner) 1 else 0)
        result = 31 * result + (if (hasMyLoan) 1 else 0)
        result = 31 * result + (if (hasMultiLoanAndMultiDoc) 1 else 0)
        result = 31 * result + (if (displayShareButton) 1 else 0)
        result = 31 * result + (if (hasCobrandPermission) 1 else 0)
        result = 31 * result + shortUrl.hashCode()
        result = 31 * result + unformattedEducationDisclaimer.hashCode()
        result = 31 * result + privacyPolicyLink.hashCode()
        result = 31 * result + (termsOfUseLink?.hashCode() ?: 0)
        result = 31 * result + consumerAccessLink.hashCode()
        result = 31 * result + copyright.hashCode()
        result = 31 * result + ehLogos.hashCode()
        result = 31 * result + loLicenses.hashCode()
        result = 31 * result + companyLicenses.hashCode()
        result = 31 * result + (partner?.hashCode() ?: 0)
        result = 31 * result + companyName.hashCode()
        result = 31 * result + companyGuid.hashCode()
        result = 31 * result + sacID.hashCode()
        result = 31 * result + teamMembers.hashCode()
        return result
    }

    // Prints the raw unformatted values rather than the getters' formatted ones; the lists and the
    // partner print through their own toString.
    override fun toString(): String {
        return "LOProfile(contactID=$contactID, " +
            "profileImgUrl=$profileImgUrl, " +
            "unformattedServicerName=$unformattedServicerName, " +
            "unformattedServicerLastName=$unformattedServicerLastName, " +
            "unformattedPhone=$unformattedPhone, " +
            "unformattedOfficePhone=$unformattedOfficePhone, " +
            "title=$title, " +
            "email=$email, " +
            "website=$website, " +
            "license=$license, " +
            "fullAddress=$fullAddress, " +
            "state=$state, " +
            "bio=$bio, " +
            "headerImgUrl=$headerImgUrl, " +
            "appHomepageLogoUrl=$appHomepageLogoUrl, " +
            "supportHours=$supportHours, " +
            "supportPhone=$supportPhone, " +
            "supportEmail=$supportEmail, " +
            "hasCalculator=$hasCalculator, " +
            "hasEducation=$hasEducation, " +
            "hasScanner=$hasScanner, " +
            "hasMyLoan=$hasMyLoan, " +
            "hasMultiLoanAndMultiDoc=$hasMultiLoanAndMultiDoc, " +
            "displayShareButton=$displayShareButton, " +
            "hasCobrandPermission=$hasCobrandPermission, " +
            "shortUrl=$shortUrl, " +
            "unformattedEducationDisclaimer=$unformattedEducationDisclaimer, " +
            "privacyPolicyLink=$privacyPolicyLink, " +
            "termsOfUseLink=$termsOfUseLink, " +
            "consumerAccessLink=$consumerAccessLink, " +
            "copyright=$copyright, " +
            "ehLogos=$ehLogos, " +
            "loLicenses=$loLicenses, " +
            "companyLicenses=$companyLicenses, " +
            "partner=$partner, " +
            "companyName=$companyName, " +
            "companyGuid=$companyGuid, " +
            "sacID=$sacID, " +
            "teamMembers=$teamMembers)"
    }

    companion object {
        /**
         * A placeholder with a servicer-type ContactID and every other field at its default. It is
         * one shared instance, so assigning one of its var fields changes it for every user of
         * EMPTY.
         */
        val EMPTY = LOProfile(
            ContactID(contactType = ContactType.SERVICER)
        )

        /**
         * Typed as a plain function, so callers can pass it wherever a (JSONObject) -> LOProfile
         * is expected without seeing the private parser object.
         */
        val PARSER: (JSONObject) -> LOProfile = ProfileJsonParser

        /**
         * Built once from PARSER when the companion is first initialized, and shared by every
         * caller.
         */
        val responseConverter = PARSER.toResponseConverter()

        /**
         * A stateless singleton implementing the function type, so one instance serves every
         * parse.
         */
        private object ProfileJsonParser : (JSONObject) -> LOProfile {
            // Asks optJsonObjectOrEmpty for "data.info", matching the data-then-info nesting that
            // toPayload writes. run makes that object the receiver, so each opt call below reads
            // its keys.
            override fun invoke(data: JSONObject) = data
                .optJsonObjectOrEmpty("data.info")
                .run {
                    // Most strings use optStringValue, while the logo url, support fields and
                    // terms link use optStringOrNull, so only those can come back null. The
                    // booleans carry explicit defaults for a missing key. feature_flags is read
                    // key by key with org.json's optBoolean, so a value that is neither a boolean
                    // nor "true"/"false" text becomes false, and a missing object gives an empty
                    // map.
                    LOProfile(
                        contactID = fromJsonOrEmpty(
                            parent = this,
                            type = ContactType.SERVICER,
                            key = "guid",
                            keyForId = "sid"
                        ),
                        profileImgUrl = optStringValue(key = "imgUrl"),
                        unformattedServicerName = optStringValue(key = "servicerName"),
                        unformattedServicerLastName = optStringValue(key = "servicerLastName"),
                        unformattedPhone = optStringValue(key = "servicerUnformattedPhone"),
                        unformattedOfficePhone = optStringValue(key = "servicerOfficeUnformattedPhone"),
                        title = optStringValue(key = "servicerTitle"),
                        email = optStringValue(key = "servicerEmail"),
                        website = optStringValue(key = "servicerWebsite"),
                        license = optStringValue(key = "servicerLicense"),
                        fullAddress = optStringValue(key = "servicerFormattedAddress"),
                        state = optStringValue(key = "servicerState"),
                        bio = optStringValue(key = "servicerMsg"),
                        headerImgUrl = optStringValue(key = "headerImgUrl"),
                        appHomepageLogoUrl = optStringOrNull(key = "appHomepageLogoUrl"),
                        supportHours = optStringOrNull(key = "supportHours"),
                        supportPhone = optStringOrNull(key = "supportPhone"),
                        supportEmail = optStringOrNull(key = "supportEmail"),
                        hasCalculator = optBooleanValue(key = "hasCalculator", default = false),
                        hasEducation = optBooleanValue(key = "hasEducation", default = true),
                        hasScanner = optBooleanValue(key = "hasScanner", default = false),
                        hasMyLoan = optBooleanValue(key = "hasMyLoan", default = false),
                        hasMultiLoanAndMultiDoc = optBooleanValue(key = "hasMultiLoanAndMultiDoc", default = false),
                        displayShareButton = optBooleanValue(key = "display_share_button", default = true),
                        hasCobrandPermission = optBooleanValue(key = "cobrandPermission", default = false),
                        shortUrl = optStringValue(key = "shortUrl"),
                        unformattedEducationDisclaimer = optStringValue(key = "educationDisclaimer"),
                        privacyPolicyLink = optStringValue(key = "privacyPolicyLink"),
                        termsOfUseLink = optStringOrNull(key = "termsOfUseLink"),
                        consumerAccessLink = optStringValue(key = "consumerAccessLink"),
                        copyright = optStringValue(key = "copyright"),
                        ehLogos = optMappedList("ehLogos", op = EhLogo.factory()),
                        loLicenses = optMappedList(
                            key = "lo_licenses",
                            op = LOLicense.factory()
                        ),
                        companyLicenses = optMappedList(
                            key = "company_licenses",
                            op = LOLicense.factory()
                        ),
                        partner = optMappedObject(
                            key = "partner",
                            converter = PartnerContact.factory()
                        ),
                        companyName = optStringOrDefault(
                            key = "companyName",
                            defaultVal = ""
                        ),
                        companyGuid = optStringOrDefault(
                            key = "companyGuid",
                            defaultVal = ""
                        ),
                        sacID = optStringOrDefault(
                            key = "sac_id", ""
                        ),
                        teamMembers = optMappedList(
                            key = "team_members",
                            op = TeamMemberContact.factory()
                        ),
                        featureFlags = optJSONObject("feature_flags")?.let { flags ->
                            flags.keys().asSequence().associateWith { flags.optBoolean(it) }
                        } ?: emptyMap()
                    )
                }
        }
    }
}
