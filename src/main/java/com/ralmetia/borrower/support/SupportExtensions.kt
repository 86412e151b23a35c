package com.ralmetia.borrower.support

import app.auth2.UserPermissions
import app.profile.ProfileRepository
import contacts.LOProfile

/** The loan officer profile kept from the last load, or null before one was loaded. */
internal val ProfileRepository.cachedProfile: LOProfile?
    get() = getCachedProfile()

/** The feature flags of the signed-in user. */
internal val SupportActivity.featureFlags: UserPermissions
    get() = userPermissions

internal fun LOProfile.getContactId(): String = id

internal fun LOProfile.hasCompanyLicenses(): Boolean = hasCompanyLicenses
