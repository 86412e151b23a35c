package app.ui.util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle

import com.ralmetia.GlobalApplication
import com.ralmetia.contacts.controllers.SocialLinkActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.receivers.CustomTabBroadcastReceiver
import com.ralmetia.core.views.SNDrawerLayout
import com.squareup.picasso.Callback

import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.loans.RxSchedulers

import contacts.ContactItem
import contacts.EhLogo
import contacts.LOProfile

import io.reactivex.Single

import app.intent.IntentLauncher

import app.auth2.SessionStorage
import app.auth2.UserPermissions

import app.prefs.AppPreferences
import app.prefs.StringPref

import app.di.providers.AnalyticsTracker

import app.graphql.R

import app.di.forms.CustomStringsLoader

/**
 * Chooses between two header modes by whether the layout holds an SNDrawerLayout. With a drawer,
 * the menu button and its label are shown and the drawer is bound to this activity. Without one,
 * menu_left becomes a back control that finishes the activity. The safe calls skip any header view
 * the layout lacks.
 */
fun SNAppCompatActivity.initSideNav() {
    val drawerLayout = findViewById<View>(R.id.drawer_layout) as? SNDrawerLayout
    val menuLeft = findViewById<View>(R.id.menu_left)
    val menuButton = findViewById<View>(R.id.menu_button)

    if (drawerLayout != null) {
        menuLeft?.visibility = View.INVISIBLE
        menuButton?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.menu_button_text)?.visibility = View.VISIBLE
        drawerLayout.bindTo(this)
    } else {
        menuLeft?.visibility = View.VISIBLE
        menuLeft?.setOnClickListener { finish() }
        menuButton?.visibility = View.INVISIBLE
    }
}

fun Context.isLoggedIn(): Boolean {
    return this.globalApplication.isLoggedIn
}

fun Context.isSupportEnabled(): Boolean {
    return this.globalApplication.appInfo.isSupportEnabled
}

/**
 * Returns true when appInfo.appId has any non-whitespace character; no email value is checked.
 */
fun Context.hasLoanOfficerEmail(): Boolean {
    return this.globalApplication.appInfo.appId.isNotBlank()
}

/**
 * True in STARTED and RESUMED. showMessageDialog uses this so that no dialog is shown on a screen
 * that has not started.
 */
fun AppCompatActivity.isLifecycleStarted(): Boolean {
    return this.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

fun Context.openLink(link: ContactItem, useCustomTabs: Boolean) {
    // Headers are passed only when the link has some. An empty header collection passes null, so
    // openUrl adds no header extra.
    openUrl(link.url, if (link.headers.isEmpty()) null else link.bundle, useCustomTabs, link.openInBrowser)
}

/**
 * Launches url in one of three ways: a styled Custom Tab when useCustomTabs is set; otherwise a
 * plain ACTION_VIEW when openInBrowser is set; otherwise SocialLinkActivity, with the URL under
 * the extra "link". A null or empty url does nothing. Non-empty headers are sent under the browser
 * headers extra in every branch. requestCode applies only outside Custom Tabs, where it routes the
 * launch through startActivityForResult.
 */
fun Context.openUrl(url: String?, headers: Bundle?, useCustomTabs: Boolean, openInBrowser: Boolean = false, requestCode: Int? = null) {
    if (url.isNullOrEmpty()) {
        return
    }

    // toHttpsUrl runs before the branch, so the Custom Tab and the fallback intents all receive
    // the same converted string.
    val parsedUrl = url.toHttpsUrl()

    if (useCustomTabs) {
        val ctx = this
        val intentBuilder = CustomTabsIntent.Builder().apply {
            setToolbarColor(DrawableUtils.getColor(ctx, app.attrs2.R.color.custom_tab_toolbar))
            setShowTitle(true)
            setCloseButtonIcon(BitmapFactory.decodeResource(ctx.resources, R.drawable.custom_tab_close))
            setStartAnimations(ctx, R.anim.custom_tab_slide_in, R.anim.custom_tab_slide_out)
            setExitAnimations(ctx, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
            // Menu items and the action button report their action source code to CustomTabBroadcastReceiver
            addMenuItem(ctx.getString(R.string.custom_tab_menu_primary), ctx.createCustomTabBroadcast(98))
            addMenuItem(ctx.getString(R.string.custom_tab_menu_secondary), ctx.createCustomTabBroadcast(99))
            // The chat action button is added only on SNAppCompatActivity screens with chat
            // enabled; other contexts get just the two menu items.
            if (ctx is SNAppCompatActivity && ctx.isChatEnabled()) {
                val startIcon = with(DrawableUtils) {
                    ContextCompat.getDrawable(ctx, app.attrs2.R.drawable.ic_chat)?.apply {
                        // mutate gives this drawable its own state, so the tint does not spread to
                        // other users of the same resource.
                        mutate()
                        setTint(ContextCompat.getColor(ctx, app.attrs2.R.color.brand_primary))
                    }.toBitmapDrawable(ctx.resources)
                }
                // The feature flag changes only the reported action source, 97 or 100, so the
                // receiver can tell the two flag states apart.
                if (ctx.userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) {
                    setActionButton(startIcon.bitmap, ctx.getString(R.string.custom_tab_chat_action), ctx.createCustomTabBroadcast(97))
                } else {
                    setActionButton(startIcon.bitmap, ctx.getString(R.string.custom_tab_chat_action), ctx.createCustomTabBroadcast(100))
                }
            }
        }

        val customTabsIntent = intentBuilder.build()
        customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + ctx.packageName))

        if (headers != null && !headers.isEmpty) {
            customTabsIntent.intent.putExtra("com.android.browser.headers", headers)
        }
        customTabsIntent.launchUrl(ctx, Uri.parse(parsedUrl))

    } else {
        val intent = if (openInBrowser) {
            Intent(Intent.ACTION_VIEW, Uri.parse(parsedUrl))
        } else {
            Intent(this, SocialLinkActivity::class.java).apply { putExtra("link", parsedUrl) }
        }

        if (headers != null && !headers.isEmpty) {
            intent.putExtra("com.android.browser.headers", headers)
        }

        // Without a requestCode the intent is started directly, from any Context.
        if (requestCode == null) {
            startActivity(intent)
        } else if (this is Activity) {
            ActivityCompat.startActivityForResult(this, intent, requestCode, null)
        }
    }
}

/**
 * Opens an email chooser addressed to supportEmail with a prefilled body. The body holds a blank
 * area for the user, a login line when logged in, then device, app version, activation code, loan
 * officer email, device ID and app ID. If no app can take the chooser intent, a short toast says
 * so.
 */
fun Context.sendSupportEmail(supportEmail: String, loEmail: String, userPermissions: UserPermissions, sessionStorage: SessionStorage, globalApp: GlobalApplication, prefs: AppPreferences) {
    try {
        // Logged-out users get an empty string, so the body runs straight from the blank
        // description area to the phone details.
        val loggedInAs = if (userPermissions.isLoggedIn) {
            val firstName = sessionStorage.getString("first_name")
            val lastName = sessionStorage.getString("last_name")
            val email = sessionStorage.getString("user_email")
            "Logged in as: $firstName $lastName ($email)\n"
        } else ""

        // ACTION_SENDTO with a bare mailto: URI limits matching apps to email handlers; the
        // recipient comes from EXTRA_EMAIL rather than from the URI.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(supportEmail))
            putExtra(Intent.EXTRA_SUBJECT, "Support Request")

            val manufacturerName = Build.MANUFACTURER
            val modelName = Build.MODEL
            val androidVersion = Build.VERSION.RELEASE
            val deviceType = Build.PRODUCT
            val appVersion = globalApp.appInfo.appVersion
            val activationCode = prefs.getStringValue(StringPref.ACTIVATION_CODE)

            val deviceId = prefs.getOrCreateDeviceId()

            val appId = globalApp.appInfo.appId

            putExtra(Intent.EXTRA_TEXT,
                    "Description of issue:\n\n\n\n$loggedInAs"
                            + "Phone Type: " + manufacturerName + " " + modelName + "\n"
                            + "Phone OS: Android" + androidVersion + "\n"
                            + "Device Type: " + deviceType + "\n"
                            + "App Version: " + appVersion + "\n\n"
                            + "Activation Code: " + activationCode + "\n\n"
                            + "Loan Officer Email: " + loEmail + "\n\n"
                            + "Device ID: " + deviceId + "\n\n"
                            + "App ID: " + appId + "\n\n\n"
                            )
        }

        val chooser = Intent.createChooser(intent, this.getString(R.string.support_email_chooser_title))
        startActivity(chooser)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, this.getString(R.string.no_email_client), Toast.LENGTH_SHORT).show()
    }
}

/**
 * Same as sendSupportEmail, with the recipient read from the custom string "support_email".
 */
fun Context.sendSupportEmailWithResources(loEmail: String, customResources: CustomStringsLoader, userPermissions: UserPermissions, sessionStorage: SessionStorage, globalApp: GlobalApplication, prefs: AppPreferences) {
    sendSupportEmail(customResources.getCustomString("support_email"), loEmail, userPermissions, sessionStorage, globalApp, prefs)
}

/**
 * Paints the status and navigation bars with one color resource. When light is true, the bar icons
 * also switch to the dark variant meant for light backgrounds. When light is false, the function
 * returns before touching appearance, so any earlier light flags stay as they were.
 */
fun Activity.applySystemBarColors(color: Int = app.attrs2.R.color.brand_primary, light: Boolean = true) {
    val colorInt = ContextCompat.getColor(this, color)
    window.statusBarColor = colorInt
    window.navigationBarColor = colorInt

    if (!light) {
        return
    }
    // API 30 and above use WindowInsetsController and pass the same flag as value and mask, so
    // only that flag changes. Older versions assign the decor view flags, which replaces every
    // other systemUiVisibility bit.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS)
        window.insetsController?.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS)
    } else {
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

/**
 * Shows a cancelable alert with one OK button and returns it. Before STARTED it shows nothing and
 * returns null. The listener fires on dismissal, whether through OK or through cancel.
 */
fun AppCompatActivity.showMessageDialog(onDismissListener: (() -> Unit)? = null): Dialog? {
    return if (isLifecycleStarted()) {
        AlertDialog.Builder(this)
                .setTitle(R.string.message_dialog_title)
                .setMessage(R.string.message_dialog_message)
                .setPositiveButton(R.string.ok, null)
                .setCancelable(true)
                .setOnDismissListener { onDismissListener?.invoke() }
                .show()
    } else {
        null
    }
}

/**
 * Emits a pair: whether binding to the Custom Tabs service succeeded, and the connection used.
 * Failures never reach the Single as errors; they are recorded and emitted as false, together with
 * the connection if one was created. Nothing here unbinds, so the receiver of a bound connection
 * owns it.
 */
fun Context.bindCustomTabsService(): Single<Pair<Boolean, CustomTabsConnection?>> {
    return RxSchedulers.singleFromEmitter {
        var connection: CustomTabsConnection? = null
        try {
            connection = CustomTabsConnection()
            // Binding targets only the package "com.android.chrome", and its boolean result is
            // passed on unchanged.
            val connected = CustomTabsClient.bindCustomTabsService(this, "com.android.chrome", connection)
            it.onSuccess(Pair(connected, connection))
        } catch (e: Exception) {
            recordNonFatal(e)
            e.printStackTrace()
            it.onSuccess(Pair(false, connection))
        }
    }
}

/**
 * Builds a broadcast to CustomTabBroadcastReceiver that carries actionSource under
 * "SN_ACTION_SOURCE". actionSource also serves as the request code. Extras do not make
 * PendingIntents distinct, so with a shared code every button would get one PendingIntent holding
 * the first button's extras.
 */
private fun Context.createCustomTabBroadcast(actionSource: Int): PendingIntent {
    val receiverIntent = Intent(this, CustomTabBroadcastReceiver::class.java)
    receiverIntent.putExtra("SN_ACTION_SOURCE", actionSource)
    // FLAG_MUTABLE lets the browser fill in data when it fires the intent, such as the current
    // page URL.
    return PendingIntent.getBroadcast(this, actionSource, receiverIntent, PendingIntent.FLAG_MUTABLE)
}

/**
 * Throws ClassCastException if the application object is not a GlobalApplication; the properties
 * below and the login and support checks above all rely on this cast.
 */
val Context.globalApplication: GlobalApplication
    get() = this.applicationContext as GlobalApplication

val Context.appVersion: String
    get() = globalApplication.appInfo.appVersion

val Context.appName: String
    get() = globalApplication.appInfo.appName

val Context.appId: String
    get() = globalApplication.appInfo.appId

val Context.errorMessage: String
    get() = globalApplication.appInfo.errorMessage

/**
 * Reports the throwable, if there is one, then shows a short toast through runDelayed. A non-blank
 * message takes priority. Otherwise, generic errors and logged-out users see the app's configured
 * errorMessage, and logged-in users with any other error see logged_in_error_message. Example: a
 * null throwable with no message shows the configured text when isGenericError treats null as
 * generic.
 */
fun Context.showErrorMessage(logUtils: AnalyticsTracker, throwable: Throwable?, message: String? = null) {
    if (throwable != null) {
        throwable.printStackTrace()
        logUtils.reportError(throwable)
    }

    val globalApp = this.globalApplication

    var errorMessage = message

    if (message == null || message.isBlank()) {
        // throwable can be null here, so isGenericError is called on a nullable receiver.
        errorMessage = if (throwable.isGenericError() || !globalApp.isLoggedIn) {
            globalApp.appInfo.errorMessage
        } else {
            this@showErrorMessage.getString(R.string.logged_in_error_message)
        }
    }

    runDelayed { showShortToastText(this@showErrorMessage, errorMessage) }
}

/**
 * Walks the view tree depth-first and gives every view except EditTexts a touch listener that
 * hides the keyboard. EditTexts are skipped so that tapping them still opens the keyboard. The
 * listener returns false, so each touch still reaches the view's own handling. Views added after
 * the call get no listener.
 */
fun View.attachKeyboardDismiss() {
    if (this !is EditText) {
        this.setOnTouchListener { v, _ -> hideKeyboard(v); false }
    }

    // ViewGroups get the listener themselves and also recurse into each child present at call
    // time.
    if (this is ViewGroup) {
        for (i in 0 until this.childCount) {
            this.getChildAt(i).attachKeyboardDismiss()
        }
    }
}

/**
 * Puts the header into back mode whatever the layout: disables the drawer, hides the menu button,
 * removes its label with GONE, and makes menu_left finish the activity.
 */
fun Activity.hideSideNav() {
    val drawerLayout = findViewById<View>(R.id.drawer_layout) as? SNDrawerLayout
    val menuLeft = findViewById<View>(R.id.menu_left)
    val menuButton = findViewById<View>(R.id.menu_button)

    drawerLayout?.isEnabled = false
    menuButton?.visibility = View.INVISIBLE
    menuLeft?.visibility = View.VISIBLE
    findViewById<TextView>(R.id.menu_button_text)?.visibility = View.GONE
    menuLeft?.setOnClickListener { finish() }
}

/**
 * Same as hideSideNav, except that menu_left runs backAction instead of finishing.
 */
fun Activity.hideSideNavWithAction(backAction: View.OnClickListener) {
    val drawerLayout = findViewById<View>(R.id.drawer_layout) as? SNDrawerLayout
    val menuLeft = findViewById<View>(R.id.menu_left)
    val menuButton = findViewById<View>(R.id.menu_button)

    drawerLayout?.isEnabled = false
    menuButton?.visibility = View.INVISIBLE
    menuLeft?.visibility = View.VISIBLE
    findViewById<TextView>(R.id.menu_button_text)?.visibility = View.GONE
    menuLeft?.setOnClickListener(backAction)
}

/**
 * Inflates one legal_link_item row per launcher and appends the rows in list order; a null message
 * hides its line. Existing rows are never cleared, so a second call adds a second set.
 */
fun LinearLayout.addLegalLinks(links: List<IntentLauncher>) {
    val inflater = LayoutInflater.from(this.context)
    for (link in links) {
        // With a null parent, the row's root layout params are dropped, and addView gives it
        // default LinearLayout params.
        val v = inflater.inflate(R.layout.legal_link_item, null)
        (v.findViewById<View>(R.id.legalTitle) as TextView).text = link.title
        with(v.findViewById<View>(R.id.legalMessage) as TextView) {
            text = link.message
            if (link.message == null) {
                visibility = View.GONE
            }
        }
        addView(v)
        v.setOnClickListener(link.clickListener)
    }
}

/**
 * Binds the footer with the non-centered logo tint.
 */
fun SNAppCompatActivity.bindLoanOfficerInfo(loInfo: LOProfile, imageLoader: ImageLoader, logUtils: AnalyticsTracker) {
    bindLoanOfficerInfoInternal(loInfo, imageLoader, logUtils, false)
}

/**
 * Fills the footer from loInfo and skips any view the layout lacks. Each legal link is shown, with
 * a click handler, only when its value is present. Privacy and consumer access links count as
 * present when they differ from "", while the terms link must be non-null and non-blank.
 */
fun SNAppCompatActivity.bindLoanOfficerInfoInternal(loInfo: LOProfile, imageLoader: ImageLoader, logUtils: AnalyticsTracker, center: Boolean) {
    val copyrightView = findViewById<TextView>(R.id.copyright)

    copyrightView?.apply {
        val text = loInfo.copyright

        if (text.isNotEmpty()) {
            setHtmlText(this, text)
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }


    val showPrivacyLink: Boolean
    val privacyPolicyView = findViewById<TextView>(R.id.privacyPolicy)
    val privacyPolicyLink = loInfo.privacyPolicyLink

    if (privacyPolicyLink != "") {
        showPrivacyLink = true
        privacyPolicyView?.visibility = View.VISIBLE
        privacyPolicyView?.setOnClickListener { openPrivacyPolicy(loInfo, this@bindLoanOfficerInfoInternal, logUtils, it) }
    } else {
        showPrivacyLink = false
        privacyPolicyView?.visibility = View.GONE
    }

    val showTermsLink: Boolean
    val termsOfUseView = findViewById<TextView>(R.id.termsOfUse)
    val termsOfUseLink = loInfo.termsOfUseLink

    if (termsOfUseLink.isNullOrBlank()) {
        showTermsLink = false
        termsOfUseView?.visibility = View.GONE
    } else {
        showTermsLink = true
        termsOfUseView?.visibility = View.VISIBLE
        termsOfUseView?.setOnClickListener { openTermsOfUseLink(loInfo, this@bindLoanOfficerInfoInternal, logUtils, it) }
    }

    val showConsumerAccessLink: Boolean
    val consumerAccessView = findViewById<TextView>(R.id.consumerAccess)
    val consumerAccessLink = loInfo.consumerAccessLink

    if (consumerAccessLink != "") {
        showConsumerAccessLink = true
        consumerAccessView?.visibility = View.VISIBLE
        consumerAccessView?.setOnClickListener { openConsumerAccessLink(loInfo, this@bindLoanOfficerInfoInternal, logUtils, it) }
    } else {
        showConsumerAccessLink = false
        consumerAccessView?.visibility = View.GONE
    }

    // The divider after the privacy link needs the consumer access link on its other side
    findViewById<View>(R.id.privacyDivider)?.apply {
        // Example: privacy shown and consumer access empty gives a GONE divider; both shown makes
        // it VISIBLE.
        visibility = if (showPrivacyLink && showConsumerAccessLink) View.VISIBLE else View.GONE
    }

    findViewById<View>(R.id.termsDivider)?.apply {
        // The terms divider depends on the terms link alone.
        visibility = if (showTermsLink) View.VISIBLE else View.GONE
    }

    // The licenses entry is shown whenever the view exists, whatever loInfo holds.
    findViewById<TextView>(R.id.licenses)?.apply {
        visibility = View.VISIBLE
        setOnClickListener { openLicenses(this@bindLoanOfficerInfoInternal, it) }
    }

    val iconLayout = findViewById<LinearLayout>(R.id.loanIconLayout)
    // center selects the tint color; bindLoanOfficerInfo always passes false.
    val iconTint = DrawableUtils.getColor(this, if (center) app.attrs2.R.color.logo_tint_center else app.attrs2.R.color.logo_tint)

    if (iconLayout != null) {
        if (loInfo.ehLogos.isEmpty()) {
            iconLayout.visibility = View.GONE
            if (copyrightView != null) {
                copyrightView.gravity = Gravity.CENTER
            }
        } else {
            iconLayout.apply {
                visibility = View.VISIBLE
                // Clears logos left by an earlier bind before new loads start.
                removeAllViews()
                copyrightView?.gravity = Gravity.CENTER
                loInfo.ehLogos.forEach { loLogo: EhLogo ->
                    val iconUrl = loLogo.iconUrl

                    val iconImage = ImageView(this@bindLoanOfficerInfoInternal)
                    // Logos are added only when onSuccess runs, so their order follows callback order, not
                    // list order. A failed load adds nothing.
                    imageLoader.loadUrl(iconUrl).into(iconImage, object : Callback {
                        override fun onError(e: Exception) {
                        }

                        override fun onSuccess() {
                            val layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT)
                            layoutParams.gravity = Gravity.CENTER
                            // The same logo_margin dimension is applied on all four sides.
                            val pad = this@bindLoanOfficerInfoInternal.resources.getDimensionPixelSize(app.attrs2.R.dimen.logo_margin)

                            layoutParams.marginStart = pad
                            layoutParams.marginEnd = pad

                            layoutParams.topMargin = pad
                            layoutParams.bottomMargin = pad

                            iconImage.apply {
                                this.layoutParams = layoutParams
                                // Caps the height at 45dp converted to pixels; with
                                // adjustViewBounds, the width scales to keep the aspect ratio.
                                this.maxHeight = dpToRoundedPx(45f, resources)
                                this.scaleType = ImageView.ScaleType.CENTER_CROP
                                this.adjustViewBounds = true
                                this.drawable?.apply {
                                    // The tint is applied after the load, so it reaches the loaded
                                    // drawable.
                                    setTint(iconTint)
                                    mutate()
                                }
                            }
                            addView(iconImage)
                        }
                    })
                }
            }
        }
    }
    // The watermark is only ever made visible here. When the flag is off, its visibility stays as
    // the layout set it.
    if (userPermissions.isFeatureEnabled("sn_watermark_enabled")) {
        findViewById<ImageView>(R.id.watermark)?.visibility = View.VISIBLE
    }
}

/**
 * Opens the privacy link with a plain ACTION_VIEW, then sends a stat carrying the link and logs an
 * event.
 */
private fun openPrivacyPolicy(loInfo: LOProfile, activity: SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val uri = Uri.parse(loInfo.privacyPolicyLink)
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    logUtils.sendStatWithMessage("privacy_policy", mapOf("link" to loInfo.privacyPolicyLink))
    logUtils.logEvent("LO_privacy_policy_link")
}

/**
 * Opens a fixed licenses page in whichever app handles ACTION_VIEW; nothing is logged.
 */
private fun openLicenses(activity: SNAppCompatActivity, view: View) {
    val uri = Uri.parse("https://www.company.example/licenses")
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
}

private fun openTermsOfUseLink(loInfo: LOProfile, activity: SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val uri = Uri.parse(loInfo.termsOfUseLink)
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    // orEmpty keeps the stat map's value non-null. This link's view is shown only when the link is
    // non-blank.
    logUtils.sendStatWithMessage("terms_of_use", mapOf("link" to loInfo.termsOfUseLink.orEmpty()))
    logUtils.logEvent("LO_terms_of_use_link")
}

private fun openConsumerAccessLink(loInfo: LOProfile, activity: SNAppCompatActivity, logUtils: AnalyticsTracker, view: View) {
    val uri = Uri.parse(loInfo.consumerAccessLink)
    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
    logUtils.sendStatWithMessage("consumer_access", mapOf("link" to loInfo.consumerAccessLink))
    logUtils.logEvent("LO_consumer_access_link")
}
