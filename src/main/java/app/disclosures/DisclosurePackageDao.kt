package app.disclosures

/**
 * The store of the loans' disclosure packages, under the name the session code clears it by
 * (evictAll when the signed-in user changes).
 */
typealias DisclosurePackageDao = packages.PackageRepository
