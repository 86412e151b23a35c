/*
 * Shows the outcome of a rate lock, inflating the success or the failure layout according to the
 * RATE_LOCK_SUCCESS argument. The arguments are read in onCreateView before inflation, so
 * onViewCreated uses isSuccess to pick the one lateinit binding that was set. On success, a lock
 * period fills the header and message, and the done button closes the activity. On failure, the
 * error's text or default strings are shown, and the action button hands the error, possibly null,
 * to the activity.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.util.isTruthy
import databinding.LockFailureBinding
import databinding.LockSuccessBinding

class OBRateLockResultFragment : AbstractOBFragment() {

    private var isSuccess = false
    // success only
    private var lockPeriod : Int? = null
    private var isPending = false
    // failure only
    private var lockError : PricingResult.LabeledPricingError? = null

    private lateinit var successBinding : LockSuccessBinding
    private lateinit var failureBinding : LockFailureBinding

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        isSuccess = arguments?.getBoolean("RATE_LOCK_SUCCESS") ?: false
        // success only
        lockPeriod = arguments?.takeIf { it.containsKey("RATE_LOCK_PERIOD") }?.getInt("RATE_LOCK_PERIOD")
        isPending = arguments?.getBoolean("RATE_LOCK_PENDING") ?: false
        // failure only
        lockError = arguments?.getParcelable("RATE_LOCK_ERROR")

        return if (isSuccess) {
            successBinding = LockSuccessBinding.inflate(inflater, container, false)
            successBinding.root
        } else {
            failureBinding = LockFailureBinding.inflate(inflater, container, false)
            failureBinding.root
        }
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isSuccess) {
            if (lockPeriod != null) {
                successBinding.titleText.text = getString(R.string.lock_result_header)
                successBinding.messageText.text = getString(R.string.lock_result_message, lockPeriod)
            }

            // This runs after the lock period block, so when both apply the pending texts replace
            // the period texts.
            if (isPending.isTruthy()) {
                successBinding.titleText.text = getString(R.string.lock_result_pending)
                successBinding.messageText.text = getString(R.string.lock_result_pending_instructions)
            }

            successBinding.doneButton.setOnClickListener {
                obActivity.closeActivity()
            }
        } else {
            failureBinding.titleText.text = lockError?.error ?: getString(R.string.rate_lock_error)
            // A null error, or a null label, falls back to the default string.
            failureBinding.messageText.text = lockError?.label ?: getString(R.string.rate_lock_error_label)

            failureBinding.actionButton.setOnClickListener {
                obActivity.handleRateLockError(lockError)
            }
        }
    }
}
