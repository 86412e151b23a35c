/*
 * Stores three boolean scanner flags in a Preferences DataStore and exposes them as a stream of
 * Settings. Each suspend setter edits one key, and settingsFlow emits again after each change. The
 * emitted Settings carry no-op update lambdas, so values change only through the setters.
 */
package scanner

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

class SettingsRepository(
	private val dataStore: DataStore<Preferences>,
) {
	/**
	 * An IOException yields one Settings with every flag false and then ends the flow; other
	 * errors are rethrown. A missing key also reads as false.
	 */
	val settingsFlow: Flow<Settings> = dataStore.data
		.catch { exception ->
			if (exception is IOException) {
				Log.e(logTag, "Error reading preferences.", exception)
				emit(emptyPreferences())
			} else {
				throw exception
			}
		}.map { preferences ->
			Settings(
				flashOn = preferences.get(SettingsKeys.FLASH_ON) ?: false,
				scannerTipsSeen = preferences.get(SettingsKeys.SCANNER_TIPS_SEEN) ?: false,
				cropTipsSeen = preferences.get(SettingsKeys.CROP_TIPS_SEEN) ?: false,
				updateFlash = {},
				updateScannerTipsSeen = {},
				updateCropTipsSeen = {},
				updateHasFlash = {},
			)
		}

	suspend fun setFlashOn(value: Boolean) {
		// edit suspends until the change is written and throws if the write fails.
		dataStore.edit {
			it[SettingsKeys.FLASH_ON] = value
		}
	}

	suspend fun setScannerTipsSeen(value: Boolean) {
		dataStore.edit {
			it[SettingsKeys.SCANNER_TIPS_SEEN] = value
		}
	}

	suspend fun setCropTipsSeen(value: Boolean) {
		dataStore.edit {
			it[SettingsKeys.CROP_TIPS_SEEN] = value
		}
	}

	/**
	 * These names are the stored identifiers; renaming one loses the saved value, which then reads
	 * as false.
	 */
	private object SettingsKeys {
		val FLASH_ON = booleanPreferencesKey("flash_on")
		val SCANNER_TIPS_SEEN = booleanPreferencesKey("scanner_tips_seen")
		val CROP_TIPS_SEEN = booleanPreferencesKey("crop_tips_seen")
	}

	companion object {
		private const val logTag = "SettingsRepository"
	}
}
