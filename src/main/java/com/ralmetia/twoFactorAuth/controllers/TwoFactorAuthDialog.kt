/*
 * Runs a two-factor verification screen in three stages through TwoFactorViewModel: choose a
 * delivery method, enter the received code, then optionally confirm a phone number. The primary
 * and secondary button labels, loaded from CustomStringsLoader, double as the current stage, so
 * each show method must set them for the click handlers to dispatch correctly. View model results
 * arrive through the LiveData observers registered in onCreate. Every successful path ends in
 * finishWithResult, which reports back according to the integer origin extra stored in attempts.
 */
package com.ralmetia.twoFactorAuth.controllers

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType.TYPE_CLASS_PHONE
import android.text.InputType.TYPE_CLASS_TEXT
import android.view.View
import android.widget.RadioButton
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.R
import app.loan.ActionOption
import app.loan.Assignment2
import app.di.ComponentInjector
import app.di.forms.CustomStringsLoader
import app.prefs.AppPreferences
import com.ralmetia.core.controllers.SNAppCompatActivity
import viewmodel.TwoFactorViewModel
import twofactor.AuthMethods
import databinding.TwoFactorAuthBinding
import javax.inject.Inject

class TwoFactorAuthDialog : SNAppCompatActivity() {

    @Inject
    lateinit var tracker: AppPreferences

    @Inject
    lateinit var customResources: CustomStringsLoader

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes while onCreate
     * registers the observers again on each creation.
     */
    val viewModel: TwoFactorViewModel by viewModels()
    private lateinit var binding: TwoFactorAuthBinding

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectTwoFactorAuthDialog(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TwoFactorAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // LiveData observers
        viewModel.loadVerificationLive().observe(this, ::handleAuthMethods)
        // A true result goes to the phone step when isVerified is set, otherwise the screen
        // finishes. A false result (no token: a wrong code) shows the wrong-code error.
        viewModel.verifiedStatus.observe(this,  ::handlePhoneVerificationResult)
        // A true result finishes; false shows the phone-number error.
        viewModel.twoFactorLive.observe(this, ::handleVerificationResult)

        // Config UI
        viewModel.attempts = intent.getIntExtra("origin", 0)
        // Must follow the assignment of attempts just above, because it branches on that value.
        readIntentExtras()
        binding.cancelButton.setOnClickListener(::onCancelClicked)
        binding.secondaryButton.setOnClickListener(::onSecondaryButtonClicked)
        binding.primaryButton.setOnClickListener(::onPrimaryButtonClicked)
        // Starts at the method-selection stage, which also sets the primary label that
        // onPrimaryButtonClicked matches against.
        showSendCodeState()
    }

    private fun onCancelClicked(view: View) {
        // Finishing without setResult leaves the caller with the platform default,
        // RESULT_CANCELED.
        finish()
    }

    private fun onSecondaryButtonClicked(view: View) {
        // The label picks the action. In the code-entry stage this returns to method selection. In
        // the phone stage it finishes exactly as a successful verification would.
        if(binding.secondaryButton.text == customResources.getCustomString("get_a_new_code_button"))
            showSendCodeState()
        else if(binding.secondaryButton.text == customResources.getCustomString("cancel_verify_phone_button"))
            finishWithResult()
    }

    private fun onPrimaryButtonClicked(view: View) {
        // A label outside the three known strings does nothing.
        when (binding.primaryButton.text) {
            customResources.getCustomString("send_code_button") -> sendCodeToSelectedMethod()
            customResources.getCustomString("verify_code_button") -> submitVerificationCode()
            customResources.getCustomString("verify_phone_button") -> verifyPhoneNumber()
        }
    }

    private fun handleAuthMethods(authMethods: AuthMethods) {
        showAuthMethods(authMethods)
    }

    private fun handleVerificationResult(isValidCode: Boolean) {
        if(isValidCode)
            finishWithResult()
        else{
            binding.errorText.text = getString(R.string.sn_enter_valid_phone_error_text)
            binding.errorText.isVisible = true
        }
    }

    private fun handlePhoneVerificationResult(isValidNumber: Boolean) {
        if(isValidNumber) {
            if (viewModel.phoneVerified)
                showPhoneVerification()
             else
                finishWithResult()
        }
        else {
            binding.errorText.text = getString(R.string.sn_registered_phone_error_text)
            binding.errorText.isVisible = true
        }
    }

    // Origins 100, 102 and 103 carry an assignment and an action option
    fun readIntentExtras(): Unit = with(viewModel) {
        // If the assignment extra is missing, the early return also skips reading actionOption, so
        // both keep whatever the view model already held.
        when (attempts) {
            100,
            102,
            103 -> {
                assignment = intent.getParcelableExtra<Assignment2>("assignment") ?: return
                actionOption = intent.getParcelableExtra<ActionOption>("actionOption") ?: return
            }
            else -> Unit
        }
    }

    fun showSendCodeState() {
        binding.inputField.isVisible = false
        // Clearing the text and restoring plain text input resets anything left from the phone
        // stage.
        binding.inputField.text.clear()
        binding.inputField.inputType = TYPE_CLASS_TEXT
        binding.titleText.text = customResources.getCustomString("two_factor_auth_needed_message")
        binding.authMethodsGroup.isVisible = true
        binding.secondaryButton.isVisible = false
        binding.errorText.isVisible = false
        binding.primaryButton.text = customResources.getCustomString("send_code_button")
        binding.messageText.text = customResources.getCustomString("select_method_of_authentication_message")
    }

    fun showAuthMethods(authMethods: AuthMethods) {
        authMethods.methods.forEachIndexed { index, item ->
            binding.authMethodsGroup.addView((layoutInflater.inflate(R.layout.sn_radio_button, binding.authMethodsGroup, false) as RadioButton).apply {
                // The radio id is the list index, so the checkedRadioButtonId later passed to
                // sendCode is a position in methods. For example, the second method gets id 1.
                id = index
                text = item.displayName
            } )
        }
    }

    fun sendCodeToSelectedMethod() {
        // A value of -1 means no radio is checked.
        if(binding.authMethodsGroup.checkedRadioButtonId == -1) {
            binding.errorText.isVisible = true
            binding.errorText.text = getString(R.string.sn_select_an_otp_method_text)
        }
        else{
            // The request is made before the UI switches to code entry, and its outcome is not
            // awaited here.
            viewModel.sendCode(binding.authMethodsGroup.checkedRadioButtonId)
            binding.errorText.isVisible = false
            binding.authMethodsGroup.isVisible = false
            binding.inputField.isVisible = true
            binding.primaryButton.text = customResources.getCustomString("verify_code_button")
            binding.secondaryButton.isVisible = true
            binding.secondaryButton.text = customResources.getCustomString("get_a_new_code_button")
        }
    }

    fun submitVerificationCode() {
        // The code is sent as typed, including an empty string, and any validation is left to the
        // view model.
        val verificationValue = binding.inputField.text.toString()
        viewModel.verifyCode(verificationValue)
    }

    fun showPhoneVerification() {
        binding.titleText.text = customResources.getCustomString("verify_phone_title")
        binding.messageText.text = customResources.getCustomString("verify_phone_message")
        binding.inputField.text.clear()
        // Switches the keyboard to phone entry and pre-fills the number held by the view model,
        // which the user may then edit.
        binding.inputField.inputType = TYPE_CLASS_PHONE
        binding.inputField.setText(viewModel.phone)
        binding.primaryButton.text = customResources.getCustomString("verify_phone_button")
        // An empty or missing cancel label hides the secondary button, so this stage then offers
        // no way to skip.
        if(customResources.getCustomString("cancel_verify_phone_button").isNullOrEmpty())
            binding.secondaryButton.isVisible = false
        else{
            binding.secondaryButton.isVisible = true
            binding.secondaryButton.text = customResources.getCustomString("cancel_verify_phone_button")
        }
    }

    fun verifyPhoneNumber() {
        // The typed text replaces viewModel.phone before the check runs, so the check sees the
        // edited number.
        viewModel.phone = binding.inputField.text.toString()
        viewModel.checkVerification()
    }

    fun finishWithResult() {
        // Origins 100 and 103 return the assignment and action option to the caller, and 101
        // returns an empty OK. Origin 102 broadcasts those values locally with FROM set instead of
        // returning a result. Any other value just finishes.
        when (viewModel.attempts) {
            100,
            103 -> {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("assignment", viewModel.assignment)
                    putExtra("actionOption", viewModel.actionOption)
                })
                finish()
            }
            101 -> {
                setResult(Activity.RESULT_OK, Intent())
                finish()
            }
            102 -> {
                // Receivers registered with LocalBroadcastManager for this action get the extras,
                // and no result is set for the calling activity.
                Intent("sn_activity_feed").apply {
                    putExtra("assignment", viewModel.assignment)
                    putExtra("actionOption", viewModel.actionOption)
                    putExtra("FROM", "twoFactorAuth")
                }.also { LocalBroadcastManager.getInstance(this@TwoFactorAuthDialog).sendBroadcast(it) }
                finish()
            }
            else -> finish()
        }
    }
}
