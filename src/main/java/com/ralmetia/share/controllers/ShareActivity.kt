/*
 * Runs a multi-step share wizard in which the user enters recipient details, may pick a
 * co-branding partner, previews a mockup of the selected profile and then shares it through a text
 * app, another app or an email sent by the server. Wizard state lives in ShareWizardViewModel:
 * onCreate ties groups of views to its states and observes its LiveData, and the button handlers
 * push form values into it and move it with nextStep and goBack. onProfileSelected hands the
 * chosen profile to the view model, and the selectedProfile observer then rebuilds the mockup.
 * Every Rx subscription is registered through addDisposable. A screenshot is captured when the
 * user leaves the mockup step, attached to app shares only when the checkbox is ticked, and
 * deleted in onDestroy.
 */
package com.ralmetia.share.controllers

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiClients
import app.contacts.ContactListViewModel
import app.contacts.ContactsAdapter
import contacts.AbstractContact
import contacts.ContactID
import contacts.LOProfile
import contacts.ShareByEmailRequest
import databinding.ShareMockupBinding
import databinding.ShareBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import app.ui.util.hideKeyboard
import app.ui.util.isValidEmail
import app.ui.util.showLongToastText
import app.ui.util.showSnackbar
import app.profile.LinkRepository
import app.profile.ProfileSectionBuilder
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.prefs.AppPreferences
import resources.StringIds
import contacts.ContactRole
import app.contacts3.ContactSource
import app.contacts3.ProspectPost
import app.contacts3.ShareTarget as SelectedProfile
import app.contacts3.ShareTarget
import app.contacts3.ShareWizardViewModel
import app.loans.ImageLoader
import app.loans.LoanManager
import app.loans.ScreenshotCache
import app.ui2.TextViewHelper

class ShareActivity : AbstractShareActivity() {
    private lateinit var shareBinding: ShareBinding
    private lateinit var shareMockupBinding: ShareMockupBinding

    @Inject
    lateinit var shareUtils: LoanManager

    @Inject
    lateinit var screenshotUtils: ScreenshotCache

    @Inject
    lateinit var picassoUtils: ImageLoader

    @Inject
    lateinit var linkUtils: LinkRepository

    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var configProvider: AppPreferences
    @Inject lateinit var homeUtils: ProfileSectionBuilder

    /**
     * Makes sure SHARE_flow_complete is logged only once per activity instance, even though onLink
     * runs on every text, other-app or email share.
     */
    private var flowCompleted = false
    /**
     * Kept as the Lazy itself, so onBackPressed can check isInitialized without creating the view
     * model just to handle back.
     */
    private val shareViewModelLazy = viewModels<ShareWizardViewModel>()
    private val shareViewModel: ShareWizardViewModel
        get() = shareViewModelLazy.value
    private val partnerViewModel: ContactListViewModel by viewModels()
    /**
     * Starts empty and is passed to buildProspect. After each successful postProspect it is
     * replaced with the id of the first returned prospect, so later posts carry that id.
     */
    var searchTerm = ""
    /**
     * Replays only the most recent debounced partner search text to anyone who subscribes later.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)

    /**
     * Rebuilds the preview from scratch on every call: it clears the container, inflates a fresh
     * mockup binding and binds the profile, links and get-started section into it.
     */
    private fun bindShareMockup(profile: SelectedProfile) {
        // Removes the previous mockup first, so repeated profile changes don't stack several
        // mockups in the container.
        shareBinding.mockupContainer.removeAllViews()
        shareMockupBinding = ShareMockupBinding.inflate(LayoutInflater.from(this))

        shareBinding.mockupContainer.addView(shareMockupBinding.root)

        homeUtils.setPreviewMode(true)

        // This local shadows the parameter. From here on, profile means the LOProfile.
        val profile = LOProfile(
            id = profile.info.contactID,
            partner = profile.partner,
            nmls = profile.info.nmls,
            linkName = profile.info.linkName,
            name = profile.info.name,
            title = profile.info.title,
            phone = profile.info.phone,
            professionalName = profile.info.professionalName,
            contactName = profile.info.contactName,
        )
        picassoUtils.load(profile.photo.url).into(shareMockupBinding.profileImage)
        homeUtils.bindProfile(profile, shareMockupBinding.profileContainer)

        // Quick links arrive asynchronously and are bound into the current mockup binding only
        // when the request succeeds.
        val linkDisposable = linkUtils.getLinks(false)
            .subscribe({ linkList ->
                homeUtils.bindQuickLinks(linkList, shareMockupBinding.quickLinksContainer, this)
            }, { })
        addDisposable(linkDisposable)
        // The get-started section appears only for borrower shares, and only when the user has the
        // user_has_1003 flag.
        if(shareViewModel.role == ContactRole.BORROWER && userPermissions.hasFlag("user_has_1003")) {
            homeUtils.bindGetStarted(shareMockupBinding.homeGetStarted, this)
        }
    }

    /**
     * Called from the selectedProfile observer. A zero width means the layout hasn't been measured
     * yet, and in that case, or when the profile is null, the existing mockup is left as it is.
     */
    private fun refreshMockup(profile: SelectedProfile?) {
        // Only build the mockup once the layout has been measured
        if (shareBinding.inviteLayout.width > 0 && profile != null) {
            bindShareMockup(profile)
        }
    }

    /**
     * Does nothing when no profile is selected. onLink runs first, so the result and the events
     * are recorded before the sharing content finishes loading.
     */
    private fun shareViaApp(isTextApp: Boolean) {
        val selected = shareViewModel.selectedProfile.value ?: return
        onLink(selected)
        val contentDisposable = shareHelper.loadSharingContent(selected.shareItem).subscribe({ sharingContent ->
            val role = shareViewModel.role
            // Null unless the screenshot checkbox is ticked, so the share goes out without an
            // attachment.
            val file = getSharedFile()
            val recipientName = shareViewModel.recipientName
            val recipientId = shareViewModel.recipientId
            shareHelper.share(this, selected.shareItem, sharingContent, role, recipientId, recipientName, file, isTextApp)
            // isContact is true for app shares; the email path passes false.
            fetchShareLink(selected.shareItem.contactID, true)
        }, { err ->
            err.printStackTrace()
            logUtils.reportError(err)
        })
        addDisposable(contentDisposable)
    }

    // For borrower shares, posts the prospect and keeps the id that comes back
    private fun fetchShareLink(id: ContactID, isContact: Boolean) {
        // Makes a network call only when both the borrower role and prospect tracking hold; in any
        // other case nothing is posted.
        if (shareViewModel.role == ContactRole.BORROWER && shareViewModel.isProspectTrackingEnabled) {
            val post = ProspectPost(id, shareViewModel.buildProspect(isContact, searchTerm))

            val contactDisposable = snServiceProvider.shareApi()
                .postProspect(post).subscribe({
                    // Only the first prospect is used, and an empty list leaves searchTerm
                    // unchanged.
                    val prospect = it.prospects.firstOrNull()
                    if (prospect != null) searchTerm = prospect.id
                }) { err ->
                    err.printStackTrace()
                    logUtils.reportError(err)
                }
            addDisposable(contactDisposable)
        }
    }

    private fun getSharedFile(): File? {
        return if (shareBinding.includeScreenshotCheck.isChecked) getCurrentShareFile() else null
    }

    /**
     * Resolves the file to attach or delete. With a partner screenshot it is looked up by the
     * selected contact's id, which may be null; otherwise it is the mockup image captured under
     * the NEW_SHARE_MOCKUP key.
     */
    private fun getCurrentShareFile(): File? {
        return if (shareViewModel.hasPartnerScreenshot) {
            val selected = shareViewModel.selectedContact
            screenshotUtils.getPartnerScreenshot(selected?.contactID)
        } else {
            screenshotUtils.getScreenshot("NEW_SHARE_MOCKUP")
        }
    }

    /**
     * Marks the share flow as complete and logs which kind of share happened.
     */
    private fun onLink(bindResult: SelectedProfile) {
        // Reports success to the caller as soon as any share starts, before the asynchronous work
        // has finished.
        setResult(Activity.RESULT_OK)

        if (!flowCompleted) {
            flowCompleted = true
            logUtils.logEvent("SHARE_flow_complete")
        }

        // For borrower shares, log whether a partner co-brands the share.
        if (shareViewModel.role == ContactRole.BORROWER) {
            if(bindResult.partner == null) {
                logUtils.logEvent("SHARE_without_cobranding")
            } else {
                logUtils.logEvent("SHARE_with_cobranding")
            }
        }
    }

    /**
     * Setup buttons and their associated event handlers.
     */
    private fun setupButtons() {
        // Tells the base class the share was cancelled before closing the screen.
        bindClick(shareBinding.closeBtn) {
            onShareCancelled()
            finish()
        }
        bindClick(shareBinding.continueButtonNewUser) {
            // validateFields copies the inputs into the view model first, so nextStep sees the
            // current form values.
            if (validateFields()) {
                shareViewModel.nextStep()
            }
        }
        bindClick(shareBinding.addPartnerContinueButton) {
            // A partner-role share needs a selected contact before it can leave the mockup step.
            if (shareViewModel.role == ContactRole.PARTNER && shareViewModel.selectedContact == null) {
                showSnackbar(shareBinding.inviteLayout, getString(StringIds.selectContactError))
            } else {
                // Captures the mockup under the same key that getCurrentShareFile reads, before
                // the wizard moves past the mockup.
                screenshotUtils.capture("NEW_SHARE_MOCKUP", shareBinding.mockupContainer, true)
                shareViewModel.nextStep()
            }
        }
        bindClick(shareBinding.textAppButton) {
            shareViaApp(true)
        }
        bindClick(shareBinding.emailAppButton) {
            // Fills the email address from the view model, then fetches a template for the profile
            // id, the partner id (null without co-branding) and the role key.
            shareBinding.emailAddressText.text = shareViewModel.email
            shareViewModel.showEmailForm()
            val selected = shareViewModel.selectedProfile.value
            if (selected != null) {
                onLink(selected)
                val shareApi = snServiceProvider.shareApi()
                val profileId = selected.info.contactID.value
                val partnerId = selected.partner?.contactID?.value
                val role = shareViewModel.role
                val templateDisposable = shareApi.getEmailTemplate(profileId, partnerId, role?.key)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ htmlRes ->
                        shareBinding.templateContainer.removeAllViews()
                        // A new WebView is created for each template load, because the container
                        // was just cleared.
                        val web = WebView(this)
                        web.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.MATCH_PARENT
                        )

                        web.setBackgroundColor(Color.TRANSPARENT)
                        val settings = web.settings
                        // Overview mode together with a wide viewport scales the template to the
                        // screen width, and the zoom controls let the user enlarge it.
                        settings.loadWithOverviewMode = true
                        settings.useWideViewPort = true
                        settings.builtInZoomControls = true
                        web.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
                        // BlockingWebViewClient returns true for every navigation, so links inside
                        // the template never load.
                        web.webViewClient = BlockingWebViewClient()
                        shareBinding.templateContainer.addView(web)
                        web.loadDataWithBaseURL(null, htmlRes.string(), "text/html", "UTF-8", null)
                        // Tells the view model the template is loaded once the WebView is in the
                        // container and has its content.
                        shareViewModel.onTemplateLoaded()
                    }, { err ->
                        err.printStackTrace()
                        logUtils.reportError(err)
                    })
                addDisposable(templateDisposable)
            }
        }
        bindClick(shareBinding.otherAppButton) {
            shareViaApp(false)
        }
        bindClick(shareBinding.sendEmailButton) {
            val selected = shareViewModel.selectedProfile.value
            if (selected != null) {
                // Touching outside the dialog does not close it; the dialog is dismissed in both
                // the success and the error branch.
                val dlg = LoadingDialog.show(this, getString(StringIds.sendingEmailMessage))
                dlg.setCanceledOnTouchOutside(false)
                // Posts the prospect with isContact false, independently of whether the email send
                // succeeds.
                fetchShareLink(selected.shareItem.contactID, false)
                val shareApi = snServiceProvider.shareApi()
                val request = ShareByEmailRequest(
                    shareViewModel.recipientId,
                    selected.info.contactID.value,
                    selected.partner?.contactID?.value,
                    shareViewModel.role?.key
                )
                val emailDisposable = shareApi.sendShareEmail(request)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        dlg.dismiss()
                        logUtils.logEventWithProperties(
                            "shared_app",
                            mapOf("destination" to "email", "value" to shareViewModel.recipientId)
                        )
                        logUtils.logEvent("SHARE_sent_from_server")
                        showLongToastText(getString(StringIds.emailSentMessage))
                        // After a successful send, the wizard steps back one step.
                        shareViewModel.goBack()
                    }, { err ->
                        dlg.dismiss()
                        logUtils.reportError(err)
                        err.printStackTrace()

                        val errMsg = getString(StringIds.shareFailedMessage)
                        showLongToastText(errMsg)
                    })
                addDisposable(emailDisposable)
            }
        }
        bindClick(shareBinding.shareTextContent) {
            // Logs with_screenshot as false whatever the checkbox state.
            logUtils.logEventWithBundle("SHARE_sent_from_clipboard", Bundle().apply {
                putBoolean("with_screenshot", false)
            })
        }
    }

    /**
     * Retrieve the values from form input views (e.g EditText content) and send
     * them to the model layer.
     */
    private fun syncFormFields() {
        // Empty inputs give empty strings and a missing text gives null; message alone falls back
        // to an empty string.
        shareViewModel.email = shareBinding.emailInput.text?.toString()
        shareViewModel.phone = shareBinding.phoneInput.text?.toString()
        shareViewModel.firstName = shareBinding.firstNameInput.text?.toString()
        shareViewModel.lastName = shareBinding.lastNameInput.text?.toString()
        shareViewModel.message = shareBinding.messageInput.text?.toString() ?: ""
    }

    /**
     * Validate the form fields.
     * Returns true if there are no errors.
     * Returns false if there are any validation errors.
     * If validation errors occur, update the fields view state (errors)
     */
    private fun validateFields(): Boolean {
        // Syncing comes first, so the checks below read the values the user just typed.
        syncFormFields()
        var validated = true

        val firstName = shareViewModel.firstName
        val lastName = shareViewModel.lastName
        val email = shareViewModel.email
        val phone = shareViewModel.phone

        // At least one of first or last name must be non-blank. When both are blank, both fields
        // show the error.
        if (firstName.isNullOrBlank() && lastName.isNullOrBlank()) {
            shareBinding.firstNameLayout.error = getString(StringIds.nameRequiredError)
            shareBinding.lastNameLayout.error = getString(StringIds.nameRequiredError)
            validated = false
        } else {
            shareBinding.firstNameLayout.error = null
            shareBinding.lastNameLayout.error = null
        }

        // At least one of phone or email is required. Each one that is present must also be valid
        // on its own terms.
        if (phone.isNullOrBlank() && email.isNullOrBlank()) {
            shareBinding.phoneLayout.error = getString(StringIds.contactRequiredError)
            shareBinding.emailLayout.error = getString(StringIds.contactRequiredError)
            validated = false
        } else {
            if (!phone.isNullOrBlank()) {
                val resolverInstance = PhoneNumberUtil.createInstance(applicationContext)
                // Strips everything but digits, so "(212) 555-0100" becomes "2125550100", which is
                // then parsed with US as the default region.
                val numClean = phone.replace("[^\\d]".toRegex(), "")
                // Parsing fails when no digits are left
                val phoneProto = try {
                    resolverInstance.parse(numClean, "US")
                } catch (e: Exception) {
                    null
                }
                if (phoneProto == null || !resolverInstance.isValidNumber(phoneProto)) {
                    shareBinding.phoneLayout.error = getString(StringIds.invalidPhoneError)
                    validated = false
                } else {
                    shareBinding.phoneLayout.error = null
                }
            } else {
                shareBinding.phoneLayout.error = null
            }

            // Email is checked only when it is non-blank, so a blank email alongside a valid phone
            // passes.
            if (!email.isNullOrBlank() && !email.isValidEmail()) {
                shareBinding.emailLayout.error = getString(StringIds.invalidEmailError)
                validated = false
            } else {
                shareBinding.emailLayout.error = null
            }
        }

        // Every check runs even after an earlier one fails, so all invalid fields show their
        // errors together.
        return validated
    }

    /**
     * Keeps the selected profile's info and swaps only the partner; null removes co-branding. Does
     * nothing when no profile is selected.
     */
    private fun selectPartner(partner: AbstractContact.PartnerContact?) {
        val selected = shareViewModel.selectedProfile.value
        if (selected != null) {
            shareViewModel.updateSelectedProfile(SelectedProfile(selected.info, partner))
        }
    }

    // Adds search capabilities and a click handler to the partner contact list
    private fun setupPartnerSearch() {
        // Setup adapter for the partner list
        val partnerAdapter = ContactsAdapter(this, picassoUtils)
        shareBinding.partnersList.adapter = partnerAdapter
        // Hides the keyboard on touch and returns false, so the list still handles the touch
        // itself.
        shareBinding.partnersList.setOnTouchListener { v, _ ->
            v.hideKeyboard()
            false
        }
        val llm = LinearLayoutManager(this)
        llm.setOrientation(LinearLayoutManager.VERTICAL)
        shareBinding.partnersList.layoutManager = llm
        // The adapter gets every update of the partner contact list for as long as the activity's
        // lifecycle is active.
        partnerViewModel.getContacts(ContactSource.PARTNERS).observe(this) {
            partnerAdapter.submitContacts(it)
        }
        // Update ViewModel onChange
        val searchInput = shareBinding.partnerSearch
        // Waits until typing has paused for 100 ms, then sends the text both to the view model's
        // search filter and to searchSubject.
        val delayedAfterInput = TextViewHelper.textChanges(searchInput)
            .debounce(100, TimeUnit.MILLISECONDS)
        addDisposable(delayedAfterInput.subscribe({
            partnerViewModel.setSearchQuery(it.toString())
            searchSubject.onNext(it.toString())
        }) {
            handleError(it)
        })
        // Any selection advances the wizard, but only a PartnerContact replaces the partner; other
        // contact types leave the current partner in place.
        val selectDisposable = partnerAdapter.selections.subscribe {
            if(it is AbstractContact.PartnerContact)
                selectPartner(it)
            shareViewModel.nextStep()
        }
        addDisposable(selectDisposable)
        // Skipping continues without a partner
        bindClick(shareBinding.selectPartnerSkipButton) {
            selectPartner(null)
            shareViewModel.nextStep()
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize base view
        shareBinding = ShareBinding.inflate(LayoutInflater.from(this))
        setContentView(shareBinding.root)
        // The share text view follows the view model's shareText through the TextView.observe
        // extension below.
        shareBinding.shareTextContent.observe(shareViewModel.shareText)
        shareBinding.includeScreenshotCheck.setOnClickListener { v -> toggleChecked(v) }
        bindViewStates(shareViewModel)
        setupButtons()
        // Formats the phone number as the user types; validation later strips the formatting back
        // to digits.
        shareBinding.phoneInput.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        shareViewModel.formPrefill.observe(this) { profile -> fillFormFields(profile) }
        shareViewModel.infoText.observe(this) { t -> applyText(t) }
        // Each new selected profile rebuilds the mockup, as long as the layout has been measured.
        shareViewModel.selectedProfile.observe(this) { profile -> refreshMockup(profile) }
    }

    /**
     * Sets the text on every emission while the activity's lifecycle is active.
     */
    private fun TextView.observe(data: LiveData<String>) {
        data.observe(this@ShareActivity) { text = it }
    }

    private fun toggleChecked(v: View) {
        shareBinding.includeScreenshotCheck.isChecked = !shareBinding.includeScreenshotCheck.isChecked
    }

    private fun fillFormFields(profile: ShareTarget?) {
        // A null prefill leaves the form fields unchanged.
        profile ?: return
        shareBinding.emailInput.setText(profile.email)
        shareBinding.phoneInput.setText(profile.phone)
        shareBinding.firstNameInput.setText(profile.firstName)
        shareBinding.lastNameInput.setText(profile.lastName)
    }

    /**
     * Null hides the info text and clears it; any other value shows it.
     */
    private fun applyText(text: String?) {
        if (text != null) {
            shareBinding.infoText.visibility = View.VISIBLE
            shareBinding.infoText.text = text
        } else {
            shareBinding.infoText.visibility = View.GONE
            shareBinding.infoText.text = ""
        }
    }

    /**
     * Bind screen view state to the [ShareWizardViewModel] model layer.
     */
    private fun bindViewStates(m: ShareWizardViewModel) {
        m.contactFormState.bindViews(this, listOf(
            shareBinding.firstNameLayout,
            shareBinding.lastNameLayout,
            shareBinding.phoneLayout,
            shareBinding.emailLayout
        ))
        m.messageState.bindViews(this, listOf(shareBinding.messageContainer))
        m.continueButtonState.bindView(this, shareBinding.continueButtonNewUser)
        m.partnerSearchState.bindViews(this, listOf(
            shareBinding.searchIcon,
            shareBinding.partnerSearch,
            shareBinding.partnersList,
            shareBinding.selectPartnerSkipButton
        ))
        m.mockupState.bindViews(this, listOf(
            shareBinding.mockupScroll,
            shareBinding.addPartnerContinueButton
        ))
        m.shareMethodsState.bindViews(this, listOf(
            shareBinding.shareTextTitle,
            shareBinding.shareTextContent,
            shareBinding.shareMethodsTitle,
            shareBinding.textAppButton,
            shareBinding.otherAppButton
        ))
        m.screenshotOptionState.bindViews(this, listOf(shareBinding.includeScreenshotCheck))
        m.emailAppState.bindViews(this, listOf(shareBinding.emailAppButton))
        m.emailFormState.bindViews(this, listOf(
            shareBinding.emailTitle,
            shareBinding.emailAddressText,
            shareBinding.sendEmailButton
        ))
        m.templateState.bindView(this, shareBinding.templateContainer)
    }

    override fun onBackPressed() {
        // Lets the share wizard step back first; leaves the screen only when it can't
        if (!(shareViewModelLazy.isInitialized() && shareViewModel.goBack())) {
            super.onBackPressed()
        }
    }

    override fun onProfileSelected(selectedProfile: SelectedProfile) {
        // Partner search is set up only when partner selection is enabled, the request is a
        // borrower share and the profile doesn't already have a partner.
        if (userPermissions.isPartnerSelectionEnabled() && shareRequest.role == ContactRole.BORROWER && selectedProfile.partner == null) {
            setupPartnerSearch()
        }
        // The profile is handed to the view model after any partner search setup, and its
        // selectedProfile update then triggers refreshMockup.
        shareViewModel.selectProfile(shareRequest, selectedProfile)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Release all resources and delete the tempfile(s)
        try {
            // Deletes whichever screenshot getCurrentShareFile resolves at this point; any
            // exception is printed so that destruction carries on.
            getCurrentShareFile()?.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
