/*
 * Base screen for camera scanning that inflates the scanner layout, reads the page and document
 * being scanned from the launching intent, shows a page title and sets up the flash icon and the
 * tips button. Subclasses attach their own preview, gallery and flash handlers through the
 * protected setters, then pass captured bytes to processCapturedImage. That method saves the image
 * through scannerUtils and moves on to the crop screen or the tips screen, depending on a
 * preference, before finishing. prefs must be assigned before onCreate reaches initViews, because
 * updateFlashState reads it there.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.documents.ScanDocument as DocData
import app.documents.DocumentPage as ScanData
import com.ralmetia.scanner.utils.ScannerUtils
import databinding.ActivityScannerBinding
import app.ui3.LoadingDialog
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import app.ui.util.showLongToastText

abstract class AbstractScannerActivity : SNAppCompatActivity() {

    /**
     * Layout binding
     */
    lateinit var binding: ActivityScannerBinding

    /**
     * Stays null until initContentFromIntent reads the extras; onNewIntent refreshes it.
     */
    private var docData: DocData? = null

    private var scanData: ScanData? = null

    lateinit var scannerUtils: ScannerUtils

    lateinit var prefs: AppPreferences

    protected var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        logUtils.logEvent("SCAN_start_camera")

        initViews()
        initContentFromIntent()
    }

    private fun initViews() {
        updateFlashState()
        bindFlashButton()
    }


    /**
     * If scanData is null, the default subtitle becomes the text "null", because Kotlin's toString
     * on a null Int? returns that string.
     */
    private fun setTitleAndSubtitle(
            title: String = getString(
                    ResourceIds.scanner_page_title,
                    scanData?.pageNum, scanData?.totalPages
            ),
            subtitle: String = scanData?.pageNum.toString()
    ) {
        binding.titleText.text = title
        binding.subtitleText.text = subtitle
    }




    private fun initContentFromIntent() {
        // Both objects are rebuilt from whatever intent is current, which is why onNewIntent calls
        // this method again after setIntent.
        scanData = ScanData.fromBundle(intent.extras)
        docData = DocData.fromExtras(intent.extras)
        setTitleAndSubtitle()
    }

    /**
     * Checks if the device has a flash or not.
     *
     * @return whether the camera has a flash.
     */
    private fun hasFlashSupport(): Boolean {
        return applicationContext.packageManager.hasSystemFeature(
                PackageManager.FEATURE_CAMERA_FLASH
        )
    }

    protected fun setPreviewClickListener(clickListener: (View) -> Unit) {
        binding.previewView.setOnClickListener {
            clickListener(it)
        }
        // The preview only becomes clickable and visible once a subclass registers a handler.
        binding.previewView.isClickable = true
        binding.previewView.visibility = View.VISIBLE
    }

    protected fun setGalleryClickListener(clickListener: (View) -> Unit) {
        binding.galleryButton.setOnClickListener {
            clickListener(it)
        }
    }

    protected fun setFlashClickListener(clickListener: (View) -> Boolean) {
        binding.flashButton.setOnClickListener {
            logUtils.logEvent("SCAN_camera_flash_toggled")
            val imageButton = it as ImageButton
            // The handler returns the new flash state; only the icon is switched here, and the
            // SCANNER_FLASH_ON preference is left unchanged.
            val toggleOn = clickListener(imageButton)
            imageButton.setImageResource(
                    if (toggleOn) {
                        DrawableResources.flash_on
                    } else DrawableResources.flash_off
            )
        }
    }

    private fun updateFlashState() {
        // INVISIBLE keeps the button's layout space, so the other controls don't shift on devices
        // without a flash.
        binding.flashButton.visibility = if (hasFlashSupport()) View.VISIBLE else View.INVISIBLE
        var flashId = DrawableResources.flash_off
        if (prefs.getFlag(BoolPref.SCANNER_FLASH_ON)) {
            flashId = DrawableResources.flash_on
        }
        binding.flashButton.setImageResource(flashId)
    }

    private fun bindFlashButton() {
        // Clears HAS_SEEN_SCANNER_TIPS, opens the tips screen at step 0 with the current page and
        // document, and closes this screen.
        binding.tipsButton.setOnClickListener {
            prefs.setFlag(BoolPref.HAS_SEEN_SCANNER_TIPS, false)
            val intent = Intent(this, ScannerTipsActivity::class.java)
            intent.putExtra("tip_step", 0)
            scanData?.writeToIntent(intent)
            docData?.addToIntent(intent)
            startActivity(intent)
            finish()
        }
    }

    protected fun hideOverlay() {
        binding.overlayView.isClickable = false
        binding.overlayView.visibility = View.INVISIBLE
    }


    protected fun processCapturedImage(img: ByteArray) {
        logUtils.logEvent("SCAN_camera_capture")

        // Saving needs both objects, so a launch whose extras lacked either one fails here rather
        // than at the !! casts below.
        if (scanData == null || docData == null) {
            throw IllegalArgumentException()
        }
        addDisposable(
                scannerUtils.saveCapturedImage(scanData!!, docData!!, img)
                        .subscribe(
                                {
                                    // The success value is a pair: first carries the document and
                                    // second the page. If the tips were already seen, the crop
                                    // screen opens marked from_camera; otherwise tips open at step
                                    // 10.
                                    val nextActivityClass =
                                        if (prefs.getFlag(BoolPref.HAS_SEEN_SCANNER_TIPS)) {
                                            Intent(this, CropActivity::class.java)
                                                    .apply {
                                                        putExtra("from_camera", true)
                                                    }
                                        } else {
                                             Intent(
                                                    this,
                                                    ScannerTipsActivity::class.java
                                            ).apply {
                                                putExtra("tip_step", 10)
                                            }
                                        }
                                    it.first.addToIntent(nextActivityClass)
                                    it.second.writeToIntent(nextActivityClass)
                                    startActivity(nextActivityClass)
                                    finish()
                                },
                                {
                                    // On failure the screen stays open, so the user can capture
                                    // again after the error toast.
                                    dismissLoadingDialog()
                                    it.printStackTrace()
                                    logUtils.logError(it)
                                    showLongToastText(
                                            this, getString(ResourceIds.scanner_processing_error)
                                    )
                                }
                        )
        )
    }

    protected fun dismissLoadingDialog() {
        // Does nothing when no dialog was created or when it is already hidden.
        loadingDialog?.apply {
            if (isShowing) {
                dismiss()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here stops a dialog that is still showing from outliving its activity.
        dismissLoadingDialog()
    }

    override fun onNewIntent(data: Intent) {
        super.onNewIntent(data)
        // Replacing the stored intent makes initContentFromIntent read the new extras instead of
        // the original launch ones.
        setIntent(data)
        initContentFromIntent()
    }

    companion object {
        /**
         * All three accessors in this companion resolve to CameraActivity.
         */
        fun getCameraActivityClass(): Class<*> {
            return CameraActivity::class.java
        }

        /** The scanner activity that opens the camera. */
        val activityClass: Class<*>
            get() = getCameraActivityClass()

        fun activityClass(): Class<*> = getCameraActivityClass()
    }
}
