/*
 * Shows the loan search form inside OBActivity. When a connection is available, it observes the
 * activity's pricing live data and binds each emission into the form. When the form reports
 * onFormInvalid, it stops observing and either submits a lock request or loads products, chosen by
 * the CAN_EDIT_FROM_SEARCH argument.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import app.model.LoanScenario
import resources.R
import app.ui.util.hide
import app.ui.util.isTruthy

class OBSearchFragment: AbstractCustomFormFragment() {

    companion object {}

    /**
     * Read from the fragment arguments in onViewCreated; it picks between submitLockRequest and
     * loadProducts.
     */
    private var canEditFromSearch = false

    /**
     * Each use casts the host again, and a host that is not OBActivity throws
     * IllegalArgumentException.
     */
    private val requireOBActivity: OBActivity
        get() = requireActivity() as? OBActivity ?: throw IllegalArgumentException("Fragment created on wrong activity")

    /**
     * Clears the activity's progress indicator before the base class shows the error.
     */
    override fun showError(e: Throwable?) {
        requireOBActivity.dismissProgress()
        super.showError(e)
    }

    // Start UI stuff
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.close_search, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireOBActivity.dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireOBActivity.dismissAllDialogs()
    }

    /**
     * Only the back item is handled: it finishes the activity, and every other item returns false
     * without reaching super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.back) {
            requireOBActivity.finish()
            return super.onOptionsItemSelected(item)
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        canEditFromSearch = arguments?.getBoolean("CAN_EDIT_FROM_SEARCH").isTruthy()

        binding.headerLayout.root.hide()
        setHasOptionsMenu(true)

        val obActivity = requireOBActivity

        // Without connectivity, the form is not bound from live data, but the screen is still
        // tracked below.
        if(obActivity.checkConnectivity()) {
            obActivity.apply {
                val pricingLiveData = getPricingLiveData()
                pricingLiveData.observe(viewLifecycleOwner) {
                    dismissAllDialogs()
                    bindForm(it)
                }
            }
        }
        obActivity.apply {
            logUtils.trackEvent("ob_search_screen_displayed")
            logUtils.trackScreen("OB_new_pricing_form")
        }
    }

    override fun onFormChecked(form: LoanScenario) {
        // Intentionally empty
    }

    override fun onFormInvalid(form: LoanScenario) {
        val obActivity = requireOBActivity
        if(obActivity.checkConnectivity()) {
            obActivity.apply {
                // Removing the observers first means later pricing emissions no longer rebind the
                // form while the request runs.
                getPricingLiveData().removeObservers(viewLifecycleOwner)
                if (canEditFromSearch) {
                    submitLockRequest(form)
                } else {
                    loadProducts(form)
                }
            }
        }
    }
    // End UI stuff
}
