/*
 * Builds SettingsRepository over a real preferences DataStore in a temporary file, or over one
 * whose reads and writes throw, and reads the first value of settingsFlow. Writes through the
 * setters show up in the next read, and a failing read gives every setting false.
 */
package scanner

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.io.IOException

/** The scanner's stored settings: flash and the two tips. */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * The DataStore runs in this scope. SupervisorJob keeps one failed child from cancelling the
     * scope, and stop cancels it after each test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun stop() = scope.cancel()

    /**
     * The factory requires the produced file's name to end in .preferences_pb.
     */
    private fun store(file: File): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(scope = scope) { file }

    private fun failingStore(error: Throwable) = object : DataStore<Preferences> {
        // The flow throws when collected, so the repository's read fails on its first value.
        override val data: Flow<Preferences> = flow { throw error }
        override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences = throw error
    }

    @Test
    fun eachSettingIsStoredUnderItsOwnKeyAndUnsetOnesReadFalse() = runBlocking {
        val file = File(folder.root, "settings_preferences.preferences_pb")
        val repository = SettingsRepository(store(file))

        assertFalse(repository.settingsFlow.first().flashOn)
        repository.setFlashOn(true)
        // cropTipsSeen is set but scannerTipsSeen is not, so the read checks that they are
        // separate keys.
        repository.setCropTipsSeen(true)

        val settings = repository.settingsFlow.first()
        assertTrue(settings.flashOn)
        assertTrue(settings.cropTipsSeen)
        assertFalse(settings.scannerTipsSeen)
    }

    @Test
    fun aReadFailureGivesAllSettingsOff() = runBlocking {
        val settings = SettingsRepository(failingStore(IOException("disk"))).settingsFlow.first()

        assertFalse(settings.flashOn)
        assertFalse(settings.scannerTipsSeen)
        assertFalse(settings.cropTipsSeen)
    }
}
