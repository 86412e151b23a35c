/*
 * Immutable state for the account main screen. Its defaults show a large veteran avatar, empty
 * text and every section hidden. Three builders, withProfile, withLicense and withEmail, each
 * return a copy that fills in the avatar, full name, subtitle and a set of section flags for one
 * kind of account, and each one clears refreshing. Each builder sets only its own flags and leaves
 * every other field as it was, so calling one builder after another can keep flags the earlier one
 * turned on.
 */
package app.account2

import app.avatar.AvatarSize
import app.avatar.AvatarState

/**
 * Only the avatar has a non-trivial default: large and marked veteran, until one of the builders
 * below sets isVeteran to false.
 */
data class AccountMainScreenState(
    val avatarState: AvatarState = AvatarState(size = AvatarSize.Large, isVeteran = true),
    val fullName: String = "",
    val subtitle: String = "",
    val showCategories: Boolean = false,
    val showNotifications: Boolean = false,
    val notificationCount: Int = 0,
    val showCompensation: Boolean = false,
    val showShare: Boolean = false,
    val showCalculator: Boolean = false,
    val showScanner: Boolean = false,
    val showLearn: Boolean = false,
    val showPersonalInfo: Boolean = false,
    val showLicenses: Boolean = false,
    val showLinks: Boolean = false,
    val showDevTools: Boolean = false,
    val appVersion: String = "",
    val showWatermark: Boolean = false,
    val refreshing: Boolean = false,
) {
    /**
     * Changes only the refreshing flag and keeps all other fields from this state.
     */
    fun withRefreshing(refreshing: Boolean): AccountMainScreenState = copy(refreshing = refreshing)

    /**
     * An empty avatarUrl becomes a null imageUrl. fullName is trimmed, so "Ann" and "" give "Ann",
     * and two empty names give "". Notifications and personal info are turned on, learn and
     * watermark come from the caller, and categories, licenses, links, share, calculator, scanner
     * and compensation keep their current values.
     */
    fun withProfile(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        email: String,
        showLearn: Boolean,
        showWatermark: Boolean,
    ): AccountMainScreenState = copy(
        avatarState = avatarState.copy(
            imageUrl = avatarUrl.ifEmpty { null },
            firstName = firstName,
            lastName = lastName,
            isVeteran = false,
        ),
        fullName = "$firstName $lastName".trim(),
        subtitle = email,
        showNotifications = true,
        showLearn = showLearn,
        showPersonalInfo = true,
        showWatermark = showWatermark,
        refreshing = false,
    )

    /**
     * The subtitle is the license text. Categories, personal info, licenses and links are always
     * turned on, five flags come from the caller, and showNotifications keeps its current value.
     */
    fun withLicense(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        license: String,
        showShare: Boolean,
        showCalculator: Boolean,
        showScanner: Boolean,
        showLearn: Boolean,
        showCompensation: Boolean,
        showWatermark: Boolean,
    ): AccountMainScreenState = copy(
        avatarState = avatarState.copy(
            imageUrl = avatarUrl.ifEmpty { null },
            firstName = firstName,
            lastName = lastName,
            isVeteran = false,
        ),
        fullName = "$firstName $lastName".trim(),
        subtitle = license,
        showCategories = true,
        showCompensation = showCompensation,
        showShare = showShare,
        showCalculator = showCalculator,
        showScanner = showScanner,
        showLearn = showLearn,
        showPersonalInfo = true,
        showLicenses = true,
        showLinks = true,
        showWatermark = showWatermark,
        refreshing = false,
    )

    /**
     * Unlike withProfile, this always turns learn on and never changes showNotifications, so the
     * email subtitle shows without notifications unless an earlier state already had them.
     */
    fun withEmail(
        avatarUrl: String,
        firstName: String,
        lastName: String,
        email: String,
        showWatermark: Boolean,
    ): AccountMainScreenState = copy(
        avatarState = avatarState.copy(
            imageUrl = avatarUrl.ifEmpty { null },
            firstName = firstName,
            lastName = lastName,
            isVeteran = false,
        ),
        fullName = "$firstName $lastName".trim(),
        subtitle = email,
        showLearn = true,
        showPersonalInfo = true,
        showWatermark = showWatermark,
        refreshing = false,
    )
}
