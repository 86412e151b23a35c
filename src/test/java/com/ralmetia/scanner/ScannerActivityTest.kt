/*
 * Runs the CameraX ScannerActivity on Robolectric, reached by tapping the developer launcher's
 * button. FrameSession replaces the capture session's repeating request, so the preview receives a
 * started and completed capture. The first test registers a back camera with three output formats,
 * passes the TextureView a SurfaceTexture by hand, and waits for PreviewView to report STREAMING.
 * The second test opens the tips through Compose semantics and checks that "well-lit" is the only
 * bold text in the tip.
 */
package com.ralmetia.scanner

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.util.Size
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.camera.view.PreviewView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import com.ralmetia.devtools.TEMPScannerLauncherActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import start.OwnPortEnvApplication
import start.Phone
import start.StartApp
import java.util.concurrent.Executor

/** Robolectric's capture session, whose repeating request (the preview) completes a capture, as a camera's first frame would. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl")
class FrameSession : ShadowCameraCaptureSessionImpl() {
    /**
     * Robolectric injects the session this shadow belongs to, and it is passed back to the capture
     * callbacks.
     */
    @RealObject
    lateinit var session: CameraCaptureSession

    /**
     * Each call reports one capture on the caller's executor; nothing in this shadow repeats it
     * later.
     */
    @Implementation
    override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor, callback: CameraCaptureSession.CaptureCallback): Int {
        executor.execute {
            // Started comes before completed, in the order camera callbacks arrive; the frame
            // number and the timestamp are both 1.
            callback.onCaptureStarted(session, request, 1L, 1L)
            callback.onCaptureCompleted(session, request, TotalCaptureResultBuilder.newBuilder().build())
        }
        // Returns 1 as the request's sequence id.
        return 1
    }
}

/**
 * The CameraX scanner, opened from the developer menu's launcher, binds Robolectric's back camera and its
 * preview streams. The camera is a legacy-level one (CameraX shows its preview in a TextureView then); Robolectric's
 * TextureView never makes its layer, so the test hands it its SurfaceTexture and the first frame, as the renderer would.
 */
@RunWith(StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class, shadows = [FrameSession::class])
class ScannerActivityTest {

    /**
     * Depth-first search that returns the first view of the given type, the view itself included,
     * or null when none is found.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view)
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), type) } }

    @Test
    fun theBackCamerasPreviewStreams() {
        val backend = Phone.backend(JSONObject())
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Filled through their shadow, then registered as camera "0" below.
            val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
            val outputs = StreamConfigurationMapBuilder.newBuilder()
            // PRIVATE (the preview), YUV and BLOB (JPEG) outputs
            for (format in listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888, 0x21)) for (size in listOf(Size(640, 480), Size(320, 240)))
                outputs.addOutputSize(format, size)
            // A back-facing lens with 90-degree sensor orientation, legacy hardware level and
            // flash, plus the output map built above.
            shadowOf(characteristics).apply {
                set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
                set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY)
                set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
                set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, outputs.build())
            }
            shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager).addCamera("0", characteristics)

            val launcher = Robolectric.buildActivity(TEMPScannerLauncherActivity::class.java).setup().get()
            Phone.tap(launcher, "Try the new scanner")
            val intent = shadowOf(launcher).nextStartedActivity
            // Checks that the launcher targets ScannerActivity before the test builds the scanner
            // from the same Intent.
            assertEquals(ScannerActivity::class.java.name, intent.component!!.className)
            val scanner = Robolectric.buildActivity(ScannerActivity::class.java, intent).setup().get()

            // A TextureView exists only once CameraX has bound the preview, so the surface can be
            // handed over only after this wait.
            assertTrue(Phone.idleUntil { find(scanner.window.decorView, TextureView::class.java) != null })
            val preview = find(scanner.window.decorView, PreviewView::class.java)!!
            val texture = find(preview, TextureView::class.java)!!
            // Created in non-single-buffer mode, owned by the test and passed to the listener as
            // the view's texture.
            val surface = SurfaceTexture(false)
            // Passes the TextureView's current size, so the preview surface matches the view.
            texture.surfaceTextureListener!!.onSurfaceTextureAvailable(surface, texture.width, texture.height)

            // Frames keep coming while the camera runs, as the renderer would hand them on.
            assertTrue(Phone.idleUntil { texture.surfaceTextureListener!!.onSurfaceTextureUpdated(surface); preview.previewStreamState.value == PreviewView.StreamState.STREAMING })
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun aTipsBoldWordsAreTheOnlyBoldText() {
        // An empty stub backend, since this test checks no requests.
        val backend = Phone.backend(JSONObject())
        try {
            Phone.online()
            val launcher = Robolectric.buildActivity(TEMPScannerLauncherActivity::class.java).setup().get()
            Phone.tap(launcher, "Try the new scanner")
            // Unlike the first test, no camera and no camera permission are set up before the
            // scanner is built.
            val scanner = Robolectric.buildActivity(ScannerActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
            // The tips button: the second of the top bar's icon buttons, after close.
            assertTrue(Phone.idleUntil { Phone.semanticsNodes(scanner).count { it.config.contains(SemanticsActions.OnClick) } >= 2 })
            // Invokes the OnClick action of the second clickable semantics node directly, without
            // a simulated touch.
            Phone.semanticsNodes(scanner).filter { it.config.contains(SemanticsActions.OnClick) }[1].config[SemanticsActions.OnClick].action!!.invoke()
            val tip = "Scan in a well-lit place and avoid shadows on the page."
            assertTrue(Phone.idleUntil { Phone.texts(scanner).contains(tip) })

            // Takes the first AnnotatedString whose text equals the tip, searching the Text list
            // of every node.
            val text = Phone.semanticsNodes(scanner).firstNotNullOf { node -> node.config.getOrNull(SemanticsProperties.Text)?.firstOrNull { it.text == tip } }
            // Maps each bold span back to the characters it covers; spans of any other weight are
            // ignored.
            val bold = text.spanStyles.filter { it.item.fontWeight == FontWeight.Bold }.map { tip.substring(it.start, it.end) }
            // Exactly one bold span is allowed, and it must cover "well-lit".
            assertEquals(listOf("well-lit"), bold)
        } finally {
            backend.shutdown()
        }
    }
}
