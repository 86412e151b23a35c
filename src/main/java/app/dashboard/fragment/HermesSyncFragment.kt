package app.dashboard.fragment

import java.util.Date
import lending.SyncRequestState

/**
 * The HermesSyncFragment selection on HermesSyncRequest: the state of the contact sync, when it
 * was requested and when it last changed.
 */
data class HermesSyncFragment(
    val syncState: SyncRequestState,
    val createdAt: Date?,
    val lastSyncDate: Date?
)
