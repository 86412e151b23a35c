/*
 * Runs the legacy camera scanner end to end. ScannerMain starts CameraActivity once a dialog is
 * confirmed, and PageCamera supplies a JPEG. CropActivity and DocReviewActivity are each built
 * from the Intent the previous screen started. After saving, the test waits for a FINAL_ file in
 * the crop Intent's file_dir and opens the drafts list. It then checks three things: every file
 * under that directory ends in _enc, the largest file does not start with the JPEG marker, and
 * Conceal decrypts that file to data that does.
 */
package com.ralmetia.scanner.controllers

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Camera
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import app.R
import app.prefs.AppPreferences
import app.prefs.BoolPref
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain
import com.facebook.crypto.Crypto
import com.facebook.crypto.Entity
import com.facebook.crypto.util.SystemNativeCryptoLibrary
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowDialog
import start.OwnPortEnvApplication
import start.Phone
import start.StartApp
import java.io.ByteArrayOutputStream
import java.io.File

/** Robolectric's camera, whose picture is a photo of a white page on a dark desk. */
@Implements(Camera::class)
class PageCamera : ShadowCamera() {
    /**
     * Robolectric injects the real Camera, which is passed to the picture callback.
     */
    @RealObject
    lateinit var camera: Camera

    /**
     * Ignores the shutter and raw callbacks and answers only the JPEG one, synchronously, during
     * the call.
     */
    @Implementation
    override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        val photo = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888)
        // The white rectangle leaves a dark margin of 60 pixels on the left and right (60, and 400
        // − 340) and 80 on the top and bottom (80, and 600 − 520).
        Canvas(photo).apply { drawColor(Color.DKGRAY); drawRect(60f, 80f, 340f, 520f, Paint().apply { color = Color.WHITE }) }
        // Encoded at JPEG quality 90; when the jpeg callback is null, nothing is delivered.
        jpeg?.onPictureTaken(ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray(), camera)
    }
}

/**
 * A page taken with the scanner's camera is cropped, reviewed and saved, its images (the final one too) encrypted
 * (OpenCV, Conceal), and the scan is listed in the drafts.
 * Native graphics (with the runner that finds their fonts), so the photo is a real JPEG.
 */
@RunWith(StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class, shadows = [PageCamera::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CameraActivityTest {

    /**
     * Depth-first search for the CameraActivity.Preview, checking the view itself first and
     * returning null when none is found.
     */
    private fun preview(view: View): CameraActivity.Preview? = view as? CameraActivity.Preview
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { preview(group.getChildAt(it)) } }

    @Test
    fun aTakenPageIsCroppedReviewedAndSavedEncryptedAsADraft() {
        val backend = Phone.backend(JSONObject())
        try {
            Phone.online()
            val app = RuntimeEnvironment.getApplication() as GlobalApplication
            GlobalApplication.appComponent.sessionRepository().getStorage()
                .putAll(mapOf("token" to "tok-1", "guid" to "u-1", "account_type" to "app_user"))
            AppPreferences(app).setFlag(BoolPref.HAS_SEEN_SCANNER_TIPS, true)
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Registers a back-facing camera at index 0 for the legacy Camera API.
            ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
            val main = Robolectric.buildActivity(ScannerMain::class.java).setup().get()
            Phone.tap(main, "Take Picture")
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The camera screen may start after the dialog click returns, so the test waits for
            // the Intent before taking it.
            assertTrue(Phone.idleUntil { shadowOf(main).peekNextStartedActivity() != null })
            val cameraIntent = shadowOf(main).nextStartedActivity
            val camera = Robolectric.buildActivity(CameraActivity::class.java, cameraIntent).setup().get()

            val preview = preview(camera.window.decorView)!!
            // The fake holder's callbacks are called by hand with a 320 by 470 surface, so the
            // preview acts as if a surface existed.
            val holder = shadowOf(preview as SurfaceView).fakeSurfaceHolder
            holder.callbacks.forEach { it.surfaceCreated(holder); it.surfaceChanged(holder, 0, 320, 470) }
            // Triggers the capture directly; PageCamera answers at once with its JPEG.
            preview.focusOrCapture()

            assertTrue(Phone.idleUntil { shadowOf(camera).peekNextStartedActivity() != null })
            val cropIntent = shadowOf(camera).nextStartedActivity
            assertEquals(CropActivity::class.java.name, cropIntent.component?.className)
            val crop = Robolectric.buildActivity(CropActivity::class.java, cropIntent).setup().get()
            val cropButton = crop.findViewById<View>(R.id.crop_button)
            // Crop is tapped only once its button has become visible.
            assertTrue(Phone.idleUntil { cropButton.visibility == View.VISIBLE })
            Phone.tap(crop, "Crop")

            assertTrue(Phone.idleUntil { shadowOf(crop).peekNextStartedActivity() != null })
            val reviewIntent = shadowOf(crop).nextStartedActivity
            assertEquals(DocReviewActivity::class.java.name, reviewIntent.component?.className)
            val review = Robolectric.buildActivity(DocReviewActivity::class.java, reviewIntent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(review).contains("Save") })
            Phone.tap(review, "Save")
            assertTrue(Phone.idleUntil { Phone.texts(review).contains("Pages: 1") })
            // The crop Intent's file_dir extra names the directory where the saved images are
            // looked up.
            val pageDir = File(cropIntent.getStringExtra("file_dir")!!)
            assertTrue(Phone.idleUntil { pageDir.listFiles()!!.any { it.name.startsWith("FINAL_") } })

            Phone.tap(main, "Drafts and Sent")
            val drafts = Robolectric.buildActivity(DocListActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(drafts).containsAll(listOf("Scanned documents (1)", "DRAFT")) })
            val saved = pageDir.walk().filter { it.isFile }.toList()
            assertTrue(saved.toString(), saved.isNotEmpty() && saved.all { it.name.endsWith("_enc") })
            // The largest file is taken as the page image, the one expected to hold the JPEG.
            val page = saved.maxBy { it.length() }
            // 0xFF 0xD8 is the JPEG start-of-image marker, so stored bytes that began with it
            // would be unencrypted.
            assertFalse(page.readBytes().take(2) == listOf(0xFF.toByte(), 0xD8.toByte()))
            // Decrypts with a keychain over the same app context and the entity name "filename";
            // both must match those used when the file was encrypted.
            val plain = Crypto(SharedPrefsBackedKeyChain(app), SystemNativeCryptoLibrary())
                .getCipherInputStream(page.inputStream(), Entity("filename")).use { it.readBytes() }
            assertEquals(listOf(0xFF.toByte(), 0xD8.toByte()), plain.take(2))
        } finally {
            backend.shutdown()
        }
    }
}
