/*
 * Confirmation page for a verification order. Its approve button passes the order guid from the
 * fragment arguments to the parent page's showLoading.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutRes
import databinding.VoieConfirmApproveBinding

class VOIEConfirmApproveFragment: AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.voieConfirmApprove, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VoieConfirmApproveBinding.bind(view)
        // A missing orderGuid argument becomes an empty string, and that empty value is still
        // passed on when the button is tapped.
        val orderGuid = arguments?.getString("orderGuid") ?: ""

        binding.approveButton.setOnClickListener {
            requireParentPage().showLoading(orderGuid)
        }
    }
}
