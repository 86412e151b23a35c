/*
 * Shows a live back-camera preview for document scanning, runs each preview frame through the
 * injected detector, and draws the detected outline on a transparent overlay surface in the same
 * frame layout. onCreate builds the frame, then rebuildViews (at once, or after the camera
 * permission is granted) adds the overlay, the camera Preview and a hidden result image, and wires
 * the buttons. Preview opens and configures the camera in surfaceCreated, places four guide
 * corners and starts the preview in surfaceChanged, and sends each frame through convertFrameToMat
 * and processFrame to DocumentDetectorPreview.drawOutline. The preview button calls
 * focusOrCapture, which focuses and captures, resumes the preview, or captures at once, and the
 * JPEG goes to processCapturedImage. The shared camera and isPreviewing fields are reset by
 * releaseCamera on pause, on surface destruction and after capture.
 */
package com.ralmetia.scanner.controllers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.PointF
import android.graphics.PorterDuff
import android.hardware.Camera
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import detection.DetectorConfig
import detection.DocumentDetector
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import org.opencv.android.Utils
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc
import app.prefs.BoolPref
import res.R
import app.ui.util.showLongToastText
import java.io.IOException
import javax.inject.Inject

/**
 * Scanner screen that is also registered as a sensor listener; both sensor callbacks are empty, so
 * sensor events change nothing here.
 */
class CameraActivity : AbstractScannerActivity(), SensorEventListener {

    companion object {}

    @Inject
    lateinit var documentDetector: DocumentDetector

    /**
     * Created hidden by rebuildViews and hidden again by resumePreview; onPause detaches its
     * drawable's callback.
     */
    private var resultImageView: ImageView? = null
    /**
     * Null until rebuildViews runs, so the ?. calls in processFrame draw nothing before then.
     */
    private var documentPreview: DocumentDetectorPreview? = null
    /**
     * Set by createCameraFrame, which onCreate calls before rebuildViews can run; every view built
     * here is added to it.
     */
    private lateinit var cameraFrame: FrameLayout
    private lateinit var sensorManager: SensorManager
    /**
     * Opened in Preview.surfaceCreated and set back to null by releaseCamera; the flash button
     * reports false while it is null.
     */
    private var camera: Camera? = null
    /**
     * Set from togglePreview's result in surfaceChanged, set true by resumePreview, and set false
     * when autofocus starts or the camera is released; focusOrCapture chooses its branch from it.
     */
    private var isPreviewing = false

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCameraActivity(this)
    }

    /**
     * Only a grant builds the views; on denial the camera frame stays empty.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            rebuildViews()
        }
    }

    private fun addPreview(): Preview {
        val preview = Preview(this)
        cameraFrame.addView(preview)
        return preview
    }

    private fun addDocumentPreview(): DocumentDetectorPreview {
        val preview = DocumentDetectorPreview(this)
        cameraFrame.addView(preview)
        return preview
    }

    private fun createResultImageView(): ImageView {
        val imageView = ImageView(this)
        val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT
        )
        imageView.layoutParams = params
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.visibility = View.GONE
        cameraFrame.addView(imageView)
        return imageView
    }

    /**
     * Stops the preview and clears the frame callback before releasing, then resets both shared
     * fields. With no open camera it does nothing, so repeated calls from onPause,
     * surfaceDestroyed and onPictureTaken change nothing.
     */
    private fun releaseCamera() {
        camera?.let { cam ->
            cam.stopPreview()
            cam.setPreviewCallback(null)
            cam.release()
            camera = null
            isPreviewing = false
        }
    }

    /**
     * Removing all views first means a second call replaces the overlay, preview and image view
     * instead of adding duplicates. Each call creates a new Preview, whose init restarts the
     * detector.
     */
    private fun rebuildViews() {
        cameraFrame.removeAllViews()
        documentPreview = addDocumentPreview()
        val preview = addPreview()
        resultImageView = createResultImageView()
        setupControls(preview)
    }

    /**
     * The flash listener returns the flash state that the camera reports after toggling, or false
     * when no camera is open.
     */
    private fun setupControls(preview: Preview) {
        setGalleryClickListener { onBackPressed() }
        setPreviewClickListener { preview.focusOrCapture() }
        setFlashClickListener {
            val cam = camera ?: return@setFlashClickListener false
            toggleFlashMode(cam)
        }
    }

    private fun createCameraFrame() {
        cameraFrame = FrameLayout(this)
        binding.cameraContainer.addView(cameraFrame)
    }

    private fun initExtras() {}

    private fun initSensorManager() {
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
    }

    /**
     * If the camera reports a null flash mode, the parameters are written back unchanged and the
     * preference is left alone. Otherwise ON becomes OFF and any other mode becomes ON, and the
     * preference is saved to match. The return value is read back from the camera, so it shows
     * what the camera kept.
     */
    @Suppress("DEPRECATION")
    private fun toggleFlashMode(camera: Camera): Boolean {
        val params: Camera.Parameters = camera.parameters
        if (params.flashMode != null) {
            if (params.flashMode == Camera.Parameters.FLASH_MODE_ON) {
                params.flashMode = Camera.Parameters.FLASH_MODE_OFF
                prefs.setFlag(BoolPref.SCANNER_FLASH_ON, false)
            } else {
                params.flashMode = Camera.Parameters.FLASH_MODE_ON
                prefs.setFlag(BoolPref.SCANNER_FLASH_ON, true)
            }
        }
        camera.parameters = params
        return camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_ON
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        createCameraFrame()
        initSensorManager()
        // The launcher is registered on every create, before the permission check, because
        // AndroidX requires registration before the activity is started.
        val requestPermission = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted -> onCameraPermissionResult(isGranted) }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED) {
            rebuildViews()
        } else {
            requestPermission.launch(Manifest.permission.CAMERA)
        }
        initExtras()
    }

    /**
     * The listener is unregistered and the camera released before super.onPause.
     */
    override fun onPause() {
        sensorManager.unregisterListener(this)
        resultImageView?.drawable?.callback = null
        releaseCamera()
        super.onPause()
    }

    /**
     * The camera is not reopened here; only Preview.surfaceCreated opens it.
     */
    override fun onResume() {
        super.onResume()
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ALL)
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun onSensorChanged(event: SensorEvent) {}

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    /**
     * SurfaceView that owns the camera session. Its init switches the detector to result mode and
     * starts it, and it holds a view-sized bitmap that receives the detector's debug mask.
     */
    inner class Preview @SuppressLint("ClickableViewAccessibility") constructor(
        context: Context
    ) : SurfaceView(context), SurfaceHolder.Callback {

        /**
         * Allocated at view size in surfaceCreated and recycled on re-creation and in
         * surfaceDestroyed; processFrame draws the mask only while it is non-null.
         */
        private var previewBitmap: Bitmap? = null

        init {
            // Starting in TYPE_RESULT with stepsEnabled off keeps processFrame on the
            // plain-outline branch until the view is tapped.
            documentDetector.settings.mode = DetectorConfig.Display.Mode.TYPE_RESULT
            documentDetector.settings.stepsEnabled = false
            documentDetector.start()

            val holder: SurfaceHolder = getHolder()
            holder.addCallback(this)
            holder.setKeepScreenOn(true)
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            holder.setSizeFromLayout()

            // Tapping the preview cycles through the detector's display modes
            setOnClickListener {
                // The index wraps around: with three modes and the current one at index 2, (2 + 1)
                // % 3 = 0 selects the first mode. The debug image is cleared so a mask from the
                // old mode is not drawn under the new one.
                val modes: Array<DetectorConfig.Display.Mode> = DetectorConfig.Display.Mode.values()
                val selectedMode: DetectorConfig.Display.Mode = documentDetector.settings
                    .mode
                val nextMode: DetectorConfig.Display.Mode =
                    modes[(modes.indexOf(
                        selectedMode
                    ) + 1) % modes.size]
                documentDetector.settings.mode = nextMode
                documentDetector.settings.clearDebugImage()
                documentDetector.settings.notifyModeChanged()
            }
        }

        /**
         * Converts the raw frame, runs detection, then scales the corners from frame pixels to
         * view pixels; for example, a 480-wide rotated frame on a 1080-wide view gives scaleX
         * 2.25, so a corner at x 100 is drawn at 225. A null result gives null points, so the
         * overlay is cleared and no path is drawn.
         */
        private fun processFrame(data: ByteArray, width: Int, height: Int) {
            val frame: Mat = convertFrameToMat(data, width, height)

            // Document detect
            val detectResult = documentDetector.detect(frame)
            var scaleX: Float = (getWidth()).toFloat() / frame.width()
            var scaleY: Float = (getHeight()).toFloat() / frame.height()
            val outlinePoints: List<PointF>? =
                detectResult?.corners?.map { PointF((it.x.toFloat() * scaleX), (it.y.toFloat() * scaleY)) }

            // The mask branch runs only when the detector holds a debug image and the mode is not
            // TYPE_RESULT. The mask is cloned so the in-place resize and color conversion leave
            // the detector's image untouched, and the clone is released afterwards.
            if (documentDetector.settings.hasDebugImage && documentDetector.settings.mode != DetectorConfig.Display.Mode.TYPE_RESULT) {
                // Get mask
                val mask: Mat? = documentDetector.settings.debugImage?.clone()
                if (mask != null) {
                    // With no bitmap yet, drawOutline is not called and the overlay keeps its
                    // previous frame.
                    previewBitmap?.let { bitmap ->
                        // Resize mask
                        Imgproc.resize(
                            mask,
                            mask,
                            Size(
                                getWidth().toDouble(),
                                getHeight().toDouble()
                            )
                        )

                        Imgproc.cvtColor(mask, mask, 4)
                        // OpenCV's matToBitmap needs the Mat and the bitmap to be the same size,
                        // which is why the mask is first resized to the view size that
                        // previewBitmap was also created with.
                        Utils.matToBitmap(mask, bitmap)

                        documentPreview?.drawOutline(outlinePoints, bitmap)
                    }
                    mask.release()
                }
            } else {
                documentPreview?.drawOutline(outlinePoints)
            }
            frame.release()
        }

        // Preview frames are YUV: the luma rows are followed by half as many chroma rows
        private fun convertFrameToMat(
            data: ByteArray,
            width: Int,
            height: Int
        ): Mat {
            // For a 640x480 preview this is 720 rows by 640 columns, or 460800 bytes, the same
            // length as the frame data.
            var frame: Mat = Mat(
                height + (height / 2),
                width,
                CvType.CV_8UC1
            )

            frame.put(
                0, 0,
                data
            )
            // The conversion writes to a new Mat, which is then rotated in place, and the source
            // buffer is released; the caller owns the returned Mat and releases it at the end of
            // processFrame.
            val mat = Mat()

            Imgproc.cvtColor(
                frame,
                mat,
                93
            )

            Core.rotate(
                mat,
                mat,
                0
            )

            frame.release()

            frame = mat
            return frame
        }

        /**
         * Free heap is estimated as the maximum heap minus the heap in use (total minus free). A
         * size qualifies if its width/4 equals its height/4*... integer height/3, it is wider than
         * the best so far, and its w*h*16-byte estimate fits. Example: 1280x960 gives 320 == 320
         * and needs 19,660,800 bytes, while 1280x720 fails with 320 vs 240. If nothing qualifies,
         * the first listed size is returned; an empty list throws.
         */
        private fun selectBestSize(sizes: List<Camera.Size>): Camera.Size {
            val totalMemory: Long = (Runtime.getRuntime().totalMemory()
                    - Runtime.getRuntime().freeMemory())
            val freeMemory: Long = (Runtime.getRuntime().maxMemory() - totalMemory)
            var bestSize: Camera.Size? = null

            for (size: Camera.Size in sizes) {
                val imageMemory: Long = (size.width * size.height * 4 * 4).toLong()
                val ratioOk: Boolean = ((size.width / 4) == (size.height / 3))
                val isLarger: Boolean = (bestSize == null || size.width > bestSize.width)
                val fitsMemory: Boolean = (imageMemory < freeMemory)
                if (ratioOk && isLarger && fitsMemory) {
                    bestSize = size
                }
            }
            return bestSize ?: sizes[0]
        }

        /**
         * Returns the info of the first camera with the given facing, or null if there is none.
         */
        private fun findCameraInfo(facingId: Int): Camera.CameraInfo? {
            val cameraCount: Int = Camera.getNumberOfCameras()
            for (i in 0 until cameraCount) {
                val info: Camera.CameraInfo =
                    Camera.CameraInfo()
                Camera.getCameraInfo(i, info)
                if (info.facing == facingId) {
                    return info
                }
            }
            return null
        }

        /**
         * Returns the new previewing state: an active preview is stopped (false); otherwise the
         * display, JPEG quality, color effect, sizes and orientation are applied and the preview
         * is started (true). An IOException is logged and reported as false.
         */
        private fun togglePreview(camera: Camera, currentIsPreviewing: Boolean): Boolean {
            return try {
                if (currentIsPreviewing) {
                    camera.stopPreview()
                    false
                } else {
                    camera.setPreviewDisplay(holder)

                    var params: Camera.Parameters = camera.parameters
                    params.jpegQuality = 80
                    if (params.supportedColorEffects != null) {
                        params.colorEffect = Camera.Parameters.EFFECT_NONE
                    }

                    setBestPictureSize(params)
                    setBestPreviewSize(params)
                    camera.parameters = params

                    setCameraDisplayOrientation(camera)
                    camera.startPreview()
                    true
                }
            } catch (e: IOException) {
                e.printStackTrace()
                logUtils.logException(e)
                false
            }
        }

        /**
         * Restarts a preview that focusOrCapture left stopped; if the camera was released,
         * startPreview is skipped but the flag is still set.
         */
        private fun resumePreview() {
            resultImageView?.visibility = View.GONE
            camera?.startPreview()
            isPreviewing = true
        }

        /**
         * Centers the guide on the point using its current size: a 40x40 guide at (100, 200) gets
         * left 80 and top 180. A guide not yet laid out has size 0, so its corner lands on the
         * point. The right and bottom margins repeat left and top.
         */
        private fun positionGuide(guide: ImageView, centerX: Int, centerY: Int) {
            val guideHalfWidth: Int = guide.width / 2
            val guideHalfHeight: Int = guide.height / 2
            val left: Int = centerX - guideHalfWidth
            val top: Int = centerY - guideHalfHeight
            val newLayoutParams: ViewGroup.MarginLayoutParams =
                ViewGroup.MarginLayoutParams(guide.layoutParams)
            newLayoutParams.setMargins(left, top, left, top)
            guide.layoutParams = FrameLayout.LayoutParams(newLayoutParams)
        }

        /**
         * The camera is released before processing. Only IllegalArgumentException is handled, by
         * dismissing the dialog, logging and showing a toast; any other exception propagates.
         */
        private fun onPictureTaken(data: ByteArray, camera: Camera) {
            releaseCamera()
            try {
                processCapturedImage(data)
            } catch (exception: IllegalArgumentException) {
                dismissLoadingDialog()
                exception.printStackTrace()
                logUtils.logException(exception)
                showLongToastText(
                    this@CameraActivity,
                    getString(R.string.scan_error)
                )
            }
        }

        /**
         * Reads the preview size from the camera on every frame, so the buffer layout matches the
         * size togglePreview set.
         */
        private fun onPreviewFrame(data: ByteArray, camera: Camera) {
            processFrame(
                data,
                camera.parameters.previewSize.width,
                camera.parameters.previewSize.height
            )
        }


        /**
         * The success flag is not checked; the photo is taken whether or not focus succeeded.
         */
        private fun onAutoFocus(success: Boolean) {
            this@Preview.takePhoto()
        }

        /**
         * Example on a 1080x1920 surface: 0.75 of the height is 1440, giving a width of 1112.7,
         * which is over the 810 limit, so the width becomes 810 and the height 1048.2. That gives
         * a box of 810x1048 at left 135 and top 436, with corners at x 135/945 and y 436/1484. The
         * preview state then comes from togglePreview, or is false with no camera.
         */
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
                // The guide box keeps a 17:22 (letter page) ratio within 75% of the surface
                var scanBoxHeight: Double = height * 0.75
                var scanBoxWidth: Double = 0.7727272727272727 * scanBoxHeight
                val maxBoxWidth: Double = width * 0.75

                if (scanBoxWidth > maxBoxWidth) {
                    scanBoxHeight = 1.2941176470588236 * maxBoxWidth
                    scanBoxWidth = maxBoxWidth
                }

                val boxWidth: Int = scanBoxWidth.toInt()
                val previewLeft: Int = (width - boxWidth) / 2
                val boxHeight: Int = scanBoxHeight.toInt()
                val previewTop: Int = (height - boxHeight) / 2
                val viewBinding = binding
                val previewWidth: Int = boxWidth + previewLeft
                positionGuide(viewBinding.scanGuideTopRight, previewWidth, previewTop)
                positionGuide(viewBinding.scanGuideTopLeft, previewLeft, previewTop)
                val previewHeight: Int = previewTop + boxHeight
                positionGuide(viewBinding.scanGuideBottomRight, previewWidth, previewHeight)
                positionGuide(viewBinding.scanGuideBottomLeft, previewLeft, previewHeight)

            isPreviewing = camera?.let {
                togglePreview(it, isPreviewing)
            } ?: false
        }

        /**
         * Reuses an open camera; otherwise tries the default open and then camera 0 when that
         * returns null. Continuous-picture focus is set only if it is supported. Any exception is
         * logged and swallowed.
         */
        override fun surfaceCreated(holder: SurfaceHolder) {
            try {
                val cam: Camera? = camera ?: Camera.open() ?: Camera.open(0)
                camera = cam

                cam?.let { opened ->
                    val params = opened.parameters
                    if (params.supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                        params.focusMode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
                    }
                    opened.parameters = params

                    previewBitmap?.recycle()
                    // Sized to this view so the resized mask in processFrame can be copied into
                    // it.
                    previewBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
                    opened.setPreviewDisplay(holder)
                    setFlash(opened)
                    // From here each preview frame goes to processFrame through onPreviewFrame.
                    opened.setPreviewCallback { data, c ->
                        onPreviewFrame(data, c)
                    }
                }
                camera = cam
            } catch (exception: Exception) {
                exception.printStackTrace()
                logUtils.logException(exception)
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            releaseCamera()
            previewBitmap?.recycle()
        }

        /**
         * Uses the first back-facing camera's info and leaves the orientation unchanged if none
         * exists. For a back sensor at 90 degrees, display rotation 0 gives (90 - 0 + 360) % 360 =
         * 90, and rotation 90 gives 0.
         */
        private fun setCameraDisplayOrientation(camera: Camera) {
            val info: Camera.CameraInfo = findCameraInfo(Camera.CameraInfo.CAMERA_FACING_BACK) ?: return

            val rotation: Int = windowManager.defaultDisplay.rotation
            var degrees: Int

            when (rotation) {
                Surface.ROTATION_0 -> degrees = 0
                Surface.ROTATION_90 -> degrees = 90
                Surface.ROTATION_180 -> degrees = 180
                Surface.ROTATION_270 -> degrees = 270
                else -> degrees = 0
            }

            val displayRotation: Int
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front camera output is mirrored
                displayRotation = (360 - (info.orientation + degrees) % 360) % 360
            } else {
                displayRotation = ((info.orientation - degrees) + 360) % 360
            }

            camera.setDisplayOrientation(displayRotation)
        }

        private fun setBestPreviewSize(params: Camera.Parameters) {
            val bestPreviewSize: Camera.Size = selectBestSize(params.supportedPreviewSizes)
            params.setPreviewSize(bestPreviewSize.width, bestPreviewSize.height)
        }

        private fun setBestPictureSize(params: Camera.Parameters) {
            val bestPictureSize: Camera.Size = selectBestSize(params.supportedPictureSizes)
            params.setPictureSize(bestPictureSize.width, bestPictureSize.height)
        }

        /**
         * Applies the saved flash preference when the camera opens; if the mode is unsupported or
         * the camera lists no flash modes, the current flash setting stays.
         */
        private fun setFlash(camera: Camera) {
            val params: Camera.Parameters = camera.parameters
            val mode = if (prefs.getBoolean(
                    BoolPref.SCANNER_FLASH_ON
                )) Camera.Parameters.FLASH_MODE_ON else Camera.Parameters.FLASH_MODE_OFF
            if (params.supportedFlashModes?.contains(mode) != true) return
            params.flashMode = mode
            camera.parameters = params
        }

        /**
         * Creates a non-cancelable loading dialog in loadingDialog before capturing. Only the JPEG
         * callback is given, with no shutter or raw callbacks, and it does nothing when no camera
         * is open.
         */
        fun takePhoto() {
            loadingDialog = LoadingDialog.create(
                this@CameraActivity,
                R.string.scan_processing
            )
            loadingDialog?.setCancelable(false)

            camera?.takePicture(null, null) { data, camera ->
                onPictureTaken(data, camera)
            }
        }

        /**
         * With autofocus hardware and an active preview, it focuses and then captures in the
         * callback, clearing isPreviewing and hiding the overlay. When the preview is stopped, it
         * resumes it. When the preview is active but there is no autofocus, it captures at once.
         */
        @SuppressLint("MissingPermission")
        fun focusOrCapture() {
            if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)
                && isPreviewing
            ) {
                camera?.autoFocus { success: Boolean, _ -> onAutoFocus(success) }

                isPreviewing = false
                hideOverlay()
            } else if (!isPreviewing) {
                resumePreview()
            } else {
                takePhoto()
            }
        }
    }

    /**
     * Transparent overlay surface whose RGBA format lets cleared pixels show the camera preview
     * through; it draws only while its own surface exists.
     */
    inner class DocumentDetectorPreview(context: Context) :
        SurfaceView(context), SurfaceHolder.Callback {

        /**
         * Guards lockCanvas so drawing is skipped before surfaceCreated and after
         * surfaceDestroyed.
         */
        private var isSurfaceReady = false

        /**
         * The thin half-transparent stroke is used for the outline when a debug image is drawn
         * under it.
         */
        private val strokePaint: Paint = Paint().apply {
            color = Color.RED
            alpha = 128
            style = Paint.Style.STROKE
            strokeWidth = 2f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }
        /**
         * The thick stroke is used for the outline alone; it is also the paint for the debug
         * bitmap, so its alpha of 150 makes the mask see-through.
         */
        private val outlinePaint: Paint = Paint().apply {
            color = Color.RED
            alpha = 150
            style = Paint.Style.STROKE
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        init {
            holder.addCallback(this)
            holder.setFormat(PixelFormat.RGBA_8888)
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
            holder.setSizeFromLayout()
        }

        /**
         * The whole canvas is cleared on every call, so the previous outline disappears; a null
         * path leaves only the optional image. A non-null path must hold at least four points, and
         * only the first four form the closed quadrilateral.
         */
        fun drawOutline(path: List<PointF>?, image: Bitmap? = null) {
            if (isSurfaceReady) {
                val canvas = holder.lockCanvas()
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

                image?.let { canvas.drawBitmap(it, 0f, 0f, outlinePaint) }

                Path().apply {
                    if (path != null) {
                        moveTo(path[0].x, path[0].y)
                        lineTo(path[1].x, path[1].y)
                        lineTo(path[2].x, path[2].y)
                        lineTo(path[3].x, path[3].y)
                        close()
                        if (image != null) {
                            canvas.drawPath(this, strokePaint)
                        } else {
                            canvas.drawPath(this, outlinePaint)
                        }
                    }
                }
                // Every lockCanvas must be paired with this call, or the surface stays locked and
                // later frames cannot draw.
                holder.unlockCanvasAndPost(canvas)
            }
        }

        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

        override fun surfaceCreated(holder: SurfaceHolder) {
            isSurfaceReady = true
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            isSurfaceReady = false
        }
    }
}
