package app.contacts3

import app.profile.ProfileRepository
import contacts.AbstractContact
import contacts.LOProfile

// The loan officer's profile as the share flow reads it.

/** The partner that co-brands the loan officer's profile. */
internal val LOProfile.partnerContact: AbstractContact.PartnerContact?
    get() = partner

/**
 * The loan officer's own servicer, from the profile: its activation code, app link and whether the
 * servicer may create partner links.
 */
internal val LOProfile.servicer: Servicer
    get() = Servicer(
        accountId = id,
        userGuid = contactID.guid,
        servicerId = sacID,
        shortUrl = shortUrl,
        allowCreatePartnerLinks = featureFlags["allow_servicer_to_create_partner_links"] ?: false,
    )

/** The profile, refreshed from the server when [forceRemote]. */
internal suspend fun ProfileRepository.loadProfile(forceRemote: Boolean): LOProfile = syncProfile(forceRemote)
