/*
 * Shows when the verification data was last updated and lets the user ask for a refresh by passing
 * the order guid from the arguments to the parent page's showRefreshing.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.graphql.LayoutRes
import databinding.VoieConfirmRefreshBinding

class VOIEConfirmRefreshFragment: AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(LayoutRes.voieConfirmRefresh, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = VoieConfirmRefreshBinding.bind(view)
        // Both arguments are optional: a missing timestamp shows a fixed error text in its place,
        // and a missing guid becomes an empty string.
        val updatedAt = arguments?.getString("updatedAt") ?: "ERROR RETRIEVING DATA"
        val orderGuid = arguments?.getString("orderGuid") ?: ""
        binding.updatedAt.text = updatedAt

        binding.refreshButton.setOnClickListener {
            requireParentPage().showRefreshing(orderGuid)
        }
    }
}
