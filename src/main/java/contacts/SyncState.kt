package contacts

/**
 * Where a CRM sync stands; the names match the server's sync states.
 */
enum class SyncState {
    SYNCING,
    SYNCED,
    ERROR,
    UNKNOWN
}
