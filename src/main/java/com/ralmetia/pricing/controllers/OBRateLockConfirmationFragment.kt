/*
 * Asks the user to confirm a rate lock before handing off to the activity. The borrower name comes
 * from the fragment arguments, and the LOS update notice appears only when the activity enables
 * LOS updates. Confirm starts the rate lock flow, and cancel navigates back.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.util.show
import databinding.LockConfirmationBinding

class OBRateLockConfirmationFragment : AbstractOBFragment() {
    
    private lateinit var binding : LockConfirmationBinding

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? {
        binding = LockConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val borrowerName = arguments?.getString("RATE_LOCK_BORROWER_NAME")
        // A missing or blank name leaves the layout's default text.
        if (!borrowerName.isNullOrBlank()) {
            binding.borrowerNameText.text = getString(R.string.lock_confirmation_borrower_name, borrowerName)
        }
        if (obActivity.isLosUpdateEnabled()) {
            binding.losUpdateNotice.show()
        }
        binding.confirmButton.setOnClickListener {
            obActivity.startRateLockFlow()
        }

        binding.cancelButton.setOnClickListener {
            obActivity.navigateBack()
        }
    }
}
