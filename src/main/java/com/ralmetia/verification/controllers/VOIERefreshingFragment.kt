/*
 * Shows the screen for a requested approval refresh. Its button closes the whole flow by finishing
 * the hosting VOIEActivity through the parent page, instead of going back to an earlier screen.
 */
package com.ralmetia.verification.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import resources.R
import databinding.FragmentVoieRefreshingBinding

class VOIERefreshingFragment : AbstractVOIEFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voie_refreshing, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVoieRefreshingBinding.bind(view)
        binding.button.setOnClickListener {
            requireParentPage().voieActivity.finish()
        }
    }
}
