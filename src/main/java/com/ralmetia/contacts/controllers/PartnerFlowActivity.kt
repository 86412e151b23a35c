/*
 * Runs a multi-page partner flow. On create it passes the "SHARE_EXTRA" value and the "CONTACT_ID"
 * from the launching intent to the ContactModel. Once that contact loads, it installs a pager
 * whose pages depend on the "allowCreatePartnerLinks" permission. The view model's page-index
 * LiveData then drives the pager: each index refreshes the adapter, moves to that page and toggles
 * the share button, and an index equal to pageLimit closes the activity. Back first tries to step
 * to the previous page through the view model.
 */
package com.ralmetia.contacts.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.contacts.ContactModel
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.contacts2.ContactRepository2
import app.loans.ImageLoader
import contacts.AbstractContact
import contacts.ContactID
import app.profile.ProfileRepository
import app.profile.ShareController
import databinding.ActivityPartnerFlowBinding
import javax.inject.Inject
import app.di.ComponentInjector

class PartnerFlowActivity : SNAppCompatActivity() {

    @Inject lateinit var presenter: ShareController
    @Inject lateinit var navigator: ContactRepository2
    @Inject lateinit var router: ProfileRepository
    @Inject lateinit var analytics: ImageLoader
    private val viewModel by viewModels<ContactModel>()
    private lateinit var binding: ActivityPartnerFlowBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectPartnerFlowActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 444 is consumed here and never passed to super; only RESULT_OK finishes the
        // activity, and any other result leaves the flow open.
        if (requestCode == 444) {
            when (resultCode) {
                Activity.RESULT_OK -> finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        hideKeyboard()
        // A false result from previousPage() means there is no earlier page to return to, so only
        // then does the default back handling run.
        if (!viewModel.previousPage()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPartnerFlowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        viewModel.router = intent.getParcelableExtra("SHARE_EXTRA")
        viewModel.getPageIndexLiveData().observe(this, ::handleTabSelected)
        binding.doneButton.setOnClickListener(::onDoneClick)

        // The pager gets an adapter only after loadAndApplyState emits the partner contact, so it
        // stays empty until then; a load failure is only logged. The subscription is registered
        // through addDisposable.
        addDisposable(
            intent.getParcelableExtra<ContactID>("CONTACT_ID")
                .let(viewModel::loadAndApplyState)
                .subscribe({ _: AbstractContact.PartnerContact ->
                    binding.viewPager.adapter =
                        PartnerPagerAdapter(
                            supportFragmentManager,
                            userPermissions.hasPermission("allowCreatePartnerLinks")
                        )
                }, ::handleLoadError)
        )
    }

    inner class PartnerPagerAdapter(
        fragmentManager: FragmentManager,
        private val allowCreatePartnerLinks: Boolean
    ) : FragmentPagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {
        // Returns the fragment for the given page
        override fun getItem(position: Int): Fragment = when {
            // With the permission there are four pages; without it PartnerFlowFragment3 is
            // skipped, so position 2 shows PartnerFlowFragment4. Any other position falls back to
            // PartnerFlowFragment1.
            allowCreatePartnerLinks -> when (position) {
                0 -> PartnerFlowFragment1()
                1 -> PartnerFlowFragment2()
                2 -> PartnerFlowFragment3()
                3 -> PartnerFlowFragment4()
                else -> PartnerFlowFragment1()
            }

            else -> when(position) {
                0 -> PartnerFlowFragment1()
                1 -> PartnerFlowFragment2()
                2 -> PartnerFlowFragment4()
                else -> PartnerFlowFragment1()
            }
        }

        // Returns how many pages the flow has
        override fun getCount() = viewModel.pageLimit

        /**
         * handleTabSelected calls notifyDataSetChanged on each index change, so every attached
         * page gets onProfilesReady then. The cast requires every page to be a
         * PartnerFlowFragment.
         */
        override fun getItemPosition(item: Any): Int {
            (item as PartnerFlowFragment).onProfilesReady()
            return super.getItemPosition(item)
        }
    }

    private fun handleTabSelected(index: Int?) {
        when {
            // Pages run from 0 to pageLimit - 1, so an index equal to pageLimit is one past the
            // end. For example, with a limit of 4, index 4 closes the flow. A null index does
            // nothing.
            index == viewModel.pageLimit -> { hideKeyboard(); finish() }
            index != null -> {
                binding.viewPager.adapter?.notifyDataSetChanged()
                binding.viewPager.currentItem = index
                // Only the last page binds the Share button, so it shows there alone.
                binding.shareButton.visibility = if (index == viewModel.pageLimit - 1) View.VISIBLE else View.GONE
                hideKeyboard()
            }
        }
    }

    /**
     * Done closes the flow from any page without moving the view model's page index.
     */
    private fun onDoneClick(view: View) {
        hideKeyboard()
        finish()
    }

    private fun handleLoadError(e: Throwable) {
        logError(e)
    }

    companion object
}
