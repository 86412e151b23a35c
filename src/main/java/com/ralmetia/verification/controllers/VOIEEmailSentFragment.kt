/*
 * Confirms that an email was sent, naming the recipient from the fragment arguments, and ends the
 * whole flow when the done button is tapped.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import databinding.VoieEmailSentBinding

class VOIEEmailSentFragment: AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.voieEmailSent, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VoieEmailSentBinding.bind(view)
        val borrowerName = arguments?.getString("borrowerName") ?: "the borrower"

        // Without a borrowerName argument, the literal "the borrower" is inserted into the
        // formatted message instead.
        binding.message.text = getString(ResourceIds.emailSentMessage, borrowerName)

        binding.doneButton.setOnClickListener {
            // Finishes the hosting activity through the parent page rather than going back to a
            // previous page, so the whole verification screen closes.
            requireParentPage().voieActivity.finish()
        }
    }
}
