package app.contacts3

/** The sharing content loaded for the shared profile. */
typealias ShareDetails = ShareTarget
