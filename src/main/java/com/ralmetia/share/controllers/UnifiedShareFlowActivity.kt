/*
 * Hosts a navigation-driven flow for sharing with a client or partner by SMS, with contact and
 * form state kept in a shared ContactsViewModel. At startup it reads launch extras, seeds the view
 * model, tracks whether contacts may be read and observes view-model flags that open the SMS
 * composer, show progress or close the screen. Fragments in the nav host change the view model,
 * and its flags call back into this activity. shareViaSms builds the recipient and message from
 * view-model state and hands them to the default SMS app.
 */
package com.ralmetia.share.controllers

import androidx.navigation.Navigation
import androidx.navigation.NavController
import androidx.navigation.NavDestination

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.core.content.FileProvider

import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.dialogs.SNProgressDialog

import contacts.AbstractContact

import databinding.UnifiedShareFlowBinding

import app.di.ComponentInjector

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission

import javax.inject.Inject


import resources.R

import app.contacts3.ContactInfo
import contacts.ContactRole
import app.contacts3.ContactSource
import app.contacts3.ContactsViewModel
import app.contacts3.Prospect
import app.contacts3.ShareForm
import app.contacts3.ShareTarget

import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.hideKeyboard
import app.ui.util.isLoggedIn
import app.ui.util.postOrSetValue
import app.ui.util.reemitValue
import app.ui.util.runDelayed
import app.ui.util.initSideNav as setupSideNav
import app.ui.util.show
import app.ui.util.showLongToastText
import app.ui.util.toUri

/**
 * The flow stops early when the user is not logged in. Later steps depend on the injected
 * application, the permission launcher and the nav controller, which are set in onCreate.
 */
class UnifiedShareFlowActivity : SNAppCompatActivity() {

    @Inject
    lateinit var globalApplication: GlobalApplication

    private lateinit var navController: NavController
    private lateinit var binding: UnifiedShareFlowBinding
    private var progressDialog: SNProgressDialog? = null

    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    private val viewModel by viewModels<ContactsViewModel>()

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowActivity(this)
    }

    /**
     * Tapping anywhere outside the focused text field hides the keyboard and clears focus. The hit
     * test uses screen coordinates: getGlobalVisibleRect is compared with rawX and rawY. The event
     * is still passed to super in every case, so the tap also reaches whatever view lies under it.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    v.hideKeyboard()
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is set before the login check, so the screen has content even in the frame
        // before it finishes.
        binding = UnifiedShareFlowBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        if (!isLoggedIn(this)) {
            Toast.makeText(this, getErrorMessage(this), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // This launcher is registered during onCreate, as activity-result registration requires.
        // requestContactsPermission, called below, launches it, so the call has to come after this
        // step.
        requestPermissionLauncher = registerForActivityResult(
            RequestPermission()
        ) { isGranted: Boolean ->
            onContactsPermissionResult(isGranted)
        }

        // When the launch extras are missing, the first flag defaults to false. The second falls
        // back to the inverse of the "partners_enabled" permission.
        viewModel.lockCanCreateFlag =
            intent.extras?.getBoolean("FORCE_PARTNER_ONLY_SHARE") ?: false
        viewModel.lockPartnerOnlyFlag =
            intent.extras?.getBoolean("FORCE_BORROWER_SHARE") ?: !userPermissions.isEnabled("partners_enabled")

        toolbar
            .setTitle(getString(R.string.title_share_with_client))
            .setCloseCallback { onBackPressed() }
            .bindToolbar()

        binding.content.loadingView.show()
        binding.content.footer.root.hide()

        navController = Navigation.findNavController(this, R.id.navHost)
        navController.addOnDestinationChangedListener { _, destination, arguments ->
            onDestinationChanged(destination, arguments)
        }
        binding.content.settingsLayout.show()

        binding.content.settingsButton.setOnClickListener { view -> onSettingsClicked(view) }

        // requestContactsPermission is called with its default argument here, so the system prompt
        // appears when READ_CONTACTS is not yet granted.
        setupSideNav()

        requestContactsPermission()

        // A servicer passed in the intent preloads the current contact, which shareViaSms later
        // reads in partner mode.
        val selectedAgent = intent.getParcelableExtra<AbstractContact.LOContact>("servicer")
        if (selectedAgent != null) {
            viewModel.currentContactData.postOrSetValue(ContactInfo(selectedAgent))
        }

        // A partner passed in the intent becomes both the saved and the selected contact and is
        // marked as handled. If the partner has a blank sacID, a link is requested for its contact
        // id.
        val partnerContact = intent.getParcelableExtra<AbstractContact.PartnerContact>("partner")
        if (partnerContact != null) {
            viewModel.savedContact = ContactInfo(partnerContact)
            viewModel.selectedContact = ContactInfo(partnerContact)
            viewModel.handledFlag = true
            if (partnerContact.sacID.isBlank()) {
                viewModel.requestPartnerLink(partnerContact.contactId)
            }
        }

        // A prospect passed in the intent pre-fills the share form and sets the account type to
        // BORROWER. That choice makes shareViaSms send to the form's phone number.
        val prospect = intent.getParcelableExtra<Prospect>("prospect")
        if (prospect != null) {
            viewModel.formState = ShareForm(prospect)
            viewModel.accountType = ContactRole.BORROWER
        }

        // The observers are attached after the view model has been seeded from the extras. Their
        // callbacks are tied to this activity's lifecycle.
        with(viewModel) {
            canCreateStateFlag.observe(this@UnifiedShareFlowActivity) { status ->
                updateSettingsBadge(status)
            }
            loadingFlag.observe(this@UnifiedShareFlowActivity) { success ->
                finishWithOk(success)
            }
            pendingActionFlag.observe(this@UnifiedShareFlowActivity) { showProgress ->
                toggleProgressDialog(showProgress)
            }
            authorizedFlag.observe(this@UnifiedShareFlowActivity) { it ->
                onShareReady(it)
            }
            saveCompleteFlag.observe(this@UnifiedShareFlowActivity) { it ->
                onAgentSelected(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs again without prompting, so the settings badge follows any permission
        // change made while the app was in the background.
        requestContactsPermission(false)
    }

    /**
     * Grant state is pushed to canCreateStateFlag in both branches, which in turn drives the
     * settings badge. The system dialog is launched only when permission is missing and
     * showRequest is true.
     */
    fun requestContactsPermission(showRequest: Boolean = true) {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            viewModel.canCreateStateFlag.postOrSetValue(true)
            viewModel.canCreateStateFlag.reemitValue()
        } else {
            viewModel.canCreateStateFlag.postOrSetValue(false)
            viewModel.canCreateStateFlag.reemitValue()
            if (showRequest) {
                requestPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
            }
        }
    }

    /**
     * The user's answer to the prompt is published the same way as a direct check, so the badge
     * updates once the dialog closes.
     */
    private fun onContactsPermissionResult(status: Boolean) {
        if(status) {
            viewModel.canCreateStateFlag.postOrSetValue(true)
            viewModel.canCreateStateFlag.reemitValue()
        } else {
            viewModel.canCreateStateFlag.postOrSetValue(false)
            viewModel.canCreateStateFlag.reemitValue()
        }
    }

    /**
     * The first when sets the default header for every destination. The second then overrides it
     * for specific labels. For example, on the select-contact screen with SOURCE_TYPE SERVICERS,
     * the settings row is hidden and the title becomes the loan-officers string.
     */
    private fun onDestinationChanged(destination: NavDestination, arguments: Bundle?) {

        when {
            destination.label == "UnifiedShareFlowSettingsFragment" -> {
                binding.content.settingsLayout.hide()
                binding.content.titleText.text = getString(R.string.menu_settings)
            }
            else -> {
                binding.content.settingsLayout.show()
                binding.content.titleText.text = getString(R.string.title_share_with_client)
            }
        }

        when (destination.label) {
            "UnifiedShareFlowSettingsFragment" -> {
                binding.content.settingsLayout.hide()
                binding.content.titleText.text = getString(R.string.menu_settings)
            }
            "UnifiedShareFlowSelectContactFragment" -> {
                binding.content.settingsLayout.hide()
                // A missing SOURCE_TYPE argument is treated as an empty string, which falls
                // through to the default share title.
                val contactViewSource = arguments?.getString("SOURCE_TYPE") ?: ""
                val contactName = when {
                    contactViewSource == ContactSource.PARTNERS.name -> R.string.select_contact
                    contactViewSource == ContactSource.SERVICERS.name -> R.string.loanofficers
                    else -> R.string.title_share_with_client
                }
                binding.content.titleText.text = getString(contactName)
            }
            "UnifiedShareFlowContactInfoSelectFragment" -> {
                binding.content.settingsLayout.hide()
                binding.content.titleText.text = getString(R.string.title_select)
            }
        }
    }

    private fun onSettingsClicked(view: View?) {
        navController.navigate(R.id.actionUnifiedShareFlowSettingsFragment)
    }

    private fun updateSettingsBadge(status: Boolean) {
        // The badge is shown only while status is false, which means contacts permission is
        // missing.
        binding.content.settingsBadge.visibility = if (status) View.GONE else View.VISIBLE
    }

    private fun finishWithOk(finish: Boolean) {
        if (finish) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun toggleProgressDialog(visible: Boolean) {
        if (visible) {
            // Each true value creates and shows a new dialog. A false value dismisses only the
            // dialog most recently stored here.
            progressDialog = SNProgressDialog.factory.create()
            progressDialog?.show(supportFragmentManager, "SNPROGRESS")
        } else {
            progressDialog?.dismiss()
        }
    }

    private fun onShareReady(openShareMethodPicker: Boolean) {
        if (openShareMethodPicker) {
            shareViaSms()
        }
    }

    private fun onAgentSelected(finished: Boolean) {
        // Closing this way needs both a finished save and allowedFlag to be exactly true; a null
        // allowedFlag does not qualify. The caller receives result code 775 with the saved
        // contact's guid.
        if (finished && viewModel.allowedFlag.value == true) {
            val data = Intent()
            data.putExtra("AGENT_GUID", viewModel.savedContact.contactId.guid)
            setResult(775, data)
            finish()
        }
    }

    fun shareViaSms() {
        // Because the target is lazy, it is built only if a message needs it. In partner mode that
        // is always the case. Otherwise it is built only when pendingResult is null or yields no
        // message. Partner mode with a current contact takes priority, then search results; with
        // neither, the target is null.
        val target = lazy {
            val currentContact = viewModel.currentContactData.value
            val searchLo = viewModel.searchResultsData.value

            if (viewModel.userPermissions.isPartnerMode() && currentContact != null) {
                ShareTarget.fromContactInfo(globalApplication, currentContact, viewModel.selectedContact?.shortUrl)
            } else if (searchLo != null) {
                ShareTarget.fromLoProfile(globalApplication, searchLo)
            } else {
                null
            }
        }

        val intent = Intent(Intent.ACTION_SENDTO)

        // When an avatar file exists, it is shared through the FileProvider URI. The intent is
        // pinned to the default SMS package.
        if (viewModel.avatarFile != null) {
            val uri = FileProvider.getUriForFile(
                this,
                "com.ralmetia.loans.client.sn_file_provider.s__30551", viewModel.avatarFile!!
            )
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setPackage(Telephony.Sms.getDefaultSmsPackage(this))
            // The smsto scheme is set at this point so the activity query matches SMS handlers.
            // The data is replaced with the full recipient address further down.
            intent.data = "smsto:".toUri()
            val resInfoList = packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // Read access to the URI is granted to each resolved package, so the SMS app can open
            // the attached file.
            resInfoList.forEach {
                grantUriPermission(
                    it.activityInfo.packageName,
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
        } else {
            intent.type = "text/plain"
        }

        // The recipient number depends on whether a partner or a borrower is being shared with
        val phoneNumber = when (viewModel.accountType) {
            ContactRole.PARTNER -> viewModel.savedContact.unformattedPhone
            ContactRole.BORROWER -> viewModel.formState.phone
            else -> ""
        }

        // With an account type other than partner or borrower, the number is empty and the URI
        // carries no recipient.
        intent.data = "smsto:$phoneNumber".toUri()

        val message = if (viewModel.userPermissions.isPartnerMode()) {
            target.value?.buildMessage(viewModel.accountType)
        } else {
            viewModel.pendingResult?.buildMessage(viewModel.accountType)
                ?: target.value?.buildMessage(viewModel.accountType)
        }

        // With no message to send, the user sees a delayed toast, the pending flag is cleared and
        // the activity stays open.
        if (message == null) {
            runDelayed {
                showLongToastText(this, getString(R.string.info_sharing_not_ready))
            }
            viewModel.pendingActionFlag.postOrSetValue(false)
            return
        }

        // The number and body are also placed in extras under several keys read by SMS apps.
        intent.putExtra("sms_to", phoneNumber)
        intent.putExtra("address", phoneNumber)
        intent.putExtra("sms_body", message)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // On success, the share is logged and the activity finishes. If no app can handle the
        // intent, the error is only logged. In both cases the pending flag is cleared afterwards
        // so the progress dialog closes.
        try {
            startActivity(intent)
            val params = mutableMapOf("destination" to "sms")
            params["value"] = viewModel.formState.phone
            logUtils.sendStatWithMessage("shared_app", params)
            logUtils.logEventWithParams(
                "SHARE_sent_from_phone", Bundle().apply {
                    putBoolean("with_screenshot", viewModel.avatarFile != null)
                }
            )
            finish()
        } catch (e: ActivityNotFoundException) {
            logError(e)
        }
        viewModel.pendingActionFlag.postOrSetValue(false)
    }

}
