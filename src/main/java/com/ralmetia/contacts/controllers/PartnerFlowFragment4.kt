/*
 * Shows a partner-flow step with a rendered mockup of the partner contact and a share button that
 * hands the contact to the share flow. loadLinks builds the mockup and swaps it into the container
 * both when the view is created and when profiles become ready, keeping the latest one in
 * mockupViews. Pressing share saves that mockup first, then launches the share request and closes
 * the activity.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth2.UserPermissions
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.AbstractContact
import contacts.MockupViews
import databinding.PartnerFlow4Binding
import app.di.ComponentInjector
import javax.inject.Inject
import app.graphql.ResourceIds3
import app.contacts3.ContactRole
import app.contacts3.ShareRequest

class PartnerFlowFragment4: PartnerFlowFragment() {
    @Inject
    lateinit var userPermissions: UserPermissions
    /**
     * Null until the first mockup arrives; onShareClicked passes whatever is held, null included.
     */
    private var mockupViews: MockupViews? = null
    private lateinit var binding: PartnerFlow4Binding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectPartnerFlowFragment4(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PartnerFlow4Binding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupShareButton()
        loadLinks()
    }

    override fun onProfilesReady() {
        loadLinks()
    }

    private fun loadLinks() {
        trackDisposable(createMockupViews().subscribe { newState ->
            mockupViews = newState
            // Old views are removed first, so repeated loads leave one mockup in the container
            // rather than a stack.
            binding.contactContainerView?.removeAllViews()
            binding.contactContainerView?.addView(newState.view)
        })
    }

    private fun setupShareButton() {
        // The button is looked up in the activity's views, not this fragment's binding; if it is
        // absent, no listener is set.
        activity?.findViewById<View>(ResourceIds3.share_button)?.let {
            it.setOnClickListener(::onShareClicked)
        }
    }

    private fun onShareClicked(ignored: View) {
        val disposable = screenshotUtils.saveShareMockup(viewModel.partnerState.contactKey, mockupViews).subscribe {
            onShareComplete()
        }
        trackDisposable(disposable)
    }

    private fun onShareComplete() {
        launchShareFlow(viewModel.partnerState)
    }

    private fun launchShareFlow(partner: AbstractContact.PartnerContact) {
        (activity as? SNAppCompatActivity)?.let { sn_activity ->
            ShareRequest(servicerID = userPermissions.contactKey,
                partnerID = partner.contactKey,
                role = ContactRole.PARTNER,
                isNewContact = false,
                email = partner.email,
                phone = partner.unformattedPhone,
                firstName = partner.firstName,
                lastName = partner.lastName,
                includeLinks = true
            ).launch(sn_activity, userPermissions, 444)

            // Runs only when the activity is an SNAppCompatActivity; the share flow is launched
            // and both events are logged before the activity finishes.
            sn_activity.logUtils.logEvent("SHARE_flow_start")
            sn_activity.logUtils.logEvent("SHARE_via_new_partner_flow")
            sn_activity.finish()
        }
    }
}
