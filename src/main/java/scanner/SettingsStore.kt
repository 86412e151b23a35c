package scanner

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Top-level delegate, so every Context shares one DataStore for this file; a second instance for
 * the same file is not allowed.
 */
val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings_preferences")

/**
 * The scanner settings store of this app, the same one for every context.
 */
@JvmName("dataStoreOf")
fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore
