/*
 * Shows one scanned page so the user can adjust its crop handles before the page is cropped and
 * saved. onCreate inflates the layout, wires the buttons and magnifier, creates a loading dialog
 * and calls initData. initData reads the page and document from the intent extras and loads the
 * image through scannerUtils. showLoadedImage then places the handles on any detected corners and
 * reveals the crop button. Confirming reads the handle positions, crops and saves the page, and
 * forwards the saved page and the document to the review or tips screen; retake and tips forward
 * them as well.
 */
package com.ralmetia.scanner.controllers

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.scanner.utils.ScannerUtils

import app.databinding.CropBinding

import app.documents.DocumentPage
import app.documents.ScanDocument

import app.imaging.Corners

import app.prefs.AppPreferences
import app.prefs.BoolPref

import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3

import app.di.ComponentInjector

import app.ui3.LoadingDialog

import javax.inject.Inject

@Suppress("UNUSED_PARAMETER")
class CropActivity : SNAppCompatActivity() {

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var scannerUtils: ScannerUtils

    private lateinit var binding: CropBinding

    private var scanSession: DocumentPage? = null
    private var tracker: ScanDocument? = null
    private var infoLabel: TextView? = null
    private var progressDialog: LoadingDialog? = null
    private var fromCamera = false
    private var needsManualCrop = true

    /**
     * Copies each handle's x and y into a new Corners in handle order, so the handle at index i
     * becomes corner i; corners must hold at least as many entries as there are handles.
     */
    private fun buildCropPoints(): Corners {
        val points: Corners = Corners()
        var i = 0
        for (magnifyView in this.binding.cropImageView.cropHandles) {
            points.corners[i].x = magnifyView.x.toDouble()
            points.corners[i].y = magnifyView.y.toDouble()
            i++
        }
        return points
    }

    /**
     * Opens the tips screen at step 10, passing the current page and document on. The crop screen
     * finishes, so it is not kept behind the tips screen.
     */
    private fun onTipsClick(view: View) {
        val nextIntent: Intent = Intent(
            this,
            ScannerTipsActivity::class.java
        )
        nextIntent.putExtra("tip_step", 10)
        this.scanSession?.writeToIntent(nextIntent)
        this.tracker?.writeToIntent(nextIntent)
        startActivity(nextIntent)
        finish()
    }

    private fun initData() {
        // The flag changes only when the extra is present, so a new intent without it keeps the
        // value from the earlier intent.
        if (intent.hasExtra("from_camera")) {
            fromCamera = intent.getBooleanExtra("from_camera", false)
        }
        scanSession = (DocumentPage.fromBundle(intent.extras))
        tracker = (ScanDocument.Companion.fromBundle(intent.extras))
        // The label comes from findViewById and may be null, so the page position text is only set
        // when the view exists.
        if (this.infoLabel != null) {
            this.infoLabel!!.text = getString(
                ResourceIds.page_position_format,
                scanSession?.pageNum,
                scanSession?.totalPages
            )
        }
        // The error branch dismisses the loading dialog as well as logging, so a failed load does
        // not leave the spinner showing.
        this.addDisposable(
            this.scannerUtils.loadImage(scanSession?.getFilePath(1) ?: "").subscribe(
                { t -> this.showLoadedImage(t) },
                { e ->
                    dismissProgress()
                    this.reportError(e)
                })
        )
    }

    private fun showLoadedImage(result: ScannerUtils.LoadResult) {
        // A missing bitmap is replaced by a 1x1 ARGB_8888 placeholder, so the view always receives
        // a non-null image.
        binding.cropImageView.setImageBitmap(
            result.bitmap ?: Bitmap.createBitmap(
                1,
                1,
                Bitmap.Config.ARGB_8888
            )
        )
        needsManualCrop = !result.autoCropped

        result.corners?.let { corners ->
            var i = 0
            // Detected corners are copied onto the handles by index and converted from Double to
            // Float; this needs no more corners than handles.
            for (cornerF in corners.corners) {
                binding.cropImageView.cropHandles[i].x = cornerF.x.toFloat()
                binding.cropImageView.cropHandles[i].y = cornerF.y.toFloat()
                i++
            }
        }

        // The zoom is reset, and the crop button, hidden in onCreate, is shown only after an image
        // result has arrived.
        binding.cropImageView.setZoom(1.0f)
        dismissProgress()
        binding.cropButton.visibility = View.VISIBLE
    }

    private fun dismissProgress() {
        // Dismissing only a showing dialog lets this be called from both result callbacks and from
        // onDestroy.
        if (this.progressDialog != null && this.progressDialog!!.isShowing) {
            this.progressDialog!!.dismiss()
        }
    }

    private fun reportError(t: Throwable) {
        t.printStackTrace()
        this.logUtils.logException(t)
    }

    /**
     * A camera capture reopens the camera with the same page and document; any other source just
     * finishes and returns to the caller.
     */
    private fun onRetakeClick(view: View) {
        if (fromCamera) {
            this.logUtils.logEvent("SCAN_image_retake")
            val nextIntent: Intent = Intent(
                this,
                AbstractScannerActivity.Companion.getCameraActivityClass()
            )
            this.scanSession?.writeToIntent(nextIntent)
            this.tracker?.writeToIntent(nextIntent)
            startActivity(nextIntent)
            finish()
        } else {
            finish()
        }
    }

    private fun onConfirmClick(view: View) {
        val results: Bundle = Bundle()
        // Logs whether the user moved the handles, taken from the view's hasBeenMoved flag.
        results.putBoolean("scanner_crop_user_changed", binding.cropImageView.hasBeenMoved)
        this.logUtils.logEventWithParams("SCAN_crop", results)

        progressDialog = LoadingDialog.Companion
            .create(this, ResourceIds.crop_progress_message)
        progressDialog?.setCancelable(false)
        val points = buildCropPoints()
        this.addDisposable(
            this.scannerUtils.cropAndSave(
                this.scanSession ?: DocumentPage().also { this.scannerUtils.clearSession() },
                points
            ).subscribe(
                { finalPage ->
                    val nextIntent = if (prefs.getFlag(BoolPref.HAS_SEEN_SCANNER_TIPS)) {
                        Intent(this, DocReviewActivity::class.java).also {
                            it.putExtra("FROM_SCANNER", true)
                        }
                    } else {
                        Intent(this, ScannerTipsActivity::class.java).also {
                            it.putExtra("tip_step", 20)
                        }
                    }
                    finalPage.writeToIntent(nextIntent)
                    this.tracker?.writeToIntent(nextIntent)
                    startActivity(nextIntent)
                    finish()
                },
                { e ->
                    dismissProgress()
                    this.reportError(e)
                })
        )
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectCropActivity(this)
    }

    override fun onCreate(b: Bundle?) {
        super.onCreate(b)
        overridePendingTransition(
            AnimRes.crop_enter,
            AnimRes.crop_exit
        )
        // The loading dialog is created before initData so the load callbacks have a dialog to
        // dismiss.
        this.progressDialog = LoadingDialog.Companion.create(
            this,
            ResourceIds.load_progress_message
        )

        binding = CropBinding
            .inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        this.infoLabel = findViewById<View>(ResourceIds3.page_position_label) as TextView
        binding.retakeButton.setOnClickListener { view: View ->
            onRetakeClick(view)
        }
        binding.cropButton.setOnClickListener { view: View ->
            onConfirmClick(view)
        }
        binding.cropButton.visibility = View.INVISIBLE
        binding.tipsButton.setOnClickListener { view: View ->
            onTipsClick(view)
        }
        // The crop view and magnifier hold references to each other.
        binding.cropImageView.magnifierView = binding.magnifierView
        binding.magnifierView.magnifyView = binding.cropImageView
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        dismissProgress()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is stored before initData so that it reads the new extras and not the old
        // ones.
        setIntent(intent)
        initData()
    }

    override fun onStop() {
        super.onStop()
        binding.cropImageView.let { view ->
            if (view.drawable != null) {
                // Clears the drawable's callback while stopped, so the drawable stops referring
                // back to the view.
                binding.cropImageView.drawable.callback = null
            }
        }
    }

    companion object
}
