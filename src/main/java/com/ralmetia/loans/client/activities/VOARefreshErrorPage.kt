/*
 * Shows why refreshing a verification of assets failed, choosing the title, message, footer and
 * buttons from an error-type string passed in the intent. onCreate reads the extras and then calls
 * renderErrorState, which relies on both having been set. Both action buttons lead to sendFixLink:
 * one calls it directly, the other through a SendMessageDialog that also supplies a message.
 * sendFixLink asks LoanOrderManager to send a fix link for the order, shows the outcome as a toast
 * and closes the page.
 */
package com.ralmetia.loans.client.activities

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import app.attrs2.ResourceIdsC
import app.databinding.VoaRefreshErrorBinding
import app.di.ComponentInjector
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.loans.LoanOrderManager
import app.ui.util.hide
import app.ui.util.show
import app.ui.util.showShortToastText
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.dialogs.SendMessageDialog
import io.reactivex.functions.Consumer
import javax.inject.Inject

class VOARefreshErrorPage: SNAppCompatActivity() {

    private lateinit var binding: VoaRefreshErrorBinding
    /**
     * Replaced in onCreate, with "DEFAULT_ERROR" when the extra is missing; any unrecognised value
     * falls into the else branches and gets the generic texts.
     */
    private var refreshErrorType = ""
    /**
     * Stays null when the intent has no "ORDER_GUID"; sendFixLink then shows a generic error and
     * closes the page.
     */
    private var orderGuid: String? = null
    @Inject lateinit var voaUtils: LoanOrderManager

    companion object

    // Getters

    private fun getResourceString(@StringRes id: Int): String {
        return applicationContext.resources.getString(id)
    }

    // Private Methods

    private fun renderErrorState() {
        binding.errorImage.apply {
            // Keeps any drawable the layout already set and loads the fallback image only when the
            // view has none.
            setImageDrawable(drawable ?: this@VOARefreshErrorPage.resources.getDrawable(ResourceIdsC.voa_refresh_error_image, null))
        }
        // For example, "MFA" gets the MFA title and message, the generic footer and both buttons
        // wired to their handlers.
        binding.errorTitle.text = when (refreshErrorType) {
            "INVALID_CREDENTIALS" -> getResourceString(ResourceIds.voa_invalid_credentials_title)
            "NEEDS_USER_ACTION" -> getResourceString(ResourceIds.voa_needs_user_action_title)
            "MFA" -> getResourceString(ResourceIds.voa_mfa_title)
            "INVALID_CREDENTIALS_NO_ACTION" -> getResourceString(ResourceIds.voa_invalid_credentials_no_action_title)
            "REFRESH_PERIOD_EXPIRED" -> getResourceString(ResourceIds.voa_refresh_period_expired_title)
            else -> getResourceString(ResourceIds.voa_refresh_error_title)
        }
        // These two types show no message, only a title and their own footer.
        if (refreshErrorType == "INVALID_CREDENTIALS_NO_ACTION" ||
            refreshErrorType == "REFRESH_PERIOD_EXPIRED") {
            hide(binding.errorMessage)
        } else {
            binding.errorMessage.text = when (refreshErrorType) {
                "MFA" -> getResourceString(ResourceIds.voa_mfa_message)
                "NEEDS_USER_ACTION" -> getResourceString(ResourceIds.voa_needs_user_action_message)
                "INVALID_CREDENTIALS" -> getResourceString(ResourceIds.voa_invalid_credentials_message)
                "RETRIABLE_REFRESH_ERROR" -> getResourceString(ResourceIds.voa_retriable_refresh_error_message)
                else -> getResourceString(ResourceIds.voa_refresh_error_message)
            }
        }
        // A retriable error shows a message but no footer.
        if (refreshErrorType == "RETRIABLE_REFRESH_ERROR") {
            hide(binding.footerText)
        } else {
            binding.footerText.text = if (refreshErrorType == "INVALID_CREDENTIALS_NO_ACTION") {
                getResourceString(ResourceIds.voa_invalid_credentials_no_action_footer)
            } else if (refreshErrorType == "REFRESH_PERIOD_EXPIRED") {
                getResourceString(ResourceIds.voa_refresh_period_expired_footer)
            } else {
                getResourceString(ResourceIds.voa_refresh_error_footer)
            }
        }
        // These error types offer no follow-up actions
        if (refreshErrorType == "REFRESH_PERIOD_EXPIRED" ||
            refreshErrorType == "INVALID_CREDENTIALS_NO_ACTION" ||
            refreshErrorType == "RETRIABLE_REFRESH_ERROR") {
            hide(binding.sendMessageButton)
            hide(binding.sendFixLinkButton)
        } else {
            // Listeners are attached only when the buttons stay visible.
            binding.sendMessageButton.setOnClickListener(this::onSendMessageClicked)
            binding.sendFixLinkButton.setOnClickListener(this::onFixLinkClicked)
        }
    }

    // Event Handlers

    private fun onSendMessageClicked(view: View) {
        // sendFixLink is passed as the dialog's callback, so a message from the dialog takes the
        // same path as the direct button.
        SendMessageDialog.createForCallbacks(::sendFixLink)
            .show(supportFragmentManager, "VOARefreshError")
    }

    private fun onFixLinkClicked(view: View) {
        sendFixLink()
    }

    /**
     * message is null when the fix link button is pressed directly.
     */
    private fun sendFixLink(message: String? = null) {
        if (orderGuid == null) {
            showShortToastText(this, getResourceString(ResourceIds.generic_error))
            finish()
        } else {
            // The `!!` holds because the null case is handled above.
            val sub = voaUtils.sendFixLink(orderGuid!!, message)
                .subscribe(Consumer {
                    // The stream emits a success flag; false and errors both end in the generic
                    // error toast.
                    if (it) {
                        showShortToastText(
                            this,
                            getResourceString(
                                ResourceIds.voa_fix_link_sent
                            )
                        )
                    } else {
                        showShortToastText(
                            this,
                            getResourceString(ResourceIds.generic_error)
                        )
                    }
                }, Consumer<Throwable> {
                    showShortToastText(this, getResourceString(ResourceIds.generic_error))
                })
            // The page finishes right after subscribing rather than waiting, so the result shows
            // up only as a toast.
            addDisposable(sub)
            finish()
        }
    }

    // Lifecycle Methods

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectVOARefreshErrorPage(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VoaRefreshErrorBinding.inflate(layoutInflater)
        overridePendingTransition(AnimRes.page_enter, AnimRes.page_exit)
        setContentView(binding.root)

        createPermissionHelper().setTitle(ResourceIds.voa_refresh_error_page_title).enableBack().build()

        show(binding.toolbar.toolbarContent)
        // Must run before renderErrorState, which reads both fields.
        refreshErrorType = intent.getStringExtra("VOA_REFRESH_ERROR") ?: "DEFAULT_ERROR"
        orderGuid = intent.getStringExtra("ORDER_GUID")
        renderErrorState()
    }
}
