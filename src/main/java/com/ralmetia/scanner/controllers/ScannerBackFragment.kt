/*
 * Offers three follow-ups when backing out of a scan: re-crop, retake, or start over. scanOptions
 * and tracker are set through newInstance and copied into the crop and camera intents. The radio
 * choice is kept in selectedOption and acted on only when OK is pressed.
 */
package com.ralmetia.scanner.controllers

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import app.auth2.UserPermissions
import app.di.ComponentInjector
import app.documents.DocumentPage
import app.documents.ScanDocument
import app.graphql.ArrayIds
import app.graphql.ResourceIds

import com.ralmetia.borrower.valvoRio.controllers.ValvoRioActivity
import com.ralmetia.core.controllers.SNDialogFragment

import javax.inject.Inject

class ScannerBackFragment : SNDialogFragment() {

    private var scanOptions: DocumentPage? = null
    private var tracker: ScanDocument? = null

    @Inject lateinit var userPermissions: UserPermissions

    /**
     * Starts at 0 to match the item checked when the dialog opens, so pressing OK without a tap
     * re-crops.
     */
    private var selectedOption: Int = 0

    override fun injectDependencies(component: ComponentInjector) {
        component.injectScannerBackFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        val options = resources.getStringArray(ArrayIds.scannerBackOptions)
        return AlertDialog.Builder(activity)
                .setTitle(ResourceIds.scannerBackTitle)
                .setSingleChoiceItems(options, 0, DialogInterface.OnClickListener { di, i -> onOptionSelected(di, i) })
                .setPositiveButton(ResourceIds.ok, DialogInterface.OnClickListener { di, i -> onOptionConfirmed(di, i) })
                .setNegativeButton(ResourceIds.cancel, DialogInterface.OnClickListener { di, i -> onNegativeClicked(di, i) })
                .create()
    }

    private fun onOptionSelected(di: DialogInterface, i: Int) {
        selectedOption = i
    }

    private fun onOptionConfirmed(di: DialogInterface, i: Int) {
        // Each index follows the order of the scannerBackOptions array; any other value starts
        // nothing, and the dialog is just dismissed.
        when (selectedOption) {
            0 -> launchCrop()
            1 -> launchRetake()
            2 -> startOver()
        }
        dismiss()
    }

    private fun onNegativeClicked(di: DialogInterface, i: Int) {
        dismiss()
    }

    private fun launchCrop() {
        logUtils.logEvent("SCAN_image_re_crop")
        val intent = Intent(activity, CropActivity::class.java)
        // A null tracker or scanOptions just leaves its extras off the intent.
        tracker?.putExtras(intent)
        scanOptions?.writeToIntent(intent)
        requireActivity().startActivity(intent)
    }

    private fun launchRetake() {
        logUtils.logEvent("SCAN_image_retake")
        val intent = Intent(activity, AbstractScannerActivity.getCameraActivityClass())
        tracker?.putExtras(intent)
        scanOptions?.writeToIntent(intent)
        requireActivity().startActivity(intent)
    }

    private fun startOver() {
        logUtils.logEvent("SCAN_start_over")
        // Goes to ValvoRioActivity only when the portal feature flag is on and the user is allowed
        // it; in every other case it goes to ScannerMain.
        val intent = Intent(activity, when {
            userPermissions.isFeatureEnabled("borrower_document_portal_enabled") &&
                userPermissions.isValvoRioAllowed() -> ValvoRioActivity::class.java
            else -> ScannerMain::class.java
        })
        requireActivity().startActivity(intent)
        dismiss()
        // Finishes the hosting activity after starting the new screen, so pressing back does not
        // return to this scan.
        requireActivity().finish()
    }

    companion object {
        /**
         * Both values are held in plain fields rather than in the fragment arguments.
         */
        fun newInstance(scanOptions: DocumentPage?, tracker: ScanDocument?): ScannerBackFragment {
            return ScannerBackFragment().apply {
                this.scanOptions = scanOptions
                this.tracker = tracker
            }
        }
    }
}
