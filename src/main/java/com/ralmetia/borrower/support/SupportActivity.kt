/*
 * Shows a Compose contact sheet built from the cached profile and turns each sheet callback into
 * an Android action: dialing, texting, emailing, opening chat or a profile, or closing. The
 * injected session, application and preferences objects are used only when the in-app support
 * email is sent. One Compose state, popoverMessage, links the sheet, the Back handler and a
 * share-link dialog laid over the sheet. A URL request from the sheet sets it, and dismissing the
 * dialog or pressing Back clears it.
 */
package com.ralmetia.borrower.support

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.core.view.WindowCompat
import androidx.compose.foundation.layout.navigationBarsPadding
import com.ralmetia.GlobalApplication
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chatCompose.controllers.ChatComposeActivity
import com.ralmetia.contacts.controllers.ProfileActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import contactsheet.showContactSheet
import app.di.ComponentInjector as AppComponent
import javax.inject.Inject
import mail.sendSupportEmail
import providers.LoProfileProvider
import app.auth2.SessionStorage
import sharelink.ShareLinkDialog
import app.prefs.AppPreferences
import theme.SNRootTheme
import theme.SNTheme

class SupportActivity : SNAppCompatActivity() {

    /**
     * Its cachedProfile decides whether anything is drawn. When it is null, the content stays
     * empty and no custom Back handling is registered.
     */
    @Inject
    lateinit var loProfileProvider: LoProfileProvider

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var globalApp: GlobalApplication

    @Inject
    lateinit var prefs: AppPreferences

    override fun setupComponent(appComponent: AppComponent) {
        // Fills the @Inject lateinit fields; reading any of them before this runs throws
        // UninitializedPropertyAccessException.
        appComponent.injectSupportActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content is drawn edge to edge, so the sheet applies navigationBarsPadding to keep its
        // controls above the navigation bar.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        setContent {
            SNRootTheme {
                // The popover state is remembered inside this branch, so it exists only while a
                // profile is cached.
                loProfileProvider.cachedProfile?.let { loProfile ->
                    var popoverMessage: String? by remember { mutableStateOf<String?>(null) }

                    // Back closes the popover when it shows, otherwise the activity.
                    BackHandler {
                        if (popoverMessage == null) finish() else popoverMessage = null
                    }

                    // Phone numbers are escaped with Uri.encode before going into tel: and smsto:
                    // URIs, so "+1 555" becomes "%2B1%20555" and spaces or symbols cannot break
                    // the URI. When no app can handle a dial, SMS or mail intent, the
                    // ActivityNotFoundException is caught and the tap does nothing. Chat is shown
                    // based on the "chatEnabled" flag, while onChat picks the screen using a
                    // different flag.
                    showContactSheet(
                        modifier = (
                            Modifier.background(
                                color = SNTheme.colors.background
                            )
                        ).navigationBarsPadding(),
                        contextualChatEnabled = featureFlags.isEnabled("chatEnabled"),
                        loProfile = loProfile,
                        onDial = { phone ->
                            val dialIntent = Intent(Intent.ACTION_DIAL)
                            dialIntent.data = Uri.parse("tel:${Uri.encode(phone)}")
                            try { this.startActivity(dialIntent) } catch (e: ActivityNotFoundException) { }
                        },
                        onSms = { phone ->
                            val smsIntent = Intent(Intent.ACTION_SENDTO)
                            smsIntent.data = Uri.parse("smsto:${Uri.encode(phone)}")
                            try { this.startActivity(smsIntent) } catch (e: ActivityNotFoundException) { }
                        },
                        onEmail = { email, shouldOpenMailApp ->
                            if (shouldOpenMailApp) {
                                val emailIntent = Intent(Intent.ACTION_SENDTO)
                                // A bare mailto: with ACTION_SENDTO limits the choice to email
                                // apps, and the recipient goes in the extra instead of the URI.
                                emailIntent.data = Uri.parse("mailto:")
                                // EXTRA_EMAIL expects a String array, even for a single address.
                                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                                try { this.startActivity(emailIntent) } catch (e: ActivityNotFoundException) { }
                            } else {
                                // Otherwise the support email is built in-app to that address; its
                                // text names the loan officer's email (loProfile is the officer's).
                                sendSupportEmail(
                                    context = this,
                                    toAddresses = email,
                                    senderAddress = loProfile.email,
                                    featureFlags = featureFlags,
                                    sessionStorage = sessionStorage,
                                    globalApp = globalApp,
                                    sharedPrefs = prefs
                                )
                            }
                        },
                        onChat = {
                            val chatClass: Class<*> = if (featureFlags.isEnabled("contextual_chat_new_ui_mobile")) {
                                // Used only when the "contextual_chat_new_ui_mobile" flag is on.
                                ChatComposeActivity::class.java
                            } else {
                                // Fallback chat screen used whenever that flag is off.
                                ChatActivity::class.java
                            }
                            this@SupportActivity.startActivity(Intent(this@SupportActivity, chatClass))
                        },
                        onExternalUrlRequest = { popoverMessage = it },
                        onProfileRequest = { profile ->
                            val intent = Intent(this, ProfileActivity::class.java)
                            intent.putExtra("CONTACT_ID", profile.getContactId())
                            intent.putExtra("SHOW_LICENSES", profile.hasCompanyLicenses())
                            this.startActivity(intent)
                        },
                        onClose = {
                            this@SupportActivity.finish()
                        }
                    )

                    // Overlay link handling popup, appears on top of the contact sheet.
                    AnimatedVisibility(
                        visible = popoverMessage != null,
                        enter = slideInVertically { it },
                        exit = slideOutVertically { it }
                    ) {
                        // AnimatedVisibility keeps this content on screen while the exit slide
                        // plays, after popoverMessage has already become null, so the empty-string
                        // fallback gives the dialog a non-null URL during that time. The slide
                        // offset is the content's full height, so the dialog moves in from below
                        // the bottom edge and back out the same way.
                        ShareLinkDialog(
                            urlToShare = popoverMessage ?: "",
                            onDismissReq = {
                                popoverMessage = null
                            }
                        )
                    }
                }
            }
        }
    }
}
