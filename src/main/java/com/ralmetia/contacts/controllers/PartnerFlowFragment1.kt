/*
 * Shows a partner contact form, fills it either from a pre-populated share request or from the
 * shared partner state, validates it, and sends the collected contact to the repository's
 * resolvePartner. Edit mode means the partner's contact key holds a GUID, and it changes the
 * title, button labels, toasts and whether email can be edited. The secondary button saves and
 * moves to the next page, while the save button saves and finishes the activity. Both store the
 * returned contact back into userInterface.partnerState, which the form, collectFormData and
 * isEditMode all read. Failures go through showError2, which prefers a server message on a 400
 * response.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.contacts2.ContactRepository2

import app.ui.util.hide
import app.ui.util.isValidEmail
import app.ui.util.isValidPhone
import app.ui.util.showLongToastText
import app.ui.util.stringOrEmpty

import app.graphql.ResourceIds

import app.di.ComponentInjector

import contacts.AbstractContact.PartnerContact
import contacts.ContactUtils

import databinding.PartnerFlowBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.json.JSONObject

import retrofit2.HttpException

import app.contacts3.ShareRequest as RouteShare

class PartnerFlowFragment1 : PartnerFlowFragment() {
    @Inject
    lateinit var contactsRepository: ContactRepository2

    private lateinit var binding: PartnerFlowBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectPartnerFlowFragment1(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PartnerFlowBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreateView because it reads from and wires up the binding,
        // which onCreateView has just inflated.
        populateForm()
    }

    /**
     * Deliberately empty; the form is filled from state in onViewCreated instead.
     */
    override fun onProfilesReady() {
    }

    private fun populateForm() {
        binding.titleText.setText(if (isEditMode()) ResourceIds.edit_partner_title else ResourceIds.add_partner_title)

        // The watcher is attached before the setText calls below, so pre-filled numbers pass
        // through it as well as typed ones.
        binding.phoneEdit.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        // Check for pre populated router
        userInterface.router?.let { router: RouteShare ->
            binding.firstNameEdit.setText(router.firstName )
            binding.lastNameEdit.setText(router.lastName )
            binding.emailEdit.setText(router.email)
            binding.phoneEdit.setText(router.phone)
        }
            ?: run {
                // Reached only when there is no router. The router branch fills just names, email
                // and phone, leaving the checkboxes and the email field's enabled state at their
                // layout defaults.
                val partner = userInterface.partnerState

                binding.firstNameEdit.setText(partner.firstName)
                binding.lastNameEdit.setText(partner.lastName)
                binding.emailEdit.setText(partner.email)
                // Locking email in edit mode pairs with collectFormData, which copies the email
                // field only for new contacts or when the stored email is invalid.
                binding.emailEdit.isEnabled = !isEditMode()
                binding.phoneEdit.setText(partner.formattedPhone)
                binding.sendInstallNotificationsCheck.isChecked = partner.sendInstallNotifications
                binding.emailMilestoneCheck.isChecked = partner.emailMilestoneProgress
                binding.pushMilestoneCheck.isChecked = partner.pushMilestoneProgress
                binding.pushDocumentCheck.isChecked = partner.pushDocumentUploadNotification
            }

        // Without cobranding there is no second path, so the button and its divider are hidden and
        // get no click listener.
        if (userInterface.partnerState.partnerCanCobrand) {
            binding.secondaryButton.setOnClickListener { view: View -> onSaveClicked(view) }
        } else {
            binding.secondaryButton.hide()
            binding.secondaryDivider.hide()
        }

        // For example, an existing partner that can cobrand shows partner_update_button, an
        // existing one that cannot shows save_button, and a new partner always shows
        // partner_create_button.
        binding.saveButton.text = if (isEditMode()) {
            getString(if (userInterface.partnerState.partnerCanCobrand) ResourceIds.partner_update_button else ResourceIds.save_button)
        } else {
            getString(ResourceIds.partner_create_button)
        }
        binding.saveButton.setOnClickListener { view: View -> onUpdateClicked(view) }
    }

    private fun collectFormData(): PartnerContact {
        // Writes into the shared partner state object itself, so the typed values stay in
        // partnerState even if the save later fails.
        val partner = userInterface.partnerState
        partner.firstName = binding.firstNameEdit.text.toString()
        partner.lastName = binding.lastNameEdit.text.toString()
        // Takes the field text as displayed, including any characters the formatting watcher
        // inserted.
        partner.unformattedPhone = binding.phoneEdit.text.toString()
        // Example: a GUID key with a valid stored email keeps that email and ignores the field,
        // while a new contact always takes the field text.
        if (!ContactUtils.hasGuid(partner.contactKey) || !isValidEmail(partner.email)) {
            partner.email = binding.emailEdit.text.toString()
        }
        partner.sendInstallNotifications = binding.sendInstallNotificationsCheck.isChecked
        partner.emailMilestoneProgress = binding.emailMilestoneCheck.isChecked
        partner.pushMilestoneProgress = binding.pushMilestoneCheck.isChecked
        partner.pushDocumentUploadNotification = binding.pushDocumentCheck.isChecked
        return partner
    }

    private fun showError2(e: Throwable) {
        // A bad request may carry a server message worth showing as is
        if (e is HttpException && e.code() == 400) {
            try {
                // A malformed body makes JSONObject throw, which the catch absorbs before falling
                // through to the generic message.
                val s = e.response()?.errorBody()?.string()
                s?.let { responseBody: String ->
                    val errorString = JSONObject(responseBody).stringOrEmpty("error")
                    if (!errorString.isBlank()) {
                        activity?.showLongToastText(errorString)
                        // Returning here skips the stack trace, the analytics logError call and
                        // the generic toast below.
                        return
                    }
                }
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }
        // Reached for non-400 errors, for an empty or blank server message, and for a body that
        // could not be parsed.
        e.printStackTrace()
        analytics.logError(e)
        val resourceId = if (isEditMode()) ResourceIds.error_updating_partner else ResourceIds.error_creating_partner
        activity?.showLongToastText(resources.getString(resourceId))
    }

    private fun onSaveClicked(view: View) {
        if (validateForm()) {
            // Three callbacks: a returned contact, an error routed to showError2, and completion,
            // which is reported as a failed create.
            trackDisposable(
                contactsRepository.resolvePartner(collectFormData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { updatedPartner: PartnerContact ->
                            analytics.logEvent("CONTACT_create_new_partner")
                            userInterface.partnerState = updatedPartner
                            // Stays inside the flow and moves to the next page, unlike the save
                            // button, which finishes the activity.
                            userInterface.nextPage()
                        },
                        { e: Throwable -> showError2(e) },
                        { failCreate() }
                    )
            )
        }
    }

    private fun failCreate() {
        // A plain Exception is not an HttpException, so showError2 skips the server-message branch
        // and shows the mode-based toast.
        showError2(Exception("Unable to create partner contact"))
    }

    private fun onUpdateClicked(view: View) {
        if (validateForm()) {
            trackDisposable(
                contactsRepository.resolvePartner(collectFormData())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { updatedPartner: PartnerContact ->
                            activity?.showLongToastText(
                                resources.getString(if (isEditMode()) ResourceIds.partner_updated else ResourceIds.partner_created)
                            )
                            userInterface.partnerState = updatedPartner
                            // The toast above was chosen before the assignment, but this check
                            // reads the contact just stored, so it reflects the returned contact
                            // key rather than the one the form opened with.
                            if (!isEditMode()){
                                analytics.logEvent("CONTACT_create_new_partner")
                            }
                            hideKeyboard()
                            activity?.finish()

                        },
                        { e: Throwable -> showError2(e) },
                        { failUpdate() }
                    )
            )
        }
    }

    private fun failUpdate() {
        // Only the exception text differs between modes; showError2 chooses the toast separately
        // through its own isEditMode call.
        if (isEditMode()) {
            showError2(Exception("Unable to update partner contact"))
        } else {
            showError2(Exception("Unable to create partner contact"))
        }
    }

    private fun isEditMode(): Boolean {
        // Edit mode is inferred only from the current partner state's contact key; no separate
        // flag is kept.
        return ContactUtils.hasGuid(userInterface.partnerState.contactKey)
    }

    private fun validateForm(): Boolean {
        // Every field is checked without returning early, so all errors show at once and each
        // valid field has its earlier error cleared.
        var result = true
        if (binding.firstNameEdit.text.isNullOrBlank()) {
            binding.firstNameLayout.error = getString(ResourceIds.first_name_required)
            result = false
        } else {
            binding.firstNameLayout.error = null
        }
        if (binding.lastNameEdit.text.isNullOrBlank()) {
            binding.lastNameLayout.error = getString(ResourceIds.last_name_required)
            result = false
        } else {
            binding.lastNameLayout.error = null
        }
        if (!isValidPhone(binding.phoneEdit.text.toString(), requireContext())) {
            binding.phoneLayout.error = getString(ResourceIds.invalid_phone)
            result = false
        } else {
            binding.phoneLayout.error = null
        }
        if (!isValidEmail(binding.emailEdit.text.toString())) {
            binding.emailLayout.error = getString(ResourceIds.invalid_email)
            result = false
        } else {
            binding.emailLayout.error = null
        }
        return result
    }
}
