package app.domain

/**
 * The state of a liability's account.
 */
enum class AccountStatus {
    CLOSED,
    FROZEN,
    OPEN,
    PAID,
    TRANSFERRED
}
