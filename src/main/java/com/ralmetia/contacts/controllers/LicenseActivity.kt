/*
 * Screen that lists a loan officer's own licenses and the company's licenses. onCreate inflates
 * the binding, sets the toolbar title and subscribes to the profile load, registering the
 * subscription through addDisposable. When the profile arrives, bindToProfile fills both sections
 * with populateLicenseList and then logs an event and the screen view. A section with no licenses
 * is hidden, header included.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import contacts.LOLicense
import contacts.LOProfile
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.LicenseActivityBinding
import databinding.LicenseItemBinding
import app.di.ComponentInjector
import app.profile.ProfileRepository
import app.graphql.AnimRes
import app.graphql.ResourceIds
import theme.ThemeDimens
import app.ui.util.setBottomMargin
import app.ui.util.setLeftMargin
import app.ui.util.setLowCardElevation
import app.ui.util.setRightMargin
import app.ui.util.setTopMargin
import app.ui.util.show
import app.ui.util.unsafeLazy
import javax.inject.Inject

class LicenseActivity : SNAppCompatActivity() {

    /**
     * Created on first access, which happens in onCreate when the binding is inflated.
     */
    private val inflater by unsafeLazy { LayoutInflater.from(this) }
    @Inject
    lateinit var profileProvider: ProfileRepository

    private lateinit var binding: LicenseActivityBinding

    /**
     * Injects profileProvider, which onCreate uses to load the profile.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectLicenseActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Here the transition is set before super.onCreate; it is set again in onResume.
        overridePendingTransition(AnimRes.ANIM_SHOW, AnimRes.ANIM_EXIT_SLOW)
        super.onCreate(savedInstanceState)
        // The binding must exist before the profile subscription below, because bindToProfile
        // reads its views.
        binding = LicenseActivityBinding.inflate(inflater)
        setContentView(binding.root)
        createPermissionHelper().setTitleRes(ResourceIds.licenses).bindToolbar()
        binding.toolbarLayout.toolbar.show()
        // Success binds the profile and failure goes to handleLoadError; the Disposable returned
        // is registered with addDisposable.
        profileProvider.getProfile(false)
            .subscribe({ profile: LOProfile ->
                           bindToProfile(profile)
                       }, { t: Throwable ->
                           handleLoadError(t)
                       }) { }.apply { addDisposable(this) }
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(AnimRes.ANIM_SHOW, AnimRes.ANIM_EXIT_SLOW)
    }

    /** A failed profile load leaves both lists as laid out; the error is shown and logged. */
    private fun handleLoadError(e: Throwable) = logError(e)

    private fun bindToProfile(profile: LOProfile) {
        val licensesLabel = binding.licensesLabel
        val licensesList = binding.licensesList
        // Only the personal list receives firstName, for its header. The company list keeps its
        // own header text.
        populateLicenseList(licensesLabel, licensesList, profile.loLicenses, profile.firstName)
        val companyLicensesLabel = binding.companyLicensesLabel
        val companyLicensesList = binding.companyLicensesList
        populateLicenseList(companyLicensesLabel, companyLicensesList, profile.companyLicenses)
        logUtils.logEvent("license_displayed")
        logUtils.logScreen("LO_licenses_view")
    }

    /**
     * firstName is used only when header is the personal licenses label.
     */
    private fun populateLicenseList(header: TextView, layout: ViewGroup, licenses: List<LOLicense>, firstName: String? = "") {
        if (licenses.isNotEmpty()) {
            header.visibility = View.VISIBLE
            layout.visibility = View.VISIBLE
            // Clearing first means a second profile emission replaces the cards instead of adding
            // more.
            layout.removeAllViews()
            // The personal section is found by comparing view ids with licensesLabel; the company
            // header is left unchanged.
            if (header.id == binding.licensesLabel.id) header.text = getString(ResourceIds.licenses_for_name, firstName)
            for ((index, license) in licenses.withIndex()) {
                with(LicenseItemBinding.inflate(inflater)) {
                    root.setLowCardElevation()
                    root.setLeftMargin(resources.getDimension(ThemeDimens.license_card_margin).toInt())
                    root.setRightMargin(resources.getDimension(ThemeDimens.license_card_margin).toInt())
                    root.setTopMargin(resources.getDimension(ThemeDimens.license_card_margin).toInt())
                    // Only the last card gets a bottom margin, so cards are spaced by their top
                    // margins alone. With three licenses, only index 2 gets one.
                    if (licenses.size-1 == index) root.setBottomMargin(resources.getDimension(ThemeDimens.license_card_margin).toInt())
                    stateName.text = license.stateName
                    stateLicense.text = license.stateLicense
                    layout.addView(root)
                }
            }
        } else {
            // An empty list hides both the header and the container, so no empty section is shown.
            header.visibility = View.GONE
            layout.visibility = View.GONE
        }
    }

    companion object
}
