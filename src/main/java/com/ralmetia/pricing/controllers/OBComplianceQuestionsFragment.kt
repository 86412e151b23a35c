/*
 * Shows the compliance questions as a custom form bound from the activity's rate-lock data, with
 * an exit menu item that finishes the activity. Each new rate-lock value dismisses the activity's
 * dialogs and rebinds the form. An invalid form is handed to the activity as a custom form
 * submission, while a checked form does nothing here.
 */
package com.ralmetia.pricing.controllers

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import app.R
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import app.model.LoanScenario
import app.ui.util.hide

class OBComplianceQuestionsFragment : AbstractCustomFormFragment() {

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.ob_exit_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        obActivity.dismissAllDialogs()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        obActivity.dismissAllDialogs()
    }

    override fun onFormChecked(form: LoanScenario) {
    }

    override fun onFormInvalid(form: LoanScenario) {
        obActivity.submitCustomForm(form)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_exit) {
            obActivity.finish()
            return super.onOptionsItemSelected(item)
        }
        // Any other item returns false without reaching super, so the base fragment's menu
        // handling does not run for it.
        return false
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        hide(binding.includedLayout.root)
        val data = obActivity.getRateLockLiveData()
        data.observe(viewLifecycleOwner) { form: LoanScenario ->
            obActivity.dismissAllDialogs()
            bindForm(form)
        }
    }

    private val obActivity: OBActivity
        get() {
            // Throws when the fragment is hosted by any activity other than OBActivity.
            return requireActivity() as? OBActivity
                ?: throw IllegalArgumentException("Fragment created on wrong activity")
        }

}
