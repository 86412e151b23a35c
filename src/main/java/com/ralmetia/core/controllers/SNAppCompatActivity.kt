/*
 * Base for the app's activities: it wires dependency injection and the login redirect into
 * creation, and ties Rx subscriptions, a Custom Tabs service binding and local-broadcast listeners
 * to the screen's lifetime. Subscriptions added here are disposed in onDestroy, while receivers
 * and disposables handed to the SNBaseViewModel last until that view model is cleared. Every
 * layout set through the setContentView variants also sets up or hides the side navigation, and
 * back presses go first to the chat overlay, then to a form fragment on top, then to the default
 * handling.
 */
package com.ralmetia.core.controllers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.ui.util.CustomTabsConnection
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth2.UserPermissions
import app.bridge.ToolbarController
import app.chat.wiring.ChatSummaryOverlay
import app.di.ComponentInjector
import app.di.forms.CustomStringsLoader
import app.di.providers.AnalyticsTracker
import app.graphql.R
import app.ui.util.bindCustomTabsService
import app.ui.util.getTopFragment
import app.ui.util.hideSideNav
import app.ui.util.initSideNav
import app.ui.util.openLink as openContactLink
import app.ui.util.showErrorMessage
import app.ui.util.showShortToastText
import com.ralmetia.GlobalApplication
import com.ralmetia.auth.controllers.AuthenticationMainActivity
import com.ralmetia.auth.controllers.CombinedTermsAndConditionsActivity
import com.ralmetia.auth.controllers.DynamicLinkActivity
import com.ralmetia.auth.controllers.ExpertChooserActivity
import com.ralmetia.auth.controllers.ExpertChooserActivityV2
import com.ralmetia.auth.controllers.SSOActivity
import com.ralmetia.auth.controllers.RalmeTiaMain
import com.ralmetia.auth.controllers.TabbedAuthenticationMainActivity
import com.ralmetia.auth.controllers.TabbedRalmeTiaMain
import com.ralmetia.forms.controllers.AbstractCustomFormFragment
import contacts.ContactItem
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.Logger

/**
 * Base activity for the app's screens. onCreate and onCreateWithInit(…, true) inject dependencies
 * and send logged-out users to RalmeTiaMain unless the activity is exempt.
 */
abstract class SNAppCompatActivity : AppCompatActivity() {
    /**
     * Created on first use, from onResume, onBackPressed or setBackButtonVisible, and takes the
     * value isActivityEnabled has at that moment.
     */
    protected val activityHelper: ChatSummaryOverlay by lazy {
        ChatSummaryOverlay(this, isActivityEnabled)
    }

    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var cRes: CustomStringsLoader

    @Inject
    lateinit var logUtils: AnalyticsTracker

    /** The error reporter, as the screens built on this activity call it. */
    val errorLogger: AnalyticsTracker
        get() = logUtils

    private var activityEnabled: Boolean = true

    /**
     * Lives across configuration changes, so anything registered on it outlives a single activity
     * instance.
     */
    private val baseViewModel: SNBaseViewModel by viewModels()

    /**
     * Set only once the Custom Tabs binding succeeds; onDestroy unbinds it only when it is set.
     */
    private var customTabsConnection: CustomTabsConnection? = null
    /**
     * Cached binding result shared by every getCustomTabsReady call, so the service is bound at
     * most once per activity instance.
     */
    private var cachedCustomTabsReady: Single<Pair<Boolean, CustomTabsConnection?>>? = null
    /**
     * Created by the first addDisposable call; onDestroy disposes it and sets it back to null.
     */
    private var disposables: CompositeDisposable? = null

    /**
     * The callback runs on each local broadcast whose action equals filter and stays registered
     * until the view model is cleared.
     */
    fun registerReceiver(filter: String, receiver: () -> Unit) {
        baseViewModel.addBusReceiver(filter, receiver)
    }

    @Synchronized
    protected fun addDisposable(disposable: Disposable?) {
        // A null subscription is ignored.
        disposable ?: return
        if (null == disposables) {
            disposables = CompositeDisposable()
        }

        disposables?.add(disposable)
    }

    @Synchronized
    protected fun addToViewModel(disposable: Disposable?): Unit? {
        // Returns null for a null subscription and Unit otherwise; the subscription is disposed
        // when the view model is cleared, not in onDestroy.
        return disposable?.let { baseViewModel.addDisposable(it) }
    }

    open val isActivityEnabled: Boolean
        get() = activityEnabled

    fun resetActivityHelper() {
        activityHelper.openChat()
    }

    protected open fun logError(e: Throwable?) {
        showErrorMessage(logUtils, e)
    }

    /** Shows and logs an error of a load or a request. */
    open fun handleError(e: Throwable?) = logError(e)

    protected fun logUnknownError() {
        logError(null)
    }

    /**
     * The first call builds the binding, and cache() replays its single result to later
     * subscribers. The eager subscribe() starts the binding at once and ties it to the activity's
     * disposables. Every call then maps the cached pair to its Boolean.
     */
    protected fun getCustomTabsReady(): Single<Boolean> {
        if (null == cachedCustomTabsReady) {
            cachedCustomTabsReady = bindCustomTabsService()
                .doOnSuccess {
                    customTabsConnection = it.second
                }
                .cache()
            addDisposable(cachedCustomTabsReady?.subscribe())
        }
        return (cachedCustomTabsReady?.map {
            it.first
        } ?: Single.just(false))
    }

    fun toggleKeyboard() {
        (getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.SHOW_IMPLICIT
        )
    }

    fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // With no focused view there is no window token to hide from, so it returns.
        val focus = currentFocus ?: return
        imm.hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /**
     * Called before the login check, and it must inject userPermissions, which that check reads.
     */
    protected abstract fun setupComponent(component: ComponentInjector)

    fun isChatEnabled(): Boolean {
        // Both the chat permission and the "chatEnabled" feature flag must be on.
        return userPermissions.isChatAvailable() && userPermissions.isFeatureEnabled("chatEnabled")
    }

    fun createPermissionHelper(): ToolbarController {
        return ToolbarController(this, userPermissions)
    }

    /** A fresh toolbar builder, as the screens that configure the toolbar in one chain call it. */
    val toolbar: ToolbarController
        get() = createPermissionHelper()

    /** The server's custom strings by key, with the bundled text where none was fetched. */
    val contentResources: ContentResources
        get() = ContentResources()

    /** Same as [contentResources]. */
    val stringsRepository: ContentResources
        get() = contentResources

    /** Ties this subscription to the activity: it is disposed in onDestroy. */
    fun Disposable.disposeBy() = addDisposable(this)

    /**
     * Both lookups go to the same custom-strings call.
     */
    inner class ContentResources {
        fun getString(key: String): String = cRes.getCustomString(key)
        fun localizedString(key: String): String = cRes.getCustomString(key)
    }

    /**
     * Calls AppCompatActivity.onCreate directly, so this class's own onCreate is skipped. With
     * requiresAuth false there is no injection and no redirect, and the injected fields stay unset
     * unless the subclass fills them.
     */
    protected fun onCreateWithInit(savedInstanceState: Bundle?, requiresAuth: Boolean) {
        super.onCreate(savedInstanceState)
        applyWindowFlags(requiresAuth)
    }

    /**
     * The system-bar flag is added in every case.
     */
    private fun applyWindowFlags(requiresAuth: Boolean) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (requiresAuth) {
            setupComponent(GlobalApplication.component)
            redirectIfNotAllowed(this)
        }
    }

    protected fun openLink(link: ContactItem, useWebView: Boolean) {
        // Logs a social or a web link event before opening the link.
        when {
            link.isSocial -> {
                logUtils.logEvent("LO_social_link")
            }
            else -> {
                logUtils.logEvent("LO_web_link")
            }
        }
        openContactLink(link, useWebView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Plain onCreate always injects and checks login.
        applyWindowFlags(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        customTabsConnection?.let {
            unbindService(it)
        }
        disposables?.dispose()
        disposables = null
    }

    override fun onResume() {
        super.onResume()
        // Guards the case where injection was skipped through onCreateWithInit(…, false); reading
        // the field unset would throw.
        if (this::userPermissions.isInitialized) {
            // The overlay is shown only while this feature flag is off.
            if (!userPermissions.isFeatureEnabled("contextual_chat_new_ui_mobile")) {
                activityHelper.showFromAnchor(null)
            }
        }
    }

    override fun onBackPressed() {
        // An open overlay consumes the back press. If the top fragment is not an
        // AbstractCustomFormFragment, the cast yields null and the default back handling runs.
        if (!activityHelper.dismissIfVisible()) {
            (getTopFragment(supportFragmentManager) as? AbstractCustomFormFragment)
                ?.navigateBack() ?: super.onBackPressed()
        }
    }

    /**
     * Reaches receivers added through registerReceiver with the same action string.
     */
    fun sendLocalBroadcast(filter: String) {
        LocalBroadcastManager
            .getInstance(this)
            .sendBroadcast(Intent(filter))
    }

    private fun setBackButtonVisible(isVisible: Boolean) {
        // The current layout must contain back_btn.
        findViewById<ImageButton>(R.id.back_btn).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        activityHelper.showFromAnchor(null)
    }

    protected fun setNavigationClickListener(clickListener: View.OnClickListener?) {
        val navButton = findViewById<View>(R.id.drawer_menu)
        // A null listener hides the menu button instead of clearing its listener.
        if (null != clickListener) {
            navButton.visibility = View.VISIBLE
            navButton.setOnClickListener(clickListener)
        } else {
            navButton.visibility = View.GONE
        }
    }

    fun setContentViewWithStatus(
        layoutResID: Int,
        hideNav: Boolean
    ) {
        // Calls super to avoid recursing into the overridden setContentView(Int), which forwards
        // here.
        super.setContentView(layoutResID)

        if (hideNav) {
            hideSideNav()
        } else {
            initSideNav()
        }
    }

    fun setContentViewAndStatus(
        view: View,
        hideNav: Boolean
    ) {
        // setContentView(View) itself is not overridden, so side navigation is only set up when
        // this method is called.
        super.setContentView(view)

        if (hideNav) {
            hideSideNav()
        } else {
            initSideNav()
        }
    }

    override fun setContentView(layoutResID: Int) {
        // Any plain layout-resource call gets the side navigation.
        setContentViewWithStatus(layoutResID, false)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        // A missing target app shows a toast and is logged instead of crashing the activity.
        try {
            super.startActivityForResult(intent, requestCode, options)
        } catch (e: ActivityNotFoundException) {
            val errorNoApp = getString(R.string.error_no_app_for_action)
            showShortToastText(errorNoApp)
            Logger.error(e)
        }
    }

    // Sends users without access back to the main screen unless the activity is exempt
    private fun redirectIfNotAllowed(activity: Activity): Boolean {
        // Matches the exact runtime class, so a subclass of an exempt activity is still checked.
        if (!SIMPLE_NEXUS_ACTIVITIES.contains(activity::class.java)) {
            if (!userPermissions.isLoggedIn()) {
                val intent = Intent(activity, RalmeTiaMain::class.java)
                // The combined flags start the main screen in a fresh task, so back cannot return
                // to the screen that was closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                activity.startActivity(intent)
                activity.finish()
                // False means the activity was redirected and finished.
                return false
            }
        }
        return true
    }

    /**
     * Holds the exempt activities only.
     */
    companion object {
        // Activities that skip the redirect check
        private val SIMPLE_NEXUS_ACTIVITIES =
            setOf(
                RalmeTiaMain::class.java,
                DynamicLinkActivity::class.java,
                SSOActivity::class.java,
                ExpertChooserActivity::class.java,
                AuthenticationMainActivity::class.java,
                TabbedRalmeTiaMain::class.java,
                TabbedAuthenticationMainActivity::class.java,
                ExpertChooserActivityV2::class.java,
                CombinedTermsAndConditionsActivity::class.java
            )
    }
}
