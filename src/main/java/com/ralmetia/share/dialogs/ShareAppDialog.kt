/*
 * A bottom sheet that walks the user through choosing a recipient role and a contact before
 * handing off to a share flow, or shows direct text and email share buttons instead. updateViews
 * reads a ShareRequest from the fragment arguments and wires every button to change that one
 * request object and re-run handleShareRequest. A feature flag decides whether that call draws the
 * stepped role and contact screens or the plain text and email buttons. Once both a role and the
 * new or existing contact choice are set, the request is passed to the hosting activity and the
 * sheet dismisses itself.
 */
package com.ralmetia.share.dialogs

import app.di.providers.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth2.UserPermissions
import com.ralmetia.core.context.SNBottomSheet
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactID
import databinding.DialogShareAppBinding
import app.di.ComponentInjector
import javax.inject.Inject
import app.profile.ProfileRepository
import app.profile.ShareController
import app.contacts2.ContactRepository2
import app.graphql.ResourceIds
import app.ui.util.showErrorMessage
import contacts.ContactRole
import app.contacts3.ShareRequest

class ShareAppDialog : SNBottomSheet() {

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var contactUtils: ShareController

    @Inject
    lateinit var contactsRepo: ContactRepository2

    @Inject
    lateinit var sharingHelper: ProfileRepository

    @Inject
    lateinit var logUtils: AnalyticsTracker

    private lateinit var binding: DialogShareAppBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectShareAppDialog(this)
    }

    companion object {
        /**
         * The request is stored under "SHARE_EXTRA", the same key updateViews reads back, so the
         * two must change together.
         */
        fun newInstance(shareRequest: ShareRequest): ShareAppDialog {
            val fragment = ShareAppDialog()
            val bundle = Bundle()
            bundle.putParcelable("SHARE_EXTRA", shareRequest)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is assigned only here, and updateViews and both UI helpers touch it, so none of
        // them may run before onCreateView.
        binding = DialogShareAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateViews(false)
    }

    override fun updateViews(forceRefresh: Boolean) {
        // If there are no arguments or no parcel, a default-constructed ShareRequest is used
        // instead.
        val shareRequest = arguments?.let { bundle ->
            bundle.getParcelable("SHARE_EXTRA") as ShareRequest?
        } ?: ShareRequest()

        // If the first pass already started the share flow and dismissed the sheet, no click
        // handlers are wired.
        if (!handleShareRequest(shareRequest)) {
            return
        }
        // Every handler closes over the same shareRequest, so choices add up across clicks. For
        // example, picking borrower sets the role, then create new sets isNewContact to true, and
        // that second handleShareRequest call reaches the final branch and starts the flow.
        binding.shareWithBorrower.subscribeOnClick {
            logUtils.logEvent("SHARE_select_share_with_borrower")
            shareRequest.role = ContactRole.BORROWER
            shareRequest.roleSelected = true
            handleShareRequest(shareRequest)
        }
        binding.shareWithAPartner.subscribeOnClick {
            logUtils.logEvent("SHARE_select_share_with_partner")
            shareRequest.role = ContactRole.PARTNER
            shareRequest.roleSelected = true
            // With a known contact, the existing-or-new step is skipped: isNewContact becomes
            // false and the contact's details are copied into the request before the re-run.
            // Without one, only the role changes before the re-run.
            val contactID = shareRequest.contactId
            if (contactID != null) {
                shareRequest.isNewContact = false
                contactsRepo.loadContact(contactID, false)
                    .subscribe({ result ->
                        shareRequest.firstName = result.firstName
                        shareRequest.lastName = result.lastName
                        shareRequest.email = result.email
                        shareRequest.phone = result.unformattedPhone
                        handleShareRequest(shareRequest)
                    }, { context?.showErrorMessage(logUtils, it) }).trackDisposable()
            } else {
                handleShareRequest(shareRequest)
            }
        }
        // Quick share skips the role steps and shows the text and email buttons.
        binding.quickShare.subscribeOnClick {
            showDefaultShareUi()
        }
        binding.chooseExisting.subscribeOnClick {
            shareRequest.isNewContact = false
            handleShareRequest(shareRequest)
        }
        binding.createNew.subscribeOnClick {
            logUtils.logEvent("SHARE_select_new_contact")
            shareRequest.isNewContact = true
            handleShareRequest(shareRequest)
        }
        // The share uses contactId, or fallbackContactId when contactId is null. If both are null,
        // the click does nothing. Load failures are shown through showErrorMessage.
        binding.shareByEmail.subscribeOnClick {
            (context)?.let { context ->
                (shareRequest.contactId ?: shareRequest.fallbackContactId)?.also { contactID ->
                    loadContactMaybe(contactID)
                        .subscribe({ result ->
                            contactUtils.shareByEmail(
                                context,
                                result.first,
                                result.second,
                                shareRequest.role
                            )
                        }, { context?.showErrorMessage(logUtils, it) }).trackDisposable()
                }
            }
        }
        // This works the same as the email button, but it takes the context with requireContext
        // inside the success callback.
        binding.shareByText.subscribeOnClick {
            ((shareRequest.contactId) ?: shareRequest.fallbackContactId)?.also { contactID ->
                loadContactMaybe(contactID)
                    .subscribe({ result ->
                        contactUtils.shareByText(
                            requireContext(),
                            result.first,
                            result.second,
                            shareRequest.role
                        )
                    }, { context?.showErrorMessage(logUtils, it) }).trackDisposable()
            }
        }
    }

    /**
     * The flag is checked on every call. When it is off, the result always comes from
     * showDefaultShareUi and is true, so the sheet stays open.
     */
    private fun handleShareRequest(shareRequest: ShareRequest): Boolean {
        return if (userPermissions.isFeatureEnabled("shareFlowEnabled")) {
            updateShareOptionsUi(shareRequest)
        } else {
            showDefaultShareUi()
        }
    }

    /**
     * Loads the contact first, then its sharing content, and emits both as a Pair: first is the
     * contact, second is the content. shareByEmail and shareByText consume that pair.
     */
    private fun loadContactMaybe(contactID: ContactID) =
        contactsRepo.loadContact(contactID, false).flatMap { result ->
            contactUtils.loadSharingContent(result)
                .map { sharingContent -> Pair(result, sharingContent) }
        }

    // Returns false when the share flow was started and the dialog dismissed itself.
    private fun updateShareOptionsUi(shareRequest: ShareRequest): Boolean {
        // The direct text and email buttons are hidden throughout the stepped flow; only
        // showDefaultShareUi shows them.
        binding.shareByText.visibility = View.GONE
        binding.shareByEmail.visibility = View.GONE
        when {
            // Step one: no role has been chosen yet, so both role buttons and quick share are
            // offered.
            shareRequest.role == null -> {
                binding.shareWithBorrower.visibility = View.VISIBLE
                binding.shareWithAPartner.visibility = View.VISIBLE
                // The partner label depends on whether the request already carries a contact.
                binding.shareWithAPartner.setText(
                    if (shareRequest.contactId != null) {
                        ResourceIds.shareWithThisPartner
                    } else {
                        ResourceIds.shareWithAPartner
                    }
                )
                binding.quickShare.visibility = View.VISIBLE
                binding.chooseExisting.visibility = View.GONE
                binding.createNew.visibility = View.GONE
                binding.description.setText(ResourceIds.shareChooseRecipient)
            }
            // Step two: a role is set, but the choice between an existing and a new contact is
            // not.
            shareRequest.isNewContact == null -> {
                when (shareRequest.role) {
                    ContactRole.PARTNER -> {
                        binding.createNew.setText(ResourceIds.createNewPartner)
                    }
                    ContactRole.BORROWER -> {
                        binding.createNew.setText(ResourceIds.createNewBorrower)
                    }
                    else -> {}
                }
                binding.shareWithBorrower.visibility = View.GONE
                binding.shareWithAPartner.visibility = View.GONE
                // quickShareHidden only takes effect at this step; step one shows quick share
                // regardless.
                binding.quickShare.visibility = if (shareRequest.quickShareHidden) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                binding.chooseExisting.visibility = View.VISIBLE
                binding.createNew.visibility = View.VISIBLE
                binding.description.setText(ResourceIds.shareDescription)
            }
            else -> {
                (activity as? SNAppCompatActivity)?.let {
                    shareRequest.startShareFlow(it, userPermissions)
                    dismiss()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Returns true in all cases, which tells updateViews to keep wiring the buttons.
     */
    private fun showDefaultShareUi(): Boolean {
        binding.shareByText.visibility = View.VISIBLE
        binding.shareByEmail.visibility = View.VISIBLE
        binding.shareWithBorrower.visibility = View.GONE
        binding.shareWithAPartner.visibility = View.GONE
        binding.quickShare.visibility = View.GONE
        binding.chooseExisting.visibility = View.GONE
        binding.createNew.visibility = View.GONE
        binding.description.setText(ResourceIds.shareDescription)
        return true
    }
}
