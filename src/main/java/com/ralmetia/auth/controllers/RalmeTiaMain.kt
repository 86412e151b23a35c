/*
 * Runs the startup splash screen: it plays splash animations, completes injection, and then routes
 * the user to one of several places. The options are passcode entry, onboarding, a shortcut
 * screen, a document-send screen, a login flow driven by an auth state stream, or the tabbed home.
 * Most navigation is not started directly. Intents are pushed into a ReplaySubject and launched
 * only once startQueuedIntents subscribes after the splash delay, so routes chosen early are
 * replayed then. After injection, onStartupReady either imports a shared document or fetches theme
 * info to store USE_TAB_VIEW, and only then calls checkSession, whose result drives the routing
 * methods below.
 */
package com.ralmetia.auth.controllers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ui.splash.SplashScaleAnimation
import api.ApiClients
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import app.auth.AuthenticationAction
import app.auth.AuthenticationAttempt
import com.ralmetia.auth.views.ThemedSplashView
import com.ralmetia.borrower.dashboard.controllers.BorrowerDashboardActivity
import com.ralmetia.calc.controllers.CalculatorWebActivity
import com.ralmetia.chat.controllers.ChatActivity
import com.ralmetia.chat.controllers.ChatActivityStandalone
import com.ralmetia.chat.utils.ChannelSummaryCache
import com.ralmetia.chat.utils.SNChatServiceProvider
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.activities.LoanListActivity
import com.ralmetia.scanner.controllers.DocSendActivity
import com.ralmetia.scanner.controllers.ScannerMain
import com.ralmetia.scanner.utils.ScannerUtils
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import databinding.SplashBinding
import app.di.ComponentInjector
import app.ui3.LoadingDialog
import app.documents.ScanDocument
import extensions.ConsentType
import extensions.ConsentTypeHolder
import app.ui.util.launchWithErrorHandler
import extensions.showSnackbar
import app.ui.util.toggleVisibility
import app.graphql.BorrowerContextCheckQuery
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.ReplaySubject
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.withContext
import app.data.loans.LoanAppManager
import logging.DebugLog
import app.mapper2.toAction
import app.messages2.NotificationChannels
import app.prefs.AppPreferences
import app.prefs.BoolPref
import app.profile.ProfileRepository
import app.auth2.AuthUtils
import app.auth2.EnvironmentManager
import app.auth2.LinkRouter
import app.auth2.SessionChangeRegistrar
import app.auth2.ConfigManager
import app.auth2.SessionRepository
import app.auth2.SessionStorage
import app.bridge.SettingsSync
import app.di.providers.StatsReporter
import theme.SplashColors
import app.loans.AppShortcuts
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.loans.RxSchedulers
import app.profile2.ProfileViewModel

class RalmeTiaMain : SNAppCompatActivity() {

    private lateinit var binding: SplashBinding

    @Inject
    lateinit var sessionUtils: SessionRepository

    @Inject
    lateinit var passcodeUtils: AuthUtils

    @Inject
    lateinit var prefs: AppPreferences

    @Inject
    lateinit var loanAppsRepository: LoanAppManager

    @Inject
    lateinit var loanAppsRepositoryHolder: ProfileRepository

    @Inject
    lateinit var pushChannelUtils: NotificationChannels

    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var snChatServiceProvider: SNChatServiceProvider

    @Inject
    lateinit var channelSummaryCache: ChannelSummaryCache

    @Inject
    lateinit var envCache: EnvironmentManager

    @Inject
    lateinit var statsUploader: StatsReporter

    @Inject
    lateinit var sessionChangeHandler: SessionChangeRegistrar

    @Inject
    lateinit var dynamicLinkResolver: LinkRouter

    @Inject
    lateinit var scannerUtils: ScannerUtils

    @Inject
    lateinit var appShortcuts: AppShortcuts

    @Inject
    lateinit var passcodeCache: SettingsSync

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var unusedEnvState: SessionStorage

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var application: GlobalApplication

    @Inject
    lateinit var sessionChanges: ConfigManager

    /**
     * Holds the live auth-stream subscription, so loadAppContent can dispose an earlier one before
     * resubscribing and bindTo can stop listening once it hands off to AuthenticationMainActivity.
     */
    private var loadSubscription: Disposable? = null
    /**
     * Starts false and is set true only by bindBorrowerContext when the server check yields no
     * borrower context; openHomeScreen passes it to the link resolver.
     */
    private var allowExit = false

    /**
     * Assigned by bindBorrowerContext and by syncCompletable; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var borrowerContextRepository: AppDatabase

    /**
     * Stores a non-null context in the database; a null result only sets allowExit and deletes
     * nothing already stored.
     */
    suspend fun bindBorrowerContext(borrowerContext: BorrowerContext?) {
        borrowerContextRepository = AppDatabase.getInstance(app)

        if (borrowerContext != null) {
            borrowerContextRepository.saveBorrowerContext(borrowerContext)
        }
        else {
            this.allowExit = true
        }
    }

    /**
     * Activity-scoped view model created on first access; startOnboardingFlow asks it to refresh
     * the profile.
     */
    private val authViewModel: ProfileViewModel by viewModels()

    /**
     * Maps the APP_SHORTCUT extra to the screen startOnboardingFlow opens; a missing or unknown
     * value falls through to the normal home path.
     */
    private val shortcutActivities: Map<String, Class<*>> by lazy {
        mapOf(
            "SHORTCUT_CALC" to CalculatorWebActivity::class.java,
            "SHORTCUT_SCANNER" to ScannerMain::class.java,
            "SHORTCUT_LO_LOANS" to LoanListActivity::class.java,
            "SHORTCUT_BORROWER_MY_LOAN" to BorrowerDashboardActivity::class.java,
            "SHORTCUT_LO_SHARE" to UnifiedShareFlowActivity::class.java)
    }
    private var appShortcut: String? = null

    /**
     * Compared in onActivityResult: 1 marks the passcode screen and REQUEST_DOC_SEND (2) the
     * document-send screen.
     */
    private val REQUEST_PASSCODE = 1
    /**
     * A ReplaySubject hands every intent emitted so far to a new subscriber, so intents queued
     * before startQueuedIntents subscribes all start then, in emission order, and later ones start
     * at once.
     */
    private var pendingIntents = ReplaySubject.create<Intent>()

    /**
     * Document shared into the app or read from extras or saved state; when set, the passcode and
     * onboarding paths carry it forward, and onSaveInstanceState keeps it across recreation.
     */
    private var docData: ScanDocument? = null
    private val REQUEST_DOC_SEND = 2

    /**
     * Performs field injection for this activity; onCreate calls it inside a completable before
     * onStartupReady runs.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectRalmeTiaMain(this)
    }

    /**
     * The "init" extra routes to chat. channel_guid picks the standalone chat screen, and all
     * extras of the launching intent are copied across. Otherwise the link resolver builds the
     * intent and receives allowExit; the home it opens is on its initial load (it may pin the shortcut).
     */
    private fun openHomeScreen() {
        appShortcuts.refreshShortcuts()
        val intentHolder = if (intent.hasExtra("init")) {
            Intent(this, if (intent.hasExtra("channel_guid")) {
                ChatActivityStandalone::class.java
            } else {
                ChatActivity::class.java
            }).apply {
                replaceExtras(this@RalmeTiaMain.intent)
            }
        } else {
            dynamicLinkResolver.buildIntent(this, allowExit).putExtra("initialLoad", true)
        }

        // Queued rather than started, so the home screen waits for startQueuedIntents if the
        // splash is still animating.
        pendingIntents.onNext(intentHolder)
    }

    /**
     * Builds the passcode intent with the document, if any, and the channel_guid extra. Its
     * initial state is AUTHENTICATION_REQUIRED when authentication is required, otherwise
     * PASSCODE_RESET. Because its component is PasscodeActivity, startQueuedIntents starts it for
     * a result under REQUEST_PASSCODE.
     */
    private fun openPasscodeScreen() {
        val passcodeIntent = Intent(this, PasscodeActivity::class.java)
        docData?.let {
            it.putInto(passcodeIntent)
            passcodeIntent.putExtra("docDataIncluded", true)
        }
        // Always false here, unlike the value openHomeScreen passes to the link resolver.
        passcodeIntent.putExtra("allowExit", false)
        if (passcodeUtils.isAuthenticationRequired()) {
            passcodeIntent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.AUTHENTICATION_REQUIRED.name)
        } else {
            passcodeIntent.putExtra("initialAuthenticationState", PasscodeActivity.AuthenticationState.PASSCODE_RESET.name)
        }
        if (intent.hasExtra("channel_guid")) {
            passcodeIntent.putExtra("channel_guid", intent.getStringExtra("channel_guid"))
        }
        pendingIntents.onNext(passcodeIntent)
    }

    /**
     * Reached only when the launch intent carries data and USE_TAB_VIEW is on. Authenticated users
     * get the logged-in notice first, and the link is stored only after it succeeds. Otherwise the
     * auth subject is reset, the link is stored and the login flow is loaded.
     */
    private fun handleSendOrSession(isAuthenticated: Boolean) {
        if (isAuthenticated) {
            addDisposable(
                RxSchedulers.completableFromAction { sessionChanges.notifyLoggedIn() }
                    .subscribe({
                        sessionUtils.setPendingLink(intent.data.toString())
                        openTabbedHome()
                    }, {
                        handleSessionError()
                    })
            )
        } else {
            // The reset happens before openRequestedScreen, whose loadAppContent subscribes to
            // this subject.
            sessionUtils.resetAuthSubject()
            sessionUtils.setPendingLink(intent.data.toString())
            openRequestedScreen()
        }
    }

    /**
     * The logged-in notice failed, so no pending link is kept; the tabbed home still opens.
     */
    private fun handleSessionError() {
        logUnknownError()
        openTabbedHome()
    }

    /**
     * The auth stream ended with an error: it is logged, and the splash content is shown with the
     * startup error so the user is not left on the loading overlay.
     */
    private fun handleLoadError(error: Throwable) {
        error.printStackTrace()
        logUtils.logError(error)
        binding.loadingOverlay.visibility = View.INVISIBLE
        binding.content.visibility = View.VISIBLE
        Toast.makeText(this, ResourceIds.startup_error, Toast.LENGTH_LONG).show()
    }

    /**
     * finish takes the splash off the back stack, so pressing back from the tabbed home does not
     * return here.
     */
    private fun openTabbedHome() {
        startActivity(Intent(this, TabbedRalmeTiaMain::class.java))
        finish()
    }

    /**
     * Colors and orients one splash shape, then scales it from initialScale to maxScale over
     * splashDelayMs. Any exception is printed and swallowed, so one failing shape does not stop
     * startup.
     */
    private fun animateSplashShape(
        shape: ThemedSplashView, orientation: Int, colorRes: Int, initialScale: Float = 1.0f,
        maxScale: Float, initialAlpha: Float = 1.0f) {
        try {
            shape.setColor(colorRes, this)
            shape.orientation = orientation
            shape.alpha = initialAlpha

            val scaleAnimation = SplashScaleAnimation(shape, initialScale, maxScale)
            scaleAnimation.duration = splashDelayMs
            shape.startAnimation(scaleAnimation)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * With USE_TAB_VIEW set, goes straight to the tabbed home. Otherwise it subscribes to the auth
     * subject on the main thread, first disposing any live earlier subscription so only one stream
     * feeds bindTo.
     */
    private fun loadAppContent() {
        sessionUtils.emitCurrentState()
        if (prefs.getFlag(BoolPref.USE_TAB_VIEW)) {
            openTabbedHome()
        } else {
            if (loadSubscription != null && !loadSubscription!!.isDisposed) loadSubscription!!.dispose()
            loadSubscription =
                sessionUtils
                    .getAuthSubject()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::bindTo, this::handleLoadError)
            addDisposable(loadSubscription!!)
        }
    }

    /**
     * Last attempt received by bindTo.
     */
    private var authAttempt: AuthenticationAttempt? = null

    /**
     * Handles each auth state in order. "expired" is checked first, so an expired attempt restarts
     * even if it has a stateDefinition. A non-null stateDefinition hands off to
     * AuthenticationMainActivity. Anything else reveals the splash content with its link,
     * watermark and action buttons.
     */
    private fun bindTo(authAttempt: AuthenticationAttempt) {
        DebugLog.log("Processing auth on thread ${Thread.currentThread().name}")
        this.authAttempt = authAttempt

        with(binding) {
            when {
                authAttempt.state == "expired" -> {
                    sessionUtils.run {
                        clearAuthGuid()
                        resetAuthSubject()
                    }
                    // Starting a fresh instance reruns the whole startup with a cleared auth guid;
                    // finish drops this instance.
                    startActivity(Intent(this@RalmeTiaMain, RalmeTiaMain::class.java))
                    finish()
                }
                authAttempt.stateDefinition != null -> {
                    // Disposed before queuing, so further auth emissions cannot queue
                    // AuthenticationMainActivity again.
                    loadSubscription?.takeIf { !it.isDisposed }?.dispose()

                    pendingIntents.onNext(Intent(this@RalmeTiaMain, AuthenticationMainActivity::class.java))
                }
                else -> {
                    binding.loadingOverlay.visibility = View.INVISIBLE
                    binding.content.animation = createFadeInAnimation()
                    binding.content.visibility = View.VISIBLE

                    // A null or blank URL hides the link with GONE, so it takes no layout space.
                    if (!authAttempt.privacyPolicyUrl.isNullOrBlank()) {
                        binding.actionLink.visibility = View.VISIBLE
                        binding.actionLink.animation = createFadeInAnimation()
                        binding.actionLink.setOnClickListener {
                            logUtils.logEventWithParams("privacy_policy", mapOf("link" to authAttempt.privacyPolicyUrl))
                            logUtils.logEvent("ONBOARD_privacy_policy_viewed")
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(authAttempt.privacyPolicyUrl)))
                        }
                    } else {
                        binding.actionLink.visibility = View.GONE
                    }

                    // The watermark is only ever made visible here, never hidden again.
                    if (authAttempt.snWatermarkEnabled) {
                        binding.watermark.visibility = View.VISIBLE
                    }

                    // A null action hides its button; if globalActions is null, both buttons are
                    // hidden.
                    bindActionButton(binding.primaryBtn, authAttempt, authAttempt.globalActions?.primaryAction)
                    bindActionButton(binding.secondaryBtn, authAttempt, authAttempt.globalActions?.secondaryAction)
                }
            }
        }
    }

    private fun bindActionButton(actionButton: Button, authAttempt: AuthenticationAttempt, action: AuthenticationAction?) {
        if(action != null) {
            actionButton.visibility = View.VISIBLE
            actionButton.isEnabled = true
            actionButton.text = action.label
            actionButton.setOnClickListener { view -> onActionClicked(actionButton, authAttempt, action, view) }
        } else {
            actionButton.visibility = View.GONE
        }
    }

    /**
     * Disables the tapped button and shows the overlay, then records action.value under action.key
     * in the attempt's values and re-emits the attempt. If the next emission reaches bindTo's last
     * branch, bindActionButton re-enables the buttons.
     */
    private fun onActionClicked(thisBindToAction: Button, authAttempt: AuthenticationAttempt, action: AuthenticationAction, view: View) {
        thisBindToAction.isEnabled = false
        binding.loadingOverlay.visibility = View.VISIBLE
        authAttempt.values[action.key] = action.value
        sessionUtils.emitState(authAttempt)
    }

    /**
     * Each call returns a new instance, so the content, link and logo each get their own. The
     * alpha fades from 0 to 1 over splashDelayMs, slowing toward the end.
     */
    private fun createFadeInAnimation(): Animation {
        return AlphaAnimation(0.0f, 1.0f).also {
            it.interpolator = DecelerateInterpolator()
            it.duration = splashDelayMs
        }
    }

    /**
     * Refreshes the session and routes on the result. Launch data with USE_TAB_VIEW on goes to
     * handleSendOrSession. Otherwise an authenticated user goes to routeAfterSplash and anyone
     * else to openRequestedScreen. On error, a stored session still counts as authenticated.
     */
    private fun checkSession() {
        addDisposable(
                sessionUtils.refreshSession(false).subscribe( { isAuthenticated ->
                    when {
                        // The data check comes first, so a link with USE_TAB_VIEW on goes through
                        // handleSendOrSession whether or not the user is authenticated.
                        intent.data != null && prefs.getFlag(BoolPref.USE_TAB_VIEW) -> {
                            handleSendOrSession(isAuthenticated)
                        }
                        isAuthenticated -> routeAfterSplash()
                        else -> openRequestedScreen()
                    }
                    },{ error ->
                        with(error) {
                            printStackTrace()
                            logUtils.logError(this)
                        }
                        if(sessionUtils.hasSession()){
                            routeAfterSplash()
                        } else {
                            openRequestedScreen()
                        }
                    }
                ))
    }
    /**
     * An authenticated user sees the passcode screen when a passcode is set, otherwise goes
     * straight to onboarding.
     */
    private fun routeAfterSplash() {
        if (passcodeUtils.isPasscodeSet()) {
            openPasscodeScreen()
        } else {
            startOnboardingFlow()
        }
    }
    /**
     * Unauthenticated path: if a document is pending and user_has_scanner is enabled, a toast says
     * login is needed first. Then the auth UI is loaded.
     */
    private fun openRequestedScreen() {
        if (docData != null && userPermissions.isEnabled("user_has_scanner")) {
            Toast.makeText(this, getString(ResourceIds.log_in_to_send_document), Toast.LENGTH_SHORT).show()
        }
        appShortcuts.refreshShortcuts()
        loadAppContent()
    }

    /**
     * 1,500 ms is the length of the shape and fade-in animations; onCreate starts queued intents
     * 200 ms later, at 1,700 ms.
     */
    private val splashDelayMs = 1_500L

    /**
     * Shows the loading overlay unless the content is already visible, then subscribes to
     * pendingIntents. Passcode intents start for a result so onActivityResult sees
     * REQUEST_PASSCODE; all others start plainly.
     */
    private fun startQueuedIntents() {
        if (binding.content.visibility != View.VISIBLE)
            binding.loadingOverlay.visibility = View.VISIBLE

        addDisposable(pendingIntents.subscribe { intent -> if (intent.component?.className == PasscodeActivity::class.java.name) startActivityForResult(intent, REQUEST_PASSCODE) else startActivity(intent) })
    }

    /**
     * Runs after authentication, directly or after the passcode screen, and starts its screens
     * directly rather than queuing them. In order: a pending document opens DocSendActivity;
     * otherwise a known shortcut opens its screen; otherwise the profile refresh and startup work
     * run before the home screen.
     */
    private fun startOnboardingFlow() {
        logUtils.trackEvent("app_opened")
        logUtils.logEvent("ONBOARD_app_opened")
        if (userPermissions.isEnabled("sn_watermark_enabled")) {
            binding.watermark.visibility = View.VISIBLE
        }
        ConsentType.record(prefs.getOrCreateDeviceId())

        if (docData != null && (userPermissions.isEnabled("user_has_scanner") || userPermissions.isScannerEnabled())) {
            val ralmeTiaMain = Intent(this, DocSendActivity::class.java)
            docData!!.putInto(ralmeTiaMain)
            ralmeTiaMain.putExtra(DocSendActivity.EXTERNAL_DOC_TAG, true)
            // Started for a result so that REQUEST_DOC_SEND in onActivityResult finishes the
            // splash afterwards.
            startActivityForResult(ralmeTiaMain, REQUEST_DOC_SEND)
            return
        }
        appShortcut = intent.getStringExtra("APP_SHORTCUT")
        val shortcutClass = appShortcut?.let { shortcutActivities[it] }
        if (shortcutClass != null) {
            val appShortcutExtras = intent.getStringArrayExtra("APP_SHORTCUT_EXTRAS")
            // The shortcut name itself is logged as the event name.
            logUtils.logEvent(appShortcut!!)
            val shortcutIntent = Intent(this, shortcutClass)
                .putExtra("APP_SHORTCUT_EXTRAS", appShortcutExtras)
            // No finish follows, so the splash stays beneath the shortcut screen.
            startActivity(shortcutIntent)
            return
        }

        authViewModel.refreshProfile()

        // The list always holds one completed Completable, so mergeDelayError has a source even
        // when sync is off.
        val loanAppSyncData: MutableList<Completable> = mutableListOf(Completable.complete()).apply {
            if (userPermissions.isSyncEnabled()) add(loanAppsRepository.syncLoanApps())
        }

        // mergeDelayError waits for every source before reporting an error, and defer builds the
        // startup work only once the loan sync is done. Success and failure both open the home
        // screen, so a failed sync never blocks navigation.
        addDisposable(
            Completable.mergeDelayError(loanAppSyncData)
                .andThen(Completable.defer { buildStartupCompletable() })
                .subscribe({ openHomeScreen() }, { openHomeScreen() }))

    }

   /**
    * Gathers the extra startup work. Chat work is added only when chatEnabled is on and
    * contextual_chat_new_ui_mobile is off, and the borrower sync only when sync is enabled. With
    * nothing added, it returns an already completed Completable.
    */
   private fun buildStartupCompletable(): CompletableSource {
        val auxStartups = mutableListOf<Completable>()

        if (userPermissions.isEnabled("chatEnabled") && !userPermissions.isEnabled("contextual_chat_new_ui_mobile")) {
            auxStartups.apply {
                add(snChatServiceProvider.fetchChannelInfo())
                add(channelSummaryCache.getRefreshCompletable())
            }
        }

        if (userPermissions.isSyncEnabled())
            // The field is built once, but rxCompletable is cold, so its block runs again on each
            // subscription.
            auxStartups.add(syncCompletable)

       return if (auxStartups.isEmpty()) Completable.complete() else Completable.mergeDelayError(auxStartups)

   }

    // Checks the stored loan context against the server and stores the result.
    private val syncCompletable : Completable = rxCompletable {
        // When loan_context is off, this completes without querying the server.
        if (!userPermissions.isEnabled("loan_context")) return@rxCompletable

        borrowerContextRepository = AppDatabase.getInstance(app)
        // first() takes the currently stored context; when it is null, neither guid is sent.
        val borrowerContext = borrowerContextRepository.observeBorrowerContext().first()
        val appUserGuid = userPermissions.currentUser().guid
        // The stored context's type picks at most one present argument: LOAN fills the first guid
        // slot, LOAN_APP the second, and any other type leaves both Absent.
        this@RalmeTiaMain.snServiceProvider.apolloClient.query(
            BorrowerContextCheckQuery(
                Optional.Present(appUserGuid),
                if (borrowerContext?.type == BorrowerContext.LoanContextType.LOAN) {
                    Optional.Present(borrowerContext.guid)
                } else {
                    Optional.Absent
                },
                if (borrowerContext?.type == BorrowerContext.LoanContextType.LOAN_APP) {
                    Optional.Present(borrowerContext.guid)
                } else {
                    Optional.Absent
                }
            )
        )
            .execute()
            .let { it.toAction() }
            .let { bindBorrowerContext(it) }
    }

    /**
     * A successful passcode continues to onboarding, while any other result reopens the passcode
     * screen. Returning from the document-send screen finishes the splash.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PASSCODE) {
            if (resultCode == RESULT_OK) {
                startOnboardingFlow()
            } else {
                openPasscodeScreen()
            }
        } else if (requestCode == REQUEST_DOC_SEND) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds the splash; tapping the logo toggles the version label. With SKIP_SPLASH_ANIM, queued
     * intents start at once; otherwise four shapes animate and intents start at 1,700 ms.
     * Injection runs last, and its errors are logged and swallowed, so onStartupReady still runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onCreateWithInit(savedInstanceState, false)

        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        with(binding) {
            // Hidden until bindTo reveals it or handleLoadError shows the error state.
            content.visibility = View.INVISIBLE

            logo.apply {
                setImageDrawable(DrawableUtils.getDrawable(
                    this@RalmeTiaMain,
                    DrawableResources.splash_logo))
                setOnClickListener {
                    versionLabel.toggleVisibility()
                }
            }

            versionLabel.text = "23.11.000"
        }

        if (intent.getBooleanExtra("SKIP_SPLASH_ANIM", false)) {
            startQueuedIntents()
        } else {
            animateSplashShape(binding.shape1, 2, SplashColors.shape1, maxScale = 0.045f)
            animateSplashShape(binding.shape2, 2, SplashColors.shape2, maxScale = 0.06f, initialAlpha = 0.5f)
            animateSplashShape(binding.shape3, 4, SplashColors.shape3, maxScale = 0.02f, initialAlpha = 0.5f)
            animateSplashShape(binding.shape4, 4, SplashColors.shape4, maxScale = 0.005f)

            binding.logo.animation = createFadeInAnimation()
            // postDelayed on a view runs the block on the main thread after splashDelayMs + 200
            // ms.
            binding.shape4.postDelayed({ startQueuedIntents(); }, splashDelayMs + 200)
        }


        addDisposable(
            RxSchedulers.completableFromAction { setupComponent(GlobalApplication.appComponent) }
                .onErrorComplete {
                    it.printStackTrace()
                    logUtils.logError(it)
                    true
                }
                .subscribe { onStartupReady(savedInstanceState) }
        )
    }

    /**
     * Without configuration, it shows an error toast and finishes. Otherwise it starts services
     * and channels, then takes one of two paths: ACTION_SEND imports the shared file into docData
     * before checkSession; any other launch reads docData from extras or saved state and fetches
     * theme info first.
     */
    private fun onStartupReady(savedInstanceState: Bundle?) {
        if (!app.isConfigured()) {
            Toast.makeText(this, ResourceIds.startup_error, Toast.LENGTH_LONG).show()
            finish()
            return
        }

        app.startServices()
        sessionChangeHandler.register()
        statsUploader.startPeriodicLogging()
        pushChannelUtils.registerChannels()
        DebugLog.log(EnvironmentManager.defaultEnv.baseUrl)

        if (intent.action != null && intent.action == Intent.ACTION_SEND) {
            val ralmeTiaMain = LoadingDialog.create(this)
            // An ACTION_SEND without EXTRA_STREAM returns here, and no routing happens.
            val scanDocument = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM) ?: return
            addDisposable(
                    scannerUtils
                            .importDocFromUri(this, scanDocument)
                            .subscribe({ doc ->
                                docData = doc
                                if (ralmeTiaMain.isShowing) ralmeTiaMain.dismiss()
                                checkSession()
                            }, { throwable ->
                                when (throwable) {
                                    is ScannerUtils.NotAPdfException -> {
                                        // Every import failure shows a snackbar and finishes the
                                        // activity; only the last branch logs the throwable.
                                        showSnackbar(getString(ResourceIds.not_a_pdf))
                                        finish()
                                    }
                                    is SecurityException -> {
                                        showSnackbar(getString(ResourceIds.file_access_denied))
                                        finish()
                                    }
                                    else -> {
                                        throwable.printStackTrace()
                                        logUtils.logError(throwable)
                                        showSnackbar(getString(ResourceIds.unknown_error))
                                        finish()
                                    }
                                }
                            })
            )
        } else {
            docData = ScanDocument.fromBundle(intent.extras)
            // Extras take precedence; saved state is read only when the extras hold no document.
            if (docData == null && savedInstanceState != null) {
                docData = ScanDocument.fromBundle(savedInstanceState)
            }
            // USE_TAB_VIEW must be stored before checkSession reads it, so the session check waits
            // for the theme fetch. If the fetch fails, the error is logged and the session is
            // checked with the flag as last stored.
            lifecycleScope.launchWithErrorHandler(Dispatchers.IO, {
                val themeInfo = snServiceProvider.service.getThemeInfo(application.appConfig.appLink).awaitSingle()

                prefs.setFlag(BoolPref.USE_TAB_VIEW, ConsentTypeHolder.wrap(themeInfo.showHomehubMobileOnboardingFlow))
                withContext(Dispatchers.Main) {
                    // checkSession touches views and starts activities, so it runs on the main
                    // dispatcher.
                    checkSession()
                }
            }, {
                logUtils.logError(it)
                // lifecycleScope's default dispatcher is the main thread, so the session is still
                // checked on the main thread after a failed fetch, with the flag as last stored.
                lifecycleScope.launch { checkSession() }
            })
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Overwrites docData with whatever the saved bundle yields.
        docData = ScanDocument.fromBundle(savedInstanceState)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Nothing is written when no document is pending.
        docData?.saveTo(savedInstanceState)
        super.onSaveInstanceState(savedInstanceState)
    }

    companion object

}
