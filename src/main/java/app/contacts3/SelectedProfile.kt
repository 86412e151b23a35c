package app.contacts3

/**
 * The profile the share wizard shares (with its co-branding partner, if any): a [ShareTarget].
 */
typealias SelectedProfile = ShareTarget
