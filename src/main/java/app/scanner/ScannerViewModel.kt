/*
 * Holds the camera scanner's UI state in a StateFlow and ties it to a settings repository and a
 * CameraX ImageCapture use case. At startup it collects the stored settings, attaches its own
 * private methods as callbacks again, and applies the stored flash flag to the capture use case.
 * Some callbacks in the state write one setting through the repository on the view model's scope,
 * and others change the state flow directly. takePicture saves a timestamped JPEG under the app's
 * files directory, puts that file into the state, and then calls the caller's callback.
 */
package app.scanner

import androidx.camera.core.ImageCapture
import android.app.Application
import android.util.Log
import androidx.camera.core.ImageCaptureException
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.concurrent.Executors
import scanner.ScannerState
import scanner.Settings
import scanner.SettingsRepository
import scanner.getDataStore

class ScannerViewModel(
    val app: Application
) : AndroidViewModel(app), CoroutineScope {

    /**
     * Lazy, so the use case is built on first access, which happens when the state below is
     * initialized.
     */
    private val cameraController: ImageCapture by lazy {
        ImageCapture
            .Builder()
            .setCaptureMode(1)
            .build()
    }

    private val scanDir: File by lazy {
        File(app.baseContext.filesDir.toString() + "/data/scanner")
    }

    private val scanner = SettingsRepository(getDataStore(app.baseContext))

    /**
     * Capture callbacks run on this single thread, not the main thread, and onCleared shuts it
     * down along with the view model.
     */
    private val captureExecutor = Executors.newSingleThreadExecutor()

    override fun onCleared() {
        captureExecutor.shutdown()
        super.onCleared()
    }

    /**
     * This is the starting state until the repository's first emission replaces the settings with
     * the stored ones.
     */
    private val state = MutableStateFlow(
        ScannerState(
            Settings(
                scannerTipsSeen = true,
                updateHasFlash = ::updateSettingFlag,
                updateFlash = ::pushScanActive,
                updateScannerTipsSeen = ::pushScanMode,
                updateCropTipsSeen = ::pushScanEnabled
            ),
            null,
            0,
            cameraController,
            { takePicture(it) },
            false,
            ::updateTorchFlag
        )
    )

    val uiStateFlow: StateFlow<ScannerState> = state

    override val coroutineContext: CoroutineContext
        get() = viewModelScope.coroutineContext

    init {

        viewModelScope.launch {

            scanner
                .settingsFlow
                .collectLatest {

                    // Stored settings come without callbacks, so the persisting ones are attached again
                    state.update { state -> state.copy(settings = it.copy(hasFlash = state.settings.hasFlash, updateHasFlash = ::updateSettingFlag, updateFlash = ::pushScanActive, updateScannerTipsSeen = ::pushScanMode, updateCropTipsSeen = ::pushScanEnabled)) }

                    // The flash mode follows each stored flashOn value, starting with the first
                    // emission.
                    updateFlash(it.flashOn)

                }
        }

    }

    private fun updateFlash(flag: Boolean) {

        // 1 switches the flash on, 2 switches it off
        cameraController.setFlashMode(if (flag) 1 else 2)

    }

    private fun takePicture(onSaved: () -> Unit) {

        if (!scanDir.exists()) scanDir.mkdirs()

        // Each capture is named by the current time in milliseconds.
        val pictureFile = File(scanDir, "${System.currentTimeMillis()}.jpg")
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(pictureFile).build()

        cameraController.takePicture(
            outputFileOptions,
            captureExecutor,
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {

                    // This runs on captureExecutor, and update applies the change atomically, so
                    // no switch to the main thread is needed.
                    state.update { it.copy(image = pictureFile) }

                    onSaved()

                }

                override fun onError(exception: ImageCaptureException) {

                    Log.e("SCANNER_VIEW_MODEL", "onError: ", exception)

                }
            }
        )

    }

    private fun pushScanEnabled(cropTipsSeen: Boolean) {

        launch(coroutineContext) {

            scanner.setCropTipsSeen(cropTipsSeen)

        }
    }

    /**
     * The flag is stored and then applied at once, and the collector in init applies it again when
     * the repository emits the new value.
     */
    private fun pushScanActive(flashOn: Boolean) {

        launch(coroutineContext) {

            scanner.setFlashOn(flashOn)

            updateFlash(flashOn)

        }

    }

    private fun pushScanMode(scannerTipsSeen: Boolean) {

        launch(coroutineContext) {

            scanner.setScannerTipsSeen(scannerTipsSeen)

        }

    }

    private fun updateTorchFlag(cancel: Boolean) {

        state.update { it.copy(cancel = cancel) }

    }

    private fun updateSettingFlag(flag: Boolean) {

        state.update {
            it.copy(settings = it.settings.copy(hasFlash = flag))
        }

    }

    /**
     * Does nothing when the state has no imageCapture, and otherwise passes value unchanged as the
     * target rotation.
     */
    fun setZoom(value: Int) {

        state.value.imageCapture?.setTargetRotation(value)

    }

    companion object

}
