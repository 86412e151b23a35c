/*
 * Builds SyncStatus values from a success JSON body, from an error JSON body, or from sync
 * fragment data plus a CRM type; the success parser is also wrapped as a response converter.
 */
package contacts

import app.dashboard.fragment.HermesSyncFragment
import app.json.toResponseConverter
import app.ui.util.optBooleanOrDefault
import app.ui.util.optDate
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optStringOrNull
import org.json.JSONObject
import java.util.Date
import java.util.Locale

/**
 * Value object holding the CRM sync status.
 */
data class SyncStatus(val crmType: ProviderType, val syncState: SyncState, val lastSyncDate: Date? = null) {
	companion object {
		/**
		 * A configured CRM maps to SUREFIRE_REST; syncing outranks a present last sync date
		 * (SYNCED), with UNKNOWN otherwise.
		 */
		val fromJsonFactory: (JSONObject) -> SyncStatus = {
			val data = it.optJsonObjectOrEmpty("data")
			val isSyncing = data.optBooleanOrDefault("is_synchronizing", false)
			val isConfigured = data.optBooleanOrDefault("is_configured", false)
			val lastSyncDate = data.optDate("last_sync_date")
			SyncStatus(if (isConfigured) ProviderType.SUREFIRE_REST else ProviderType.NOT_CONFIGURED,
					   if (isSyncing) SyncState.SYNCING
					   else if (lastSyncDate != null) SyncState.SYNCED
					   else SyncState.UNKNOWN,
					   lastSyncDate)
		}

		/**
		 * Only the message "no integration", in any letter case, means not configured; every other
		 * error body yields errorStatus.
		 */
		val errorMapperFactory: (JSONObject) -> SyncStatus = {
			if (it.optStringOrNull("message")?.lowercase(Locale.ROOT) == "no integration")
				SyncStatus(ProviderType.NOT_CONFIGURED, SyncState.UNKNOWN)
			else errorStatus
		}

		/**
		 * valueOf throws when the fragment's state name has no matching SyncState.
		 */
		val combinerFactory: (HermesSyncFragment, ProviderType) -> SyncStatus = { syncData: HermesSyncFragment, crm: ProviderType ->
			SyncStatus(crm, SyncState.valueOf(syncData.syncState.name), syncData.lastSyncDate)
		}

		val syncStatusState = fromJsonFactory.toResponseConverter()

		val errorStatus = SyncStatus(ProviderType.ERROR, SyncState.ERROR)
	}
}
