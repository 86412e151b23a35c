package app.domain

/**
 * Whether the borrower holds a liability alone or jointly.
 */
enum class OwnershipType {
    INDIVIDUAL,
    JOINT
}
